/*
 * Shows a screen that only inflates about_layout, with no data or listeners.
 */
package com.sylelin.app.discovery.activity;

import android.app.Activity;
import android.os.Bundle;

import com.quadelia.eshop.youfan.R;

public class StoreDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_layout);
		
		
	}

}
