/*
 * Shows a settings screen with three sync checkboxes and three matching image toggles. onCreate
 * inflates the layout and reads the "r" intent extra. It registers this activity as the click
 * listener for the back view and all six toggles, then ends by calling the inherited showLoading.
 * Every click goes to the single onClick, whose body is empty, so nothing here reacts beyond the
 * CheckBox's own checked toggling.
 */
package com.sylelin.app.profile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.sylelin.app.activity.BaseActivity;

public class BindingSettingActivity extends BaseActivity implements View.OnClickListener {
	private View backBtn;
	private CheckBox sina_check, qq_check, txweibo_check;
	private ImageView sina_Check_image;
	private ImageView qq_check_image;
	private ImageView txweibo_check_image;
	private String extraValue = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.quadelia.eshop.youfan.R.layout.setsynclayout);
		// getStringExtra returns null when the intent has no "r" extra, which replaces the
		// empty-string initial value.
		extraValue = getIntent().getStringExtra("r");
		backBtn = findViewById(com.quadelia.eshop.youfan.R.id.back);
		backBtn.setOnClickListener(this);

		sina_check = (CheckBox) findViewById(com.quadelia.eshop.youfan.R.id.sync_sina_check);
		qq_check = (CheckBox) findViewById(com.quadelia.eshop.youfan.R.id.sync_qq_check);
		txweibo_check = (CheckBox) findViewById(com.quadelia.eshop.youfan.R.id.sync_txweibo_check);

		txweibo_check.setOnClickListener(this);
		sina_check.setOnClickListener(this);
		qq_check.setOnClickListener(this);

		sina_Check_image = (ImageView) findViewById(com.quadelia.eshop.youfan.R.id.sync_sina_check_image);
		sina_Check_image.setOnClickListener(this);

		qq_check_image = (ImageView) findViewById(com.quadelia.eshop.youfan.R.id.sync_qq_check_image);
		qq_check_image.setOnClickListener(this);

		txweibo_check_image = (ImageView) findViewById(com.quadelia.eshop.youfan.R.id.sync_txweibo_check_image);
		txweibo_check_image.setOnClickListener(this);

		getResources().getString(com.quadelia.eshop.youfan.R.string.sync_binding_now);
		showLoading();

	}

	@Override
	public void onClick(View v) {
	}
}
