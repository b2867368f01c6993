package com.sylelin.app.adapter;

import android.content.Context;

import com.sylelin.app.model.GoodsList;

import java.util.ArrayList;

/**
 * The dress square's goods list: the same goods tiles as the hot-sell list.
 */
public class DressSquareFragmentListViewAdatpter extends HotSellFragmentListViewAdapter {

	public DressSquareFragmentListViewAdatpter(Context context) {
		super(context);
	}

	/**
	 * Replaces the shown goods; the caller calls notifyDataSetChanged.
	 */
	public void setGoodsLists(ArrayList<GoodsList> goodsLists) {
		addItemTop(goodsLists);
	}
}
