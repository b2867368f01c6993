/*
 * Shows buyer comments as a ListView that stays bare until initialize is called once; that call
 * adds an inflated header with its content hidden, a footer holding text, an arrow and a progress
 * bar, and an adapter. The adapter's item list starts empty and this class never fills it. Tab
 * selection runs from onClick, which parses the clicked view's tag as an index, through selectTab,
 * which stores selectedIndex, to refreshTabs, which restyles every view in the views list. That
 * list is created empty in initialize, and each tab in it must carry an integer tag.
 */
package com.sylelin.app.goods.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sylelin.app.views.RoundImageView;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.List;

public class BuyerComentList extends ListView implements
		View.OnClickListener {

	/**
	 * Stored by every constructor.
	 */
	private Context context;
	private View headerContent;

	private ViewGroup headerView;

	private TextView footerText;

	private ViewGroup footerView;

	private ProgressBar footerProgress;

	private View footerArrow;

	private CommentAdapter adapter;

	private AbsListView.OnScrollListener scrollListener;

	/**
	 * Tab views restyled by refreshTabs; each tag must hold an integer string, and the tags are
	 * expected to run 0 to size-1 because that range decides which tab gets the rounded end
	 * backgrounds.
	 */
	List<View> views;

	private boolean pending = false;

	/**
	 * Guards initialize so the header, footer and adapter are added only once.
	 */
	private boolean initialized;

	/**
	 * Read only by getCommentTitle.
	 */
	private int commentCount;

	/**
	 * Compared against each tab's tag index in refreshTabs; starts at the first tab.
	 */
	private int selectedIndex = 0;

	public BuyerComentList(Context context) {
		super(context);
		this.context = context;
	}

	public BuyerComentList(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public BuyerComentList(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	/**
	 * Builds "<label>(n)", capping the number so the title stays short: 42 gives "(42)", 9999
	 * gives "(9999)", 12345 gives "(9999+)".
	 */
	public final String getCommentTitle() {
		StringBuilder localStringBuilder = new StringBuilder().append(
				getResources()
						.getString(R.string.danbao_text_tab_buyer_comment))
				.append("(");
		String str;
		if (this.commentCount > 9999) {
			str = "9999+";
		} else {
			str = String.valueOf(this.commentCount);
		}
		return localStringBuilder.append(str).append(")").toString();
	}

	/**
	 * Switches the footer to its loading state; the footer fields are null until initialize runs,
	 * so calling this earlier throws.
	 */
	private void showLoading(String paramString1, String paramString2) {
		this.footerProgress.setVisibility(View.VISIBLE);
		this.footerArrow.setVisibility(View.GONE);
		this.footerText.setText(getResources().getString(
				R.string.danbao_text_comment_loading));
	}

	/**
	 * Restyles every tab from scratch on each call, so the result depends only on selectedIndex
	 * and the tags, not on earlier styling.
	 */
	private void refreshTabs() {
		for (int i = 0; i < views.size(); i++) {
			View tab1 = views.get(i);
			// The tag, not the position in the list, decides the tab's index; a missing tag or a
			// non-numeric tag throws.
			int index = Integer.parseInt(tab1.getTag().toString());
			if (index == selectedIndex) {
				if (index == 0) {
					tab1.setBackgroundResource(R.drawable.comment_view_leftround_focus);
				}
				// The selected tab gets the highlight number color and white label text.
				TextView tv = (TextView) tab1.findViewById(R.id.comment_num);
				tv.setTextColor(getResources().getColor(R.color.comment_display_num));
				tv = (TextView) tab1
						.findViewById(R.id.comment_text);
				tv.setTextColor(getResources().getColor(R.color.white));

				// The last tab is found by comparing its tag with size-1; every other tab,
				// including index 0, ends with the background set in this branch.
				if (index == views.size() - 1) {
					tab1.setBackgroundResource(R.drawable.comment_view_rightround_focus);
				} else {
					tab1.setBackgroundResource(R.drawable.comment_view_noround_focus);
				}
			} else {
				if (index == 0) {
					tab1.setBackgroundResource(R.drawable.comment_view_leftround_nofocus);

				}

				// Unselected tabs use the tip color for the number and the title color for the
				// label.
				TextView tv = (TextView) tab1.findViewById(R.id.comment_num);
				tv.setTextColor(getResources().getColor(R.color.color_tip1));
				tv = (TextView) tab1
						.findViewById(R.id.comment_text);
				tv.setTextColor(getResources().getColor(R.color.title_color));

				if (index == views.size() - 1) {
					tab1.setBackgroundResource(R.drawable.comment_view_rightround_nofocus);
				} else {
					tab1.setBackgroundResource(R.drawable.comment_view_noround_nofocus);
				}
			}
		}
	}

	/**
	 * Only stores the value; the title changes the next time getCommentTitle is called.
	 */
	public final void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	/**
	 * Keeps its own reference and also registers the listener with the ListView, so both places
	 * point to the same listener.
	 */
	public final void setScrollListener(
			AbsListView.OnScrollListener paramOnScrollListener) {
		this.scrollListener = paramOnScrollListener;
		setOnScrollListener(paramOnScrollListener);
	}

	/**
	 * 初始化
	 */
	public final void initialize(String commentCount) {
		// Later calls skip setup; the flag is set after the branch, so it is true once any call
		// has run.
		if (!this.initialized) {
			setDividerHeight(0);
			setDivider(null);
			// A cache color hint of 0 (transparent) together with the transparent selector keeps
			// the item background from flashing on scroll or press.
			setCacheColorHint(0);
			setSelector(android.R.color.transparent);
			// setOverScrollMode exists only from API 9; 2 is View.OVER_SCROLL_NEVER.
			if (Build.VERSION.SDK_INT >= 9)
				setOverScrollMode(2);

			this.headerView = ((ViewGroup) View.inflate(getContext(),
					R.layout.buyer_comment_header, null));
			this.headerContent = this.headerView
					.findViewById(R.id.header_content);
			headerContent.setVisibility(View.GONE);
			views = new ArrayList<View>();
			// The header and footer are added before setAdapter because older ListView versions
			// reject addHeaderView and addFooterView after an adapter is set.
			addHeaderView(this.headerView);

			this.footerView = ((ViewGroup) View.inflate(getContext(),
					R.layout.commnets_footer, null));
			this.footerText = ((TextView) this.footerView.findViewById(R.id.tv));
			this.footerArrow = this.footerView.findViewById(R.id.arrow);
			this.footerProgress = ((ProgressBar) this.footerView
					.findViewById(R.id.pb));
			addFooterView(this.footerView);
			this.adapter = new CommentAdapter();
			setAdapter(this.adapter);
		}
		this.initialized = true;
	}

	/**
	 * Backs the list with a raw list that starts empty, so getCount is 0 and no rows are drawn
	 * until items are added.
	 */
	final class CommentAdapter extends BaseAdapter {
		private List items = new ArrayList();

		CommentAdapter() {
		}

		public final int getCount() {
			return this.items.size();
		}

		/**
		 * Returns null instead of throwing for indexes outside the list.
		 */
		public final Object getItem(int paramInt) {
			if ((paramInt < 0) || (paramInt >= this.items.size()))
				return null;
			return this.items.get(paramInt);
		}

		/**
		 * Every row reports id 0, so ids cannot tell rows apart.
		 */
		public final long getItemId(int paramInt) {
			return 0L;
		}

		public final View getView(int paramInt, View paramView,
				ViewGroup paramViewGroup) {
			// Inflates and looks up the child views only for a new row; a recycled row brings its
			// ViewHolder in the tag.
			if (paramView == null) {
				paramView = View.inflate(getContext(),
						R.layout.danbao_buyer_comment_item, null);
				ViewHolder localViewHolder = new ViewHolder();
				localViewHolder.icon = ((RoundImageView) paramView
						.findViewById(R.id.reply_icon));
				localViewHolder.nickname = ((TextView) paramView
						.findViewById(R.id.reply_nickname));
				localViewHolder.description = ((TextView) paramView
						.findViewById(R.id.reply_description));
				localViewHolder.time = ((TextView) paramView
						.findViewById(R.id.reply_time));
				localViewHolder.style = ((TextView) paramView
						.findViewById(R.id.style));
				localViewHolder.ratingBar = ((RatingBar) paramView
						.findViewById(R.id.ratingbar));
				localViewHolder.size = ((TextView) paramView
						.findViewById(R.id.size));
				localViewHolder.sizeLayout = ((LinearLayout) paramView
						.findViewById(R.id.ll_size));
				paramView.setTag(localViewHolder);
			}
			ViewHolder localViewHolder = (ViewHolder) paramView.getTag();
			// Every row gets the same fixed content whatever its position.
			localViewHolder.nickname.setText("");
			String str = "";
			// The string is empty, so the description is hidden here but made visible again below;
			// on a recycled row the last visibility call is the one that counts.
			if (TextUtils.isEmpty(str))
				localViewHolder.description.setVisibility(View.GONE);
			localViewHolder.time.setText("测试1");
			localViewHolder.style.setText("测试2");
			localViewHolder.ratingBar.setRating(0.4F);
			String str1 = ("");
			if (TextUtils.isEmpty(str1))
				localViewHolder.sizeLayout.setVisibility(View.VISIBLE);

			localViewHolder.size.setText(str1);
			localViewHolder.description.setVisibility(View.VISIBLE);
			localViewHolder.description.setText("测试3");

			// Runs after the earlier VISIBLE call, so the size layout always ends up hidden.
			localViewHolder.sizeLayout.setVisibility(View.GONE);
			return paramView;
		}

		/**
		 * Caches the child views of one row so getView avoids repeated findViewById calls.
		 */
		private final class ViewHolder {
			RoundImageView icon;
			TextView nickname;
			TextView description;
			TextView time;
			TextView style;
			TextView size;
			RatingBar ratingBar;
			LinearLayout sizeLayout;

			ViewHolder() {
			}
		}
	}

	public final void loadMore() {
	}

	public final String getTabKey() {
		return "comment";
	}

	/**
	 * Parses the tag as an integer; tags 0 to 4 select that tab, any other number does nothing,
	 * and a non-numeric tag throws.
	 */
	public void onClick(View v) {
		switch (Integer.parseInt(v.getTag().toString())) {
		case 0:
			selectTab(0);
			return;
		case 1:
			selectTab(1);
			return;
		case 2:
			selectTab(2);
			return;
		case 3:
			selectTab(3);
			return;
		case 4:
			selectTab(4);
			return;
		}
	}

	/**
	 * Stores the index before refreshing, because refreshTabs reads selectedIndex.
	 */
	private void selectTab(int index) {
		this.selectedIndex = index;
		refreshTabs();
	}
}
