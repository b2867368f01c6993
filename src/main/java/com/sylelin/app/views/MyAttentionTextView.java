/*
 * A text button with three looks: not attended shows the add text with an icon and is clickable;
 * attended and cancellable shows the cancel text and stays clickable; attended and not cancellable
 * shows plain text on a transparent background and is not clickable. updateState applies the look
 * from the two flags, and the setters call it only when attended actually changes.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import com.quadelia.eshop.youfan.R;

public class MyAttentionTextView extends CustomTextView {
	private boolean attended = false;
	private boolean cancellable = true;
	private int iconPadding;

	public MyAttentionTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public MyAttentionTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		// 8 dp in pixels, rounded: at density 2.0 this gives 16.
		iconPadding = (int) (0.5f + 8 *
				getResources().getDisplayMetrics().density);
		setGravity(Gravity.CENTER);
		updateState();
	}

	private void updateState() {
		if (!attended) {
			setBackgroundResource(R.drawable.btn_attention_bg);
			setTextColor(getResources().getColor(R.color.pink));

			Drawable drawable= getResources().getDrawable(R.drawable.shop_ico_attention_normal);
		    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		    // This replaces the bounds just set, shifting the icon right by iconPadding at its
		    // intrinsic size.
		    drawable.setBounds(iconPadding, 0, iconPadding+drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		    setCompoundDrawables(drawable, null, null, null);

			setText(R.string.text_add_attention);
			setClickable(true);
		} else {
			if (cancellable) {
				setBackgroundResource(R.drawable.btn_attention_cancel_bg);
				setTextColor(getResources().getColor(R.color.attention_cancel_color));
				setCompoundDrawables(null, null, null, null);
				setText(R.string.text_cancel_attention);
				setClickable(true);
			} else {
				setBackgroundColor(Color.TRANSPARENT);
				setTextColor(getResources().getColor(R.color.attention_have_color));
				setCompoundDrawables(null, null, null, null);
				setText(R.string.text_have_attention);
				setClickable(false);
			}

		}
	}

	public final void setAttended(boolean isAttended) {
		if (attended != isAttended) {
			this.attended = isAttended;
			updateState();
		}
	}

	/**
	 * cancellable is stored only when attended changes, so a call with the same attended value
	 * keeps the old cancellable and look.
	 */
	public final void setAttended(boolean isAttended, boolean cancellable) {
		if (attended != isAttended) {
			this.attended = isAttended;
			this.cancellable = cancellable;
			updateState();
		}
	}

	public final boolean isAttended() {
		return attended;
	}
}
