/*
 * Shows replies as a ListView that also serves as a tab page, giving its tab title through
 * HomeTabView.ITabTitle; every constructor loads that title from a string resource. initialize
 * must be called once to add a header, a footer with text, arrow and progress bar, and an adapter
 * whose list starts empty. The footer fields stay null until then, so showLoading depends on
 * initialize having run. getCountTitle formats the reply count stored by setReplyCount.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylelin.app.views.RoundImageView;
import com.sylelin.app.widget.HomeTabView;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.List;

public class ComentListView extends ListView implements HomeTabView.ITabTitle {

	private ComentListView.commentListViewAdapter mAdapter;

	private AbsListView.OnScrollListener mOnScrollListener;

	private ViewGroup mViewGroup;

	private ProgressBar pb;

	private TextView tv;

	/**
	 * Guards initialize so the header, footer and adapter are added only once.
	 */
	private boolean initialized;

	private ViewGroup comment_header;

	private int replyCount;

	private TextView countView;

	/**
	 * Filled by setTabTitle during construction and returned by getTabTitle.
	 */
	protected String tabTitle;

	public ComentListView(Context cont) {
		super(cont);
		setTabTitle();
	}

	public ComentListView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		setTabTitle();
	}

	public ComentListView(Context paramContext, AttributeSet paramAttributeSet,
			int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
		setTabTitle();
	}

	/**
	 * Uses pb, arrow and tv, which initialize assigns, so this throws if called before initialize.
	 */
	private void showLoading(String paramString1) {
		this.pb.setVisibility(View.VISIBLE);
		this.arrow.setVisibility(View.GONE);
		this.tv.setText(getResources().getString(
				R.string.danbao_text_reply_loading));
	}

	/**
	 * Caps the count at two digits: 99 gives "(99)", 150 gives "(99+)".
	 */
	public final String getCountTitle() {
		StringBuilder localStringBuilder = new StringBuilder().append(
				getResources().getString(R.string.danbao_text_tab_reply))
				.append("(");
		String str;
		if (this.replyCount > 99) {
			str = "99+";
		} else {
			str = String.valueOf(this.replyCount);
		}
		return localStringBuilder.append(str).append(")").toString();
	}

	public final void setReplyCount(int paramInt) {
		this.replyCount = paramInt;
	}

	/**
	 * Registers the listener with the ListView and also keeps a reference to it.
	 */
	public final void setMyOnScrollListener(
			AbsListView.OnScrollListener paramOnScrollListener) {
		this.mOnScrollListener = paramOnScrollListener;
		setOnScrollListener(paramOnScrollListener);
	}
	
	/**
	 * Footer arrow, assigned in initialize and hidden while loading.
	 */
	private View arrow;

	public final void initialize(Boolean paramBoolean) {
		// Later calls skip setup; the flag is set after the branch on every call.
		if (!this.initialized) {
			setDividerHeight(0);
			setDivider(null);
			setCacheColorHint(0);
			setSelector(android.R.color.transparent);
			// setOverScrollMode exists only from API 9.
			if (Build.VERSION.SDK_INT >= 9)
				setOverScrollMode(View.OVER_SCROLL_NEVER);
			this.comment_header = ((ViewGroup) View.inflate(getContext(),
					R.layout.comment_header, null));
			// Header and footer go in before setAdapter, which older ListView versions require.
			addHeaderView(this.comment_header);
			this.mViewGroup = ((ViewGroup) View.inflate(getContext(),
					R.layout.commnets_footer, null));
			this.tv = ((TextView) this.mViewGroup.findViewById(R.id.tv));
			this.pb = ((ProgressBar) this.mViewGroup.findViewById(R.id.pb));
			this.arrow = this.mViewGroup.findViewById(R.id.arrow);
			addFooterView(this.mViewGroup);
			this.mAdapter = new ComentListView.commentListViewAdapter();
			setAdapter(this.mAdapter);
		}
		this.initialized = true;
	}

	/**
	 * Backs the rows with a list that starts empty, so no rows appear until it holds items.
	 */
	final class commentListViewAdapter extends BaseAdapter {
		private List<?> localList = new ArrayList();

		commentListViewAdapter() {
		}

		public final int getCount() {
			return this.localList.size();
		}

		public final Object getItem(int paramInt) {
			if ((paramInt < 0) || (paramInt >= this.localList.size()))
				return null;
			return this.localList.get(paramInt);
		}

		public final long getItemId(int paramInt) {
			return 0;
		}

		public final View getView(int paramInt, View paramView,
				ViewGroup paramViewGroup) {
			View localView = paramView;
			ViewHolder localViewHolder;
			// Inflates and caches child lookups only for new rows; recycled rows reuse the holder
			// in their tag.
			if (paramView == null) {
				localView = View.inflate(getContext(),
						R.layout.reply_adapter_layout, null);
				localViewHolder = new ViewHolder();
				localViewHolder.nickname = ((TextView) localView
						.findViewById(R.id.reply_nickname));
				localViewHolder.reply_btn = ((ImageView) localView
						.findViewById(R.id.reply_btn));
				localViewHolder.reply_description = ((TextView) localView
						.findViewById(R.id.reply_description));
				localViewHolder.reply_from = ((TextView) localView
						.findViewById(R.id.reply_from));
				localViewHolder.reply_icon = ((RoundImageView) localView
						.findViewById(R.id.reply_icon));
				localViewHolder.reply_time = ((TextView) localView
						.findViewById(R.id.reply_time));
				localView.setTag(localViewHolder);
			}
			localViewHolder = (ViewHolder) localView.getTag();
			// Every row gets the same fixed content whatever its position.
			localViewHolder.nickname.setText("测试b");
			localViewHolder.reply_description.setText("测试d");
			localViewHolder.reply_btn.setVisibility(View.VISIBLE);
			localViewHolder.reply_from.setText(R.string.danbao_text_reply_frommls);
			localViewHolder.reply_time.setText("测试f");
			// The later call wins, so the reply button ends hidden and the source text ends as the
			// fromtb string on every row.
			localViewHolder.reply_btn.setVisibility(View.GONE);
			localViewHolder.reply_from.setText(R.string.danbao_text_reply_fromtb);
			localViewHolder.reply_time.setText("测试f");

			return localView;
		}

		private final class ViewHolder {
			TextView nickname;
			ImageView reply_btn;
			TextView reply_description;
			TextView reply_from;
			RoundImageView reply_icon;
			TextView reply_time;

			ViewHolder() {
			}
		}
	}

	public final void loadMore() {
	}

	public final TextView getCountView() {
		return this.countView;
	}

	/**
	 * Public and called from every constructor, so an override in a subclass runs before that
	 * subclass's own fields are initialized.
	 */
	public void setTabTitle() {
		this.tabTitle = getResources().getString(R.string.danbao_text_tab_reply);
	}
	
	public String getTabTitle() {
		return tabTitle;
	}

}
