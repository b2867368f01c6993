/*
 * Builds the camera screen: it loads the layout, converts the focus box size from dp to pixels,
 * reads the "path" extra, looks up the buttons, bars, shades and focus views, and prepares the
 * preview SurfaceView's holder. The other fields hold camera, flash, focus and sensor state with
 * their starting values.
 */
package com.sylelin.app.photo;

import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.List;

public class CameraActivity extends BaseActivity {

	/**
	 * Filled once by the static block when the class loads, so every instance shares the same
	 * entries.
	 */
	static final private List<String> modelList = new ArrayList<String>();

	private float touchStartX;
	private float touchStartY;
	private float pinchStartDistance;

	private SurfaceView surfaceView;
	private AbsoluteLayout focusLayout;
	private View focusIndicator;

	private View mainView;
	private View topShade;
	private View bottomShade;

	private View topLayout;
	private View bottomLayout;

	private TextView flashModeText;

	// 拍照按钮. 切换按钮. 取消按钮.
	private View buttonCapture;
	private View buttonSwitch;
	private View buttonCancel;
	// 闪光灯控制按钮. 相册按钮.
	private View buttonFlash;
	private ImageView buttonAlbum;

	/**
	 * Given in dp here; onCreate overwrites both with pixel values.
	 */
	private int focusWidth = 50;
	private int focusHeight = 50;

	private boolean autoFocusSupported = true;
	private boolean previewActive = true;
	private boolean recording = false;

	private SurfaceHolder surfaceHolder;
	private Camera camera;
	private Camera.Parameters cameraParameters;
	/**
	 * Starts at -1, which is not a valid camera index, so no camera counts as chosen.
	 */
	private int selectedCameraId = -1;

	private String currentFlashMode = "auto";

	private int currentFlashIndex = -1;

	private String photoPath = "";

	private Matrix focusMatrix;
	private SensorManager sensorManager;
	private Sensor orientationSensor;
	private int cameraRotation;
	private boolean autoFocusEnabled;

	static {
		modelList.add("U707T");
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		this.setContentView(R.layout.activity_camera);

		// applyDimension multiplies by the screen density and the cast drops the fraction: density
		// 2.0 gives 100 px, density 1.33 gives 66.5, stored as 66. It overwrites the dp field, so
		// running it twice would scale an already-converted value.
		this.focusWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, focusWidth, this.getResources().getDisplayMetrics());
		this.focusHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, focusHeight, this.getResources().getDisplayMetrics());

		// getStringExtra returns null when the intent has no "path" extra, replacing the
		// empty-string default.
		photoPath = this.getIntent().getStringExtra("path");

		mainView = this.findViewById(R.id.main_view);
		buttonCapture = this.findViewById(R.id.button_capture);
		buttonSwitch = this.findViewById(R.id.button_swich);
		buttonCancel = this.findViewById(R.id.button_cancel);
		buttonFlash = this.findViewById(R.id.button_flash);
		buttonAlbum = (ImageView) this.findViewById(R.id.button_album);

		topLayout = this.findViewById(R.id.top_lay);
		bottomLayout = this.findViewById(R.id.bottom_lay);
		topShade = this.findViewById(R.id.top_shade);
		bottomShade = this.findViewById(R.id.bottom_shade);

		focusLayout = (AbsoluteLayout) this.findViewById(R.id.focus_lay);
		focusIndicator = this.findViewById(R.id.focus_indicator);
		flashModeText = (TextView) this.findViewById(R.id.flash_mode);

		surfaceView = (SurfaceView) this.findViewById(R.id.surfaceView);
		surfaceHolder = surfaceView.getHolder();
		// Ignored on newer API levels, where the buffer type is set automatically; the holder
		// keeps the screen on while the preview surface is shown.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceHolder.setKeepScreenOn(true);
		surfaceView.setFocusable(true);
		surfaceView.setBackgroundColor(40);

	}

}
