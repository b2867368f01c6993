/*
 * Sets up a chooser list of goods for posting a photo. A 15-pixel empty header gives top spacing.
 * The activity receives item clicks, and the no-goods layout serves as the empty view. The
 * take-photo button starts disabled with the select-photo text, and the shopping button is hidden.
 */
package com.sylelin.app.club.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sylelin.app.photo.PhotoChooseActicity;
import com.quadelia.eshop.youfan.R;

/**
 * 选择要发表晒图的活动
 * 
 * 
 */
public class GoodsChooseActivity extends PhotoChooseActicity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView goodsList;
	private boolean selectable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goodsshow_choose_layout);
		goodsList = (ListView) findViewById(R.id.goodsshow_list);
		LinearLayout layout = new LinearLayout(this);
		// The height 15 is in raw pixels, not dp, so the gap shrinks visually on denser screens.
		layout.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, 15));
		// With this header in place, item click positions are shifted by one: position 0 is the
		// spacer.
		goodsList.addHeaderView(layout);
		goodsList.setOnItemClickListener(this);
		// The empty view is shown whenever the list has no adapter or the wrapped adapter reports
		// empty, even though the header exists.
		goodsList.setEmptyView(findViewById(R.id.no_goods_layout));
		TextView takePhotoButton = (TextView) findViewById(R.id.btn_takephoto);
		takePhotoButton.setEnabled(false);
		takePhotoButton.setText(R.string.text_goodsshow_selectphoto);


		findViewById(R.id.btn_to_shopping).setVisibility(View.GONE);

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

}
