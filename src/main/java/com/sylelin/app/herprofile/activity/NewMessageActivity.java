/*
 * Compose-message screen. onCreate hides the title bar, inflates newmessage_view, finds the
 * username and content fields and the cancel and finish views, and prefills the recipient from the
 * launching intent.
 */
package com.sylelin.app.herprofile.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.sylelin.app.activity.BaseActivity;
import com.quadelia.eshop.youfan.R;

public class NewMessageActivity extends BaseActivity {
	private String replyTo;
	private View finishButton;
	private View cancelButton;
	private ProgressDialog progressDialog6;
	EditText contentEdit = null;
	EditText usernameEdit = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.newmessage_view);
		searchKeyword="bianjisixin";
		usernameEdit = (EditText) findViewById(R.id.newmessage_username);
		contentEdit = (EditText) findViewById(R.id.newmessage_content);
		cancelButton = findViewById(R.id.cancel);

		// Either extra may be absent, and getStringExtra then returns null. A null "r" leaves
		// replyTo null, and a null or "" "toname" skips the prefill, because TextUtils.isEmpty
		// treats both alike.
		String userName = getIntent().getStringExtra("toname");
		replyTo = getIntent().getStringExtra("r");
		if (!TextUtils.isEmpty(userName)) {
			usernameEdit.setText(userName);
		}
		finishButton = findViewById(R.id.finish);

	}
}
