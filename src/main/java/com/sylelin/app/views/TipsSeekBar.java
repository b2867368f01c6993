/*
 * Seek bar that mirrors its value into a separate TextView. setup must be called first: it stores
 * the label, base value and unit, and registers the bar as its own change listener.
 * onProgressChanged then rewrites the label and notifies an optional ProgressListener. A small
 * popup is built lazily on the first touch and dismissed when the touch ends.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quadelia.eshop.youfan.R;

public class TipsSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {

	private int baseValue;
	private TextView valueView;
	private String unit;
	private PopupWindow tipPopup;
	private TextView tipView;
	private ProgressListener listener;
	
	public interface ProgressListener {
		void onChanged();
	}

	public TipsSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Progress 0 means nothing is chosen and yields -1. Otherwise the value is offset by
	 * baseValue, so base 18 with progress 5 gives 23.
	 */
	public final int getValue() {
		int progress = getProgress();
		if (progress != 0) {
			return baseValue + progress;
		}
		return -1;
	}
	
	public final void setup(TextView valueView, int baseValue, String unit) {
		this.valueView = valueView;
		this.baseValue = baseValue;
		this.unit = unit;
		this.setOnSeekBarChangeListener(this);

		this.valueView.setVisibility(View.VISIBLE);
		this.valueView.setText("未选择");
		this.valueView.setTextColor(-0x777778);
	}
	
	public final void setListener(ProgressListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress 0 restores the placeholder text and color that setup shows. Any other progress
		// shows the value followed by unit, such as 23 plus the unit, in the pink color resource.
		if (progress == 0) {
			this.valueView.setVisibility(View.VISIBLE);
			this.valueView.setText("未选择");
			this.valueView.setTextColor(-0x777778);
		} else {
			int color = getResources().getColor(R.color.pink);
			valueView.setTextColor(color);
			this.valueView.setVisibility(View.VISIBLE);
			this.valueView.setText(new StringBuilder(String.valueOf(getValue())).append(unit).toString());
		}
		// The listener is called after the label is updated, whether the change came from the user
		// or from code.
		if (listener != null) {
			listener.onChanged();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// The popup and its text view are created once, at 40 by 40 pixels, and then reused.
		if (tipPopup == null) {
			tipView = new CustomTextView(this.getContext());
			tipView.setBackgroundResource(R.drawable.show_box_slide);
			tipView.setGravity(Gravity.CENTER);
			tipView.setTextColor(getResources().getColor(R.color.pink));
			final int size = 40;
			tipPopup = new PopupWindow(tipView, size, size);
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Relies on onStartTrackingTouch having created the popup before a touch ends.
		tipPopup.dismiss();
	}

}
