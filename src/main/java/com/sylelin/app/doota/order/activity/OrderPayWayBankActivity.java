/*
 * Sets up the bank list screen. onCreate reads the order ids, shop id, source tag and the
 * payway_type_from value. It uses that value to choose the title: 1 for the add-new title, 2 for
 * the online-banking title, and any other value keeps the layout's title. It then builds two empty
 * scrollable pages, stores them in pageViews, and binds the tab indicator.
 */
package com.sylelin.app.doota.order.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.widget.HomeTabView;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;

/**
 * 银行列表页面
 */
public class OrderPayWayBankActivity extends BaseActivity implements
        View.OnClickListener {
    private String sourceTag;
    private String orderId, totalId, shopId;
    private String bankName;
    private int currentIndex = 0;
    /**
     * Defaults to 1, which is also the value used when the intent has no payway_type_from extra.
     */
    private int paywayType = 1;
    private ArrayList<View> pageViews = new ArrayList<View>();
    private View networkErrorLayout, backBtn;
    private ViewPager bankPager;
    private HomeTabView bankTabIndicator;
    /**
     * Index constants for the two pages that the loop below creates.
     */
    private final int firstPageIndex = 0, secondPageIndex = 1;
    private View bankListContainer;
    private String bankListPath = "bank/list";
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_payway_list_bank_layout);
        this.orderId = this.getIntent().getStringExtra("order_id");
        this.totalId = this.getIntent().getStringExtra("total_id");
        this.shopId = this.getIntent().getStringExtra("shop_id");
        this.paywayType = this.getIntent()
                .getIntExtra("payway_type_from", 1);
        this.sourceTag = this.getIntent().getStringExtra("r");

        networkErrorLayout = findViewById(R.id.network_error_refresh_layout);
        networkErrorLayout.setOnClickListener(this);

        backBtn = findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.title);
        if (paywayType == 1) {
            titleView.setText(R.string.payway_list_textview_title_addnew);
        }

        progressbar = (ProgressBar) findViewById(R.id.progressbar_pink);

        bankListContainer = findViewById(R.id.layout_bank_list_container);
        // Creates exactly two pages, matching firstPageIndex 0 and secondPageIndex 1.
        for (int i = 0; i < 2; i++) {
            ScrollView scrollView = new ScrollView(this);
            // Converts 10dp to pixels for the bottom margin; at a density of 2.0 this gives 20 px.
            int margin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10, this.getResources()
                            .getDisplayMetrics());
            LinearLayout layout = new LinearLayout(this);
            layout.setBackgroundColor(this.getResources().getColor(
                    R.color.white));
            layout.setOrientation(LinearLayout.VERTICAL);
            scrollView.addView(layout);
            // FrameLayout.LayoutParams is used because ScrollView extends FrameLayout, so its
            // child needs that params type.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, margin);
            layout.setLayoutParams(lp);
            // The ScrollView is stored, not the inner LinearLayout; code filling a page has to
            // reach the layout as the scroll view's only child.
            this.pageViews.add(scrollView);
        }
        // Type 2 sets the online-banking title; type 1 was handled above, so at most one of the
        // two titles is applied.
        if (paywayType == 2) {
            titleView.setText(R.string.payway_list_textview_title_ebank);
        }

        bankTabIndicator = (HomeTabView) findViewById(R.id.bank_list_title_indicator);
    }


    @Override
    public void onClick(View v) {

    }

}
