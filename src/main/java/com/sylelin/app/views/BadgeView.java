/*
 * Badge label drawn as bold white text on a red rounded rectangle. Every public constructor
 * reaches init with no anchor, tab 0 and position 2, so an inflated badge keeps or builds its
 * background, pins itself top right with a 5 dp margin and shows at once. With an anchor, init2
 * wraps the anchor in a new FrameLayout and adds the badge hidden beside it. isShown returns the
 * visible flag, not the view's real visibility.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

/**
 * A {@link TextView} drawn as a badge on a red rounded background.
 * 
 */
public class BadgeView extends TextView {
	private int badgePosition;
	private Context context;
	private static Animation fadeIn;
	private static Animation fadeOut;
	private View anchor;
	private boolean visible;
	private int badgeMargin;
	private ShapeDrawable background;
	private int targetTab;
	private int badgeColor;

	/**
	 * @param context
	 *            {@link Context}
	 * @param attrs
	 *            {@link AttributeSet}
	 */
	public BadgeView(Context context, AttributeSet attrs) {
		// Passes the platform text view style so the badge starts from the default TextView
		// appearance.
		this(context, attrs, android.R.attr.textViewStyle);
	}

	
	public BadgeView(Context context, AttributeSet attrs, int defStyle) {
	    // The byte argument only selects the private constructor; its value is ignored.
	    this(context, attrs, defStyle, (byte)0);
	}

	private BadgeView(Context context, AttributeSet attrs, int defStyle, byte b) {
		super(context, attrs, defStyle);
		init(context, null, 0, 2);
	}

	private void init(Context context, View target, int tabIndex, int position) {
		this.context = context;
		anchor = target;
		targetTab = tabIndex;
		badgePosition = position;
		badgeMargin = dipToPx(5);
		badgeColor = 0xFFFF0000;
		this.setTypeface(Typeface.DEFAULT_BOLD);
		int paddingPixels = dipToPx(5);
		this.setPadding(paddingPixels, 0, paddingPixels, 0);
		this.setTextColor(Color.WHITE);

		// The fades are static, so all badges share them and each construction replaces both; each
		// lasts 200 ms.
		fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(200);

		fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		fadeOut.setDuration(200);

		visible = false;

		if (anchor != null) {
			init2(anchor);
		} else {
			// A background that already exists, for example one set in XML, is kept. Otherwise a
			// red shape is built once with 8 dp radii, an x and a y value for each of the four
			// corners, and then reused.
			if (this.getBackground() == null) {
				if (background == null) {
					int badgeCornerRadius = dipToPx(8);
					float[] radiusArray = new float[] { badgeCornerRadius,
							badgeCornerRadius, badgeCornerRadius,
							badgeCornerRadius, badgeCornerRadius,
							badgeCornerRadius, badgeCornerRadius,
							badgeCornerRadius };
					background = new ShapeDrawable(new RoundRectShape(
							radiusArray, null, null));
					background.getPaint().setColor(badgeColor);
				}

				setBackgroundDrawable(background);
			}

			FrameLayout.LayoutParams lp;
			lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			// 2: top right, 3: bottom left, 4: bottom right, otherwise top left
			switch (badgePosition) {
			case 2:
				lp.gravity = Gravity.TOP | Gravity.RIGHT;
				// Each case puts the margin only on the two edges the badge is pinned to, so it
				// sits 5 dp in from that corner.
				lp.setMargins(0, badgeMargin, badgeMargin, 0);
				break;
			case 3:
				lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
				lp.setMargins(badgeMargin, 0, 0, badgeMargin);
				break;
			case 4:
				lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
				lp.setMargins(0, 0, badgeMargin, badgeMargin);
				break;
			default:
				lp.gravity = Gravity.TOP | Gravity.LEFT;
				lp.setMargins(badgeMargin, badgeMargin, 0, 0);
				break;

			}
			this.setLayoutParams(lp);

			this.setVisibility(View.VISIBLE);
			visible = true;

		}
	}

	private void init2(View target) {
		ViewGroup.LayoutParams lp = target.getLayoutParams();

		ViewParent targetParent = target.getParent();

		FrameLayout container = new FrameLayout(context);

		// A TabWidget anchor is replaced by the tab view at targetTab, and the container is added
		// inside that tab to fill it; that tab must be a ViewGroup for the cast to succeed.
		if (target instanceof TabWidget) {
			target = ((TabWidget) target).getChildTabViewAt(targetTab);
			anchor = target;
			((ViewGroup) target).addView(container, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			this.setVisibility(View.GONE);
			container.addView(this);

		} else {
			// Any other anchor is swapped out of its parent for the container, at the same index
			// and with the anchor's old layout params, and then re-added inside the container so
			// the badge can overlay it; the parent must be a ViewGroup.
			ViewGroup group = (ViewGroup) targetParent;
			int index = group.indexOfChild(target);

			group.removeView(target);
			group.addView(container, index, lp);

			container.addView(target);

			this.setVisibility(View.GONE);
			container.addView(this);

			group.invalidate();
		}
	}

	

	private int dipToPx(int dip) {
		Resources r = getResources();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
				r.getDisplayMetrics());
		// Truncates toward zero, so 5 dp at density 1.5 gives 7 px, not 8.
		return (int) px;
	}

	@Override
	public boolean isShown() {
		return visible;
	}
}
