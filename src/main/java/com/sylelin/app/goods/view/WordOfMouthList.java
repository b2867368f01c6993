/*
 * A list for the word-of-mouth tab, with a footer that holds a text, an arrow and a progress bar.
 * The inner adapter is not static, so it inflates rows with the outer list's context. setupViews
 * builds the footer and adapter once. showLoading switches the footer to its loading state.
 * getTabLabel builds the tab title from the count set through setCount.
 */
package com.sylelin.app.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylelin.app.views.RoundImageView;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.List;

public class WordOfMouthList extends ListView{
	public WordOfMouthList(Context paramContext,
			AttributeSet paramAttributeSet, int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
	}
	
	public WordOfMouthList(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
	}
	
	public WordOfMouthList(Context paramContext) {
		super(paramContext);
	}

	private AbsListView.OnScrollListener onScrollListener;
	private boolean initialized;
	private ViewGroup vg_comments_footer;
	private TextView tv;
	private ProgressBar pb;
	private View arrow;
	private WordOfMouthListViewAdapter adapter;
	private int count;

	/**
	 * Serves rows from a list that starts empty; every row has id 0.
	 */
	class WordOfMouthListViewAdapter extends BaseAdapter {
		private List wordOfMouthDataList = new ArrayList();

		@Override
		public int getCount() {
			return wordOfMouthDataList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns null for an empty list instead of throwing. On a non-empty list, a position
			// out of range still throws from get.
			int size = wordOfMouthDataList.size();
			if (size == 0)
				return null;
			return wordOfMouthDataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0L;
		}

		@Override
		public View getView(int position, View out, ViewGroup viewGroup) {
			// This new holder is filled and stored only when a row is inflated. After that, the
			// holder is always read back from the tag, so recycled rows reuse their cached
			// lookups.
			ViewHolderKouBeiItem viewHolder = new ViewHolderKouBeiItem();
			if (out == null) {
				// 通过Android自带的方法转化
				out = View.inflate(getContext(),
						R.layout.koubei_item, null);
				viewHolder.reply_icon = (RoundImageView) out
						.findViewById(R.id.reply_icon);
				viewHolder.reply_nickname = (TextView) out
						.findViewById(R.id.reply_nickname);
				viewHolder.reply_description = (TextView) out
						.findViewById(R.id.reply_description);
				viewHolder.style = (TextView) out.findViewById(R.id.style);
				viewHolder.line = out.findViewById(R.id.line);

				out.setTag(viewHolder);
			}

			viewHolder = (ViewHolderKouBeiItem) out.getTag();
			// Clears all texts and shows the line on each bind, so a recycled row shows nothing
			// left from an earlier item.
			viewHolder.reply_nickname.setText("");
			viewHolder.reply_description.setText("");
			viewHolder.style.setText("");
			viewHolder.line.setVisibility(View.VISIBLE);
			
			return out;
		}

		private class ViewHolderKouBeiItem {
			TextView reply_description;
			RoundImageView reply_icon;
			TextView reply_nickname;
			View line;
			TextView style;
		}
	}

	/**
	 * Shows the progress bar and hides the arrow. The footer text always comes from the loading
	 * string resource.
	 */
	private void showLoading(String tip) {
		pb.setVisibility(View.VISIBLE);
		arrow.setVisibility(View.GONE);

		tv.setText(getResources().getString(
				R.string.danbao_text_koubei_loading));
	}

	/**
	 * Appends the count in brackets, capped for display: 150 gives "(99+)", 42 gives "(42)", and
	 * the default 0 gives "(0)".
	 */
	public String getTabLabel() {
		String label = getResources().getString(R.string.danbao_text_tab_koubei) + "(";
		if(count > 99) {
			label += "99+";
		} else {
			label +=count;
		}
		label += ")";
		return label;
	}

	public void setCount(int paramInt) {
		this.count = paramInt;
	}

	/**
	 * Only stores the listener in the field.
	 */
	public void setOnscrollListener(OnScrollListener paramOnScrollListener) {
		this.onScrollListener = paramOnScrollListener;
	}

	/**
	 * Builds the views only on the first call. The footer is added before setAdapter, and the flag
	 * blocks a second footer or adapter on later calls.
	 */
	public void setupViews(Boolean refresh) {
		if (!this.initialized) {
			setDividerHeight(0);
			setDivider(null);
			setCacheColorHint(0);
			setSelector(android.R.color.transparent);

			vg_comments_footer = (ViewGroup) inflate(getContext(),
					R.layout.commnets_footer, null);
			tv = (TextView) vg_comments_footer.findViewById(R.id.tv);
			arrow = vg_comments_footer.findViewById(R.id.arrow);
			pb = (ProgressBar) vg_comments_footer.findViewById(R.id.pb);
			addFooterView(vg_comments_footer);
			
			adapter = new WordOfMouthListViewAdapter();
			setAdapter(adapter);
		}

		this.initialized = true;

	}

	public void noOp() {
	}

	public String getTabKey() {
		return "koubei";
	}

}
