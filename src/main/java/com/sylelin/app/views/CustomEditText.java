package com.sylelin.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.sylelin.app.utils.TypeFaceUtils;

/**
 * 项目中自定义EditText控件，设置字体
 */
public class CustomEditText extends EditText {

	public CustomEditText(Context context) {
		super(context);
		setCustemTypeFace();
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setCustemTypeFace();
	}

	public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setCustemTypeFace();
	}

	/**
	 * As in CustomTextView: the shared typeface is used only once it has been loaded.
	 */
	private void setCustemTypeFace() {
		if (TypeFaceUtils.typeFace != null)
			setTypeface(TypeFaceUtils.typeFace);
	}
}
