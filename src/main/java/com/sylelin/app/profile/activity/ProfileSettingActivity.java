/*
 * Shows the signed-in member's profile settings: nickname, round avatar, first delivery address,
 * and rows that open the related profile screens. onCreate binds every row to the single onClick
 * dispatcher, and onCreate and onResume both fetch profile and address data asynchronously with
 * the stored login key; callbacks then fill the tip views and the avatar. A new avatar arrives
 * through onActivityResult from PickPhotoPopupWindow, is shown at once, and its URL is stored as
 * the image view's tag, which updateMember reads to build and upload the file. Any reply reporting
 * login 0 clears the stored login key.
 */
package com.sylelin.app.profile.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylelin.app.EShopApplication;
import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.api.Callback;
import com.sylelin.app.common.Constants;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.model.AddressList;
import com.sylelin.app.model.MyDetailInfomation;
import com.sylelin.app.model.ResponseData;
import com.sylelin.app.utils.BitmapUtils;
import com.sylelin.app.views.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.quadelia.eshop.youfan.R;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileSettingActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView profile_fans_tip; // 粉丝的提示
	private TextView grade_tip; // vip等级的提示
	private TextView change_pwd_text;
	private TextView nickname_tip; // 昵称
	private TextView address_tip; // 收货地址的提示
	private RoundImageView headview_pic; // 头像
	private RelativeLayout headView; // 上传头像
	private RelativeLayout nickName; // 上传昵称
	private RelativeLayout address; // 收货地址
	private RelativeLayout myshare;
	private RelativeLayout magazine;
	private RelativeLayout gradey;
	private RelativeLayout attention;
	private RelativeLayout fans;
	private RelativeLayout password;
	private RelativeLayout binding;
	private TextView exit;
	/**
	 * Created once in onCreate; it shows the gallery-or-camera chooser and later turns the
	 * matching activity result back into an image URL string.
	 */
	private PickPhotoPopupWindow mPickPhotoPopupWindow;
	private Boolean bool = false;
	private EShopApplication myApp;
	/**
	 * Full avatar URL saved by loadPersonalInfo. It stays null until a profile reply succeeds, and
	 * the avatar zoom screen receives whatever value it holds at click time.
	 */
	private String ImageUrl;
	private Bitmap bitmap;
	/***************** Universal Image Loader *****************/
	private DisplayImageOptions options;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	/**
	 * Builds the image options once per instance: the same placeholder for loading, empty URI and
	 * failure, caching in memory and on disk, EXIF orientation applied, and a rounded displayer
	 * with radius 0.
	 */
	public ProfileSettingActivity(){
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_goods_image_240)
		.showImageForEmptyUri(R.drawable.default_goods_image_240).showImageOnFail(R.drawable.default_goods_image_240)
		.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(0))
		.build();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; requesting a window feature after content is set throws
		// an AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting_profile_view);
		myApp = (EShopApplication) getApplication();
		headView = (RelativeLayout) findViewById(R.id.setting_profile_headview);
		headView.setOnClickListener(this);
		nickName = (RelativeLayout) findViewById(R.id.setting_profile_nickname);
		nickName.setOnClickListener(this);
		address = (RelativeLayout) findViewById(R.id.setting_profile_address);
		address.setOnClickListener(this);
		myshare = (RelativeLayout) findViewById(R.id.setting_profile_myshare);
		myshare.setOnClickListener(this);
		magazine = (RelativeLayout) findViewById(R.id.setting_profile_magazine);
		magazine.setOnClickListener(this);
		gradey = (RelativeLayout) findViewById(R.id.setting_profile_grade);
		gradey.setOnClickListener(this);
		attention = (RelativeLayout) findViewById(R.id.setting_profile_attention);
		attention.setOnClickListener(this);
		fans = (RelativeLayout) findViewById(R.id.setting_profile_fans);
		fans.setOnClickListener(this);
		password = (RelativeLayout) findViewById(R.id.setting_profile_password);
		password.setOnClickListener(this);
		change_pwd_text = (TextView) findViewById(R.id.change_pwd_text);
		change_pwd_text.setText(R.string.changepwdstring);
		mPickPhotoPopupWindow = new PickPhotoPopupWindow(this);
		binding = (RelativeLayout) findViewById(R.id.setting_profile_binding);
		binding.setOnClickListener(this);
		exit = (TextView) findViewById(R.id.setting_profile_exit);
		exit.setOnClickListener(this);

		headview_pic = (RoundImageView) findViewById(R.id.setting_profile_headview_pic);
		headview_pic.setOnClickListener(this);
		nickname_tip = (TextView) findViewById(R.id.setting_profile_nickname_tip);
		address_tip = (TextView) findViewById(R.id.setting_profile_address_tip);
		grade_tip = (TextView) findViewById(R.id.setting_profile_grade_tip);
		profile_fans_tip = (TextView) findViewById(R.id.setting_profile_fans_tip);
		findViewById(R.id.setting_profile_btn_back).setOnClickListener(this);
		findViewById(R.id.setting_profile_bank).setOnClickListener(this);
		bool = true;
		// Replaces the text set a few lines up, so the password row always reads setpwdstring in
		// the shown code.
		change_pwd_text.setText(R.string.setpwdstring);
		// Both requests run in parallel and finish in any order, since each callback writes only
		// its own views.
		loadPersonalInfo(); // 请求后台获取相关信息
		loadAddressInfo(); // 请求后台获取收获地址相关信息
	}

	public void loadPersonalInfo() {
		// 添加参数
		HashMap<String, String> params = new HashMap<String, String>();
		// Uses whatever key is stored, including the empty string left behind after a login-0
		// reply.
		params.put("key", EShopApplication.getLoginKey());
		// 向服务器发送请求
		RemoteDataHandler.asyncPost2(
				Constants.SERVER + "/eshop/mobile/index.php?act=member_index&op=member_query", params,
				new Callback() {

					@Override
					public void dataLoaded(ResponseData data) {
						if (data.getCode() == 200) {
							try {
								String result = data.getJson();
								// This is a substring test on the raw reply, so any text
								// containing "error" takes this path, even inside another value.
								if (result.contains("error")) {
									String strError = new JSONObject(result)
											.optString("error");
									Toast warntoast = Toast.makeText(
											ProfileSettingActivity.this,
											"提示信息: " + strError,
											2000);
									warntoast.setGravity(Gravity.CENTER, 0, 10);
									warntoast.show();
									return;
								} else {
									// A login value of 0 means the session is gone: the key is
									// cleared and the screen keeps its old values.
									if (data.getLogin() == 0) {
										EShopApplication.setLoginKey("");
										return;
									} else {
										// Parses the member_info object; a missing key throws
										// JSONException, which the catch below turns into the
										// generic failure toast.
										MyDetailInfomation myInfo = MyDetailInfomation
												.newInstanceList(new JSONObject(
														result)
														.getString("member_info"));
										nickname_tip.setText(myInfo
												.getMember_truename());
										imageLoader.displayImage(
												Constants.SERVER + "/eshop/data/upload/shop/avatar/"
												+ myInfo.getMember_avatar(),
												headview_pic, options);
										// Built the same way as the URL just displayed, so the
										// zoom screen opens the image the user sees.
										ImageUrl = Constants.SERVER + "/eshop/data/upload/shop/avatar/"
												+ myInfo.getMember_avatar();
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(ProfileSettingActivity.this,
										"数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
							}
						} else {
							try {
								String result = data.getJson();
								JSONObject obj = new JSONObject(result);
								// 得到错误信息Json对象
								String errorMessage = obj.optString("error", null);
								if (errorMessage != null) {
									Toast.makeText(ProfileSettingActivity.this,
											errorMessage, Toast.LENGTH_SHORT)
											.show();
									return;
								}
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
							Toast.makeText(ProfileSettingActivity.this,
									"数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
							return;
						}
					}
				});
	}

	/*
	 * 加载收获地址信息
	 */
	public void loadAddressInfo() {
		// 添加参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", EShopApplication.getLoginKey());
		// 向服务器发送请求
		RemoteDataHandler.asyncPost2(Constants.SERVER + "/eshop/mobile/index.php?act=member_address&op=address_list",
				params, new Callback() {
			@Override
			public void dataLoaded(ResponseData data) {
				try {
					if (data.getCode() == 200) {
						String result = data.getJson();
						if (result.contains("error")) {
							String strError = new JSONObject(result)
									.optString("error");
							Toast warntoast = Toast.makeText(
									ProfileSettingActivity.this,
									"提示信息: " + strError, 2000);
							warntoast.setGravity(Gravity.CENTER, 0, 10);
							warntoast.show();
							return;
						} else {
							// Unlike the profile request, clearing the key here does not stop
							// processing; the address list is still parsed.
							if (data.getLogin() == 0) {
								EShopApplication.setLoginKey("");
							}
							List<AddressList> addressList = AddressList
									.newInstanceList(new JSONObject(result)
											.getString("address_list"));
							// 存储查询到的收获地址list
							AddressList mAddressList = addressList.get(0);
							address_tip.setText(mAddressList.getArea_info()
									+ mAddressList.getAddress());
						}
					}
				} catch (Exception e) {
					Log.e("", e.getMessage());
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_profile_btn_back:
			finish();
			break;
		// 头像点击事件，弹出从图库还是摄像头选择图片
		case R.id.setting_profile_headview:
			// Picking a photo returns through onActivityResult, which then uploads it.
			mPickPhotoPopupWindow.show();
			break;
		// 头像图片缩放
		case R.id.setting_profile_headview_pic:
			// The extra is null if the profile reply has not arrived yet.
			Intent s = new Intent(this, PopHeadImageActivity.class);
			s.putExtra("Url", ImageUrl);
			startActivity(s);
			break;
		// 点击昵称跳转至昵称输入页面
		case R.id.setting_profile_nickname:
			Intent intentNickName = new Intent(this, NicknameActivity.class);
			// Passes the nickname currently on screen so the editor can prefill it; onResume
			// reloads it afterward.
			intentNickName.putExtra("nickname", nickname_tip.getText()
					.toString());
			startActivity(intentNickName);
			break;
		// 收获地址
		case R.id.setting_profile_address:
			Intent intentAddress = new Intent(this, AddressActivty.class);
			// Request code 1; the address screen answers with result code 100 and an "address"
			// extra, handled in onActivityResult.
			startActivityForResult(intentAddress, 1);
			break;
		// 银行卡
		case R.id.setting_profile_bank:
			Intent intentBank = new Intent(this, BankListActivity.class);
			startActivity(intentBank);
			break;
		// 我的分享,点击跳转至我的分享
		case R.id.setting_profile_myshare:
			Intent intentMyShare = new Intent(this, MyShareActivity.class);
			startActivity(intentMyShare);
			break;
		// 我的杂志,点击跳转至我的杂志
		case R.id.setting_profile_magazine:
			Intent intentMaganize = new Intent(this, MyMaganizeActivity.class);
			startActivity(intentMaganize);
			break;
		// 点击关注,跳转至关注列表
		case R.id.setting_profile_attention:
			Intent intentAttention = new Intent(this, FollowsActivity.class);
			startActivity(intentAttention);
			break;
		// 点击粉丝,跳转至粉丝列表
		case R.id.setting_profile_fans:
			Intent intentFans = new Intent(this, FansActivity.class);
			startActivity(intentFans);
			break;
		// 点击更改密码或者设置密码
		case R.id.setting_profile_password:
			Intent intentChangepassWord = new Intent(this,
					ChangePasswordActivity.class);
			startActivity(intentChangepassWord);
			break;
		// 跳转到绑定设置页面
		case R.id.setting_profile_binding:
			Intent intentBinding = new Intent(this,
					BindingSettingActivity.class);
			startActivity(intentBinding);
			break;
		// 退出
		case R.id.setting_profile_exit:
			// Receivers registered elsewhere for "action.loginout" perform the logout; this screen
			// only announces it and closes.
			Intent intent = new Intent("action.loginout");
			sendBroadcast(intent);
			finish();
			break;
		}
	}

	@Override
	protected void onResume() {
		// 重新请求，初始化界面
		loadPersonalInfo();
		loadAddressInfo();
		super.onResume();
	}

	/*
	 * 修改头像。
	 */
	private void updateMember() throws JSONException, IOException {
		File thumb = null;
		// The tag holds the URL set in onActivityResult. The image is decoded again from it,
		// rotated by its EXIF angle, and written to a file for the upload.
		if (headview_pic.getTag() != null) { // 照片
			URL path =  new URL(headview_pic.getTag().toString());
			Bitmap bitmap = BitmapUtils.revitionImageSize(path,300);
			int degree = BitmapUtils.readPictureDegree(path);
			bitmap = BitmapUtils.rotaingImageView(degree, bitmap);
			thumb =  BitmapUtils.Bitmap2File(bitmap);
			// The bitmap is released only after Bitmap2File has written it, since the file is what
			// gets sent.
			bitmap.recycle();
		} else { // 默认头像
			// Without a tag, an unselected view means no avatar was chosen, so nothing is sent.
			if (!headview_pic.isSelected()) {
				Toast warntoast = Toast.makeText(ProfileSettingActivity.this,
						"请选择头像", 2000);
				warntoast.setGravity(Gravity.CENTER, 0, 10);
				warntoast.show();
				return;
			}
		}

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", EShopApplication.getLoginKey());
		HashMap<String, File> fileParams = new HashMap<String, File>();
		// Sent as a multipart file field next to the login key; the server reads the avatar under
		// this name.
		fileParams.put("member_avatar", thumb);

		RemoteDataHandler.asyncMultipartPost(ProfileSettingActivity.this,
				Constants.SERVER + "/eshop/mobile/index.php?act=member_index&op=member_modify",
				params, fileParams, new Callback() {

					@Override
					public void dataLoaded(ResponseData data) {
						try {
							if (data.getCode() == 200) {
								String result = data.getJson();
								if (result.contains("error")) {
									String strError = new JSONObject(result)
											.optString("error");
									Toast warntoast = Toast.makeText(
											ProfileSettingActivity.this,
											"提示信息: " + strError,
											2000);
									warntoast.setGravity(Gravity.CENTER, 0, 10);
									warntoast.show();
								} else {
									if (data.getLogin() == 0) {
										EShopApplication.setLoginKey("");
										return;
									}
								}
							} else {
								Toast warntoast = Toast.makeText(ProfileSettingActivity.this,
										"网络连接失败，请稍后重试", 2000);
								warntoast.setGravity(Gravity.CENTER, 0, 10);
								warntoast.show();
							}
						} catch (Exception e) {
							Log.e("", e.getMessage());
						}
					}
				});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 100 is the result code the address screen uses; other results are handed to the photo
		// chooser, which yields a blank URL for ones it does not handle.
		if (resultCode == 100) {
			String strAddress = data.getExtras().getString("address");
			address_tip.setText(strAddress);
		} else {
			String url = mPickPhotoPopupWindow.getImageUrl(requestCode,
					resultCode, data);
			if(StringUtils.isNotBlank(url)){
				try {
					URL path = new URL(url);
					Bitmap bitmap = BitmapUtils.revitionImageSize(path,300);
					int degree = BitmapUtils.readPictureDegree(path);
					bitmap = BitmapUtils.rotaingImageView(degree, bitmap);
					headview_pic.setImageBitmap(bitmap);
					// The tag must be set before updateMember runs, because that method rebuilds
					// the upload file from it; without the tag it takes the no-photo branch.
					headview_pic.setTag(url);
					updateMember();
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}catch (IOException e) {
					e.printStackTrace();
				}catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	}
}
