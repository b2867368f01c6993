/*
 * Combines a HomeTabView tab strip with a ViewPager of three prebuilt pages (detail, size and
 * comment lists) inflated from one layout in initView. The pager and tabs stay in sync both ways:
 * a swipe reaches onPageSelected, which moves the tab, and a tab click reaches clickTab, which
 * moves both the tab and the pager. The adapter reuses the same page View objects, tagging each
 * with its position when attached so destroyItem can find and detach it.
 */
package com.sylelin.app.goods.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sylelin.app.views.MyScrollView;
import com.sylelin.app.widget.HomeTabView;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.List;

public class DanBaoSubViews extends LinearLayout implements View.OnClickListener,
		ViewPager.OnPageChangeListener, HomeTabView.IClickTab {

	/**
	 * Serves pages from a fixed list of existing views instead of creating new ones, so each view
	 * must be detached before it can be attached again.
	 */
	public class DanBaoSubViewAdapter extends PagerAdapter {
		private List<View> subViewList = new ArrayList<View>();

		public DanBaoSubViewAdapter() {
		}

		/**
		 * Scans the container's children for the one whose holder index matches the position and
		 * removes it; children without such a tag are skipped.
		 */
		public void destroyItem(ViewGroup paramViewGroup, int paramInt,
				Object paramObject) {
			for (int i = 0;; i++) {
				if (i >= paramViewGroup.getChildCount())
					return;
				View localView = paramViewGroup.getChildAt(i);
				Object localObject = localView.getTag();
				if ((localObject != null) && ((localObject instanceof ViewHolder))) {
					ViewHolder localViewHolder = (ViewHolder) localObject;
					if (localViewHolder.index != paramInt)
						continue;
					paramViewGroup.removeViewAt(i);
				}

			}
		}

		public int getCount() {
			return this.subViewList.size();
		}

		public Object instantiateItem(ViewGroup paramViewGroup,
				int paramInt) {
			// Replaces the view's tag with a fresh holder holding the position on every attach, so
			// any tag set elsewhere on a page view is lost.
			View localView = subViewList.get(paramInt);
			ViewHolder localViewHolder = new ViewHolder();
			localViewHolder.index = paramInt;
			localView.setTag(localViewHolder);
			paramViewGroup.addView(localView);
			return localView;
		}

		/**
		 * Identity comparison works because instantiateItem returns the page view itself as the
		 * key.
		 */
		public boolean isViewFromObject(View paramView, Object paramObject) {
			return paramView == paramObject;
		}

		/**
		 * Keeps the list reference itself; getCount follows its size, and changes after setAdapter
		 * need notifyDataSetChanged on the adapter.
		 */
		public void setSubViewList(List<View> paramList) {
			this.subViewList = paramList;
		}

		@SuppressWarnings("unused")
		private class ViewHolder {
			int index;
		}

	}

	/**
	 * Callback type stored by setTabListener.
	 */
	public static abstract interface OnViewSelectListener {
		public abstract void onTap(View paramView);
	}

	public static void reset() {
	}

	private int startIndex = 0;

	private DanBaoSubViewAdapter adpater;

	private OnViewSelectListener tabListener;

	private int position;

	private ViewPager sub_view_pager;

	private HomeTabView tab_lay;

	private MyScrollView myScrollView;

	public DanBaoSubViews(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(true);
	}

	public DanBaoSubViews(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		initView(true);
	}

	public DanBaoSubViewAdapter getAdapter() {
		return adpater;
	}

	public void setPosition(int paramInt) {
		this.position = paramInt;
	}

	/**
	 * Inflates the layout into this view, so another call adds a second copy; both constructors
	 * already call it once.
	 */
	public void initView(boolean containComment) {
		// 1 is LinearLayout.VERTICAL.
		setOrientation(1);
		View.inflate(getContext(), R.layout.danbao_sub_view, this);
		sub_view_pager = (ViewPager) findViewById(R.id.sub_view_pager);
		tab_lay = (HomeTabView) findViewById(R.id.tab_lay);
		// With three pages and an offscreen limit of 3, every page stays within the limit of any
		// selected page, so the pager keeps all three attached.
		sub_view_pager.setOffscreenPageLimit(3);
		ArrayList<View> subViewList = new ArrayList<View>();
		DetailListView detailListView = new DetailListView(getContext());

		ComentListView commentListView = new ComentListView(getContext());
		SizeListView sizeListView = new SizeListView(getContext());
		detailListView.setIndex(startIndex);
		detailListView.setDanBaoSubViews(this);
		// The order of additions fixes the page indexes (0 detail, 1 size, 2 comment), and the tab
		// strip is built from the same list, so tab and page indexes match.
		subViewList.add(detailListView);
		subViewList.add(sizeListView);
		subViewList.add(commentListView);
		adpater = new DanBaoSubViewAdapter();
		adpater.setSubViewList(subViewList);
		sub_view_pager.setAdapter(adpater);
		sub_view_pager.setCurrentItem(0);
		sub_view_pager.setOnPageChangeListener(this);

		tab_lay.setGapWidth(140);
		tab_lay.setTabViewList(0, subViewList);
		tab_lay.setOnClickListener(this);
		// Registers this view so tab clicks arrive in clickTab.
		tab_lay.setiClickTabEvent(this);
		
	}

	public void onClick(View paramView) {
	}

	public void onPageScrollStateChanged(int paramInt) {
	}

	public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
	}

	/**
	 * Moves the tab highlight to follow a swipe.
	 */
	public void onPageSelected(int pos) {
	    tab_lay.setCurrentTab(pos);
	}

	public void setTabListener(OnViewSelectListener paramOnViewSelectListener) {
		this.tabListener = paramOnViewSelectListener;
	}

	public void setMyScrollView(MyScrollView paramMyScrollView) {
		this.myScrollView = paramMyScrollView;
	}

	/**
	 * The pager is assigned in initView, so it is null only if the layout lacks that id.
	 */
	public void setSubViewCurrentItem(int index) {
		if (sub_view_pager != null)
			sub_view_pager.setCurrentItem(index);
	}

	@Override
	public void clickTab(int tabIndex, View tab) {
		tab_lay.setCurrentTab(tabIndex);
		sub_view_pager.setCurrentItem(tabIndex);
	}
}
