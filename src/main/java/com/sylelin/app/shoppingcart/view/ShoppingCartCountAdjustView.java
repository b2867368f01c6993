/*
 * Shopping-cart variant of the count adjuster that inflates its own layout. Both buttons use this
 * view as their click listener, and the count label and buttons are dimmed together when it is
 * disabled.
 */
package com.sylelin.app.shoppingcart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sylelin.app.views.CountAdjustView;
import com.quadelia.eshop.youfan.R;

public class ShoppingCartCountAdjustView extends CountAdjustView {
	public ShoppingCartCountAdjustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShoppingCartCountAdjustView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Inflates into this view, registers it as the click listener of the left and right buttons,
	 * and shows the inherited intCount before setNum runs. mText is assigned here and setEnabled
	 * reads it, so setEnabled must not run before this method.
	 */
	protected final void initView2() {
		inflate(getContext(), R.layout.count_adjust_shoppingcart_layout, this);
		findViewById(R.id.count_adjust_left).setOnClickListener(this);
		findViewById(R.id.count_adjust_right).setOnClickListener(this);
		mText = (TextView) findViewById(R.id.count_adjust_count);
		mText.setText(String.valueOf(intCount));
		setNum();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Both enabling and disabling update the buttons and the text colour.
		if (enabled) {
			mText.setTextColor(getResources().getColor(R.color.main_text_color));
		} else {
			mText.setTextColor(getResources().getColor(R.color.light_gray));
		}
		findViewById(R.id.count_adjust_left).setEnabled(enabled);
		findViewById(R.id.count_adjust_right).setEnabled(enabled);
	}
}
