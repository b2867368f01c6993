/*
 * Sets up the payment method selection screen. onCreate copies the order, price and source values
 * from the launching intent into fields and inflates the layout. It binds the network-error, back
 * and confirm views, the bank-selection text, the progress bar and the selector view, and
 * registers this activity as the click listener on the first three. onClick acts only on the back
 * button, which finishes the page.
 */
package com.sylelin.app.doota.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.doota.order.view.OrderPayWaySelectorView;
import com.quadelia.eshop.youfan.R;

/**
 * 支付方式选择页面
 */
public class OrderPayWayActivity extends BaseActivity implements
        View.OnClickListener {
    private String orderId, totalId, totalPrice;
    private String sourceTag;
    private String buyerUid, recommendOrderId;
    private boolean buyOne = false;
    private OrderPayWaySelectorView payway_selector;
    private View btnOK, backBtn;
    private TextView bankselect_text;
    private View refresh_layout;
    private String recommendedBank,bankName,bankCode;
    private String bankListPath = "bank/list";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_payway_list_layout);

        // Each extra that is absent leaves its field null, except buy_one, which falls back to
        // false.
        if (getIntent() != null) {
            this.orderId = getIntent().getStringExtra("order_id");
            this.totalId = getIntent().getStringExtra("total_id");
            this.buyerUid = getIntent().getStringExtra("buyer_uid");
            this.totalPrice = getIntent().getStringExtra("total_price");

            getIntent().getBundleExtra("data");
            this.recommendOrderId = getIntent().getStringExtra(
                    "recommend_order_id");
            this.buyOne = getIntent().getBooleanExtra("buy_one", false);
            this.sourceTag = getIntent().getStringExtra("r");
        }

        refresh_layout = findViewById(R.id.network_error_refresh_layout);
        refresh_layout.setOnClickListener(this);

        backBtn = findViewById(R.id.back_btn);

        backBtn.setOnClickListener(this);
        btnOK = findViewById(R.id.btn_ok);
        btnOK.setOnClickListener(this);
        bankselect_text = (TextView) findViewById(R.id.bottom_bankselect_text);
        // progressbar is not declared in this class, so it is the field inherited from
        // BaseActivity.
        progressbar = (ProgressBar) findViewById(R.id.progressbar_pink);
        payway_selector = (OrderPayWaySelectorView) findViewById(R.id.layout_payway_selector);

    }

    @Override
    public void onClick(View v) {

        // Clicks on btn_ok and the network-error layout reach this switch but match no case, so
        // they do nothing.
        switch (v.getId()) {
            case R.id.back_btn:
                this.finish();
                break;


        }
    }

}
