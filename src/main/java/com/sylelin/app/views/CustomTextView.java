/*
 * A TextView that applies the app-wide typeface held in TypeFaceUtils when created and again after
 * each text appearance change; while that typeface is null the platform font stays.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sylelin.app.utils.TypeFaceUtils;

/**
 * 项目中自定义TextView控件，设置字体
 */
public class CustomTextView extends TextView {

	public CustomTextView(Context context) {
		super(context);
		setCustemTypeFace();
	}

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setCustemTypeFace();
	}

	public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setCustemTypeFace();
	}

	private  void setCustemTypeFace(){
		if(TypeFaceUtils.typeFace != null)
			setTypeface(TypeFaceUtils.typeFace);
	}
	
	/**
	 * The typeface is applied again after the superclass, because a text appearance style can set
	 * its own typeface.
	 */
	@Override
	public void setTextAppearance(Context context, int resid) {
		super.setTextAppearance(context, resid);
		if (TypeFaceUtils.typeFace != null)
			setTypeface(TypeFaceUtils.typeFace);
	}
	
}
