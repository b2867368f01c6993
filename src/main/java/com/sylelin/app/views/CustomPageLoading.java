/*
 * A ProgressBar that, from every constructor, replaces its indeterminate drawable with a frame
 * animation resource and starts that animation immediately.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.quadelia.eshop.youfan.R;

public class CustomPageLoading extends ProgressBar {
    public CustomPageLoading(Context context) {
        super(context);
        startAnimation(context);
    }

    public CustomPageLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        startAnimation(context);
    }

    public CustomPageLoading(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        startAnimation(context);
    }

    private void startAnimation(Context context) {
		Drawable dr = context.getResources().getDrawable(R.anim.diy_progress_bar);
		
		setIndeterminateDrawable(dr);
		// The cast requires the resource to inflate to an AnimationDrawable; any other drawable
		// type throws ClassCastException here.
		AnimationDrawable d = (AnimationDrawable)getIndeterminateDrawable();
		d.start();
    }
}
