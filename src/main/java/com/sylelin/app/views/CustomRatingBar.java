/*
 * A RatingBar that maps its whole-star rating to a label in an attached tip view and to a hint in
 * an attached comment box, and stores a tip, comment text and anchor view for callers. onDraw
 * keeps the label current, and a redraw on touch release makes it follow the final value. External
 * change listeners are dropped, so callers read the rating or these views instead.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

public class CustomRatingBar extends RatingBar {

	private boolean rated = false;
	private String ratingText = "";
	private EditText commentInput;
	private TextView tipView;
	private RatingCallback listener;
	private String tip;
	private String commentText;
	private View anchorView;

	public CustomRatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The rating is truncated to an int, so 2.5 uses the hint for 1 and 2; a rating of 0, or no
	 * comment box, leaves the hint untouched.
	 */
	public final void updateHint() {
		if (commentInput != null) {
			int rating = (int) getRating();
			switch (rating) {
			case 1:
			case 2:
				commentInput.setHint("一次不愉快的购物体验，我要写出不满意的原因 ಠ_ಠ");
				break;
			case 3:
				commentInput.setHint("分享购物体验，帮助众多爱美丽(*^_^*)");
				break;
			case 4:
			case 5:
				commentInput.setHint("买到好东西了！马上写点评价得瑟一下(≧∇≦)");
				break;
			default:
				break;
			}
		}
	}

	public final void setAnchorView(View anchorView2) {
		this.anchorView = anchorView2;

	}

	public final void setCommentInput(EditText commentInput) {
		this.commentInput = commentInput;

	}

	public final void setTipView(TextView tipView) {
		this.tipView = tipView;
	}

	// 忽略外部设置的监听器
	@Override
	public void setOnRatingBarChangeListener(
			OnRatingBarChangeListener listener) {
	}

	interface RatingCallback {
	}

	public final void setTip(String tip2) {
		this.tip = tip2;

	}

	public final EditText getCommentInput() {
		return this.commentInput;
	}

	public final void setCommentText(String string) {
		this.commentText = string;
	}

	public final String getTip() {
		return tip;
	}

	public final String getCommentText() {
		return this.commentText;
	}

	public final View getAnchorView() {
		return this.anchorView;
	}

	/**
	 * Once a positive rating has been drawn, the bar cannot return to 0, because a later 0 is
	 * reset to 1. Before that, a 0 rating keeps ratingText empty, so the tip view stays as it was.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (getRating() > 0) {
			rated = true;
		}
		if (rated && getRating() == 0) {
			setRating(1);
		}
		// Cases 1 to 5 store the label in ratingText; the tip view then shows the current label.
		int rating = (int) getRating();
		switch (rating) {
		case 1:
			ratingText = "很不满意";
			break;
		case 2:
			ratingText = "不满意";
			break;
		case 3:
			ratingText = "一般";
			break;
		case 4:
			ratingText = "满意";
			break;
		case 5:
			ratingText = "很满意";
			break;
		default:
			break;
		}
		if (!TextUtils.isEmpty(ratingText)) {
			if (tipView != null) {
				tipView.setVisibility(View.VISIBLE);
				tipView.setText(ratingText);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			invalidate();
		}
		return super.onTouchEvent(event);
	}

}
