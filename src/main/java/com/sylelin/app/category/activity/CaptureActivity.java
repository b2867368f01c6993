/*
 * Ties the camera to the life of the preview surface. The camera opens once the surface exists and
 * the page is in front, and it is released on pause or when the surface goes. surfaceHolder stays
 * null while no surface exists.
 */
package com.sylelin.app.category.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;

import com.sylelin.app.activity.BaseActivity;

import java.io.IOException;

/**
 * 扫一扫: shows the back camera's preview full screen while the page is in front.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

	private Camera camera;
	private SurfaceHolder surfaceHolder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because the window feature can no longer be requested
		// once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		SurfaceView preview = new SurfaceView(this);
		preview.getHolder().addCallback(this);
		setContentView(preview);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;
		openCamera();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceHolder = null;
		closeCamera();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Before the first surface exists, surfaceCreated does the opening instead.
		if (surfaceHolder != null) {
			openCamera();
		}
	}

	@Override
	protected void onPause() {
		closeCamera();
		super.onPause();
	}

	/**
	 * A device without a camera, or whose camera is busy, leaves the page dark.
	 */
	private void openCamera() {
		// surfaceCreated and onResume can both call this, so a camera that is already open is left
		// as it is.
		if (camera != null) {
			return;
		}
		try {
			camera = Camera.open();
			if (camera != null) {
				camera.setPreviewDisplay(surfaceHolder);
				camera.startPreview();
			}
		} catch (RuntimeException e) {
			// Releases a camera that opened but could not show its preview.
			closeCamera();
		} catch (IOException e) {
			closeCamera();
		}
	}

	private void closeCamera() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}
}
