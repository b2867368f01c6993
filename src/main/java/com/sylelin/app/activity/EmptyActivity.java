/*
 * Closes itself right after BaseActivity's onCreate, so starting it shows no screen.
 */
package com.sylelin.app.activity;

import android.os.Bundle;

public class EmptyActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
