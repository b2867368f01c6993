/*
 * Keeps all of LableTextView's attribute handling and only swaps in the lableedittext layout,
 * which the parent constructor inflates before it looks up the child views.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quadelia.eshop.youfan.R;

public class LableEditText extends LableTextView {
	public LableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LableEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected final void inflateLayout() {
        inflate(getContext(), R.layout.lableedittext_layout, this);
	}
}
