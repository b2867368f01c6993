/*
 * Builds the photo-post editor. It runs the inherited initViews after setting the layout and then
 * binds the text field and the add-goods view. The goods list is bound only when goodsId is empty,
 * but it is hidden either way, and the hint text is set last.
 */
package com.sylelin.app.club.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import com.sylelin.app.photo.PhotoChooseActicity;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;

/**
 * 发布晒图
 * 
 * 
 */
public class GoodsShowActivity extends PhotoChooseActicity {

	private EditText contentEdit;
	private ArrayList<String> picPaths;
	private String goodsId;

	private String goodsTitle;
	private String goodsPrice;
	private String goodsName;
	private final int maxCount = 100;

	private ListView goodsList;
	private View addGoodsView;
	private boolean hasPhotos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.goodsshow_post_layout);

		initViews();
		contentEdit = (EditText) findViewById(R.id.edittext_content);
		addGoodsView = findViewById(R.id.tv_add_goods);
		// TextUtils.isEmpty counts both null and "" as empty.
		if (TextUtils.isEmpty(goodsId)) {
			goodsList = (ListView) findViewById(R.id.goodsshow_list);

		}
		// Hides the list whether or not the branch above bound it.
		findViewById(R.id.goodsshow_list).setVisibility(View.GONE);
		contentEdit.setHint(R.string.goodsshow_hint);

	}





}
