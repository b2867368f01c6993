/*
 * Runs the search screen: four tab labels, each with an underline view, a keyword field and a
 * search button. onCreate forces the soft keyboard open, marks the first tab as selected, attaches
 * footers to the result lists and a centered help footer to the help list, and sets an adapter on
 * the first tab's list. Tab taps go through setTSelectedStyle, which moves the highlight from the
 * tab held in currentView and currentLine to the tapped one and updates the field's hint. A
 * non-empty keyword opens SearchGoodsResultActivity and closes this screen.
 */
package com.sylelin.app.category.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.adapter.SearchListViewAdapter;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
	private EditText etSearchContent;
	private String searchText;
	private List<String> keywordList = new ArrayList<String>();
	private List<String> historyList = new ArrayList<String>();
	private InputMethodManager inputMethodManager;
	private Timer searchTimer;
	private boolean isFirstLoad = true;
	private boolean isSearching;

	private View lineBaobei;
	private View lineUser;
	private View lineShop;
	private View lineZazhi;
	private View search;
	private TextView tvBaobei;
	private TextView tvUser;
	private TextView tvShop;
	private TextView tvZazhi;
	private TextView currentView;
	private View currentLine;
	private SearchListViewAdapter mAdapter;

	private AbsListView.OnScrollListener onScrollListener = null;

	// 四个tab的listview
	private ListView lvSearchDanboList;
	private View danbaoListFooter;

	private ListView lvSearchUserList;
	private View userListfooter;

	private ListView lvSearchZazhiList;
	private View zazhiListFooter;

	private ListView lvSearchShopList;
	private View shopListFooter;

	private String userKeyword;
	private String shopKeyword;
	
	private boolean isFirstPage = true;

	private ListView lvSearchHelp;
	private View searchHelpFooter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// searchKeyword is not declared here, so it is a field inherited from BaseActivity.
		searchKeyword = "sousuo";
		setContentView(R.layout.searchlayout);

		search = findViewById(R.id.search);
		search.setOnClickListener(this);

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard state, so it opens the keyboard only if the keyboard
		// is hidden at this point.
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
				InputMethodManager.HIDE_NOT_ALWAYS);
		tvBaobei = (TextView) findViewById(R.id.but_baobei);
		tvBaobei.setOnClickListener(this);
		tvZazhi = (TextView) findViewById(R.id.but_zazhi);
		tvZazhi.setOnClickListener(this);
		tvUser = (TextView) findViewById(R.id.but_user);
		tvUser.setOnClickListener(this);
		tvShop = (TextView) findViewById(R.id.but_shop);
		tvShop.setOnClickListener(this);

		lineBaobei = findViewById(R.id.but_baobei_tiao);
		lineUser = findViewById(R.id.but_user_tiao);
		lineZazhi = findViewById(R.id.but_zazhi_tiao);
		lineShop = findViewById(R.id.but_shop_tiao);

		// These starting styles must match what setTSelectedStyle applies (size 20, main_pink,
		// underline visible), since it later undoes them on the tab held in currentView.
		tvBaobei.setTextSize(20);
		tvBaobei.setTextColor(getResources().getColor(R.color.main_pink));

		lineBaobei.setVisibility(View.VISIBLE);
		lineUser.setVisibility(View.GONE);
		lineZazhi.setVisibility(View.GONE);
		lineShop.setVisibility(View.GONE);

		etSearchContent = (EditText) findViewById(R.id.searchkeycontent);
		etSearchContent.setOnClickListener(this);
		currentView = tvBaobei;
		// currentView and currentLine must be set before any tab is tapped, because
		// setTSelectedStyle dereferences both first.
		currentLine = lineBaobei;

		// 分页
		userListfooter = getLayoutInflater().inflate(
				R.layout.message_item_footer, null);
		lvSearchUserList = (ListView) findViewById(R.id.searchuserlist);
		// The footer is added before any adapter is set, which older Android list views required
		// for footers to appear.
		lvSearchUserList.addFooterView(userListfooter);
		// onScrollListener is still null at this point, so this call registers no scroll listener
		// on the list.
		lvSearchUserList.setOnScrollListener(onScrollListener);
		userListfooter.setVisibility(View.GONE);
		
		zazhiListFooter = getLayoutInflater().inflate(
				R.layout.message_item_footer, null);
		lvSearchZazhiList = (ListView) findViewById(R.id.searchzazhilist);
		lvSearchZazhiList.addFooterView(zazhiListFooter);
		lvSearchZazhiList.setOnScrollListener(onScrollListener);
		zazhiListFooter.setVisibility(View.GONE);
		
		shopListFooter = getLayoutInflater().inflate(
				R.layout.message_item_footer, null);
		lvSearchShopList = (ListView) findViewById(R.id.searchshoplist);
		lvSearchShopList.addFooterView(shopListFooter);
		lvSearchShopList.setOnScrollListener(onScrollListener);
		// Unlike the user and magazine footers, this one starts visible.
		shopListFooter.setVisibility(View.VISIBLE);

		danbaoListFooter = getLayoutInflater().inflate(
				R.layout.message_item_footer, null);
		lvSearchDanboList = (ListView) findViewById(R.id.searchdanbaolist);

		searchHelpFooter = getLayoutInflater().inflate(
				R.layout.foot_search_help, null);
		searchHelpFooter.setVisibility(View.VISIBLE);
		// The help footer is wrapped in a LinearLayout with centered gravity so that it is
		// centered across the list's width instead of laid out by itself.
		LinearLayout searchHelpLayout = new LinearLayout(this);
		searchHelpLayout.setGravity(Gravity.CENTER);
		searchHelpLayout.addView(searchHelpFooter);
		lvSearchHelp = (ListView) findViewById(R.id.search_help);
		lvSearchHelp.addFooterView(searchHelpLayout);

		mAdapter = new SearchListViewAdapter(SearchActivity.this);
		// Of the lists set up here, only the first tab's list gets an adapter; the others show
		// only their footers.
		lvSearchDanboList.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();

	}

	@Override
	public void onClick(View v) {
		// The four tab ids only restyle the tabs; only the search id reads the keyword field.
		switch (v.getId()) {
		// 选择模块
		case R.id.but_baobei:
			setTSelectedStyle(v, lineBaobei);
			break;
		case R.id.but_user:
			setTSelectedStyle(v, lineUser);
			break;

		case R.id.but_zazhi:
			setTSelectedStyle(v, lineZazhi);
			break;

		case R.id.but_shop:
			setTSelectedStyle(v, lineShop);
			break;
		case R.id.search: {
			String keyword = etSearchContent.getText().toString();
			// A whitespace-only keyword such as "  " is not empty, so it passes this check and is
			// searched.
			if (keyword.equals("") || keyword == null || keyword.equals("")) {
				Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(this, SearchGoodsResultActivity.class);
				intent.putExtra("keyword", keyword);
				// The same typed text is sent under both keys; SearchGoodsResultActivity reads
				// whichever key it uses.
				intent.putExtra("gc_name", keyword);
				startActivity(intent);
				// finish removes this screen from the back stack, so Back on the results screen
				// skips past search.
				finish();
			}
		}
		}
	}

	/**
	 * 顶部切换模块选择样式
	 * 
	 * @param v
	 * @param line
	 */
	public void setTSelectedStyle(View v, View line) {
		// The previous tab is reset first, so tapping the tab that is already selected resets it
		// and then restyles it again.
		currentView.setTextColor(getResources().getColor(R.color.main_text_color));
		currentView.setTextSize(17);
		currentLine.setVisibility(View.GONE);

		((TextView) v).setTextSize(20);
		((TextView) v).setTextColor(getResources().getColor(
				R.color.main_pink));
		// The hint is built from the tab's own label; a tab whose text is X gives the hint "搜索X".
		String keyword = ((TextView) v).getText().toString();
		etSearchContent.setHint("搜索" + keyword);

		line.setVisibility(View.VISIBLE);
		currentView = (TextView) v;
		currentLine = line;
	}
}
