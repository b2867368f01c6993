/*
 * Shows a list of Search entries as one-line rows, each displaying the entry's searchKeyWord
 * field. The list comes from setSearchLists, and getCount returns 0 until it is set. Rows are
 * recycled with a tagged holder, so each child view is found only once per inflated row.
 */
package com.sylelin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylelin.app.model.Search;
import com.quadelia.eshop.youfan.R;

import java.util.List;

public class SearchListViewAdapter extends BaseAdapter {

	public SearchListViewAdapter(Context ctx) {
		this.context = ctx;
		this.inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return searchLists == null ? 0 : searchLists.size();
	}

	@Override
	public Object getItem(int position) {
		return searchLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<Search> getSearchLists() {
		return searchLists;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A holder is created only for freshly inflated rows. Recycled rows carry theirs in the
		// tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.searchdanbaoresultitem, null);
			ViewHolder localViewHolder = new ViewHolder();
			localViewHolder.searchKeyWord = (TextView) convertView
					.findViewById(R.id.search_danbao_resultkey);

			convertView.setTag(localViewHolder);
		}

		ViewHolder localViewHolder = (ViewHolder) convertView.getTag();
		// getView only runs for positions below getCount, so searchLists is set here.
		Search localSearch = (Search) this.searchLists.get(position);
		localViewHolder.searchKeyWord.setText(localSearch.searchKeyWord);

		return convertView;

	}

	/**
	 * Stored by reference. Callers call notifyDataSetChanged after setting or changing the list so
	 * visible rows rebind.
	 */
	public void setSearchLists(List<Search> searchLists) {
		this.searchLists = searchLists;
	}

	/**
	 * Caches the keyword TextView of a row.
	 */
	class ViewHolder {
		TextView searchKeyWord;
	}

	private List<Search> searchLists;
	private LayoutInflater inflater;
	private Context context;
}
