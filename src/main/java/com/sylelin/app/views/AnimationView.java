/*
 * SurfaceView that sets a light grey background when inflated through the two-argument
 * constructor, while the three-argument constructor leaves the background as it is. It implements
 * the three SurfaceHolder callbacks with empty bodies, so creating, resizing or destroying the
 * surface does nothing here.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Timer;

public class AnimationView extends SurfaceView implements SurfaceHolder.Callback {

    private Bitmap bitmap;
    private Timer timer;
    private Paint paint;
    private final int duration = 1200;
    private final int frameCount = 53;
    int counter = 0;

    public AnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#E6E6E6"));
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

}
