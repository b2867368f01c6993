/*
 * Activity for the goods image screen: it sets goods_image_layout as its content, looks up a
 * footer progress view, a click area and two icon text views, and makes the ico_goto_bug icon
 * visible.
 */
package com.sylelin.app.goods.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.quadelia.eshop.youfan.R;

public class GoodsImageActivity  extends BaseActivity{
	private View progress_foot,onclickView;
	private String title;
	private TextView ico_goto_bug,ico_add_cart;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_image_layout);
		
		// These lookups must come after setContentView, or findViewById returns null.
		progress_foot =  (View) findViewById(R.id.progress_foot);
		onclickView =  findViewById(R.id.onclickView);
		ico_goto_bug = (TextView) findViewById(R.id.ico_goto_bug);
		ico_add_cart = (TextView) findViewById(R.id.ico_add_cart);
		ico_goto_bug.setVisibility(View.VISIBLE);
		
	}
	
	
}
