/*
 * A list used as the size tab of a tab host: it shows a SizeTable in its header, a text footer,
 * and rows from an adapter whose item list starts empty. The first setupViews call builds all of
 * this, and later calls change nothing. getTabTitle and getSizeTabTitle both read the same string
 * resource. getTabKey returns a fixed key that names this page.
 */
package com.sylelin.app.goods.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylelin.app.widget.HomeTabView;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.List;

public class SizeListView extends ListView implements HomeTabView.ITabTitle {
	private AbsListView.OnScrollListener scrollListener;
	private boolean initialized;
	private sizeListAdapter listAdapter;
	private View headerView;
	private SizeTable sizeTable;
	private ViewGroup footerLayout;
	private TextView footerText;

	public SizeListView(Context context) {
		super(context);
	}

	public SizeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SizeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final String getSizeTabTitle() {
		return getResources().getString(R.string.danbao_text_tab_size);
	}

	/**
	 * Keeps the listener in a field and also registers it with the list, so scroll events go
	 * straight to the caller.
	 */
	public final void setScrollListener(AbsListView.OnScrollListener onScrollListener) {
		scrollListener = onScrollListener;
		setOnScrollListener(onScrollListener);
	}

	/**
	 * Builds the views only once. The flag is set after the block, so a second call adds no second
	 * header or footer and does not replace the adapter.
	 */
	public final void setupViews(Boolean refresh) {
		if (!initialized) {
			Context context = getContext();

			// Removes row dividers, the cache colour hint and the selector highlight, so rows draw
			// with no separators or press colour.
			setDividerHeight(0);
			setDivider(null);
			setCacheColorHint(0);
			setSelector(android.R.color.transparent);
			// Over-scroll modes only exist from API level 9, so older devices skip the call.
			if (Build.VERSION.SDK_INT >= 9)
				setOverScrollMode(View.OVER_SCROLL_NEVER);

			// The header and footer are added before setAdapter, which older Android releases
			// require.
			headerView = inflate(getContext(), R.layout.size_table, null);
			addHeaderView(headerView);
			// The cast assumes that the size_table id in the header layout is a SizeTable.
			sizeTable = (SizeTable) headerView.findViewById(R.id.size_table);

			footerLayout = (ViewGroup) inflate(getContext(),
	                R.layout.size_table_footer, null);
	        footerText = (TextView) footerLayout.findViewById(R.id.tv);
	        addFooterView(footerLayout);
			
			listAdapter = new sizeListAdapter(context);
			setAdapter(listAdapter);
		}
		initialized = true;
	}

	public final void noOp() {

	}

	public final String getTabKey() {
		return "size_info";
	}

	/**
	 * Serves rows from localList, which starts empty, so getCount is 0 until items are added.
	 * Every row reports id 0.
	 */
	public static final class sizeListAdapter extends BaseAdapter {
		public sizeListAdapter(Context paramContext) {
			this.context = paramContext;
		}

		private List localList = new ArrayList();

		private Context context;

		@Override
		public final int getCount() {
			return localList.size();
		}

		@Override
		public final Object getItem(int paramInt) {
			return localList.get(paramInt);
		}

		@Override
		public final long getItemId(int paramInt) {
			return 0L;
		}

		@Override
		public final View getView(int position, View out, ViewGroup parent) {
			// Inflates detail_item only when there is no recycled view, and caches the child
			// lookups in the view's tag.
			if (out == null) {
				out = View.inflate(context, R.layout.detail_item, null);
				ViewHolder holder = new ViewHolder();
				holder.title = (TextView) out.findViewById(R.id.title);
				holder.info = (TextView) out.findViewById(R.id.info);
				holder.img = (ImageView) out.findViewById(R.id.img);
				out.setTag(holder);
			}

			ViewHolder holder = (ViewHolder) out.getTag();
			getItem(position);
			// Each bind makes all three children visible and writes fixed text, so a recycled row
			// keeps nothing from its earlier position.
			holder.img.setVisibility(View.VISIBLE);
			ImageView img = holder.img;
			holder.title.setVisibility(View.VISIBLE);
			holder.title.setText("测试a");
			holder.info.setVisibility(View.VISIBLE);
			holder.img.setVisibility(View.VISIBLE);
			holder.info.setText("测试B");
			return out;
		}
	}

	/**
	 * Holds the children of one detail_item row and is stored as that row's tag.
	 */
	public static final class ViewHolder {
		ImageView img;
		TextView info;
		TextView title;
	}

	@Override
	public String getTabTitle() {
		return getResources().getString(R.string.danbao_text_tab_size);
	}

}
