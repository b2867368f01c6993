/*
 * Sets up the web-banking payment screen. onCreate removes the title bar and copies the payment
 * extras, including pay_url, into fields. It binds the complete-pay button and the left, refresh
 * and right images to this activity's click handler, and configures the WebView. onClick has an
 * empty body, so these clicks do nothing.
 */
package com.sylelin.app.doota.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.sylelin.app.activity.BaseActivity;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 网银支付页面
 */
public class OrderPayWebActivity extends BaseActivity implements
        View.OnClickListener {
    private WebView webView;
    private ProgressBar loadingProgress;

    private boolean loadFinished = false;
    private List<Map<String, String>> pendingItems = new ArrayList<Map<String, String>>();
    private String totalPrice, payChannel, bankName, payUrl, sourceTag;
    private String orderId, buyerUid, totalId, extraInfo;
    private int selectedIndex = -1;
    private ImageView leftImage, rightImage, refreshImage;
    private View completePayButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; requesting a window feature after the content is set
        // throws AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.order_pay_web);
        Intent intent = this.getIntent();
        this.orderId = intent.getStringExtra("order_id");
        this.totalId = intent.getStringExtra("total_id");
        this.buyerUid = intent.getStringExtra("buyer_uid");
        this.totalPrice = intent.getStringExtra("total_price");
        this.payChannel = intent.getStringExtra("pay_channel");
        this.bankName = intent.getStringExtra("bank_name");
        // Like the other extras, this is null when the intent does not carry it.
        this.payUrl = intent.getStringExtra("pay_url");
        this.sourceTag = intent.getStringExtra("r");

        completePayButton = findViewById(R.id.complete_pay_btn);
        completePayButton.setOnClickListener(this);

        loadingProgress = (ProgressBar) findViewById(R.id.progressbar_loading);

        leftImage = (ImageView) findViewById(R.id.img_left);
        leftImage.setOnClickListener(this);
        refreshImage = (ImageView) findViewById(R.id.img_refresh1);
        refreshImage.setOnClickListener(this);
        rightImage = (ImageView) findViewById(R.id.img_right);
        rightImage.setOnClickListener(this);

        webView = (WebView) findViewById(R.id.web);

        // JavaScript, overview mode, zoom controls and multiple-window support are set here, but
        // this method loads no url into the WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // With multiple-window support on, a page's window.open or target="_blank" does not load
        // in place; the WebView reports it to a WebChromeClient's onCreateWindow instead.
        webView.getSettings().setSupportMultipleWindows(true);
    }

    @Override
    public void onClick(View v) {


    }
}
