/*
 * A white title bar built from an inflated layout with left, center and right text views. The left
 * view shows a back label with a return icon, the right view is hidden but keeps its space, and
 * the center view holds the title, which stays empty until setTitle is called. Callers supply the
 * back action through setLeftClickListener.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quadelia.eshop.youfan.R;

/**
 * 项目中自定义标题栏
 */
public class CustomTitleBar extends LinearLayout {
	private CustomTextView leftView;
	private CustomTextView centerView;
	private CustomTextView rightView;

	public CustomTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public CustomTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.custom_title_bar_layout, this, true);
		// These casts require the layout ids to be CustomTextView, or a ClassCastException is
		// thrown here.
		leftView = (CustomTextView) findViewById(R.id.titlebar_left_view);
		centerView = (CustomTextView) findViewById(R.id.titlebar_center_view);
		rightView = (CustomTextView) findViewById(R.id.titlebar_right_view);
		setBackgroundColor(getResources().getColor(R.color.white));
		leftView.setVisibility(View.VISIBLE);
		leftView.setText(getResources().getText(R.string.back));
		Drawable drawable = this.getResources().getDrawable(
				R.drawable.personal_ico_return);
		// setCompoundDrawables draws a drawable only inside its bounds, so the bounds are set to
		// its minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		leftView.setCompoundDrawables(drawable, null, null,null);
		rightView.setVisibility(View.INVISIBLE);
		setTitle("");
	}

	private void setTitle(String title) {
		centerView.setVisibility(View.VISIBLE);
		centerView.setText(title);
	}

	public final void setTitle(int id) {
		String title = getResources().getString(id);
		setTitle(title);
	}

	public final void setLeftClickListener(OnClickListener clickListener) {
		leftView.setOnClickListener(clickListener);
	}

}
