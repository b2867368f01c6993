/*
 * Builds a filter bar of three tab labels, each with a companion view, by inflating one layout and
 * adding it as a full-width child. The constructor registers this view as the click listener of
 * all three labels and loads a sort-key string array. The index fields number the tabs 0, 1 and 2,
 * with index 0 as the initial selection.
 */
package com.sylelin.app.category.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadelia.eshop.youfan.R;

/**
 * 二级分类菜单下的流行爆款新品过滤view
 * 
 */
public class CustomSellPointTabView extends RelativeLayout implements View.OnClickListener {
	private Context context;
	int tabFashionIndex = 0;
	int tabHotSaleIndex = 1;
	int tabUpNewIndex = 2;
	private String[] select_sortKey;
	private TextView btn_fashion;
	private TextView btn_hot_sale;
	private TextView btn_upnew;
	private View btn_fashion_tiao;
	private View btn_hotSale_tiao;
	private View btn_upnew_tiao;
	/**
	 * Starts at 0, the same value as tabFashionIndex.
	 */
	int selectedTabIndex = 0;

	public CustomSellPointTabView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		context = ctx;
		// Inflated with a null root, so the layout's own root params are dropped and explicit
		// params are passed to addView below.
		View view = LayoutInflater.from(context).inflate(R.layout.sellpoint_filter, null);
		btn_fashion = (TextView) view.findViewById(R.id.but_fashion);
		btn_hot_sale = (TextView) view.findViewById(R.id.but_hot_sale);
		btn_upnew = (TextView) view.findViewById(R.id.but_upnew);
		btn_fashion_tiao = view.findViewById(R.id.but_fashion_tiao);
		btn_hotSale_tiao = view.findViewById(R.id.but_hotSale_tiao);
		btn_upnew_tiao = view.findViewById(R.id.but_upnew_tiao);
		btn_fashion.setOnClickListener(this);
		btn_hot_sale.setOnClickListener(this);
		btn_upnew.setOnClickListener(this);
		// Loaded from resources once per construction and kept for the life of the view.
		select_sortKey = context.getResources().getStringArray(R.array.select_sort_key);
		addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

	}

	@Override
	public void onClick(View v) {
		
	}

}
