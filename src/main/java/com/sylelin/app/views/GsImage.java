/*
 * Both constructors only pass through to ImageView, so this behaves as a plain ImageView; each
 * takes the AttributeSet that layout inflation supplies.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture behind a profile's header.
 */
public class GsImage extends ImageView {

	public GsImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GsImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
