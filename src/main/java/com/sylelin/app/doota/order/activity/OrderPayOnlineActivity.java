/*
 * Hosts the server's payment page in a WebView. onCreate enables JavaScript and zoom and builds
 * the pay url from the login key and the pay_sn extra. A WebViewClient keeps every link inside the
 * WebView and swaps in a bundled error page when a load fails. Page scripts report the result
 * through the "demo" bridge: "success" shows a toast, sends a broadcast and closes the page, and
 * "fail" shows a toast and closes it.
 */
package com.sylelin.app.doota.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.sylelin.app.EShopApplication;
import com.sylelin.app.common.Constants;
import com.quadelia.eshop.youfan.R;

/**
 * 在线支付页面
 */
public class OrderPayOnlineActivity extends Activity {
    private WebView web;
    /**
     * Created on the main thread when the activity is constructed, so runnables posted to it run
     * on the UI thread. Bridge methods are called on a WebView thread and post here before
     * touching the UI.
     */
    private Handler mHandler = new Handler();
    private TextView title, backBtn;
    private EShopApplication myapp;
    private int flag=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_ment_webview);
        myapp=(EShopApplication) getApplication();
        // getExtras() returns null when the intent has no extras, which would throw here, so
        // callers must pass pay_sn.
        final String pay_sn = this.getIntent().getExtras().getString("pay_sn");
        web = (WebView) findViewById(R.id.web);
        title = (TextView) findViewById(R.id.title);
        backBtn = (TextView) findViewById(R.id.back_btn);
        web.getSettings().setSupportZoom(true);
        web.getSettings().setBuiltInZoomControls(true);
        // JavaScript must be on for the page to reach the "demo" bridge added below.
        web.getSettings().setJavaScriptEnabled(true); // 设置WebView属性，能够执行JavaScript脚本
        web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        String url=Constants.SERVER + "/eshop/mobile/index.php?act=member_payment&op=pay&key="
                + EShopApplication.getLoginKey() + "&pay_sn=" + pay_sn;
        // With pay_sn "123" this loads SERVER +
        // "/eshop/mobile/index.php?act=member_payment&op=pay&key=" + login key + "&pay_sn=123".
        web.loadUrl(Constants.SERVER + "/eshop/mobile/index.php?act=member_payment&op=pay&key="
                + EShopApplication.getLoginKey() + "&pay_sn=" + pay_sn);
        CookieManager.getInstance().setAcceptCookie(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any reported load error replaces the page with error.html from the app's assets.
                view.loadUrl("file:///android_asset/error.html");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view,String url) {
                // Loading the url here and returning true keeps every followed link inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);

                return true;
            }
        });
        // Page scripts see the bridge as window.demo; on API 17 and later, only methods annotated
        // @JavascriptInterface can be called through it.
        web.addJavascriptInterface(new DemoJavaScriptInterface(), "demo");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    final class DemoJavaScriptInterface {

        @JavascriptInterface
        public void checkPaymentAndroid(final String result) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only "success" and "fail" are acted on; any other value leaves the page open
                    // with no message.
                    if (result.equals("success")) {

                        Toast.makeText(OrderPayOnlineActivity.this, "支付成功",Toast.LENGTH_SHORT)
                                .show();
                        // The intent's action is this fixed string, so only receivers registered
                        // for exactly that action get the payment-success notice.
                        Intent intent = new Intent("203.0.113.10");
                        sendBroadcast(intent);
                        finish();
                    } else if (result.equals("fail")) {
                        Toast.makeText(OrderPayOnlineActivity.this, "支付失败，请稍后重试",
                                Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            });
        }
    }
}
