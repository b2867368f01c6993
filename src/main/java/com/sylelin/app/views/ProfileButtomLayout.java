/*
 * Follows a PhotoScrollView's offset by scrolling its own content up, but no farther than the
 * height of its first child.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ProfileButtomLayout extends LinearLayout implements PhotoScrollView.ScrollPositionListener {

	private float scale = 1.0f ;
	public ProfileButtomLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onAttach(PhotoScrollView root) {
		
	}

	@Override
	public final void onScrollOffset(int offset) {
			int maxOffset = this.getChildAt(0).getHeight();
			// For example, with a 200 px first child, offset 120 scrolls to 120 and offset 350
			// scrolls to 200. Later larger offsets skip the scroll once it is already there.
			if (offset > maxOffset) {
				if (this.getScrollY() != maxOffset) {
					scrollTo(0, maxOffset) ;
				}
			} else {
				scrollTo(0, offset) ;
			}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
