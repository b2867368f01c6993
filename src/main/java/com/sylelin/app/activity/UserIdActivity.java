/*
 * Shows an editable user ID field prefilled from the launching intent's user_id extra, with the
 * back and save views sending their clicks to this activity. The addr_id extra is read into fields
 * when the screen opens.
 */
package com.sylelin.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;

import com.sylelin.app.views.DeletableEditText;
import com.quadelia.eshop.youfan.R;

public class UserIdActivity extends BaseActivity implements View.OnClickListener {
	private String userId;
	private String addrId;
	private String addrId2; 
	private DeletableEditText et_Userid;
	private View back_btn,save_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_id_layout);
		Intent intent = getIntent();
		// Extras that are missing leave the matching fields null.
		if (intent != null) {
			userId = intent.getStringExtra("user_id");
			addrId = intent.getStringExtra("addr_id");
			addrId2 = intent.getStringExtra("addr_id"); 
		}
		back_btn = findViewById(R.id.back_btn);
		back_btn.setOnClickListener(this);
		save_btn = findViewById(R.id.save_btn);
		save_btn.setOnClickListener(this);
		et_Userid = (DeletableEditText)findViewById(R.id.user_id_edit);
		// When an ID was passed, the cursor is moved to the end of the text so typing appends to
		// it; a null or empty ID leaves the field blank.
		if (!TextUtils.isEmpty(userId)) {
			et_Userid.setText(userId);
			Editable editable = et_Userid.getText();
			Selection.setSelection(editable, editable.length());
		}
	}

	@Override
	public void onClick(View v) {
	}
}
