/*
 * Shows a payment-failure screen. onCreate copies four string extras (reason, price, order id, pay
 * id) into fields and inflates the layout. It writes each field into its own text view and hides
 * the reason row when no reason was given.
 */
package com.sylelin.app.doota.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.quadelia.eshop.youfan.R;

/**
 * 支付失败页
 */
public class OrderFastPayPayFailedActivity extends BaseActivity implements
        View.OnClickListener {
    private String failedMsg = "";
    private String totalPrice = "";
    private String orderId = "";

    private String payId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = this.getIntent();
        // getStringExtra returns null for an absent extra, so each of these four fields can become
        // null despite its "" default.
        this.failedMsg = intent.getStringExtra("failed_msg");
        this.totalPrice = intent.getStringExtra("total_price");
        this.orderId = intent.getStringExtra("order_id");
        this.payId = intent.getStringExtra("pay_id");

        setContentView(R.layout.order_fastpay_failed_layout);

        TextView tipreasonView = (TextView) findViewById(R.id.order_fastpay_failed_tips_reason);
        TextView priceView = (TextView) findViewById(R.id.order_fastpay_failed_price);
        TextView orderidView = (TextView) findViewById(R.id.order_fastpay_failed_orderid);
        TextView payidView = (TextView) findViewById(R.id.order_fastpay_failed_payid);

        // TextUtils.isEmpty is true for both null and "", so a missing or blank failed_msg hides
        // the reason row.
        if (TextUtils.isEmpty(this.failedMsg)) {
            tipreasonView.setVisibility(View.GONE);
        } else {
            tipreasonView.setVisibility(View.VISIBLE);
        }
        // The text is set even when the row is hidden; TextView.setText treats null as empty text.
        tipreasonView.setText(this.failedMsg);
        priceView.setText(this.totalPrice);
        orderidView.setText(this.orderId);
        payidView.setText(this.payId);

    }

    @Override
    public void onClick(View v) {

    }

}
