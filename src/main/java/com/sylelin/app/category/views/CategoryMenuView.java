/*
 * Provides a drop-down panel that slides a category grid in from above and reports which entry was
 * tapped. The constructor inflates the grid, creates its adapter and stores all three in static
 * fields, so the most recently constructed instance is the one the static accessors and the
 * animation callback use. Callers load entries with setTypeListData and open and close the panel
 * with displayCategoryMenu and hideCategoryMenu. A tap hides the panel and moves the pink
 * highlight. From the second selection on, it also passes the position to
 * titleClickEvent.itemMenuOnClicked.
 */
package com.sylelin.app.category.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylelin.app.category.activity.ITitle;
import com.sylelin.app.category.adapter.CategoryDataAdapter;
import com.sylelin.app.model.Type;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;

/**
 * 二级分类菜单下拉view的实现类
 * 
 */
public class CategoryMenuView extends FrameLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Receives the selected position from setCurrentPosition and is null until a caller sets it.
	 */
	private ITitle titleClickEvent;
	/**
	 * -1 until the first selection. After that it is the adapter position of the selected item.
	 */
	private int currentPosition=-1;
	public ITitle getTitleClickEvent() {
		return titleClickEvent;
	}

	public void setTitleClickEvent(ITitle titleClickEvent) {
		this.titleClickEvent = titleClickEvent;
	}

	/**
	 * These are static, so every instance shares one grid, one adapter and one instance reference,
	 * and each new instance overwrites them.
	 */
	private static GridView categoryGridView;
	private static CategoryDataAdapter mCategoryDataAdapter;
	/**
	 * The translate animation's end callback reads this to set the panel's final visibility.
	 */
	private static CategoryMenuView mCategoryMenuView;

	public static CategoryMenuView getmCategoryMenuView() {
		return mCategoryMenuView;
	}

	public static void setmCategoryMenuView(CategoryMenuView mCategoryMenuView) {
		CategoryMenuView.mCategoryMenuView = mCategoryMenuView;
	}

	public static CategoryDataAdapter getmCategoryDataAdapter() {
		return mCategoryDataAdapter;
	}

	public static void setmCategoryDataAdapter(CategoryDataAdapter mCategoryDataAdapter) {
		CategoryMenuView.mCategoryDataAdapter = mCategoryDataAdapter;
	}

	/**
	 * view的状态表示，true为显示 false为未显示
	 */
	private static boolean displayFlag = false;

	public int getCurrentPosition() {
		return currentPosition;
	}

	/**
	 * The first call records its position, highlighting its child if one exists yet, without
	 * notifying titleClickEvent. Later calls move the pink highlight from the old child to the
	 * new one. They then always call itemMenuOnClicked, even
	 * when the position is unchanged, so titleClickEvent must be set by then.
	 */
	public void setCurrentPosition(int currentPosition) {
		if(this.currentPosition==-1){
			View newItem = categoryGridView.getChildAt(currentPosition);
			// A null child means the row is not attached yet. The position is still recorded.
			if (newItem != null) {
				CategoryDataAdapter.ViewHolder newViewHolder = (CategoryDataAdapter.ViewHolder) newItem.getTag();
				newViewHolder.category_text.setTextColor(getResources().getColor(R.color.pink));
			}
			this.currentPosition= currentPosition;
		}else{
			if (this.currentPosition != currentPosition) {
				// getChildAt counts only the children currently attached, so positions are offset by
				// the first visible position and an off-screen item has no child view.
				View oldItem = categoryGridView.getChildAt(this.currentPosition - categoryGridView.getFirstVisiblePosition());
				if (oldItem != null) {
					CategoryDataAdapter.ViewHolder oldViewHolder = (CategoryDataAdapter.ViewHolder) oldItem.getTag();
					oldViewHolder.category_text.setTextColor(getResources().getColor(R.color.eshop_gray));
				}

				// Example: with first visible position 8, selecting position 10 reads child index
				// 2.
				View newItem = categoryGridView.getChildAt(currentPosition - categoryGridView.getFirstVisiblePosition());
				CategoryDataAdapter.ViewHolder newViewHolder = (CategoryDataAdapter.ViewHolder) newItem.getTag();
				newViewHolder.category_text.setTextColor(getResources().getColor(R.color.pink));
				this.currentPosition = currentPosition;
			}
			// This also runs for a repeat tap on the same item, so the listener hears about the
			// current position again.
			titleClickEvent.itemMenuOnClicked(this.currentPosition);
		}
	}

	public static void setCategoryGridView(GridView categoryGridView) {
		CategoryMenuView.categoryGridView = categoryGridView;
	}

	public static void setDisplayFlag(boolean displayFlag) {
		CategoryMenuView.displayFlag = displayFlag;
	}

	public boolean isDisplayFlag() {
		return displayFlag;
	}

	public GridView getCategoryGridView() {
		return categoryGridView;
	}

	/**
	 * Slides the view vertically by its own height over 500 ms. Showing moves it from one height
	 * above down to its resting place, and hiding does the reverse. Final visibility is set in
	 * onAnimationEnd from the static displayFlag. Callers flip that flag right after starting the
	 * slide, so a hide ends with the panel GONE and a show ends with it VISIBLE.
	 */
	private static void setTranslateAnimateion(View menuView, final boolean flag) {

		float fromY = 0, toY = 0;
		// Stops any slide still running before the new one starts.
		menuView.clearAnimation();

		if (flag) {
			fromY = -1.0f;
			toY = 0;
		} else {
			toY = -1.0f;
			fromY = 0;
		}

		TranslateAnimation transAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);

		transAnimation.setDuration(500);
		transAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				if (!displayFlag) {
					mCategoryMenuView.setVisibility(View.GONE);
				} else {
					mCategoryMenuView.setVisibility(View.VISIBLE);
				}
			}
		});
		menuView.startAnimation(transAnimation);
	}

	/**
	 * Fades the view in when state is true and out otherwise, over 300 ms. Unlike the slide, it
	 * never changes visibility.
	 */
	private void setAlphaAnimation(View menuView, final boolean state) {
		float fromAlpha = 1.0f, toAlpha = 1.0f;
		menuView.clearAnimation();

		if (state) {
			fromAlpha = 0.0f;
			toAlpha = 1.0f;
		} else {
			toAlpha = 0.0f;
			fromAlpha = 1.0f;
		}

		AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
		alphaAnimation.setDuration(300);
		menuView.startAnimation(alphaAnimation);
	}

	public CategoryMenuView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initCategoryMenu();
	}

	public CategoryMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initCategoryMenu();
	}

	private void initCategoryMenu() {
		// The panel stays hidden until displayCategoryMenu runs.
		setVisibility(View.GONE);

		// Inflated with a null root, so the grid gets FrameLayout's default match-parent params
		// when it is added below.
		categoryGridView = (GridView) LayoutInflater.from(getContext()).inflate(R.layout.category_dialog_layout, null);

		mCategoryDataAdapter = new CategoryDataAdapter(getContext());

		categoryGridView.setAdapter(mCategoryDataAdapter);
		categoryGridView.setOnItemClickListener(this);
		addView(categoryGridView);
		// Makes this instance the one the slide's end callback shows or hides.
		mCategoryMenuView = this;
	}

	@Override
	public void onClick(View v) {
		

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Hiding comes first, so the slide-out starts before the highlight moves and the listener
		// is told.
		hideCategoryMenu();
		CategoryDataAdapter.ViewHolder tag=(CategoryDataAdapter.ViewHolder) view.getTag();
		setCurrentPosition(position);
	}

	public void displayCategoryMenu() {
		// The guard makes repeated calls do nothing. The flag is shared by all instances.
		if (!displayFlag) {
			// The panel is made visible before sliding so that the entry animation can be seen.
			setVisibility(View.VISIBLE);
			setTranslateAnimateion(categoryGridView, true);
			displayFlag = true;
		}
	}

	public void hideCategoryMenu() {
		if (displayFlag) {
			setTranslateAnimateion(categoryGridView, false);
			displayFlag = false;
		}
	}

	public class ViewHolder {
		public TextView title;
		public ImageView arrow_btn;
	}

	public void setTypeListData(ArrayList<Type> mTypeList) {
		// The adapter stores the list by reference, and notifyDataSetChanged makes the grid redraw
		// its rows.
		mCategoryDataAdapter.setTypeLists(mTypeList);
		mCategoryDataAdapter.notifyDataSetChanged();
	}
}
