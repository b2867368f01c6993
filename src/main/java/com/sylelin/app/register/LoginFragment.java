/*
 * Login page shown inside the login/register pager. It builds a form prefilled with the saved
 * login name and checks that both fields are non-empty. It then posts the username and password to
 * the server's login action. On success it stores the returned key and username in the
 * application, sends a broadcast and finishes the host activity. When the intent carries from_wx
 * it registers a receiver that closes the page on "shut_down_from_wx" and unregisters it in
 * onDestroy.
 */
package com.sylelin.app.register;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylelin.app.EShopApplication;
import com.sylelin.app.api.Callback;
import com.sylelin.app.common.Constants;
import com.sylelin.app.fragment.BaseFragment;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.model.Login;
import com.sylelin.app.model.ResponseData;
import com.quadelia.eshop.youfan.R;
import com.tencent.tauth.Tencent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class LoginFragment extends BaseFragment implements View.OnClickListener {
	private String loginPrompt;// login的时候,可以给出登陆的提示
	private String schemaUrl;
	private boolean fromWx = false;
	private boolean stayOnPage = true;

	private EShopApplication myApp;
	private EditText login_userName, login_Pwd;
	private String source;
	public static String loginTag;
	private TextView btn_forget;
	private boolean pendingFlag = false;

	// QQ登录
	public Tencent tencent;
	private Dialog loadingDialog;

	/**
	 * A public no-arg constructor lets the framework re-create the fragment after state loss.
	 */
	public LoginFragment() {
		super();
	}

	/**
	 * Stores the label in the inherited tabTitle field for the host's tab strip.
	 */
	public LoginFragment(String title) {
		this();
		this.tabTitle = title;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			stayOnPage = false;
			getActivity().finish();
			break;
		case R.id.btn_login: {
			String strUsername = login_userName.getText().toString();
			String strPassword = login_Pwd.getText().toString();
			// Both fields must be non-empty to try a login; for example, user "a" with password ""
			// falls through to the toast.
			if (!"".equals(strUsername) && !"".equals(strPassword)) {
				if (!TextUtils.isEmpty(strUsername) && !TextUtils.isEmpty(strPassword)) {
					infoLoginCheck(strUsername, strPassword, true);
				}
				break;
			}
			Toast toast = Toast.makeText(getActivity(), "用户名或密码不能为空", 1500);
			toast.setGravity(Gravity.CENTER, 0, 10);
			toast.show();
			break;
		}
		case R.id.btn_forget: {
			// 忘记密码
			Intent forgetIntent = new Intent();
			forgetIntent.putExtra("webtitle", getResources().getString(R.string.login_btn_get_passwd));
			startActivity(forgetIntent);
			break;
		}
		case R.id.btn_register:
			stayOnPage = false;
			// Uses the pager injected by LoginActivity to move to the register page.
			viewPager.setCurrentItem(1);
			break;
		case R.id.login_qqzone:
			stayOnPage = false;
			break;
		case R.id.login_sina: {
			stayOnPage = false;
			Intent sinaIntent = getActivity().getIntent();
			sinaIntent.putExtra("webtitle", "互联登录");
			startActivity(sinaIntent);
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the host intent's "r" extra as source.
		this.source = getActivity().getIntent().getStringExtra("r");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layoutView = inflater.inflate(R.layout.login_view, container, false);
		myApp = (EShopApplication) getActivity().getApplication();
		ImageView handleView = (ImageView) layoutView.findViewById(R.id.handle);

		login_userName = (EditText) layoutView.findViewById(R.id.login_username);
		login_Pwd = (EditText) layoutView.findViewById(R.id.login_pwd);
		
		login_userName.setText(EShopApplication.getLoginName());
		
		btn_forget = (TextView) layoutView.findViewById(R.id.btn_forget);
		btn_forget.setVisibility(View.GONE);
		btn_forget.setOnClickListener(this);
		layoutView.findViewById(R.id.btn_login).setOnClickListener(this);
		layoutView.findViewById(R.id.btn_register).setOnClickListener(this);
		
		// When a saved name was prefilled, the cursor goes straight to the password field.
		if(!TextUtils.isEmpty(login_userName.getText())){
			login_Pwd.requestFocus();
		}

		return layoutView;
	}

	/**
	 * The isCheckLogin value is passed into the application only on a successful login.
	 */
	public void infoLoginCheck(final String usn, final String pwd, final boolean isCheckLogin) {
		HashMap<String, String> loginParams = new HashMap<String, String>();
		loginParams.put("username", usn);
		loginParams.put("password", pwd);
		loginParams.put("client", "android");
		
		String loginUrl = Constants.SERVER + "/eshop/mobile/index.php?act=login";
		RemoteDataHandler.asyncPost2(loginUrl, loginParams, new Callback() {
			@Override
			public void dataLoaded(ResponseData data) {
				String strResult = null;
				try {
					// A 200 response keeps its body for the checks below. Any other code returns
					// early with a toast when the body is null or has an "error" field.
					if (data.getCode() == 200) {
						strResult = data.getJson();
					} else if (data.getJson() == null) {
						// 请求失败（如无网络），没有返回数据
						Toast.makeText(getActivity(), "数据加载失败，请稍后重试", 2000).show();
						return;
					} else {
						JSONObject jsonObject = new JSONObject(data.getJson());
						String error = jsonObject.optString("error", null);
						if (error != null) {
							Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
							return;
						}
					}
					// A 200 body containing the text "error" anywhere is treated as a failure, and
					// its "error" field is shown instead of logging in.
					if (strResult.contains("error")) {
						JSONObject jsonObject1 = new JSONObject(strResult);
						String error = jsonObject1.optString("error");
						Toast toast = Toast.makeText(getActivity(), "提示信息: " + error, 2000);
						toast.setGravity(Gravity.CENTER, 0, 10);

						toast.show();

					} else {
						// The key goes to a static setter and the name to the application
						// instance, so both outlive this fragment.
						Login logUser = Login.newInstanceList(strResult);
						//设置登录
						EShopApplication.setLoginKey(logUser.getKey());
						myApp.setLoginName(logUser.getUsername());
						myApp.setIsCheckLogin(isCheckLogin);
						Intent intent = new Intent("203.0.113.10");
						// The reply is asynchronous, so the fragment may already be detached; the
						// broadcast and finish are then skipped.
						if (getActivity() != null) {
							getActivity().sendBroadcast(intent);
							getActivity().finish();
						}
					}
				} catch (JSONException e) {
					// Malformed JSON in either branch ends with a stack trace and a generic
					// failure toast.
					e.printStackTrace();
					Toast.makeText(LoginFragment.this.getActivity(), "数据加载失败，请稍后重试", 2000).show();
				}
			}
		});
	}

	// 微信登录结束时关闭登录页
	private BroadcastReceiver shutDownReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			stayOnPage = false;
			getActivity().finish();
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters only when fromWx is true, matching the conditional registration in onStart.
		if (fromWx) {
			getActivity().unregisterReceiver(shutDownReceiver);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		Intent intent = getActivity().getIntent();
		// login的时候,可以给出登陆的提示
		loginPrompt = intent.getStringExtra("login_prompt");
		schemaUrl = intent.getStringExtra("schema_url");

		// The prompt is read first and then blanked in the intent, so a later onStart reads an
		// empty prompt.
		if (!TextUtils.isEmpty(loginPrompt)) {
			intent.putExtra("login_prompt", "");
		}

		fromWx = intent.getBooleanExtra("from_wx", false);
		if (fromWx) {
			// Passing Constants.BROADCAST_PERMISSION means only senders holding that permission
			// can trigger the receiver.
			getActivity().registerReceiver(shutDownReceiver, new IntentFilter("shut_down_from_wx"), Constants.BROADCAST_PERMISSION, null);
		}
	}
}
