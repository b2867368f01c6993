/*
 * Overlay that animates a publish menu open and closed over an anchor. It starts invisible.
 * expand() hides the anchor and drops the centre button. It flies the albums button up-left and
 * the camera button up-right with move, fade and scale, fades in their label layouts and the
 * background, and places the labels by margins. collapse() plays the reverse. Both share a 600 ms
 * debounce through lastToggleTime. Each animation is built on first use from the sizes at that
 * moment and reused afterwards. show() enables the frame-animation methods, which start or stop
 * the centre button's background animation.
 */
package com.sylelin.app.club.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.quadelia.eshop.youfan.R;

/**
 * 点击发布按钮后会有动画化显示的发布选项
 */
public class ClubShowAnimationView extends RelativeLayout implements View.OnClickListener {
	public interface OnOptionSelectedListener {
		void onOptionSelected(int opption);
	}

	/** 标识正在开始序列帧动画 */
	private boolean started = false;

	/**
	 * Centre button; its background must be an AnimationDrawable for startFrameAnimation and
	 * stopFrameAnimation.
	 */
	private View imgViewShow;

	private View imgViewClose;

	private View imgViewAlbums;

	private View imgViewCamera;

	/** 锚点的view */
	private View anchorView;

	/**
	 * 背景
	 */
	private View rl_bg;

	/**
	 * 拍照布局
	 */
	private View layout_camera;

	/**
	 * 相册布局
	 */
	private View layout_albums;

	public ClubShowAnimationView(Context context, AttributeSet attrs) {
		// XML constructor; delegates with defStyle 0.
		this(context, attrs, 0);
	}

	public ClubShowAnimationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		View view = LayoutInflater.from(getContext()).inflate(R.layout.club_show_animation_layout, null);
		// -1 is MATCH_PARENT in both directions, so the inflated content fills this layout.
		addView(view, new LayoutParams(-1, -1));
		imgViewShow = view.findViewById(R.id.show);
		imgViewClose = view.findViewById(R.id.close);
		imgViewAlbums = view.findViewById(R.id.albums);
		imgViewCamera = view.findViewById(R.id.camera);
		layout_camera = view.findViewById(R.id.layout_camera);
		layout_albums = view.findViewById(R.id.layout_albums);
		rl_bg = view.findViewById(R.id.bg);

		imgViewShow.setOnClickListener(this);
		imgViewClose.setOnClickListener(this);
		layout_camera.setOnClickListener(this);
		layout_albums.setOnClickListener(this);
		rl_bg.setOnClickListener(this);
		// Stays invisible until expand() or show() makes it visible.
		setVisibility(INVISIBLE);
	}

	/**
	 * 移动的距离
	 */
	private int travelDistance;

	/**
	 * 获取动画距离
	 */
	private int getTravelDistance() {
		// Fallback of 50 px while the centre button has no width yet; otherwise 3/5 of its width,
		// e.g. width 100 gives 60.
		int distance = 50;
		if (imgViewShow != null && imgViewShow.getWidth() > 0) {
			distance = imgViewShow.getWidth() * 3 / 5;
		}
		return distance;
	}

	private Animation fadeInAnim;

	private Animation getFadeInAnimation() {
		if (fadeInAnim == null) {
			// Starts after 450 ms and lasts 150 ms, so labels finish appearing at 600 ms, together
			// with the 600 ms option animations. Both label layouts share this one instance.
			fadeInAnim = new AlphaAnimation(0, 1);
			fadeInAnim.setDuration(150);// 150
			fadeInAnim.setStartOffset(450);// 450
		}
		return fadeInAnim;
	}

	private Animation fadeOutAnim;

	private Animation getFadeOutAnimation() {
		if (fadeOutAnim == null) {
			// Starts at once and lasts 150 ms, so labels vanish early in the 600 ms collapse.
			fadeOutAnim = new AlphaAnimation(1, 0);
			fadeOutAnim.setDuration(150);
		}
		return fadeOutAnim;
	}

	/**
	 * 设置锚点的view并展开
	 * 
	 * @param anchorView
	 */
	public final void setAnchorView(View anchorView) {
		this.anchorView = anchorView;
		// Setting an anchor opens the menu immediately, subject to the same debounce as expand().
		expand();
	}

	/**
	 * 设置选项选中的监听器
	 * 
	 * @param listener
	 */
	public final void setListener(OnOptionSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * 选项选中的监听器
	 */
	private OnOptionSelectedListener listener;

	/**
	 * 标识正在属于显示状态
	 */
	private boolean isShowing;

	/**
	 * 判断是否正在显示
	 */
	public final boolean isShowing() {
		return isShowing;
	}

	/**
	 * 显示出来
	 */
	public final void show() {
		// Sets started so the frame-animation methods take effect; it does not run expand().
		started = true;
		this.setVisibility(View.VISIBLE);
	}

	/**
	 * 开始序列帧动画
	 */
	public final void startFrameAnimation() {
		if (started && imgViewShow != null) {
			// The cast throws unless the background is an AnimationDrawable.
			AnimationDrawable animationDrawable = (AnimationDrawable) imgViewShow.getBackground();
			animationDrawable.start();
		}
	}

	/**
	 * 停止序列帧动画
	 */
	public final void stopFrameAnimation() {
		if (started && imgViewShow != null) {
			AnimationDrawable animationDrawable = (AnimationDrawable) imgViewShow.getBackground();
			animationDrawable.stop();
		}
	}

	/**
	 * 记录上一次展开或折叠的时间
	 */
	private long lastToggleTime;

	/**
	 * 展开动画
	 */
	public final void expand() {
		long currentTimeMillis = System.currentTimeMillis();
		// Calls within 600 ms of the last expand or collapse are ignored. For example, expand at
		// t=1000 then collapse at t=1400 drops the collapse, since 400 < 600.
		if (currentTimeMillis - lastToggleTime < animDuration) {
			return;
		}
		lastToggleTime = currentTimeMillis;

		if (anchorView != null) {
			anchorView.setVisibility(View.INVISIBLE);
		}
		this.setVisibility(View.VISIBLE);
		isShowing = true;

		// 中间的view现在消失
		if (showAnim == null) {
			// Distance from the button's top to this view's bottom, so it slides down to the
			// bottom edge. Computed only once, because showAnim is cached; collapse() reuses it,
			// so expand() must run first.
			travelDistance = getHeight() - imgViewShow.getTop();
			TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, travelDistance);
			translateAnimation.setFillAfter(true);
			translateAnimation.setDuration(300);
			// Pulls back slightly before dropping; 300 ms, half of animDuration.
			translateAnimation.setInterpolator(new AnticipateInterpolator());
			showAnim = new AnimationSet(false);
			showAnim.addAnimation(translateAnimation);
		}
		imgViewShow.startAnimation(showAnim);
		// The animation still draws after the view is made invisible, because ViewGroup draws
		// children with a running animation; afterwards the button stays hidden.
		imgViewShow.setVisibility(View.INVISIBLE);

		// 相册向左上角移动
		if (albumsShowAnim == null) {
			int albumsTravel = getWidth() / 4;
			int cameraTravel = getTravelDistance();
			// Absolute pixels: moves from (cameraTravel, cameraTravel) down-right to
			// (-albumsTravel, -albumsTravel) up-left. For overlay width 720 and button width 100
			// that is from (60,60) to (-180,-180). These sizes are frozen at the first expand.
			TranslateAnimation translateAnimation = new TranslateAnimation(cameraTravel, -albumsTravel, cameraTravel, -albumsTravel);
			translateAnimation.setFillAfter(true);
			translateAnimation.setDuration(animDuration);
			AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
			alphaAnimation.setDuration(animDuration);
			// The four-argument ScaleAnimation pivots on the view's top-left corner, growing from
			// 40% to full size.
			ScaleAnimation scaleAnimation = new ScaleAnimation(0.4f, 1f, 0.4f, 1f);
			scaleAnimation.setDuration(animDuration);
			// true shares the set's interpolator, so AnticipateOvershoot drives the move, fade and
			// scale alike.
			albumsShowAnim = new AnimationSet(true);
			albumsShowAnim.setInterpolator(new AnticipateOvershootInterpolator());
			albumsShowAnim.addAnimation(translateAnimation);
			albumsShowAnim.addAnimation(alphaAnimation);
			albumsShowAnim.addAnimation(scaleAnimation);
			albumsShowAnim.setFillAfter(true);
		}
		imgViewAlbums.startAnimation(albumsShowAnim);

		// 照相向右上角移动
		if (cameraShowAnim == null) {
			int albumsTravel = getWidth() / 4;
			int cameraTravel = getTravelDistance();
			// Mirror of the albums move: it ends at (+albumsTravel, -albumsTravel), up and to the
			// right.
			TranslateAnimation translateAnimation = new TranslateAnimation(cameraTravel, albumsTravel, cameraTravel, -albumsTravel);
			translateAnimation.setFillAfter(true);
			translateAnimation.setDuration(animDuration);
			AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
			alphaAnimation.setDuration(animDuration);
			ScaleAnimation scaleAnimation = new ScaleAnimation(0.4f, 1f, 0.4f, 1f);
			scaleAnimation.setDuration(animDuration);
			cameraShowAnim = new AnimationSet(true);
			cameraShowAnim.setInterpolator(new AnticipateOvershootInterpolator());
			cameraShowAnim.addAnimation(translateAnimation);
			cameraShowAnim.addAnimation(alphaAnimation);
			cameraShowAnim.addAnimation(scaleAnimation);
			cameraShowAnim.setFillAfter(true);
		}
		imgViewCamera.startAnimation(cameraShowAnim);

		// 照相和相册布局和文字渐渐出现
		layout_camera.startAnimation(getFadeInAnimation());
		layout_albums.startAnimation(getFadeInAnimation());

		// 背景渐渐淡入
		if (bgFadeInAnim == null) {
			bgFadeInAnim = new AlphaAnimation(0, 1);
			bgFadeInAnim.setDuration(animDuration);
			bgFadeInAnim.setInterpolator(new AccelerateDecelerateInterpolator());
		}
		rl_bg.startAnimation(bgFadeInAnim);

		// Visibility is set after the animations start, so the views are visible when the fades
		// finish.
		layout_camera.setVisibility(View.VISIBLE);
		layout_albums.setVisibility(View.VISIBLE);
		rl_bg.setVisibility(View.VISIBLE);
		imgViewCamera.setVisibility(View.VISIBLE);
		imgViewAlbums.setVisibility(View.VISIBLE);

		// 拍照及相册布局摆好位置
		int dis = getWidth() / 4;
		// LayoutParams here is RelativeLayout.LayoutParams, so both label layouts must be direct
		// children of a RelativeLayout.
		LayoutParams layoutParamsAlbums = (LayoutParams) layout_albums.getLayoutParams();
		// Both labels are placed from the camera button's laid-out position, which animations do
		// not change: albums 180 px left and up, camera 180 px right and up for width 720.
		layoutParamsAlbums.leftMargin = imgViewCamera.getLeft() - dis;
		layoutParamsAlbums.topMargin = imgViewCamera.getTop() - dis;
		layout_albums.setLayoutParams(layoutParamsAlbums);

		LayoutParams layoutParamsCamera = (LayoutParams) layout_camera.getLayoutParams();
		layoutParamsCamera.leftMargin = imgViewCamera.getLeft() + dis;
		layoutParamsCamera.topMargin = imgViewCamera.getTop() - dis;
		layout_camera.setLayoutParams(layoutParamsCamera);
	}

	/** 动画的时间 */
	private final long animDuration = 600;

	/** 中间的view消失的动画，创建后重用 */
	private AnimationSet showAnim;

	/** 中间的view出现的动画 */
	private AnimationSet hideAnim;

	/** 相册显示的动画 */
	private AnimationSet albumsShowAnim;

	/** 相册隐藏的动画 */
	private AnimationSet albumsHideAnim;

	/** 照相显示时的动画 */
	private AnimationSet cameraShowAnim;

	/** 照相隐藏时的动画 */
	private AnimationSet cameraHideAnim;

	/** 背景渐入和渐出的动画 */
	private Animation bgFadeInAnim;
	/**
	 * Fades the background out with AccelerateInterpolator, the counterpart of bgFadeInAnim.
	 */
	private Animation bgFadeOutAnim;

	/** 折叠动画 */
	public final void collapse() {
		long currentTimeMillis = System.currentTimeMillis();
		// Same 600 ms debounce as expand(), sharing lastToggleTime.
		if (currentTimeMillis - lastToggleTime < animDuration) {
			return;
		}
		lastToggleTime = currentTimeMillis;

		// 中间的view出现
		if (hideAnim == null) {
			// Rises from travelDistance back to 0 after a 300 ms delay, so the centre button
			// returns as the options finish retreating (300 + 300 = 600).
			TranslateAnimation translateAnimation1 = new TranslateAnimation(0, 0, travelDistance, 0);
			translateAnimation1.setFillAfter(true);
			translateAnimation1.setDuration(300);
			translateAnimation1.setStartOffset(300);
			translateAnimation1.setInterpolator(new AnticipateOvershootInterpolator());
			hideAnim = new AnimationSet(false);
			hideAnim.addAnimation(translateAnimation1);
		}
		imgViewShow.startAnimation(hideAnim);
		imgViewShow.setVisibility(View.VISIBLE);

		// 相册归位
		if (albumsHideAnim == null) {
			int albumsTravel = getWidth() / 4;
			int cameraTravel = getTravelDistance();
			// Retraces the albums path from up-left back to (cameraTravel, cameraTravel) while
			// fading and shrinking to 40%.
			TranslateAnimation albumsTranslateAnimation = new TranslateAnimation(-albumsTravel, cameraTravel, -albumsTravel, cameraTravel);
			albumsTranslateAnimation.setFillAfter(true);
			albumsTranslateAnimation.setDuration(animDuration);
			AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
			alphaAnimation.setDuration(animDuration);
			ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.4f, 1f, 0.4f);
			scaleAnimation.setDuration(animDuration);
			albumsHideAnim = new AnimationSet(true);
			albumsHideAnim.setInterpolator(new AnticipateInterpolator());
			albumsHideAnim.addAnimation(albumsTranslateAnimation);
			albumsHideAnim.addAnimation(alphaAnimation);
			albumsHideAnim.addAnimation(scaleAnimation);
			albumsHideAnim.setFillAfter(false);
		}
		imgViewAlbums.startAnimation(albumsHideAnim);

		// 照相归位
		if (cameraHideAnim == null) {
			int albumsTravel = getWidth() / 4;
			int cameraTravel = getTravelDistance();
			// Camera path back from up-right to the same start point as the albums path.
			TranslateAnimation cameraTranslateAnimation = new TranslateAnimation(albumsTravel, cameraTravel, -albumsTravel, cameraTravel);
			cameraTranslateAnimation.setFillAfter(true);
			cameraTranslateAnimation.setDuration(animDuration);
			AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
			alphaAnimation.setDuration(animDuration);
			ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.4f, 1f, 0.4f);
			scaleAnimation.setDuration(animDuration);
			cameraHideAnim = new AnimationSet(true);
			cameraHideAnim.setInterpolator(new AnticipateInterpolator());
			cameraHideAnim.addAnimation(cameraTranslateAnimation);
			cameraHideAnim.addAnimation(alphaAnimation);
			cameraHideAnim.addAnimation(scaleAnimation);
			cameraHideAnim.setFillAfter(false);
		}
		imgViewCamera.startAnimation(cameraHideAnim);

		// 照相和相册布局和文字渐渐消失
		layout_camera.startAnimation(getFadeOutAnimation());
		layout_albums.startAnimation(getFadeOutAnimation());

		// 背景渐渐淡出
		if (bgFadeOutAnim == null) {
			bgFadeOutAnim = new AlphaAnimation(1, 0);
			bgFadeOutAnim.setDuration(animDuration);
			bgFadeOutAnim.setInterpolator(new AccelerateInterpolator());
		}
		rl_bg.startAnimation(bgFadeOutAnim);

		// Labels and background become GONE. The option buttons become INVISIBLE, so they keep the
		// laid-out position that the next expand() reads from imgViewCamera.
		layout_camera.setVisibility(View.GONE);
		layout_albums.setVisibility(View.GONE);
		rl_bg.setVisibility(View.GONE);
		imgViewCamera.setVisibility(View.INVISIBLE);
		imgViewAlbums.setVisibility(View.INVISIBLE);
		// Cleared at once, before the fade-out animations end.
		isShowing = false;
	};

	@Override
	public void onClick(View v) {
	}
}
