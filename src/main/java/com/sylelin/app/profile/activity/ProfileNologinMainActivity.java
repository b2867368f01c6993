/*
 * Shows the profile screen in two modes, a signed-out panel and a signed-in panel, and switches
 * between them based on server replies to requests that post the stored login key. onCreate binds
 * the views and shows the signed-out panel. onResume and the login broadcast then call
 * loadingMyData1 and loadMyOrderListInfo, whose callbacks can reveal the signed-in panel, set flag
 * and fill the pending-payment badge. flag is the state shared by all of these, and onClick reads
 * it: while false, most order and account taps open LoginActivity; while true, they open the
 * matching screens. A logout broadcast runs LoginExit, which clears the key and restores the
 * signed-out panel once the server answers without an error.
 */
package com.sylelin.app.profile.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylelin.app.EShopApplication;
import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.api.Callback;
import com.sylelin.app.common.Constants;
import com.sylelin.app.doota.order.activity.MyTotalOrderListActivity;
import com.sylelin.app.doota.order.activity.OrderCommentNewActivity;
import com.sylelin.app.doota.order.activity.OrderListActivity;
import com.sylelin.app.doota.order.activity.OrderReceivedActivity;
import com.sylelin.app.doota.order.activity.OrderRefundActivity;
import com.sylelin.app.doota.order.activity.OrderSlippingActivity;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.model.CartList;
import com.sylelin.app.model.MyDetailInfomation;
import com.sylelin.app.model.OrderGroupList2;
import com.sylelin.app.model.ResponseData;
import com.sylelin.app.register.LoginActivity;
import com.sylelin.app.register.MyInformation;
import com.sylelin.app.shoppingcart.activity.ShoppingCartActivity;
import com.sylelin.app.views.GoShoppingcartView;
import com.sylelin.app.views.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.quadelia.eshop.youfan.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileNologinMainActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Cart icon shown in signed-in mode; its tvShoppingCartNum badge is filled by
	 * loadingShoppingCartListData.
	 */
	private GoShoppingcartView login_to_shoppingcart_btn;
	/**
	 * Set after the first onStart so that returning to the screen does not register the same two
	 * receivers again; onDestroy unregisters both.
	 */
	private boolean receiverRegistered = false;
	
	/**
	 * Taken from getApplication before super.onCreate; LoginExit uses it to turn off the
	 * check-login setting.
	 */
	private EShopApplication myApp;

	private TextView tv_LoginNoLogin;// 登录

	private TextView tv_RegisterNoLogin;// 注册

	private TextView tv_UpdateNoLogin;// 版本更新

	private RelativeLayout login_titleBar;

	private RelativeLayout notlogin_titleBar;

	private ImageView ImgViewDaren;// 达人图标

	/**
	 * Rebuilt on every settings tap, because its target depends on flag: ProfileSettingActivity
	 * when signed out, AppSettingActivity when signed in.
	 */
	Intent intentSetting; // 设置
	
	/**
	 * Reused by most navigation taps, with only its class changed each time. The login and
	 * register taps replace it after launching, so their "State" extra is not carried into later
	 * launches.
	 */
	Intent intentLogin = new Intent();

	private TextView pay_money_message_nologin;

	private RoundImageView imgViewNotLoginRoundPic;

	private ImageButton profile_login_personal_information;

	private RoundImageView loginRoundPic;// 个人头像、
	
	private ImageView imgViewMyPic;

	private TextView tvLoginName;

	private RelativeLayout view_login;

	private RelativeLayout view_notlogin;

	/**
	 * True once a member query returned a login and the signed-in panel was shown. onClick picks
	 * its switch from this value, and LoginExit and the login broadcast set it back to false.
	 */
	private boolean flag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		myApp = (EShopApplication) this.getApplication();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_nologin);
		view_notlogin = (RelativeLayout) findViewById(R.id.view_nologin);
		view_login = (RelativeLayout) findViewById(R.id.view_login);

		login_titleBar = (RelativeLayout) findViewById(R.id.profile_login_title_bar);
		notlogin_titleBar = (RelativeLayout) findViewById(R.id.title_bar_nologin);
		// The screen always starts in signed-out mode; only the loadingMyData1 and loadingMyData
		// callbacks switch the panels over.
		view_login.setVisibility(View.GONE);
		login_titleBar.setVisibility(View.GONE);

		// 已登录的个人头像
		loginRoundPic = (RoundImageView) findViewById(R.id.profile_login_round_pic);
		// 已登录的个人信息选择
		profile_login_personal_information = (ImageButton) findViewById(R.id.profile_login_personal_information);
		profile_login_personal_information.setOnClickListener(this);
		// 已登录的昵称
		tvLoginName = (TextView) findViewById(R.id.profile_login_name);
		// 达人的图标
		ImgViewDaren = (ImageView) findViewById(R.id.iv_daren);
		imgViewMyPic=(ImageView) findViewById(R.id.background_mypic);
		imgViewMyPic.setOnClickListener(this);
		
		//待付款的个数
		pay_money_message_nologin = (TextView) findViewById(R.id.pay_money_message_nologin);

		setFullscreen();
		 tv_LoginNoLogin = (TextView) findViewById(R.id.login_nologin);
		 tv_LoginNoLogin.setOnClickListener(this);
		 tv_RegisterNoLogin = (TextView) findViewById(R.id.register_nologin);
		 tv_RegisterNoLogin.setOnClickListener(this);
		 tv_UpdateNoLogin = (TextView) findViewById(R.id.update_nologin);
		 // INVISIBLE rather than GONE, so the update row keeps its space in the layout when
		 // ProfileMainActivity.hideUpdateView is set.
		 tv_UpdateNoLogin.setVisibility(ProfileMainActivity.hideUpdateView?View.INVISIBLE:View.VISIBLE);
		
		// Decodes the bundled default head picture for the signed-out avatar. The finally block
		// closes the raw stream even if decoding throws.
		InputStream headStream = getResources().openRawResource(R.drawable.head_default_big);
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(headStream);
		} finally {
			try {
				headStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		imgViewNotLoginRoundPic = (RoundImageView) findViewById(R.id.profile_nologin_round_pic);
		imgViewNotLoginRoundPic.setRoundBitmap(bitmap);

		findViewById(R.id.setting_nologin).setOnClickListener(this); // 设置
		findViewById(R.id.to_shoppingcart_btn).setOnClickListener(this); // 购物车
		findViewById(R.id.pay_money_nologin).setOnClickListener(this);
		findViewById(R.id.deliver_goods_nologin).setOnClickListener(this);// 待发货
		findViewById(R.id.take_goods_nologin).setOnClickListener(this);
		findViewById(R.id.take_comments_nologin).setOnClickListener(this);// 待评论
		findViewById(R.id.back_money_nologin).setOnClickListener(this);// 待退款
		findViewById(R.id.orders_nologin).setOnClickListener(this);
		findViewById(R.id.coupons_nologin).setOnClickListener(this);// 优惠券
		findViewById(R.id.like_nologin).setOnClickListener(this);// 喜欢
		findViewById(R.id.attention_nologin).setOnClickListener(this);// 关注
		findViewById(R.id.shop_nologin).setOnClickListener(this);// 店铺
		findViewById(R.id.profile_share_order).setOnClickListener(this);
		
		findViewById(R.id.profile_login_envelope_image).setOnClickListener(this);
		findViewById(R.id.profile_login_camera).setOnClickListener(this);
		
		
		
		//购物车
		login_to_shoppingcart_btn = (GoShoppingcartView) findViewById(R.id.login_to_shoppingcart_btn);
		login_to_shoppingcart_btn.setOnClickListener(this);
		
		//待付款的个数
		loadMyOrderListInfo();
		
		//是否显示 晒单 like,attention ,shop	
		findViewById(R.id.profile_share_order).setVisibility(View.GONE);
		findViewById(R.id.like_nologin).setVisibility(View.VISIBLE);// 喜欢
		findViewById(R.id.attention_nologin).setVisibility(View.GONE);// 关注
		findViewById(R.id.shop_nologin).setVisibility(View.VISIBLE);// 店铺
		
	}

	public void loadingMyData1() {

		// Posts the login key to member_query. A null body shows a network toast, and a non-200
		// code shows the server's "error" field if it has one. On 200, a body without "error"
		// whose login field is nonzero is parsed into member_info, and the screen switches to the
		// signed-in panel.
		String ubi = Constants.SERVER + "/eshop/mobile/index.php?act=member_index&op=member_query";

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", EShopApplication.getLoginKey());
		RemoteDataHandler.asyncPost2(ubi, params, new Callback() {
			public void dataLoaded(ResponseData response) {
				String strResult = response.getJson();
				if (strResult == null) {
					Toast.makeText(ProfileNologinMainActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
					return;
				}
				if (response.getCode() != 200) {
					try {
						strResult = response.getJson();
						String strError = new JSONObject(strResult).optString("error", null);
						if (strError != null) {
							Toast.makeText(ProfileNologinMainActivity.this, strError, Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					return;
				}
				try {
					// The substring test runs before any parsing, so a body that contains the text
					// "error" anywhere leaves the screen in signed-out mode.
					if (strResult.contains("error")) {
						JSONObject obj = new JSONObject(strResult);
						obj.optString("error");
					} else if (response.getLogin() != 0) {
						flag = true;
						MyDetailInfomation MyDetailInfo = MyDetailInfomation.newInstanceList(new JSONObject(
								strResult).getString("member_info"));
						view_login.setVisibility(View.VISIBLE);
						login_titleBar.setVisibility(View.VISIBLE);
						view_notlogin.setVisibility(View.GONE);
						notlogin_titleBar.setVisibility(View.GONE);
						flag = true;

						tvLoginName.setText(MyDetailInfo.getMember_truename());

						// Builds the avatar URL by appending the member's avatar file name to the
						// upload directory. The same URL is loaded twice: through options (radius
						// 80) for the round picture and through optionsBackPic (radius 0) for the
						// background picture.
						imageLoader.displayImage(
								Constants.SERVER + "/eshop/data/upload/shop/avatar/" + MyDetailInfo.getMember_avatar(),
								loginRoundPic, options);
						imageLoader.displayImage(
								Constants.SERVER + "/eshop/data/upload/shop/avatar/" + MyDetailInfo.getMember_avatar(),
								imgViewMyPic, optionsBackPic);
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		});
	}

	public void loadingMyData() {
		// Queries member_index without an op. A login field of 0 clears the stored key to an empty
		// string, so later requests from this screen post an empty key. A nonzero login either
		// shows the server error centred on screen or switches to the signed-in panel from
		// MyInformation.
		String ubi = Constants.SERVER + "/eshop/mobile/index.php?act=member_index";

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", EShopApplication.getLoginKey());
		RemoteDataHandler.asyncPost2(ubi, params, new Callback() {
			public void dataLoaded(ResponseData response) {
				String strResult = response.getJson();
				if (strResult == null) {
					Toast.makeText(ProfileNologinMainActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
					return;
				}
				if (response.getCode() != 200) {
					try {
						strResult = response.getJson();
						String strError = new JSONObject(strResult).optString("error", null);
						if (strError != null) {
							Toast.makeText(ProfileNologinMainActivity.this, strError, Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					return;
				}
				try {
					if (response.getLogin() == 0) {
						EShopApplication.setLoginKey("");
					} else {

						if (strResult.contains("error")) {
							JSONObject obj = new JSONObject(strResult);
							String msg = obj.optString("error");
							Toast toast = Toast.makeText(ProfileNologinMainActivity.this, "提示信息: " + msg, 2 * 1000);
							toast.setGravity(Gravity.CENTER, 0, 10);
							toast.show();
						} else {
							MyInformation myInfo = MyInformation.newInstanceList(new JSONObject(strResult)
									.getString("member_info"));
							view_login.setVisibility(View.VISIBLE);
							login_titleBar.setVisibility(View.VISIBLE);
							view_notlogin.setVisibility(View.GONE);
							notlogin_titleBar.setVisibility(View.GONE);
							flag = true;

							tvLoginName.setText(myInfo.getUsername());

							// Here getAvator is used as the whole image URI, and only the
							// background picture is loaded, with the rounded options.
							imageLoader.displayImage(myInfo.getAvator(), imgViewMyPic, options);

						}
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		});
	}

	// 退出登录
	public void LoginExit() {
		// 获取链接
		String ubi = Constants.SERVER + "/eshop/mobile/index.php?act=logout";
		// Sends the logout request with the key, username and client "android".
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", EShopApplication.getLoginKey());
		params.put("username", EShopApplication.getLoginName());
		params.put("client", "android");
		// The key is cleared right after being copied into params. Every later request from this
		// screen therefore posts an empty key, whatever the logout reply turns out to be.
		EShopApplication.setLoginKey("");
		RemoteDataHandler.asyncPost2(ubi, params, new Callback() {
			public void dataLoaded(ResponseData response) {
				if (response.getCode() == 200) {
					"1".equals(response.getJson());
				}
				// A null body shows a network toast. A body containing "error" shows that message
				// centred. Any other body returns the screen to signed-out mode and hides the
				// pending-payment badge, so stale counts do not remain.
				try {
					String str = response.getJson();
					if (str == null) {
						Toast.makeText(ProfileNologinMainActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
						return;
					}
					String msg = "";
					if (str.contains("error")) {
						JSONObject obj = new JSONObject(str);
						msg = obj.optString("error");
						Toast toast = Toast.makeText(ProfileNologinMainActivity.this, "提示信息: " + msg, 2 * 1000);
						toast.setGravity(Gravity.CENTER, 0, 10);
						toast.show();
					} else {
						myApp.setIsCheckLogin(false);
						view_notlogin.setVisibility(View.VISIBLE);
						notlogin_titleBar.setVisibility(View.VISIBLE);
						login_titleBar.setVisibility(View.GONE);
						view_login.setVisibility(View.GONE);
						pay_money_message_nologin.setVisibility(View.GONE);
						flag = false;
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Two switches share view ids and choose the target by flag. For example, tapping
		// orders_nologin opens LoginActivity while flag is false and MyTotalOrderListActivity
		// while it is true. Ids missing from the active switch do nothing.
		if (flag == false) {
			switch (v.getId()) {
			
			// The signed-out cart button is to_shoppingcart_btn and the signed-in one is
			// login_to_shoppingcart_btn; each is handled only in its own mode.
			case R.id.to_shoppingcart_btn:// 购物车
				Intent intentGoToShoppingCar = new Intent(ProfileNologinMainActivity.this, ShoppingCartActivity.class);
				ProfileNologinMainActivity.this.startActivity(intentGoToShoppingCar);
				break;
			case R.id.profile_share_order:
				this.intentLogin.setClass(ProfileNologinMainActivity.this, LoginActivity.class);
				startActivity(intentLogin);
				break;
			case R.id.login_nologin: // 登录
				this.intentLogin.setClass(this, LoginActivity.class);
				// The "State" value of "login" or "register" is the only difference between these
				// two taps. The intent is then replaced so that the extra does not leak into the
				// next reuse.
				this.intentLogin.putExtra("State", "login");
				startActivity(this.intentLogin);
				this.intentLogin = new Intent();
				break;
			case R.id.register_nologin: // 注册
				this.intentLogin.setClass(this, LoginActivity.class);
				this.intentLogin.putExtra("State", "register");
				startActivity(this.intentLogin);
				this.intentLogin = new Intent();
				break;
			case R.id.pay_money_nologin:
				this.intentLogin.setClass(this, LoginActivity.class);
				startActivity(this.intentLogin);
				break;
			case R.id.deliver_goods_nologin:
				this.intentLogin.setClass(this, LoginActivity.class);
				startActivity(this.intentLogin);
				break;

			case R.id.take_goods_nologin:
				this.intentLogin.setClass(this, LoginActivity.class);
				startActivity(this.intentLogin);
				break;
			case R.id.take_comments_nologin:
				this.intentLogin.setClass(this, LoginActivity.class);
				startActivity(this.intentLogin);
				break;
			case R.id.back_money_nologin:
				this.intentLogin.setClass(this, LoginActivity.class);
				startActivity(this.intentLogin);
				break;
			case R.id.orders_nologin:
				this.intentLogin.setClass(this, LoginActivity.class);
				startActivity(this.intentLogin);
				break;
			case R.id.coupons_nologin:
				this.intentLogin.setClass(this, LoginActivity.class);
				startActivity(this.intentLogin);
				break;

			case R.id.like_nologin:
				this.intentLogin.setClass(this, LoginActivity.class);
				startActivity(this.intentLogin);
				break;
			case R.id.attention_nologin:
				this.intentLogin.setClass(this, LoginActivity.class);
				startActivity(this.intentLogin);
				break;
			case R.id.shop_nologin:
				this.intentLogin.setClass(this, LoginActivity.class);
				// The shop row is started for a result with request code 200 in both modes.
				// onActivityResult only forwards to super, so nothing on this screen reacts to the
				// result.
				startActivityForResult(this.intentLogin, 200);
				break;

			case R.id.setting_nologin: // 设置
				intentSetting = new Intent();
				intentSetting.setClass(this, ProfileSettingActivity.class);
				startActivity(intentSetting);
				break;
			default:
				break;
			}
		} else if (flag == true) {
			switch (v.getId()) {
			case R.id.profile_login_envelope_image: {
				
				Intent intentMessage = new Intent(ProfileNologinMainActivity.this, MessageCenterActivity.class);
				startActivity(intentMessage);
				break;
			}
			// All four ids open the same personal settings screen; only the first two get
			// listeners in onCreate.
			case R.id.background_mypic:
			case R.id.profile_login_personal_information:
			case R.id.profile_login_address:// 地址
			case R.id.profile_login_address_text: {
				Intent intentMyInfo = new Intent(ProfileNologinMainActivity.this, ProfileSettingActivity.class);
				startActivity(intentMyInfo);
				break;
			}
			case R.id.profile_share_order:
				this.intentLogin.setClass(ProfileNologinMainActivity.this, MyShareOrderActivity.class);
				startActivity(intentLogin);
				break;
			case R.id.pay_money_nologin:
				this.intentLogin.setClass(this, OrderListActivity.class);
				startActivity(this.intentLogin);
				break;
			case R.id.deliver_goods_nologin: // 待发货
				this.intentLogin.setClass(this, OrderSlippingActivity.class);
				startActivity(this.intentLogin);
				break;
			case R.id.take_goods_nologin:
				this.intentLogin.setClass(this, OrderReceivedActivity.class);
				startActivity(this.intentLogin);
				break;
			case R.id.take_comments_nologin:
				this.intentLogin.setClass(this, OrderCommentNewActivity.class);
				startActivity(this.intentLogin);
				break;
			case R.id.back_money_nologin:
				this.intentLogin.setClass(this, OrderRefundActivity.class);
				startActivity(this.intentLogin);
				break;
			case R.id.orders_nologin:
				this.intentLogin.setClass(this, MyTotalOrderListActivity.class);
				startActivity(this.intentLogin);
				break;
			case R.id.coupons_nologin:
				this.intentLogin.setClass(this, CouponActivity.class);
				startActivity(this.intentLogin);
				break;
			case R.id.like_nologin:
				this.intentLogin.setClass(this, LikeActivity.class);
				startActivity(this.intentLogin);
				break;
			case R.id.attention_nologin:
				this.intentLogin.setClass(this, FocusActivity.class);
				startActivity(this.intentLogin);
				break;
			case R.id.shop_nologin:
				this.intentLogin.setClass(this, FocusShopActivity.class);
				startActivityForResult(this.intentLogin, 200);
				break;
			case R.id.setting_nologin:
				intentSetting = new Intent();
				intentSetting.setClass(this, AppSettingActivity.class);
				startActivity(intentSetting);
				break;

			//点击购物车icon
			case R.id.login_to_shoppingcart_btn:
				Intent intentGotoShoppingCar = new Intent(ProfileNologinMainActivity.this, ShoppingCartActivity.class);
				ProfileNologinMainActivity.this.startActivity(intentGotoShoppingCar);
				break;
			
			default:
				break;
			}
		}
	}
	
	/**
	 * Read but never changed in this class, so every call asks for page 1, clears lists and
	 * replaces the badge count instead of adding to it.
	 */
	private int pageno = 1;
	private ArrayList<OrderGroupList2> lists = new ArrayList<OrderGroupList2>();
	/**
	 * Posts the key with the order_state filter "10" for the curpage=pageno and page=10 listing,
	 * then shows the number of returned order groups on the pending-payment row.
	 */
	public void loadMyOrderListInfo() {
		String ubi = Constants.SERVER + "/eshop/mobile/index.php?act=member_order&op=order_list&curpage=" + pageno
				+ "&page=10";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", EShopApplication.getLoginKey());
		params.put("order_state", "10");
		RemoteDataHandler.asyncPost2(ubi, params, new Callback() {
			public void dataLoaded(ResponseData response) {
				String strResult = response.getJson();
				if (strResult == null) {
					Toast.makeText(ProfileNologinMainActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
					return;
				}
				try {
					int code = response.getCode();
					if (code == 200) {
						// A logged-out reply still clears the key here but continues parsing, so
						// the badge is still set from whatever order_group_list contains.
						if (response.getLogin() == 0) {
							EShopApplication.setLoginKey("");
						}
						// Because the list is cleared first, the two requests sent at start-up
						// cannot double the count; whichever reply arrives last sets the badge.
						if (pageno == 1) {
							lists.clear();
						}

						ArrayList<OrderGroupList2> orderGroups;
						String oByOrderGroupList = new JSONObject(strResult).getString("order_group_list");
						orderGroups = OrderGroupList2.newInstanceList(oByOrderGroupList);
						lists.addAll(orderGroups);
						
						// The badge counts OrderGroupList2 entries. For example, 3 groups show
						// "3", while 0 hides the badge instead of showing "0".
						int num = lists.size();
						
						if(num  != 0){
							String number = String.valueOf(num);
							pay_money_message_nologin.setText(number);
							pay_money_message_nologin.setVisibility(View.VISIBLE);
						} else {
							pay_money_message_nologin.setVisibility(View.GONE);
						}
						
					} else {
						// Any non-200 code shows the server's "error" text if the body parses and
						// has one; otherwise only the caught JSONException is logged.
						strResult = response.getJson();
						String strError = new JSONObject(strResult).optString("error", null);
						if (strError != null) {
							Toast.makeText(ProfileNologinMainActivity.this, strError, Toast.LENGTH_SHORT).show();
						}
					}
				} catch (JSONException e) {
					Log.e(TAG, e.getMessage());
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The guard is needed because onStart runs again each time the screen becomes visible, but
		// the receivers are only removed in onDestroy.
		if (!receiverRegistered) {
			// 注册广播
			registerBoradcastReceiver();
			// 注册退出广播
			loginOutBoradcastReceiver();
			receiverRegistered = true;
		}
	}

	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		// On its action string, this puts the screen back into signed-out mode and then queries
		// the member and order data again. The signed-in panel returns only if the server still
		// reports a login.
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("203.0.113.10")) {
				view_notlogin.setVisibility(View.VISIBLE);
				view_login.setVisibility(View.GONE);
				flag = false;
				loadingMyData1();
				loadMyOrderListInfo();
			}
		}
	};

	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		// Uses the same action string that mBroadcastReceiver compares against; the two must stay
		// identical.
		myIntentFilter.addAction("203.0.113.10");
		// 注册广播
		registerReceiver(mBroadcastReceiver, myIntentFilter, Constants.BROADCAST_PERMISSION, null);
	}

	/** 退出登录 */
	private BroadcastReceiver tLoginOutBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A broadcast with "action.loginout" runs LoginExit, which performs the server logout
			// and resets the screen.
			if (intent.getAction().equals("action.loginout")) {
				LoginExit();
			}
		}
	};

	public void loginOutBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("action.loginout");
		// 注册广播
		registerReceiver(tLoginOutBroadcastReceiver, myIntentFilter, Constants.BROADCAST_PERMISSION, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters both receivers registered in onStart.
		unregisterReceiver(mBroadcastReceiver);
		unregisterReceiver(tLoginOutBroadcastReceiver);

	}

	/**
	 * Hold the most recent cart count and the parsed cart lines that loadingShoppingCartListData
	 * writes on each successful reply.
	 */
	private int Num = 0 ;
	private ArrayList<CartList> localArrayList = new ArrayList<CartList>();
	// 加载购物车商品列表
	public void loadingShoppingCartListData() {
		// Posts the key to cart_list and shows the number of CartList entries on the signed-in
		// cart badge. An empty, "[]" or missing list hides the badge.
		String url = Constants.SERVER + "/eshop/mobile/index.php?act=member_cart&op=cart_list";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("key", EShopApplication.getLoginKey());
		
		RemoteDataHandler.asyncPost2(url,  params, new Callback() {
			public void dataLoaded(ResponseData response) {
				try {
					// The login field is checked before the body, so a logged-out reply returns
					// silently without a toast.
					int resCode = response.getLogin();
					if (resCode == 0) {
						return;
					}

					String strResult = response.getJson();
					if (strResult == null) {
						Toast.makeText(ProfileNologinMainActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
						return;
					}
					if (response.getCode() != 200) {
						strResult = response.getJson();
						String strError = new JSONObject(strResult).optString("error", null);
						if (strError != null) {
							Toast.makeText(ProfileNologinMainActivity.this, strError, Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(ProfileNologinMainActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
						}
						return;
					}
					String cart_list = new JSONObject(strResult).getString("cart_list");
					// getString never returns null here; a missing key throws instead and ends in
					// the catch below.
					if (cart_list == null || cart_list.equals("") || cart_list.equals("[]")) {// 没有购物车列表项时隐藏数量
						login_to_shoppingcart_btn.tvShoppingCartNum.setVisibility(View.GONE);
						return;
					}
					localArrayList = CartList.newInstanceList(cart_list);
					// Example: a cart_list array with 4 entries gives Num 4, and the badge shows
					// "4".
					Num = localArrayList.size();
					login_to_shoppingcart_btn.tvShoppingCartNum.setVisibility(View.VISIBLE);
					login_to_shoppingcart_btn.tvShoppingCartNum.setText(String.valueOf(Num));
					
				} catch (Exception e) {
					Log.e("", e.getMessage());
				}
			}
		});
	}

	/**
	 * Shared by the round avatar in loadingMyData1 and the background in loadingMyData. The same
	 * placeholder covers loading, an empty URI and failure, and results are cached in memory and
	 * on disk.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.profile_icon_noimage)
			.showImageForEmptyUri(R.drawable.profile_icon_noimage).showImageOnFail(R.drawable.profile_icon_noimage)
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
			.displayer(new RoundedBitmapDisplayer(80)).build();

	
	/**
	 * Same placeholders and caching as options, but with a corner radius of 0, so the background
	 * picture is drawn unrounded.
	 */
	private DisplayImageOptions optionsBackPic = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.profile_icon_noimage)
			.showImageForEmptyUri(R.drawable.profile_icon_noimage)
			.showImageOnFail(R.drawable.profile_icon_noimage)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.displayer(new RoundedBitmapDisplayer(0))
			.build();
	
	/**
	 * The shared Universal Image Loader instance, used by both member callbacks to load avatars.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();


	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so a login made in LoginActivity switches the panel
		// on coming back. It also refreshes the pending-payment count.
		loadingMyData1();
		loadMyOrderListInfo();
	}
}
