/*
 * Lets a signed-in user change their password. onCreate shows the current-password panel and
 * registers this activity for the back and submit clicks. A submit click runs ModifyPassWord,
 * which checks the three fields locally and then posts the login key with the old and new
 * passwords. The asynchronous callback turns the server reply into a centred toast. On success it
 * closes the screen; on failure the user stays on the form to retry.
 */
package com.sylelin.app.profile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sylelin.app.EShopApplication;
import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.api.Callback;
import com.sylelin.app.common.Constants;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.model.ResponseData;
import com.quadelia.eshop.youfan.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

	private TextView backBtn, currentPwd, newPwd, newPwdConfirm, changePwdSubmit, title;
	private String validateCode;
	private EShopApplication myApp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_password_change);

		myApp = (EShopApplication) getApplication();
		backBtn = (TextView) findViewById(R.id.btn_back);
		backBtn.setOnClickListener(this);
		Intent intent = getIntent();
		validateCode = intent.getStringExtra("validate_code");
		title = (TextView) findViewById(R.id.title);
		title.setText(R.string.change_pwd_title1);
		findViewById(R.id.currentPanel).setVisibility(View.VISIBLE);
		findViewById(R.id.currentPanelLine).setVisibility(View.VISIBLE);
		currentPwd = (TextView) findViewById(R.id.change_pwd_current);
		newPwd = (TextView) findViewById(R.id.change_pwd_new);
		newPwdConfirm = (TextView) findViewById(R.id.change_pwd_confirm);
		changePwdSubmit = (TextView) findViewById(R.id.change_pwd_submit);
		changePwdSubmit.setOnClickListener(this);

		if (getIntent() != null) {
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.change_pwd_submit:
			ModifyPassWord();
			break;
		default:
			break;
		}
	}

	/**
	 * Validation stops at the first failing check, so at most one error toast is shown per click,
	 * and no request is sent unless both local checks pass.
	 */
	public void ModifyPassWord() {
		String curPWD = currentPwd.getText().toString();
		String newPWD = newPwd.getText().toString();
		String newPWDConfirm = newPwdConfirm.getText().toString();

		// A field is treated as empty only when it is exactly "". A password made of spaces passes
		// this check and is sent as typed.
		if("".equals(curPWD)||"".equals(newPWD)||"".equals(newPWDConfirm)){
			Toast toast = Toast.makeText(this,"密码不能为空", 2000);
			toast.setGravity(Gravity.CENTER, 0, 10);
			toast.show();
			return;
		}
		
		// The current password is not compared with the new one. Only the new entry and its
		// confirmation must match, so "abc" and "abd" stop here with the mismatch toast.
		if(!newPWD.equals(newPWDConfirm)){
			Toast toast = Toast.makeText(this,"两次输入的密码不相同", 2000);
			toast.setGravity(Gravity.CENTER, 0, 10);
			toast.show();
			return;
		}
		
		// The map is keyed by the server's field names: key carries the session login key,
		// password the old value and password_new the replacement.
		HashMap<String, Object> localHashMap = new HashMap<String, Object>();
		localHashMap.put("key", EShopApplication.getLoginKey());
		localHashMap.put("password", curPWD);
		localHashMap.put("password_new", newPWD);
		// The callback runs later, so ModifyPassWord returns at once. The toasts and the finish
		// call come from dataLoaded, not from this method.
		RemoteDataHandler.asyncPost2(Constants.SERVER + "/eshop/mobile/index.php?act=member_index&op=member_modify",
				localHashMap, new Callback() {

					@Override
					public void dataLoaded(ResponseData responseData) {
						if (responseData.getCode() == 200) {
							try {
								String strResult = responseData.getJson();
								// This is a substring test on the raw body, so any body containing
								// the text error takes this branch. There it is parsed as JSON,
								// and its "error" member is shown; optString yields "" when that
								// member is missing.
								if (strResult.contains("error")) {
									JSONObject localJSONObject = new JSONObject(strResult);
									String strError = localJSONObject.optString("error");
									Toast toast = Toast.makeText(ChangePasswordActivity.this,"提示信息: " + strError, 2000);
									toast.setGravity(Gravity.CENTER, 0, 10);
									toast.show();
									return;
								} else {
									// An HTTP 200 with an empty body shows nothing and leaves the
									// screen open. Any other body without the text error counts as
									// success and finishes the activity.
									if (!"".equals(strResult)) {
										Toast toast = Toast.makeText(ChangePasswordActivity.this,"修改成功", 2000);
										toast.setGravity(Gravity.CENTER, 0, 10);
										toast.show();
										ChangePasswordActivity.this.finish();
									}
									return;
								}
							} catch (JSONException localJSONException) {
								localJSONException.printStackTrace();
							}

						} else {
							// Every non-200 code, whatever the server returned, gets the same
							// retry-later toast, and the form stays filled in.
							Toast toast = Toast.makeText(ChangePasswordActivity.this,"网络连接失败，请稍后重试", 2000);
							toast.setGravity(Gravity.CENTER, 0, 10);
							toast.show();
						}
					}
				});
	}
}
