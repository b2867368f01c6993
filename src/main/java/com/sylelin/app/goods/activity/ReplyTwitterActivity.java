/*
 * Shows a reply editor with send and cancel buttons and a cancelable progress dialog. Both buttons
 * route to onClick, whose body is empty, so taps on either button do nothing.
 */
package com.sylelin.app.goods.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.quadelia.eshop.youfan.R;

public class ReplyTwitterActivity extends BaseActivity implements View.OnClickListener{

	private String replyId = null,replyTarget = null,replyText = null,pendingReply;

	private EditText contentInput = null;
	private TextView sendButton = null;
	private TextView cancelButton = null;

	private ProgressDialog progressDialog4 = null;

	private boolean sending = false;

	protected void onCreate(Bundle savedInstanceState) {
		// Called before setContentView, because window features cannot be requested once content
		// exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reply_twitter_layout);

		contentInput = (EditText)findViewById(R.id.content);

		sendButton = (TextView)findViewById(R.id.send);
		cancelButton = (TextView)findViewById(R.id.cancel);

		sendButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		// Built once up front; setCancelable(true) lets the back key dismiss it.
		progressDialog4 = new ProgressDialog(this);
		progressDialog4.setCancelable(true);
	}

	@Override
	public void onClick(View paramView) {

	}

}
