/*
 * Builds a tag chip in code: a horizontal row on a tag background holding a white 14sp label
 * followed by a small close icon, both vertically centered. Both constructors run the same setup.
 */
package com.sylelin.app.category.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadelia.eshop.youfan.R;

public class SearchTagView extends LinearLayout {

	private TextView tagText;
	private View.OnClickListener removeClickListener;
	View.OnClickListener clickListener = null;

	public SearchTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	@SuppressLint("NewApi")
	public SearchTagView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundResource(R.drawable.search_tag_bg);
		// Width wraps the content and height fills the parent, with a 5px right margin, in raw
		// pixels rather than dp. When the view is inflated from XML under a parent, the inflater
		// replaces these params with ones built from the attributes.
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		layoutParams.rightMargin = 5;
		setLayoutParams(layoutParams);
		
		tagText = new TextView(getContext());
		tagText.setTextColor(getResources().getColor(R.color.white));
		tagText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tagText.setPadding(5, 0, 0, 0);
		addView(tagText);
		
		ImageView imageView = new ImageView(getContext());
		imageView.setImageResource(R.drawable.search_tag_x);
		// The icon box is 30px wide, and the image is scaled down to fit inside it without
		// cropping.
		imageView.setLayoutParams(new LayoutParams(30, LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		addView(imageView);
	}
}
