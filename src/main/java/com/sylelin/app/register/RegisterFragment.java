/*
 * Runs account registration through two forms, each in its own panel, while a third panel stays
 * hidden. onCreateView inflates the layout, binds the fields and routes clicks to onClick, so it
 * must run before any click; it also sets myApp, which both network callbacks use. onClick checks
 * the chosen form and posts it with RemoteDataHandler.asyncPost2. A phone-code request that
 * succeeds starts a 60-second countdown on the send button. A successful registration stores the
 * login key and name, broadcasts an intent and finishes the host activity.
 */
package com.sylelin.app.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylelin.app.EShopApplication;
import com.sylelin.app.common.Constants;
import com.sylelin.app.fragment.BaseFragment;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.model.Login;
import com.sylelin.app.model.ResponseData;
import com.quadelia.eshop.youfan.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFragment extends BaseFragment implements View.OnClickListener {
	private EShopApplication myApp;
	private EditText password;
	private EditText userName;
	private EditText capycha_text;
	private EditText register_pwd_confirm;

	private View localView;
	private TextView register_usephone;
	private TextView register_other;
	private TextView register_okbtn;
	private ImageView captcha_pic;

	/**
	 * Starts as the "r" intent extra and is overwritten by the "msg" field of each successful
	 * phone-code response.
	 */
	private String PhoneCodeMsg;

	private EditText authcode;
	private TextView send_phonecode;
	private TextView register_other_way;
	private TextView register_other_pwd;
	private TextView register_other_pwd_confirm;
	private TextView register_authcode;
	private TextView btn_other_ok;

	private boolean toBuy = false;

	private boolean registerBusy = false;
	private long lastActionTime = 0;

	private CountDownTimer mcountDownTimer;

	public RegisterFragment() {
	}

	/**
	 * Stores the title in the tabTitle field inherited from BaseFragment.
	 */
	public RegisterFragment(String tabTitle) {
		this.tabTitle = tabTitle;
	}

	/**
	 * Sets the starting panel state: panel2 visible, panel0 and panel1 gone. The fade-in runs on
	 * panel0 after it is set to GONE. Called from onCreateView once localView exists.
	 */
	private void initRegisterView() {
		this.localView.findViewById(R.id.registerpanel0)
				.setVisibility(View.GONE);
		this.localView.findViewById(R.id.registerpanel0).startAnimation(
				AnimationUtils.loadAnimation(this.getActivity(),
						android.R.anim.fade_in));
		this.localView.findViewById(R.id.registerpanel1)
				.setVisibility(View.GONE);
		this.localView.findViewById(R.id.registerpanel2).setVisibility(
				View.VISIBLE);
	}

	private void displayPhoneRegisterWindow() {
		// The timer is cancelled only when it is non-null. The phone-code countdown in
		// lockPhonecode uses its own thread, so this does not stop it.
		if (mcountDownTimer != null) {
			mcountDownTimer.cancel();
		}
		this.localView.findViewById(R.id.registerpanel0)
				.setVisibility(View.GONE);
		this.localView.findViewById(R.id.registerpanel2).setVisibility(
				View.VISIBLE);
		this.localView.findViewById(R.id.registerpanel1)
				.setVisibility(View.GONE);
	}

	/**
	 * Shows panel1, the form whose button is btn_other_ok, and hides the other two panels.
	 */
	private void displayOtherRegisterWindow() {
		this.localView.findViewById(R.id.registerpanel0)
				.setVisibility(View.GONE);
		this.localView.findViewById(R.id.registerpanel2)
				.setVisibility(View.GONE);
		this.localView.findViewById(R.id.registerpanel1)
				.setVisibility(View.VISIBLE);
	}

	/**
	 * isShown is true only if the view and every ancestor are visible and attached to a window.
	 */
	private boolean isOtherPanelShown() {
		return this.localView.findViewById(R.id.registerpanel1).isShown();
	}

	private boolean isFirstPanelShown() {
		return this.localView.findViewById(R.id.registerpanel0).isShown();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Extras are read on every creation. A missing "r" gives null, and a missing "toBuy" gives
		// false.
		PhoneCodeMsg = this.getActivity().getIntent().getStringExtra("r");
		toBuy = this.getActivity().getIntent().getBooleanExtra("toBuy", false);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_ok:
			this.registerConfirm();
			break;
		case R.id.register_usephone:
		// Two view ids map to each panel switch, so either control opens the same panel.
		case R.id.register_usemobilekey:
			displayPhoneRegisterWindow();
			break;
		case R.id.register_other:
		case R.id.register_useotherkey:
			displayOtherRegisterWindow();
			break;
		case R.id.send_phonecode:
			getPhonecode();
			break;
		case R.id.btn_other_ok:
			// In this form the phone-number field is sent as the username and register_authcode as
			// the code.
			String strUserName = register_other_way.getText().toString();
			String strPassword = register_other_pwd.getText().toString();
			String strPasswordConfirm = register_other_pwd_confirm.getText()
					.toString();
			String phoneCode = register_authcode.getText().toString();
			// Checks run in order, and the first failing one shows a toast and stops the submit.
			// The code field is never checked, so an empty code is still sent.
			if (strUserName.equals("") || strUserName == null) {
				Toast.makeText(getActivity(), "用户名不能为空", Toast.LENGTH_SHORT).show();
			} else if (strPassword.equals("") || strPassword == null) {
				Toast.makeText(getActivity(), "密码不能为空",
						2000).show();
			} else if (strPasswordConfirm.equals("")
					|| strPasswordConfirm == null) {
				Toast.makeText(getActivity(), "确认密码不能为空",
						2000).show();
			} else if (!strPassword.equals(strPasswordConfirm)) {
				Toast.makeText(getActivity(), "两次密码不同",
						2000).show();
			} else {
				Savedate(strUserName, strPassword, strPasswordConfirm,
						phoneCode);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 用户注册
	 */
	public void Savedate(String username, String password,
			String passwordConfirm, String identifyCode) {
		// 拼接用户名和密码到Map集合
		HashMap<String, String> params = new HashMap<String, String>();
		// The confirm value is sent along with the password, so the server receives both.
		params.put("username", username);
		params.put("password", password);
		params.put("password_confirm", passwordConfirm);
		params.put("code", identifyCode);
		// 增加用户类型为安卓
		params.put("client", "android");

		// 请求URL
		String url = Constants.SERVER + "/eshop/mobile/index.php?act=app&op=buy_reg";

		// 调用远程提交数据库
		RemoteDataHandler.asyncPost2(url, params,
				new com.sylelin.app.api.Callback() {
					@Override
					public void dataLoaded(ResponseData response) {
						try {
							String result = response.getJson();
							if (response.getCode() == 200) {
								// This tests the raw response text, not a parsed key. Any body
								// containing "error" anywhere, even inside a value, takes this
								// branch.
								if (result.contains("error")) {
									JSONObject obj = new JSONObject(result);
									String error = obj.optString("error");
									Toast.makeText(getActivity(), "提示信息" + error,
											2000).show();
								} else {
									// On success the key is stored through the static setter and
									// the name on the application object set in onCreateView.
									Login login = Login
											.newInstanceList(result);
									EShopApplication.setLoginKey(login
											.getKey());
									myApp.setLoginName(login.getUsername());
									Intent intent = new Intent("203.0.113.10");
									// The activity is null once the fragment is detached before
									// the response arrives. The key and name are already stored,
									// but the broadcast and finish are skipped.
									if (RegisterFragment.this.getActivity() != null) {
										RegisterFragment.this.getActivity()
												.sendBroadcast(intent);
										RegisterFragment.this.getActivity()
												.finish();
									}
								}
							} else {
								// For a non-200 code, optString falls back to null when "error" is
								// absent. A body that does not parse also leaves it null, so the
								// generic toast is shown.
								String error = null;
								try {
									JSONObject jsonResult = new JSONObject(result);
									error = jsonResult.optString("error", null);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								if (error != null) {
									Toast.makeText(getActivity(), error, 2000)
											.show();
								} else {
									Toast.makeText(getActivity(), "数据加载失败，请稍后重试",
											2000).show();
								}
							}
						} catch (JSONException e) {
							// A JSONException from the error-branch parse is only printed, and no
							// toast appears.
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment host adds the returned view to the container
		// itself.
		this.localView = inflater.inflate(R.layout.register_view,
				container, false);

		TextView registerTips = (TextView) this.localView
				.findViewById(R.id.register_tips);
		registerTips.setText("test");
		registerTips.setVisibility(View.GONE);
		// 初始化变量
		myApp = (EShopApplication) getActivity().getApplication();

		this.register_usephone = ((TextView) this.localView
				.findViewById(R.id.register_usephone));
		this.register_usephone.setOnClickListener(this);

		this.register_other = ((TextView) this.localView
				.findViewById(R.id.register_other));
		this.register_other.setOnClickListener(this);

		this.password = ((EditText) this.localView
				.findViewById(R.id.register_pwd));

		this.register_pwd_confirm = ((EditText) this.localView
				.findViewById(R.id.register_pwd_confirm));

		this.userName = ((EditText) this.localView
				.findViewById(R.id.register_Name));

		this.authcode = ((EditText) this.localView
				.findViewById(R.id.register_authcode));

		this.capycha_text = ((EditText) this.localView
				.findViewById(R.id.register_captcha_text));
		this.captcha_pic = ((ImageView) this.localView
				.findViewById(R.id.register_captcha_pic));
		this.register_okbtn = ((TextView) this.localView
				.findViewById(R.id.btn_ok));
		this.register_okbtn.setOnClickListener(this);
		// Runs after localView is inflated, because it looks panels up through it.
		initRegisterView();

		send_phonecode = (TextView) this.localView
				.findViewById(R.id.send_phonecode);
		send_phonecode.setOnClickListener(this);
		// These fields are typed TextView. EditText extends TextView, so getText still returns the
		// typed input.
		register_other_way = (TextView) this.localView
				.findViewById(R.id.register_phoneNum);
		register_other_pwd = (TextView) this.localView
				.findViewById(R.id.register_other_pwd);
		register_other_pwd_confirm = (TextView) this.localView
				.findViewById(R.id.register_other_pwd_confirm);
		// Same id as the authcode field above, so both names refer to one view.
		register_authcode = (TextView) this.localView
				.findViewById(R.id.register_authcode);

		btn_other_ok = (TextView) this.localView.findViewById(R.id.btn_other_ok);
		btn_other_ok.setOnClickListener(this);

		return this.localView;
	}

	/** 获取手机验证 **/
	private void getPhonecode() {
		// The phone number is posted under the "username" key.
		String phoneNUm = register_other_way.getText().toString();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("username", phoneNUm);

		String url = Constants.SERVER + "/eshop/mobile/index.php?act=app&op=buy_msg_check";
		RemoteDataHandler.asyncPost2(url, params,
				new com.sylelin.app.api.Callback() {
					@Override
					public void dataLoaded(ResponseData response) {
						String result = response.getJson();
						// A non-200 reply or an unparseable body is ignored with no message, and
						// the button stays enabled.
						if (response.getCode() == 200) {
							try {
								JSONObject jsonResult = new JSONObject(result);
								PhoneCodeMsg = jsonResult.optString("msg");
								// The countdown starts only when "msg" equals this exact success
								// text. Any other reply leaves the button usable.
								if ("短信发送成功".equals(PhoneCodeMsg)) {
									lockPhonecode();
								}
							} catch (JSONException e) {
							}
						}
					}
				});
	}

	/** 获取验证码60s锁定。 **/
	private void lockPhonecode() {
		// 监听倒计时
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// A positive count shows the seconds left and disables the button. A count of 0
				// restores the label and re-enables it.
				if (msg.what > 0) {
					send_phonecode.setText("正在获取(" + msg.what + ")");
					send_phonecode.setEnabled(false);
				} else {
					send_phonecode.setText("获取验证码");
					send_phonecode.setEnabled(true);
				}
			};
		};

		new Thread(new Runnable() {

			@Override
			public void run() {
				// Post-decrement trace: the test sees 60 and then sends 59 after the first second.
				// It goes on down to a test of 1, which sends 0. That makes 60 messages over about
				// 60 seconds. The button is disabled only when the first message arrives, one
				// second after the request succeeds.
				int HandlerMsg = 60;
				while (HandlerMsg-- > 0) {
					try {
						// An interrupt only cuts short that one sleep, and the loop keeps
						// counting.
						Thread.sleep(1000);
					} catch (InterruptedException e) {
					}
					// 每秒发送剩余秒数
					handler.sendEmptyMessage(HandlerMsg);
				}
			}
		}).start();
	}

	/**
	 * 注册按钮
	 */
	public void registerConfirm() {

		String strUserName = userName.getText().toString();
		String strPassword = password.getText().toString();
		String strPasswordConfirm = register_pwd_confirm.getText().toString();
		String captcha = capycha_text.getText().toString();
		// Same ordered checks as the phone form. The captcha field is not checked for empty.
		if (strUserName.equals("") || strUserName == null) {
			Toast.makeText(getActivity(), "用户名不能为空", Toast.LENGTH_SHORT).show();
		} else if (strPassword.equals("") || strPassword == null) {
			Toast.makeText(getActivity(), "密码不能为空", 2000)
					.show();
		} else if (strPasswordConfirm.equals("") || strPasswordConfirm == null) {
			Toast.makeText(getActivity(), "确认密码不能为空", 2000)
					.show();
		} else if (!strPassword.equals(strPasswordConfirm)) {
			Toast.makeText(getActivity(), "两次密码不同", 2000).show();
		} else {
			SendData(strUserName, strPassword, strPasswordConfirm, captcha);
		}
	}

	/**
	 * 用户注册
	 */
	public void SendData(String username, String password,
			String passwordConfirm, String identifyCode) {
		// 拼接用户名和密码到Map集合
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("username", username);
		params.put("password", password);
		params.put("password_confirm", passwordConfirm);
		// The captcha text is sent under the "email" key.
		params.put("email", identifyCode);
		// 增加用户类型为安卓
		params.put("client", "android");

		// 请求URL
		String url = Constants.SERVER + "/eshop/mobile/index.php?act=login&op=register";

		// 调用远程提交数据库
		RemoteDataHandler.asyncPost2(url, params,
				new com.sylelin.app.api.Callback() {
					@Override
					public void dataLoaded(ResponseData response) {
						try {
							String result = response.getJson();
							if (response.getCode() == 200) {
								// Response handling matches Savedate, including the raw substring
								// test for "error" and the null-activity guard before broadcast
								// and finish.
								if (result.contains("error")) {
									JSONObject obj = new JSONObject(result);
									String error = obj.optString("error");
									Toast.makeText(getActivity(), "提示信息" + error,
											2000).show();
								} else {
									Login login = Login
											.newInstanceList(result);
									EShopApplication.setLoginKey(login
											.getKey());
									myApp.setLoginName(login.getUsername());
									Intent intent = new Intent("203.0.113.10");
									if (RegisterFragment.this.getActivity() != null) {
										RegisterFragment.this.getActivity()
												.sendBroadcast(intent);
										RegisterFragment.this.getActivity()
												.finish();
									}
								}
							} else {
								// For a non-200 code, the body's "error" text is shown when
								// present. Otherwise the generic retry toast appears.
								String error = null;
								try {
									JSONObject jsonResult = new JSONObject(result);
									error = jsonResult.optString("error", null);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								if (error != null) {
									Toast.makeText(getActivity(), error, 2000)
											.show();
								} else {
									Toast.makeText(getActivity(), "数据加载失败，请稍后重试",
											2000).show();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

}
