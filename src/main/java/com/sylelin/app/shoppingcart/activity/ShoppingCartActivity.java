/*
 * Hosts the shopping cart screen. It inflates the cart layout and takes the cart fragment that the
 * layout declares, then wires the back button to close the screen. The cart list, totals and
 * server calls all live in that fragment, not here.
 */
package com.sylelin.app.shoppingcart.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.shoppingcart.fragment.ShoppingCartBaseFragment;
import com.quadelia.eshop.youfan.R;

public class ShoppingCartActivity extends BaseActivity implements View.OnClickListener{
	private TextView backBtn,title,cart_num;
	private ShoppingCartBaseFragment mShoppingCartBaseFragment;
	private String pendingCartId;
	private long currentTime;

	public Context getContext() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping_cart_activity_new);
		// Wall-clock time in milliseconds, recorded once when the screen is created.
		currentTime = System.currentTimeMillis();
		
		// The fragment is declared in the layout, so it can only be found after setContentView;
		// the cast fails if the layout puts another fragment type under this id.
		mShoppingCartBaseFragment = (ShoppingCartBaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
		
		backBtn  = (TextView) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		cart_num = (TextView) findViewById(R.id.cart_num);
	}

	@Override
	public void onClick(View view) {
		// Only the back button registers this activity as its click listener, so it is the only
		// case handled.
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			break;
		}
	}

	

}
