/*
 * Screen for entering a mobile number and a captcha, with the number prefilled from the "mobile"
 * extra. Get-captcha clears the captcha field and shows loading when a number is entered. Submit
 * shows loading only when both fields are filled. setCaptchaText lets other code fill in the
 * captcha.
 */
package com.sylelin.app.register;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sylelin.app.activity.BaseActivity;
import com.quadelia.eshop.youfan.R;

public class MobileVerifyActivity extends BaseActivity implements View.OnClickListener {

	private EditText mobileEdit;
	private EditText captchaEdit;
	private CountDownTimer countDownTimer;
	private String source;

	public final void setCaptchaText(String content) {
		// Does nothing before onCreate has bound the field or while the field is not visible on
		// screen.
		if (captchaEdit != null && captchaEdit.isShown()) {
			captchaEdit.setText(content);
			Editable etext = captchaEdit.getText();
			if (etext instanceof Spannable) {
				Spannable spanText = etext;
				// Moves the cursor to the end of the new text; for example, "1234" leaves it at
				// position 4.
				Selection.setSelection(spanText, etext.length());
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			this.finish();
			break;

		case R.id.mobileverify_getcaptcha:
			String mobile = mobileEdit.getText().toString();
			// An empty number is ignored silently, with no toast.
			if (!TextUtils.isEmpty(mobile)) {
				captchaEdit.setText("");
				getString(R.string.register_authcode);
				showLoading();
			}
			break;
		case R.id.mobileverify_submit:
			String umobile = mobileEdit.getText().toString();
			String captcha = captchaEdit.getText().toString();

			// Both the number and the captcha must be non-empty before the loading indicator
			// appears.
			if (!TextUtils.isEmpty(umobile) && !TextUtils.isEmpty(captcha)) {
				getString(R.string.mobileverify_btn_submiting);
				showLoading();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideTitle();
		setContentView(R.layout.mobileverify_view);

		mobileEdit = (EditText) findViewById(R.id.mobileverify_mobile);
		captchaEdit = (EditText) findViewById(R.id.mobileverify_captcha);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.mobileverify_getcaptcha).setOnClickListener(this);
		findViewById(R.id.mobileverify_submit).setOnClickListener(this);
		if (getIntent() != null) {
			// A missing "mobile" extra gives null, which leaves the field empty.
			String gotomobile = getIntent().getStringExtra("mobile");
			mobileEdit.setText(gotomobile);
		}
		source = getIntent().getStringExtra("r");
	}
}
