/*
 * Reads five string extras from the launching intent into fields, then shows the bind layout with
 * its second panel visible and its first hidden. It keeps references to the phone and auth-code
 * inputs.
 */
package com.sylelin.app.register;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;

import com.sylelin.app.activity.BaseActivity;
import com.quadelia.eshop.youfan.R;

@SuppressWarnings("deprecation")
public class BindAccountActivity extends BaseActivity implements View.OnClickListener {

	private EditText phoneEdit;
	private EditText authCodeEdit;

	private String extra;
	private String type;
	private String auth;
	private String avatar;
	private String nickname;
	private CountDownTimer countDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When there is no intent, all five extra fields stay null.
		if (getIntent() != null) {
			// The extra stored under key "r" is kept in the field named extra.
			extra = getIntent().getStringExtra("r");
			type = getIntent().getStringExtra("type");
			auth = getIntent().getStringExtra("auth");
			avatar = getIntent().getStringExtra("avatar");
			nickname = getIntent().getStringExtra("nickname");
		}
		hideTitle();
		setContentView(R.layout.register_view_bind);

		findViewById(R.id.registerpanel0).setVisibility(View.VISIBLE);
		findViewById(R.id.registerpanel1).setVisibility(View.GONE);

		phoneEdit = (EditText) findViewById(R.id.register_phone);
		authCodeEdit = (EditText) findViewById(R.id.register_authcode);

		// These calls run after the pair above, so the screen ends with registerpanel1 shown and
		// registerpanel0 hidden.
		findViewById(R.id.registerpanel0).setVisibility(View.GONE);
		findViewById(R.id.registerpanel1).setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
	}

}
