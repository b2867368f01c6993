/*
 * Shows a feedback form with a message field, a contact field, a back view and a confirm button.
 * onCreate labels the confirm button "确定" in the title colour and sends both button clicks to
 * onClick, whose body is empty, so neither field is read or sent here.
 */
package com.sylelin.app.profile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.quadelia.eshop.youfan.R;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

	private EditText  suggestionMessage,suggestionContact;
	
	private TextView finishBtn;
	private View backBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suggestion_layout);
		backBtn = findViewById(R.id.back);
		finishBtn = (TextView) findViewById(R.id.finish);
		// The label is set in code, so it replaces whatever text the layout gives this view.
		finishBtn.setText("确定");
		finishBtn.setTextColor(getResources().getColor(R.color.title_color));
		suggestionMessage = (EditText) findViewById(R.id.suggestion_message);
		suggestionContact = (EditText) findViewById(R.id.suggestion_contact);
		
		backBtn.setOnClickListener(this);
		finishBtn.setOnClickListener(this);

	}


	@Override
	public void onClick(View v) {
	}


}
