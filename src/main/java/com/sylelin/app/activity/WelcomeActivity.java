/*
 * Shows a splash screen and, after a delay, opens MainActivity and finishes itself. onCreate wires
 * the views and schedules a one-shot TimerTask. onDestroy sets the volatile destroyed flag and
 * cancels the timer, so a task that is still sleeping returns without launching anything when it
 * wakes.
 */
package com.sylelin.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.quadelia.eshop.youfan.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 程序启动动画的View
 */
public class WelcomeActivity extends FragmentActivity implements View.OnClickListener
{

	private ImageView imgViewLogo;
	private View imgViewBottom;
	private String x;
	private ImageView imgViewSplash;
	private View view_skip = null;
	private Timer timer;
	private volatile boolean destroyed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.welcome_layout);

		imgViewLogo = (ImageView) findViewById(R.id.welcome_logo);
		imgViewBottom = findViewById(R.id.bottom);
		imgViewSplash = (ImageView) findViewById(R.id.splash_image);
		imgViewSplash.setBackgroundResource(R.drawable.welcomeimg);
		imgViewSplash.setOnClickListener(this);
		// setOnClickListener makes a view clickable, so this call has to come after it to leave
		// the splash image unclickable.
		imgViewSplash.setClickable(false);

		view_skip = findViewById(R.id.view_skip);
		view_skip.setOnClickListener(this);
		// 延时后跳转到主界面
		timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				try {
					// This runs on the Timer thread. The 1000 ms schedule delay plus this 3000 ms
					// sleep puts the launch about 4 s after onCreate.
					Thread.sleep(3000);
					// Timer.cancel does not stop a task that is already running, so this flag is
					// what stops a destroyed activity from starting MainActivity.
					if (destroyed) {
						return;
					}

					Intent intent = new Intent();
					intent.setClass(WelcomeActivity.this, MainActivity.class);
					WelcomeActivity.this.startActivity(intent);
					WelcomeActivity.this.finish();

				} catch (InterruptedException e) {
					e.printStackTrace();

				}

			}
		}, 1000);
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
	}
}
