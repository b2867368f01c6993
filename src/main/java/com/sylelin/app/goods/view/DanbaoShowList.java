/*
 * A ListView that, once init is called, drops dividers, selector and overscroll, adds a footer
 * with a progress view, an arrow and a text line, attaches an inner BaseAdapter and puts the
 * footer into its loading state. The adapter inflates show_item_list_layout for each row, caches
 * the row's child views in a holder stored in the view tag, and binds fixed texts and visibility
 * states. getCountLabel turns the stored count into a tab label capped at 99+. init must run
 * before showLoading or resetLoading, because the footer views stay null until then.
 */
package com.sylelin.app.goods.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sylelin.app.club.view.LikeProfileView;
import com.sylelin.app.club.view.ShareOrderPicview;
import com.sylelin.app.views.RoundImageView;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 担保购物晒单列表
 */
public class DanbaoShowList extends ListView  {

	private Context context;
	private static DanbaoShowList instance = null;
	private TextView countView;
	
	public DanbaoShowList(Context context) {
		super(context);
		this.context = context;
	}

	public DanbaoShowList(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public DanbaoShowList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	public static DanbaoShowList getInstance() {
		return instance;
	}

	/**
	 * Guards init so the footer and adapter are added only on the first call.
	 */
	private boolean initialized = false;
	private DanBaoShowListAdapter adapter;
	private ViewGroup vg_comments_footer;
	private TextView tv;
	private View pb, arrow;
	private int count = 0;
	/**
	 * Display density rounded to the nearest integer, for example 1.5 becomes (int)(0.5 + 1.5) = 2
	 * and 2.75 becomes 3.
	 */
	private int density = 0;
	private AbsListView.OnScrollListener scrollListener;
	private int selectedIndex = -1;

	private List items = new ArrayList();
	/**
	 * Shows the spinner and hides the arrow in the footer; pb, arrow and tv are assigned in init,
	 * so calling this earlier throws a NullPointerException.
	 */
	private void showLoading() {
		pb.setVisibility(View.VISIBLE);
		arrow.setVisibility(View.GONE);
		tv.setText(getResources().getString(R.string.danbao_text_shaidan_loading));
	}

	final class DanBaoShowListAdapter extends BaseAdapter {
		
		final class ViewHolderShowItem {
			RoundImageView avatar;
			TextView tv_nickname;
			TextView tv_time;
			TextView tv_red_heart;
			TextView tv_content;
			LinearLayout ll_pics;
			ShareOrderPicview small_pic;
			LikeProfileView like_profile_layout;
		}
		/**
		 * This list belongs to the adapter and is separate from the outer items field; getCount
		 * uses its size, so rows appear only while it holds entries.
		 */
		public List items = new ArrayList();

		private String keyword = "";
		public DanBaoShowListAdapter(Activity activity) {
		}

		public final void setKeyword(String k) {
			this.keyword = k;
		}
		public final int getCount() {
			return items.size();
		}
		public Object getItem(int position) {
			return null;
		}

		public final long getItemId(int position) {
			return position;
		}

		/**
		 * A null convertView means a fresh row, so the layout is inflated and its children are
		 * looked up once; a recycled row reads them back from its tag.
		 */
		public final View getView(int position, View view, ViewGroup parent) {
			ViewHolderShowItem holder = null;
			if (view == null) {
				holder = new ViewHolderShowItem();
                view = inflate(getContext(),R.layout.show_item_list_layout, null);
                holder.avatar = (RoundImageView) view.findViewById(R.id.avatar);
                holder.tv_nickname = (TextView) view.findViewById(R.id.nickname);            	
                holder.tv_time = (TextView) view.findViewById(R.id.time);
                holder.tv_content = (TextView) view.findViewById(R.id.content);
                holder.ll_pics = (LinearLayout) view.findViewById(R.id.pics);
                holder.tv_red_heart = (TextView) view.findViewById(R.id.red_heart);
                holder.small_pic = (ShareOrderPicview) view.findViewById(R.id.small_pic);
                holder.like_profile_layout = (LikeProfileView)view.findViewById(R.id.like_profile_layout);
				view.setTag(holder);
			} else {
				holder = (ViewHolderShowItem) view.getTag();
			}
			holder.tv_content.setText(Html.fromHtml("测试d"));
			holder.tv_content.setVisibility(View.VISIBLE);
			holder.tv_time.setText("测试C");
			holder.tv_red_heart.setBackgroundResource(R.drawable.show_btn_love);
			holder.tv_red_heart.setText("+1");
			holder.tv_red_heart.setTextColor(Color.parseColor("#FF0000"));

			// Visibility is reset and leftover child views in ll_pics are removed on every bind,
			// so a recycled row does not keep pictures from its previous position.
			holder.ll_pics.setVisibility(View.GONE);
			holder.small_pic.setVisibility(View.GONE);
			if (holder.ll_pics.getChildCount() > 0) {
				holder.ll_pics.removeAllViews();
			}
			holder.like_profile_layout.setVisibility(View.GONE);
			holder.tv_content.setVisibility(View.GONE);
			holder.tv_red_heart.setBackgroundResource(R.drawable.show_btn_love);
			holder.tv_red_heart.setText("测试h");
			holder.tv_red_heart.setTextColor(Color.parseColor("#ffffff"));
			

			// Only this last set of heart settings stays in effect: pressed background with white
			// text, replacing the earlier red "+1" state.
			holder.tv_red_heart.setBackgroundResource(R.drawable.show_btn_love_press);
			holder.tv_red_heart.setText("测试h");
			holder.tv_red_heart.setTextColor(Color.parseColor("#ffffff"));

			// The row ends with the single small_pic view shown and ll_pics hidden; tv_content
			// stays hidden because the GONE set earlier follows the VISIBLE above.
			holder.small_pic.setupPics();
			holder.ll_pics.setVisibility(View.GONE);
			holder.small_pic.setVisibility(View.VISIBLE);
			return view;
		}

	}

	/**
	 * Builds the label text followed by the count in brackets, for example 5 gives "(5)", 99 gives
	 * "(99)" and 100 gives "(99+)".
	 */
	public final String getCountLabel() {
		StringBuilder sb = new StringBuilder();
		sb.append(getResources().getString(R.string.danbao_text_shaidan));
		sb.append("(");
		String countLb = null;
		if (this.count > 99) {
			countLb = "99+";
		} else {
			countLb = "" + this.count;
		}
		sb.append(countLb);
		sb.append(")");
		return sb.toString();
	}

	public final void setCount(int count) {
		this.count = count;
	}

	/**
	 * Keeps the listener in a field and also registers it on the list.
	 */
	public final void setScrollListener(AbsListView.OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
		setOnScrollListener(scrollListener);
	}

	public final void init(Boolean test) {
		if(!initialized) {
			setDividerHeight(0);
			setDivider(null);
			setCacheColorHint(0);
			setSelector(android.R.color.transparent);
			if (android.os.Build.VERSION.SDK_INT >= 9) {
				this.setOverScrollMode(View.OVER_SCROLL_NEVER);
			}
			this.density = (int)(0.5f + 1* getResources().getDisplayMetrics().density);
			vg_comments_footer = (ViewGroup) View.inflate(getContext(), R.layout.commnets_footer, null);
			tv = (TextView) vg_comments_footer.findViewById(R.id.tv);
			pb = vg_comments_footer.findViewById(R.id.pb);
			arrow = vg_comments_footer.findViewById(R.id.arrow);
			// The footer is added before setAdapter because older Android versions reject
			// addFooterView once an adapter is set.
			addFooterView(vg_comments_footer);
			// Requires the view's context to be an Activity; any other context fails with a
			// ClassCastException.
			adapter = new DanBaoShowListAdapter((Activity) getContext());
			setAdapter(adapter);
			showLoading();
		}
		initialized = true;
	}

	public final void release() {
	}

	public final String getTabName() {
		return "shaidan";
	}

	public final TextView getCountView() {
		return this.countView;
	}

	public final void resetLoading() {
		this.showLoading();
	}

	public final void dispose() {
		
	}

}
