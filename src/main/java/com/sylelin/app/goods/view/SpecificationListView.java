/*
 * A list for the specification tab: each row shows a name and a value from PropAdapter, and a
 * footer shows a progress bar and a loading message. setupViews builds the footer and adapter once
 * and guards repeat calls with a flag. getPropTabTitle and getTabKey give the tab's title and its
 * fixed key.
 */
package com.sylelin.app.goods.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.List;

public class SpecificationListView extends ListView{

	public SpecificationListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SpecificationListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SpecificationListView(Context context) {
		super(context);
	}
	private ViewGroup footerLayout;
	private TextView footerText;
	private ProgressBar loadingBar;
	private boolean initialized;
	private OnScrollListener scrollListener;
	private PropAdapter adapter;

	
	/**
	 * Backs rows with a list that starts empty; every row has id 0.
	 */
	public static final class PropAdapter extends BaseAdapter{
		private List items = new ArrayList();
		public PropAdapter(Context paramContext) {
			this.context = paramContext;
		}

		private Context context;

		@Override
		public final int getCount() {
			return items.size();
		}

		@Override
		public final Object getItem(int paramInt) {
			return items.get(paramInt);
		}

		@Override
		public final long getItemId(int paramInt) {
			return 0L;
		}

		@Override
		public final View getView(int position, View out, ViewGroup parent) {
			// Inflates the row layout only when no recycled view is passed in, and stores its
			// child lookups as the tag.
			if (out == null) {
				out = View.inflate(this.context, R.layout.danbao_prop_adapter_layout, null);
				ViewHolder holder = new ViewHolder();
				holder.nameView = (TextView) out.findViewById(R.id.prop_name);
				holder.valueView = (TextView) out.findViewById(R.id.prop_value);
				holder.lineView = out.findViewById(R.id.line);
				holder.contentView = out.findViewById(R.id.content);
				out.setTag(holder);
			}
			ViewHolder holder = (ViewHolder) out.getTag();
			Object obj = getItem(position);
			// Labels are written only for a non-null item. For a null item, a recycled row keeps
			// whatever text it had before.
			if (obj != null) {
				holder.nameView.setText("规格名:");
				holder.valueView.setText("规格值");
			}
			
			// Hides the divider on the last row: with 5 rows, only position 4 hides it. The else
			// branch matters because a recycled row may still be GONE from an earlier time it was
			// last.
			if(position == getCount() - 1) {
				holder.lineView.setVisibility(View.GONE);
			} else {
				holder.lineView.setVisibility(View.VISIBLE);
			}
			return out;
		}
		
		
	}
	/**
	 * Holds the child views of one property row and is kept in the row's tag.
	 */
	static final class ViewHolder {
		TextView nameView;
		TextView valueView;
		View contentView;
		View lineView;
	}
	public final String getPropTabTitle() {
		return this.getResources().getString(
				R.string.danbao_text_tab_prop);
	}

	/**
	 * Only stores the listener in the field.
	 */
	public final void setScrollListener(AbsListView.OnScrollListener onScrollListener) {
		scrollListener = onScrollListener;
	}
	
	/**
	 * Runs its body only on the first call. The footer is added before setAdapter, and it starts
	 * in the loading state with the progress bar visible and the loading text shown.
	 */
	public final void setupViews(Boolean refresh) {
		if (!initialized) {

			this.setDividerHeight(0);
			this.setDivider(null);
			this.setCacheColorHint(0);
			this.setSelector(android.R.color.transparent);
			if (Build.VERSION.SDK_INT >= 9)
				this.setOverScrollMode(View.OVER_SCROLL_NEVER);
			
			footerLayout = (ViewGroup) inflate(getContext(),
	                R.layout.specification_footer, null);
			footerText = (TextView) footerLayout.findViewById(R.id.tv);
	        loadingBar = (ProgressBar) footerLayout.findViewById(R.id.pb);
	        addFooterView(footerLayout);
	        
	        adapter = new PropAdapter(getContext());
	        setAdapter(adapter);
	        loadingBar.setVisibility(View.VISIBLE);
	        footerText.setText(getResources().getString(R.string.danbao_text_specificaiton_loading));
		}
		initialized = true;
		
	}
	
	public final void noOp(){
		
	}

	public final String getTabKey() {
		return "specification";
	}
}
