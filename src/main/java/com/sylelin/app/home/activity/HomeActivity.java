/*
 * Builds the home screen as a two-page ViewPager under a tab strip, and keeps a count badge on a
 * button that opens ShoppingCartActivity. The fragment list built in onCreate feeds both the pager
 * adapter and the tab strip, so a page index and a tab index name the same fragment. Tab taps come
 * in through clickTab and move the pager. Swipes come back through onPageSelected and highlight
 * the tab. Each onResume posts a cart-list request, and its callback shows, updates or hides the
 * badge from the response.
 */
package com.sylelin.app.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.sylelin.app.EShopApplication;
import com.sylelin.app.api.Callback;
import com.sylelin.app.common.Constants;
import com.sylelin.app.fragment.BaseFragmentNew;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.home.fragment.FashionFragment;
import com.sylelin.app.home.fragment.HotSellFragment;
import com.sylelin.app.model.CartList;
import com.sylelin.app.model.ResponseData;
import com.sylelin.app.shoppingcart.activity.ShoppingCartActivity;
import com.sylelin.app.views.GoShoppingcartView;
import com.sylelin.app.widget.HomeTabView;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class HomeActivity extends FragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, HomeTabView.IClickTab {

    /**
     * Shared by the pager adapter and the tab strip; its order fixes the index of each page and
     * tab.
     */
    private List<BaseFragmentNew> baseFragmentList;

    private ViewPager viewPager;

    private BaseFragmentAdapter fragmentAdapter;
    private GoShoppingcartView btnShoppingCart;
    private View progressBar;
    private HomeTabView homeTabView;
    private boolean dataReady;
    private boolean tabsReady = false;

    private String strTabTitle = "";

    /**
     * Replaced wholesale by each successful cart response; it starts empty so it is never null.
     */
    private ArrayList<CartList> cartList = new ArrayList<>();
    // 购物车商品数量
    private int cartCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        if (getIntent() != null) {
            strTabTitle = getIntent().getStringExtra("tab");
        }

        progressBar = findViewById(R.id.progressbar);
        homeTabView = (HomeTabView) findViewById(R.id.home_tab);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // With a limit of 2 and only two pages, both fragments stay alive while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(2);
        btnShoppingCart = (GoShoppingcartView) findViewById(R.id.to_shoppingcart_btn);
        btnShoppingCart.setOnClickListener(this);
        // Position 0 is the fashion list and position 1 the hot-sell list, in the order they are
        // added below.
        FashionFragment fashinFragment = new FashionFragment("流行");
        HotSellFragment hotSellFragment = new HotSellFragment("热销");
        baseFragmentList = new ArrayList<BaseFragmentNew>();
        baseFragmentList.add(fashinFragment);
        baseFragmentList.add(hotSellFragment);

        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager());
        fragmentAdapter.setBaseFragmentNewList(baseFragmentList);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(this);

        homeTabView.setGapWidth(140);
        // The tab strip is built from the same list as the pager, with tab 0 starting as current
        // to match setCurrentItem(0).
        homeTabView.setTabViewList(0, baseFragmentList);
        homeTabView.setOnClickListener(this);
        homeTabView.setiClickTabEvent(this);


    }
    //获取购物车商品列表
    public void loadingShoppingCartListData(){

        // Posts the login key to the cart_list endpoint, and the callback sets the badge on
        // btnShoppingCart from the reply.
        String strRequestKey = Constants.SERVER + "/eshop/mobile/index.php?act=member_cart&op=cart_list";

        HashMap<String, Object> params = new HashMap<>();

        params.put("key", EShopApplication.getLoginKey());
        RemoteDataHandler.asyncPost2(strRequestKey, params, new Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                try {
                    // A login value of 0 just hides the badge, with no toast.
                    if (data.getLogin() != 0) {
                        if (data.getCode() == 200) {
                            String strResult = data.getJson();
                            JSONObject jsonObject = new JSONObject(strResult);
                            String strCartList = jsonObject.getString("cart_list");
                            // An empty string or "[]" means no items and hides the badge. A list
                            // that parses to three entries sets the badge text to "3", the entry
                            // count and not summed quantities.
                            if ((strCartList != null) && (!strCartList.equals("")) && (!strCartList.equals("[]"))) {
                                cartList = CartList.newInstanceList(strCartList);
                                cartCount = cartList.size();
                                btnShoppingCart.tvShoppingCartNum.setVisibility(View.VISIBLE);
                                btnShoppingCart.tvShoppingCartNum.setText(String.valueOf(cartCount));

                            } else {
                                btnShoppingCart.tvShoppingCartNum.setVisibility(View.GONE);
                            }
                        } else {
                            String strResult = data.getJson();
                            // optString falls back to null here, so a reply without an "error"
                            // field gets the generic failure toast instead.
                            String strError = new JSONObject(strResult).optString("error", null);
                            if (strError != null) {
                                Toast.makeText(HomeActivity.this, strError, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(HomeActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        btnShoppingCart.tvShoppingCartNum.setVisibility(View.GONE);
                    }

                }catch (Exception ex){
                    // A malformed body or a missing "cart_list" key (getString throws) ends here,
                    // so the badge is hidden rather than left showing an old count.
                    btnShoppingCart.tvShoppingCartNum.setVisibility(View.GONE);
                    Log.e("", "cart list load failed", ex);
                }

            }
        });

    }


    @Override
    public void onClick(View v) {
        Intent intentGotoShoppingCar ;
        switch (v.getId()) {
            case R.id.to_shoppingcart_btn:
                intentGotoShoppingCar = new Intent(this,ShoppingCartActivity.class);
                startActivity(intentGotoShoppingCar);
                break;
            // A click on the tab view as a whole, as opposed to one tab reported through clickTab,
            // marks tab 1 current and leaves the pager page as it is.
            case R.id.home_tab:
                homeTabView.setCurrentTab(1);
                break;
        }
    }

    @Override
    public void clickTab(int index, View view) {
        homeTabView.setCurrentTab(index);
        // Moving the pager also fires onPageSelected, which sets the same tab again; the repeat
        // does no harm.
        viewPager.setCurrentItem(index);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int pixPos) {
    }

    @Override
    public void onPageSelected(int pixPos) {
        // Keeps the highlighted tab in step when the user swipes instead of tapping a tab.
        homeTabView.setCurrentTab(pixPos);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the badge after returning from ShoppingCartActivity
        // or any other screen.
        loadingShoppingCartListData();

    }

    /**
     * Hands out the prebuilt fragment instances by position instead of creating new ones in
     * getItem.
     */
    private class BaseFragmentAdapter extends FragmentStatePagerAdapter {

        private List<BaseFragmentNew> baseFragmentNewList;

        public BaseFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setBaseFragmentNewList(List<BaseFragmentNew> baseFragmentNewList) {
            this.baseFragmentNewList = baseFragmentNewList;
        }

        @Override
        public Fragment getItem(int position) {
            return baseFragmentNewList.get(position);
        }

        @Override
        public int getCount() {
            // Reports zero pages until setBaseFragmentNewList has been called, so an adapter with
            // no list never indexes a null list.
            return (baseFragmentNewList == null) ? 0 : baseFragmentNewList.size();
        }
    }
}
