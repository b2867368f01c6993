/*
 * Sets up a recommended-shops screen: a ListView inside a RefreshView, with a header and a
 * load-more footer, a back button and a scroll-to-top button. onCreate also uses reflection to
 * find AbsListView's private fling runnable and its endFling method. The RefreshView callbacks and
 * the click handler are wired to this activity.
 */
package com.sylelin.app.profile.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.views.RefreshView;
import com.quadelia.eshop.youfan.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class RecommendShopActivity extends BaseActivity implements
		View.OnClickListener, RefreshView.IRefreshCallback {
	private ListView listView;
	private RefreshView refreshView;
	private TextView toTopButton;
	private Method endFlingMethod;
	private Field flingRunnableField;
	private View footerView;
	private String sourceTag = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.recommend_shop_layout);
		// getStringExtra returns null when the "r" extra is absent, replacing the empty default.
		sourceTag = getIntent().getStringExtra("r");

		// 通过反射取得 AbsListView 的 endFling 方法
		try {
			// Reflection on a private framework field; if either lookup fails, endFlingMethod is
			// null, so any caller must check it before invoking.
			this.flingRunnableField = AbsListView.class
					.getDeclaredField("mFlingRunnable");
			this.flingRunnableField.setAccessible(true);
			this.endFlingMethod = this.flingRunnableField.getType()
					.getDeclaredMethod("endFling");
			this.endFlingMethod.setAccessible(true);
		} catch (Exception e) {
			this.endFlingMethod = null;
			e.printStackTrace();
		}
		findViewById(R.id.recommend_shop_title_btn_back)
				.setOnClickListener(this);
		this.listView = ((ListView) findViewById(R.id.recommend_shop_listview));
		this.refreshView = ((RefreshView) findViewById(R.id.recommend_shop_refresh));
		LayoutInflater inflater = getLayoutInflater();
		// Inflating with a null parent drops the root's layout parameters, and the ListView
		// supplies its own when it adds the view.
		this.footerView = inflater.inflate(R.layout.loadmorelayout, null);
		this.listView.addFooterView(this.footerView);

		View headerView = inflater.inflate(R.layout.recommend_head, null);
		// Headers and footers are added before any adapter is set, which older ListView versions
		// require.
		this.listView.addHeaderView(headerView);
		this.toTopButton = ((TextView) findViewById(R.id.recommend_shop_to_top));
		this.toTopButton.setOnClickListener(this);
		this.refreshView.setRefreshCallback(this);

	}

	@Override
	public void refresh() {

	}

	@Override
	public void loadMore() {

	}

	@Override
	public void onClick(View v) {

	}

}
