/*
 * An edit field that shows a clear icon at its right edge while it has focus and holds more than
 * one character, and empties itself when a touch is released over that icon. It installs itself as
 * its own focus listener and forwards to any listener a caller sets, so both run on each focus
 * change. A text watcher re-checks the icon after every edit.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.quadelia.eshop.youfan.R;

/**
 * 可删除文字EditText
 */
public class DeletableEditText extends CustomEditText implements
		View.OnFocusChangeListener {

	private Drawable drawable;
	private Context context;
	private OnFocusChangeListener userFocusListener;
	
	public DeletableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		addTextChangedListener();
	}

	public DeletableEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		addTextChangedListener();
	}

	private void addTextChangedListener() {
		drawable = context.getResources().getDrawable(R.drawable.edittext_icon);
		// Calling super bypasses the override below, which would otherwise refuse this as the
		// stored caller listener.
		super.setOnFocusChangeListener(this);
		super.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				showClearIcon(hasFocus());
			}
		});
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (null != userFocusListener) {
			userFocusListener.onFocusChange(v, hasFocus);
		}	
		showClearIcon(hasFocus);
	}

	private void showClearIcon(boolean hasFocus) {
		// One character is not enough: with a single character and focus, the icon is removed. The
		// 5 dp right padding becomes 10 px at density 2.
		if (this.length() > 1 && hasFocus) {
			this.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,
					null);
			int paddingRight = 5;
			paddingRight = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, paddingRight, context
							.getResources().getDisplayMetrics());
			this.setPadding(this.getPaddingLeft(), this.getPaddingTop(),
					paddingRight, this.getPaddingBottom());
		} else {
			this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
	}

	/**
	 * getCompoundDrawables()[2] is the right drawable, present only after showClearIcon has set
	 * it. The event always continues to the superclass.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A release within 50 px of the right edge of the visible area clears the text. Both sides
		// are in screen coordinates. This applies only while the clear icon is shown.
		if (drawable != null && this.getCompoundDrawables()[2] != null
				&& event.getAction() == MotionEvent.ACTION_UP) {
			int x = (int) event.getRawX();
			int y = (int) event.getRawY();
			Rect rect = new Rect();
			this.getGlobalVisibleRect(rect);
			int padding = 50;
			// For a visible rect ending at x 700, the hit area spans x 650 to 700 over the full
			// height.
			rect.left = rect.right - padding;
			if (rect.contains(x, y)) {
				this.setText("");
			}
		}

		return super.onTouchEvent(event);
	}
	
	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener l) {
        	// Ignoring this keeps onFocusChange from forwarding to itself without end.
        	if (l != this) {
        		userFocusListener = l;
        	}
	}
}
