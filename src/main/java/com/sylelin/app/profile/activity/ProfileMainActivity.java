/*
 * Shows the signed-in member's profile screen. onCreate binds the layout's views, sets this
 * activity as click listener on most of them, starts the loading animation and calls
 * loadingMyData. loadingMyData posts the stored login key to the member-index endpoint. A
 * logged-in reply fills the name and background picture, and a logged-out reply clears the stored
 * key. A receiver registered once in onStart and removed in onDestroy runs loadingMyData again
 * whenever its single action is broadcast, so another component can force a refresh. onClick maps
 * clicked view ids to the screens they open.
 */
package com.sylelin.app.profile.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylelin.app.EShopApplication;
import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.common.Constants;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.model.ResponseData;
import com.sylelin.app.register.MyInformation;
import com.sylelin.app.shoppingcart.activity.ShoppingCartActivity;
import com.sylelin.app.views.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.quadelia.eshop.youfan.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileMainActivity extends BaseActivity implements View.OnClickListener {
	private final int profileRequestCode = 100023;
	private final int addressRequestCode = 100024;
	private final int settingRequestCode = 100025;
	/**
	 * Guards registration because onStart runs again each time the activity comes back to the
	 * foreground; without it the same receiver would be registered once per visit.
	 */
	private boolean receiverRegistered = false;

	private RelativeLayout rl_PayMoney;
	private RelativeLayout rl_DeliverGoods;
	private RelativeLayout rl_TakeGoods;
	private RelativeLayout rl_TakeComments;
	private RelativeLayout rl_BackMoney;
	private RelativeLayout rl_Orders;
	private RelativeLayout rl_Coupons;
	private RelativeLayout rl_Like;
	private RelativeLayout rl_Attention;
	private RelativeLayout rl_Shop;
	private RelativeLayout rl_Setting;
	private RelativeLayout rl_LoginDapei;
	private ImageView imgViewLoginEnvelope;
	private TextView tvLoginEnvelopeMsg;
	private RoundImageView loginRoundPic;
	private ImageView imgViewLoginProgressBar;
	private ImageView imgViewLoginCamera;
	private ImageView imgBtnAddress;
	private TextView tvAddress;
	private ImageButton imgBtnPersonalInfo;

	private TextView tvLoginName;
	private TextView tv_BackMoneyMsg;
	private TextView tv_TakeCommentsMsg;
	private TextView tv_TakeGoodsMsg;
	private TextView tv_DeliverGoodsMsg;
	private TextView tv_PayMoneyMsg;
	private TextView tv_NewProductNum;

	private TextView tv_Expire;
	private TextView tv_NewProduct;

	private ScrollView sv_RefreshViewProfile;
	private AnimationDrawable animationLoginProgressBar;

	private ImageView imgViewMyPic;

	private com.sylelin.app.EShopApplication myApp;

	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	
	private String lastLoginKey;
	private TextView tv_Update;
	private ImageView ImgViewDaren;
	/**
	 * Public static flags are shared by every instance and can be set from other classes before
	 * this screen is created; hideUpdateView is read once in onCreate.
	 */
	public static boolean showUpdateBadge = false;
	public static boolean hideUpdateView = false;
	
	/**
	 * Class-wide counters, static so one value is shared across all instances and reachable
	 * without an instance.
	 */
	public static int pendingOrderCount = 0 ;
	public static int pendingCouponCount = 0 ;
	public static int pendingShipmentCount = 0 ;
	public static int pendingReceiptCount = 0 ;
	public static int pendingReviewCount = 0 ;
	public static int pendingRefundCount = 0 ;
	
	public static int favoriteCount = 0 ;
	public static int attentionCount = 0 ;
	public static int shopCount = 0 ;
	public static int settingCount = 0 ;

	private ImageView imgView_ShopNewTotle;
	private int pendingPayState;
	private int pendingDeliverState;
	private int pendingTakeState;
	private int pendingCommentState;
	private int pendingBackMoneyState;
	
	/**
	 * Compares against the same action string that registerBoradcastReceiver adds to its filter,
	 * so the two literals must be changed together or refreshes stop arriving.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction(); 
			 
			if(action.equals("203.0.113.10")){ 
				loadingMyData();
			}
 
		}
	};
	
	/**
	 * Builds the display options once per instance, before onCreate, so they are ready for every
	 * displayImage call in loadingMyData. RoundedBitmapDisplayer with radius 0 draws the bitmap
	 * with square corners, and the same placeholder drawable covers loading, empty URI and
	 * failure.
	 */
	public ProfileMainActivity() {
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_goods_image_240) //设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.default_goods_image_240)//设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.default_goods_image_240)  //设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true)//设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
				.considerExifParams(true)  //是否考虑JPEG图像EXIF参数（旋转，翻转）
				.displayer(new RoundedBitmapDisplayer(0))
				.build();
		imageLoader = ImageLoader.getInstance();
	} 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setFullscreen();

		// Keeps the application object cast to its concrete type, so this cast fails if the
		// manifest names a different Application class.
		myApp = (EShopApplication) getApplication();
		
		setContentView(R.layout.profile);

		sv_RefreshViewProfile = (ScrollView) findViewById(R.id.refresh_view_profile);

		imgViewLoginEnvelope = (ImageView) findViewById(R.id.profile_login_envelope_image);
		imgViewLoginEnvelope.setOnClickListener(this);

		imgViewLoginCamera = (ImageView) findViewById(R.id.profile_login_camera);
		imgViewLoginCamera.setOnClickListener(this);
		
		findViewById(R.id.to_shoppingcart_btn).setOnClickListener(this);

		tvLoginEnvelopeMsg = (TextView) findViewById(R.id.profile_login_envelope_message);
		
		imgViewMyPic = (ImageView) findViewById(R.id.background_mypic);
		imgViewMyPic.setOnClickListener(this);
		
		imgBtnAddress = (ImageButton) findViewById(R.id.profile_login_address);
		imgBtnAddress.setOnClickListener(this);

		tvAddress = (TextView) findViewById(R.id.profile_login_address_text);
		tvAddress.setOnClickListener(this);

		imgBtnPersonalInfo = (ImageButton) findViewById(R.id.profile_login_personal_information);
		imgBtnPersonalInfo.setOnClickListener(this);

		rl_PayMoney = (RelativeLayout) findViewById(R.id.profile_login_pay_money);
		rl_PayMoney.setOnClickListener(this);

		rl_DeliverGoods = (RelativeLayout) findViewById(R.id.profile_login_deliver_goods);
		rl_DeliverGoods.setOnClickListener(this);

		rl_TakeGoods = (RelativeLayout) findViewById(R.id.profile_login_take_goods);
		rl_TakeGoods.setOnClickListener(this);

		rl_TakeComments = (RelativeLayout) findViewById(R.id.profile_login_take_comments);
		rl_TakeComments.setOnClickListener(this);

		rl_BackMoney = (RelativeLayout) findViewById(R.id.profile_login_back_money);
		rl_BackMoney.setOnClickListener(this);

		tv_PayMoneyMsg = (TextView) findViewById(R.id.profile_login_pay_money_message);
		tv_DeliverGoodsMsg = (TextView) findViewById(R.id.profile_login_deliver_goods_message);
		tv_TakeGoodsMsg = (TextView) findViewById(R.id.profile_login_take_goods_message);
		tv_TakeCommentsMsg = (TextView) findViewById(R.id.profile_login_take_comments_message);
		tv_BackMoneyMsg = (TextView) findViewById(R.id.profile_login_back_money_message);

		rl_Orders = (RelativeLayout) findViewById(R.id.profile_login_orders);
		rl_Orders.setOnClickListener(this);

		rl_Coupons = (RelativeLayout) findViewById(R.id.profile_login_coupons);
		rl_Coupons.setOnClickListener(this);
		findViewById(R.id.profile_share_order).setOnClickListener(this);
		rl_Like = (RelativeLayout) findViewById(R.id.profile_login_like);
		rl_Like.setOnClickListener(this);

		rl_Attention = (RelativeLayout) findViewById(R.id.profile_login_attention);
		rl_Attention.setOnClickListener(this);
		
		rl_Shop = (RelativeLayout) findViewById(R.id.profile_login_shop);
		rl_Shop.setOnClickListener(this);
		
		rl_Setting = (RelativeLayout) findViewById(R.id.profile_login_setting);
		rl_Setting.setOnClickListener(this);

		tv_Expire = (TextView) findViewById(R.id.profile_login_expire);
		
		tv_NewProduct = (TextView) findViewById(R.id.profile_login_newproduct);
		
		tv_NewProductNum = (TextView) findViewById(R.id.profile_login_newproduct_num);
		
		imgView_ShopNewTotle = (ImageView) findViewById(R.id.profile_shop_new_totle);
		
		tv_Update = (TextView) findViewById(R.id.profile_login_update);
		// Applied only at creation, so a later change to hideUpdateView shows up only the next
		// time this activity is created.
		tv_Update.setVisibility(hideUpdateView?View.INVISIBLE:View.VISIBLE);
		

		loginRoundPic = (RoundImageView) findViewById(R.id.profile_login_round_pic);
		tvLoginName = (TextView) findViewById(R.id.profile_login_name);
		ImgViewDaren = (ImageView) findViewById(R.id.iv_daren);
		
		rl_LoginDapei = (RelativeLayout) findViewById(R.id.profile_login_dapei);
		rl_LoginDapei.setOnClickListener(this);
		
		imgViewLoginProgressBar = (ImageView) findViewById(R.id.profile_login_progressbar);
		// The progressbar view's background must be an AnimationDrawable in the layout, otherwise
		// this cast throws during onCreate.
		animationLoginProgressBar = (AnimationDrawable) imgViewLoginProgressBar.getBackground();
		animationLoginProgressBar.start();
		findViewById(R.id.profile_login_title_bar).setOnClickListener(this);

		// Called last because the response callback writes into tvLoginName and imgViewMyPic,
		// which must already be bound.
		loadingMyData();
	}
	
	@Override
	public void onClick(View view) {
		// Dispatches on the clicked view's id. Several ids share one destination, for example the
		// picture, address icon, address text and personal-information button all open
		// ProfileSettingActivity.
		switch (view.getId()) {
		case R.id.to_shoppingcart_btn:
			Intent intentGotoShoppingCar = new Intent(ProfileMainActivity.this,
					ShoppingCartActivity.class);
			startActivity(intentGotoShoppingCar);
			break;
		case R.id.profile_login_envelope_image:
			startActivity(new Intent(ProfileMainActivity.this, MessageCenterActivity.class));
			break;

		case R.id.background_mypic:
			
				// Creates a fresh intent on every click, so each tap starts a new
				// ProfileSettingActivity unless the manifest's launch mode says otherwise.
				Intent intentMyInfo1 = new Intent(ProfileMainActivity.this, ProfileSettingActivity.class);
				startActivity(intentMyInfo1);
	
			break;

		case R.id.profile_login_personal_information:
			Intent intentMyInfo4 = new Intent(ProfileMainActivity.this, ProfileSettingActivity.class);
			startActivity(intentMyInfo4);

			break;

		case R.id.profile_login_address:
				Intent intentMyInfo2 = new Intent(ProfileMainActivity.this, ProfileSettingActivity.class);
				startActivity(intentMyInfo2);
			break;

		case R.id.profile_login_address_text:
					Intent intentMyInfo3 = new Intent(ProfileMainActivity.this, ProfileSettingActivity.class);
					startActivity(intentMyInfo3);
			break;

		case R.id.profile_login_like:
		
					Intent intentLike = new Intent(ProfileMainActivity.this, MyLikeActivity.class);
					startActivity(intentLike);
			break;

		
		}
	}

	public void loadingMyData() {
		HashMap<String, String> params = new HashMap<String, String>();
		// The only request parameter is the stored login key. After a logged-out reply has cleared
		// it, later calls send an empty key.
		params.put("key",EShopApplication.getLoginKey());
		RemoteDataHandler.asyncPost2(Constants.SERVER + "/eshop/mobile/index.php?act=member_index", params,
				new com.sylelin.app.api.Callback() {
					@Override
					public void dataLoaded(ResponseData data) {
					
						// Only code 200 is treated as a normal reply. Any other code goes to the
						// error branch, which tries to read a server message from the body.
						if (data.getCode() == 200) {
							try {
								String json = data.getJson();
								// A login flag of 0 means the server no longer accepts the key, so
								// it is cleared and the views keep whatever they showed before.
								if (data.getLogin() == 0) {
									EShopApplication.setLoginKey("");
								} else {

									// Expects the body to hold a member_info field. getString
									// throws JSONException when it is absent, which lands in the
									// catch below and shows the failure toast.
									JSONObject jsonObj = new JSONObject(json);
									String member_info = jsonObj.getString("member_info");
									MyInformation myInfo = MyInformation.newInstanceList(member_info);
									
									tvLoginName.setText(myInfo.getUsername());
									// The avatar URL is loaded into the background picture view,
									// not the round picture view. While loading or on failure, the
									// options' placeholder drawable is shown.
									imageLoader.displayImage(myInfo.getAvator(), imgViewMyPic, options);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								Toast.makeText(ProfileMainActivity.this, "数据加载失败，请稍后重试",Toast.LENGTH_SHORT).show();
							}
						} else {
							try {
								String json = data.getJson();
								JSONObject jsonObj = new JSONObject(json);
								// optString with a null fallback returns null when the body has no
								// error field, which lets the code tell "server gave a message"
								// apart from "no message".
								String errorMessage = jsonObj.optString("error", null);
								if (errorMessage != null) {
									Toast.makeText(ProfileMainActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
									// Returning here prevents the generic failure toast below from
									// showing a second message on top of the server's own text.
									return;
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// Reached when the body has no error field or fails to parse as JSON;
							// in both cases the user sees the generic retry message.
							Toast.makeText(ProfileMainActivity.this, "数据加载失败，请稍后重试",Toast.LENGTH_SHORT).show();
						}
					}
				});
	}
 
 
	
	@Override
	protected void onStart() {
		super.onStart();  
		//广播注册
		if (!receiverRegistered) {
			// The flag is set right after registering, so later onStart calls skip this block for
			// the life of this instance.
			registerBoradcastReceiver();
			receiverRegistered = true;
		}
	}
	public void registerBoradcastReceiver(){  
	    IntentFilter filter=new IntentFilter();  
	    // The action string is matched exactly by onReceive in mBroadcastReceiver.
	    filter.addAction("203.0.113.10");  
	    //注册广播     
	    registerReceiver(mBroadcastReceiver, filter, Constants.BROADCAST_PERMISSION, null);  
	}
 
	@Override
	protected void onDestroy() {
		// Unregisters the receiver registered in onStart so the system no longer holds a reference
		// to this destroyed activity through it.
		super.onDestroy(); 
		//注销广播
		unregisterReceiver(mBroadcastReceiver);
	}
	

}
