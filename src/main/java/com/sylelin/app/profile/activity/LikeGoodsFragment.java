/*
 * Shows the signed-in user's liked goods in a pull-to-refresh XListView and handles removing one.
 * A refresh or resume requests page 1, and a load-more requests the next page. mType records which
 * action was last started, and the server callback reads it to put the page at the top or at the
 * end of LikeGoodsAdapter. A page with fewer than 10 items switches load-more off until the next
 * refresh. A successful delete reruns onResume, which reloads from page 1, and tapping a row opens
 * ItemFlipActivity for that goods id.
 */
package com.sylelin.app.profile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sylelin.app.EShopApplication;
import com.sylelin.app.adapter.FashionFragmentListViewAdapter;
import com.sylelin.app.adapter.LikeGoodsAdapter;
import com.sylelin.app.api.Callback;
import com.sylelin.app.common.Constants;
import com.sylelin.app.fragment.BaseFragmentNew;
import com.sylelin.app.goods.activity.ItemFlipActivity;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.model.FavoritesList;
import com.sylelin.app.model.ResponseData;
import com.huewu.pla.lib.internal.PLA_AdapterView;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.HashMap;

import me.maxwin.view.XListView;

import org.json.JSONException;
import org.json.JSONObject;

public class LikeGoodsFragment extends BaseFragmentNew implements
		XListView.IXListViewListener, View.OnClickListener, PLA_AdapterView.OnItemClickListener {

	private XListView scrollView;
	private ProgressBar progressBar;
	private FashionFragmentListViewAdapter mAdapter;
	private boolean isLoading = false;
	/**
	 * Page number of the latest request, starting at 1. A refresh sets it to 1 and each load-more
	 * adds one before sending, so a refresh followed by two load-mores asks for page 3.
	 */
	public int pageno = 0;
	private View fragment_header;
	private View btnToTop;
	private TextView refreshTip;
	private int currentPage = 0;
	private EShopApplication myApp;
	
//	返回的结果在这个集合中
		private ArrayList<FavoritesList> lists = new ArrayList<FavoritesList>();
	private LikeGoodsAdapter adapter;

	/**
	 * 1 means refresh and 2 means load-more. The response callback reads it when the data arrives,
	 * not when the request was sent.
	 */
	private int mType = 1;
	private String mKey = "3";
	private String mOrder = "2";

	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them.
	 */
	public LikeGoodsFragment() {
		super();
	}

	/**
	 * tabTitle is inherited from BaseFragmentNew.
	 */
	public LikeGoodsFragment(String title) {
		super();
		tabTitle = title;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View localView = inflater.inflate(R.layout.fashion_fragment, null);
		fragment_header = View.inflate(getActivity(),
				R.layout.fashion_fragment_header, null);
		progressBar = (ProgressBar) localView.findViewById(R.id.progressbar);
		scrollView = (XListView) localView.findViewById(R.id.scroll_view);
		scrollView.setPullRefreshEnable(true);
		scrollView.setPullLoadEnable(true);
		scrollView.setXListViewListener(this);
		
		scrollView.setOnItemClickListener(this);
		adapter = new LikeGoodsAdapter(getActivity());
		scrollView.setAdapter(adapter);
		btnToTop = localView.findViewById(R.id.btn_to_top);
		btnToTop.setVisibility(View.GONE);
		btnToTop.setOnClickListener(this);
		refreshTip = (TextView) localView.findViewById(R.id.refresh_tip);
		refreshTip.setCompoundDrawables(null, null, null, null);
		refreshTip.setBackgroundResource(R.drawable.fashion_update_tips_bg);
		refreshTip.setTextColor(getResources().getColor(R.color.main_pink));
		progressBar.setVisibility(View.GONE);
		return localView;
	}
	/**
	 * 删除喜欢的商品
	 */
	public void DeleteFaavoritesData(String fav_id) {
		HashMap<String, String> map = new HashMap<String, String>();
		String url = Constants.SERVER + "/eshop/mobile/index.php?act=member_favorites&op=favorites_del";

		map.put("fav_id", fav_id);
		map.put("key", EShopApplication.getLoginKey());
		RemoteDataHandler.asyncPost2(url, map, new Callback() {
			@Override
			public void dataLoaded(ResponseData data) {
				if (data.getCode() == 200) {
					String json = data.getJson();
					if (json.equals("1")) {
						Toast.makeText(getActivity(), "删除成功",
								Toast.LENGTH_SHORT).show();
						onResume();
					}
				} else {
					// Non-200 replies are parsed as JSON. optString with a null fallback leaves
					// error null when the field is absent, so no toast appears then, and a body
					// that is not JSON shows the generic failure toast.
					String json = data.getJson();
					String error = null;
					try {
						JSONObject jsonObj = new JSONObject(json);
						error = jsonObj.optString("error", null);
						if (error != null) {
							Toast.makeText(getActivity(), error,
									Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(getActivity(), "数据加载失败，请稍后重试",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}
	/**
	 * 加载点赞喜欢的商品
	 */
	public void loadingfavoritesListData(int pageno) {
		// The page number goes in curpage and 10 goes in page, the same size the short-page check
		// below compares against; the login key travels in the POST body.
		String url = Constants.SERVER + "/eshop/mobile/index.php?act=member_favorites&op=favorites_list&curpage="
                + pageno + "&page=10";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("key", EShopApplication.getLoginKey());

		RemoteDataHandler.asyncPost2(url, map, new Callback() {
			@Override
			public void dataLoaded(ResponseData data) {
				try {
					if (data.getCode() == 200) {
						String json = data.getJson();
						if (json == null) {
							Toast.makeText(getActivity(), "网路异常",
									Toast.LENGTH_SHORT).show();
						} else {
							JSONObject jsonobj = new JSONObject(json);
							String info = jsonobj.getString("favorites_list");

							ArrayList<FavoritesList> favorites = FavoritesList
									.newInstanceList(info);
							// A refresh stops its spinner and puts the page at the top of the
							// adapter; a load-more stops its spinner and appends the page at the
							// end.
							if (mType == 1) {
								lists = favorites;
								scrollView.stopRefresh();
								adapter.addItemTop(favorites);
								adapter.notifyDataSetChanged();
							} else if (mType == 2) {
								scrollView.stopLoadMore();
								adapter.addItemLast(favorites);
								adapter.notifyDataSetChanged();
								// For example, a load-more that returns 7 items appends them and
								// turns load-more off. Exactly 10 keeps it on, so the end is found
								// only when a later page comes back short.
								if (favorites.size() < 10) {
									scrollView.setPullLoadEnable(false);
								}
							}

							lists = favorites;
						}
					} else {
						// A missing error field gives the generic toast here. A missing
						// favorites_list key or a body that is not JSON ends in the catch below,
						// which stops both spinners.
						String json = data.getJson();
						String error = null;

						JSONObject jsonObj = new JSONObject(json);
						error = jsonObj.optString("error", null);
						if (error != null) {
							Toast.makeText(getActivity(), error,
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(getActivity(), "数据加载失败，请稍后重试",
									Toast.LENGTH_SHORT).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					scrollView.stopRefresh();
					scrollView.stopLoadMore();
					Toast.makeText(getActivity(), "数据加载失败，请稍后重试",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	/**
	 * Runs on every resume and after each delete: re-setting the adapter puts the list back at its
	 * start, then onRefresh reloads page 1.
	 */
	@Override
	public void onResume() {
		super.onResume();
		scrollView.setAdapter(adapter);
		onRefresh();
		

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Load-more is re-enabled because an earlier short page may have turned it off.
	 */
	@Override
	public void onRefresh() {
		mType = 1;
		scrollView.setPullLoadEnable(true);
		pageno = 0;
		pageno++;
		loadingfavoritesListData(pageno);
	}

	@Override
	public void onLoadMore() {
		mType = 2;
		pageno++;
		loadingfavoritesListData(pageno);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.btn_to_top:
			scrollView.setSelection(0);
			
			
			break;
		default:
			break;
		}

	}


	/**
	 * The cast assumes the tapped row holds a FavoritesList from LikeGoodsAdapter; its goods id is
	 * passed as the "goodsId" extra.
	 */
	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(getActivity(), ItemFlipActivity.class);
		intent.putExtra("goodsId",
				((FavoritesList) parent.getItemAtPosition(position)).getGoods_id());
		startActivity(intent);
	}

}
