/*
 * Positions item views at precomputed rectangles inside a scrolling container. placeItem inflates
 * a view for an Item, binds the two, fills avatar, like and match counts, measures and lays the
 * view out at item.bounds, queues its image through Picasso and adds it to this group. onLayout
 * does nothing, so each child keeps the place placeItem gave it, and onMeasure takes its height
 * from the lowest placed bottom. reset clears the item list and rewinds the attached
 * PhotoScrollView, and requestLayout tells that scroll view before the normal layout pass.
 */
package com.sylelin.app.dress.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylelin.app.views.PhotoScrollView;
import com.sylelin.app.views.RoundImageView;
import com.squareup.picasso.Picasso;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.List;

public final class WaterfallLayout extends ViewGroup {

	public static final class Anchor {
		public View view;
	}

	public static final class Bounds {
		public Rect bounds;
	}

	/**
	 * One entry's data and grid placement; view is the child currently showing it.
	 */
	public static final class Item {
		public String imageUrl;
		public String description;
		public String avatarUrl;
		public String link;
		public String price;
		public String brand;
		public String caption = "";
		public int likeCount;
		public int matchCount;
		public Rect bounds;
		public int column;
		public int row;
		public int height;
		public View view;
		public boolean placed;
		public boolean lazy;

		/**
		 * Keeps a two-way link through the view tag: the old view's tag is cleared so it no longer
		 * points back at this item, and the new view's tag is set to it. Passing null just
		 * unbinds.
		 */
		public final void bindView(View paramView) {
			if (this.view != null)
				this.view.setTag(null);
			if (paramView != null)
				paramView.setTag(this);
			this.view = paramView;
		}
	}

	private final int startIndex;

	private final int step;

	private boolean clipped = false;

	private int columnCount = 3;

	private int margin = 13;

	/**
	 * Last width from onMeasure; placeItem sizes each shadow to half of it.
	 */
	private int width;

	/**
	 * Bottom edge of the lowest placed item; onMeasure uses it as the exact height.
	 */
	private int height;

	private int scrollOffset = 6;

	private List<Item> items = new ArrayList<Item>();

	private List<View> recycledViews = new ArrayList<View>();

	/**
	 * Both arrays are created once from columnCount at field initialization, so each holds 3
	 * entries.
	 */
	private int[] columnTops = new int[columnCount];

	private int[] columnBottoms = new int[columnCount];

	private Bounds boundsHolder;

	private Anchor anchorHolder;

	private int loadedCount;

	/**
	 * While true, reset leaves all child views in place.
	 */
	private boolean keepViews = true;

	private int rowCount;

	private WaterfallLayout owner;

	private boolean frozen;

	private int padding;

	private String label;

	private PhotoScrollView scrollView;

	private String title;

    private boolean autoFetch = true;
    
    private View.OnClickListener clickListener;
    
    private Activity activity;
    
    private float scale;

	@SuppressLint("NewApi")
	public WaterfallLayout(Activity activity) {
		super(activity);
		this.startIndex = 0;
		this.step = 1;
		this.activity = activity;
		this.scrollOffset = 0;
		// On API 11 and later, turns off splitting of multi-touch events so one child receives all
		// pointers of a gesture.
		if (Build.VERSION.SDK_INT >= 11)
			this.setMotionEventSplittingEnabled(false);
	}

	/**
	 * item.bounds must be set before this call; it is read for measuring, layout and the height.
	 */
	private void placeItem(Item item) {
		View v = null;
		if (recycledViews.size() != 0) {
			v = (View) recycledViews.remove(0);
		}
		v = activity.getLayoutInflater().inflate(R.layout.dress_popular_new_item_layout, null);
		item.bindView(v);
		
		ImageView img = (ImageView) v.findViewById(R.id.img);
		ImageView shadow = (ImageView) v.findViewById(R.id.shadow);
		LayoutParams layoutParams = shadow.getLayoutParams();
		layoutParams.width = width / 2;
		
		RoundImageView avatar = (RoundImageView) v.findViewById(R.id.avatar);
		avatar.setImageUrl(item.avatarUrl);
		TextView like = (TextView) v.findViewById(R.id.heart);
		// Counts over 999 are capped in the item itself, so the label shows at most three digits;
		// a negative count leaves the label text as inflated.
		if (item.likeCount >= 0) {
			if (item.likeCount > 999)
				item.likeCount = 999;
			like.setText(String.valueOf(item.likeCount));
		}
		
		TextView match = (TextView) v.findViewById(R.id.dapei);
		// Zero or negative match counts leave the label as inflated.
		if (item.matchCount > 0) {
			match.setText(String.valueOf(item.matchCount));
		}

		getContext();
		// Lazy items are not attached here and stay unplaced.
		if (!item.lazy) {
			item.placed = true;
			attachViewToParent(v, -1, generateDefaultLayoutParams());
		}
		// Measured and laid out at item.bounds here, because onLayout is empty and would not
		// position it.
		v.measure(MeasureSpec.makeMeasureSpec(
				item.bounds.width(), 1073741824),
				MeasureSpec.makeMeasureSpec(
						item.bounds.height(),
						1073741824));
		v.layout(item.bounds.left,
				item.bounds.top,
				item.bounds.right,
				item.bounds.bottom);
		// The layout is as tall as its lowest placed item.
		this.height = Math.max(this.height, item.bounds.bottom);
		if (item != null
				&& item.view != null) {
			boolean needLoadImage = (!TextUtils
					.isEmpty(item.imageUrl));
			View imgView = item.view
					.findViewById(R.id.img);
			// The image is requested only when imageUrl is non-empty and the img view is an
			// ImageView; the view is added either way.
			if (imgView instanceof ImageView && needLoadImage) {
				ImageView imageView = (ImageView) ((ImageView) imgView);
				Picasso.with(getContext())
						.load(item.imageUrl)
						.into(imageView);
				addViewInLayout(v, -1, generateDefaultLayoutParams(), true);
			} else {
				addViewInLayout(v, -1, generateDefaultLayoutParams(), true);
			}
		} else {
			addViewInLayout(v, -1, generateDefaultLayoutParams(), true);
		}

	}
	
	public final void setScrollView(PhotoScrollView scrollView) {
		this.scrollView = scrollView;
	}
	
	public final List<Item> getItems() {
		return this.items;
	}
	
	public final void pause() {
		this.frozen = true;
	}
	
	public final int getItemCount() {
		if (this.items == null) {
			return 0;
		} else {
			return this.items.size();
		}
	}
	
	public final void reset() {
		this.items.clear();
		if (this.scrollView != null) {
			this.scrollView.resetScroll();
			this.scrollView.scrollTo(0, 0);
		}
		
		int i = 0;
		while (i < this.getChildCount()) {
			this.getChildAt(i).clearAnimation();
			i++;
		}

		if (this.boundsHolder != null) {
			this.boundsHolder.bounds = null;
		}
		
		// Keeps only the anchor view. Example: five children with the anchor at index 2;
		// removeViews(0, 2) leaves 3 children, then removeViews(1, 2) drops the two after the
		// anchor.
		if (this.anchorHolder != null && !this.keepViews) {
			int firstIndex = this.indexOfChild(this.anchorHolder.view);
			if (firstIndex >= 0) {
				this.removeViews(0, firstIndex);
			}
			
			// Looked up again because removing the earlier children moved the anchor to index 0.
			int lastIndex = this.indexOfChild(this.anchorHolder.view);
			if (lastIndex >= 0 && this.getChildCount() - 1 - lastIndex >= 0) {
				this.removeViews(lastIndex + 1, this.getChildCount() - 1 - lastIndex);
			}
		}
	}

	@Override
	protected final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	/**
	 * Children are positioned in placeItem, so nothing is laid out here.
	 */
	@Override
	protected final void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width follows the parent's spec, while height is forced to this.height, the lowest
		// placed bottom.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (this.width != width)
			this.width = width;
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(this.height, 1073741824));
	}

	@Override
	public final void requestLayout() {
		// The scroll view is told before the normal request; the null check covers calls made
		// before setScrollView.
		if (this.scrollView != null) {
			this.scrollView.onContentLayoutRequested();
		}
		super.requestLayout();
	}
}
