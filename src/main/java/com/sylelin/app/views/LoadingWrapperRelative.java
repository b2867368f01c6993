/*
 * A RelativeLayout that builds a hidden loading panel from the loading_view layout at
 * construction, filling the whole layout. showLoading reveals the panel with only the progress bar
 * showing. Clicks on the retry row come to onClick, which ignores them.
 */
package com.sylelin.app.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadelia.eshop.youfan.R;

@SuppressLint("Instantiatable")
class LoadingWrapperRelative extends RelativeLayout implements View.OnClickListener {

    public LoadingWrapperRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    public LoadingWrapperRelative(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private View    loadingView;

    private ProgressBar progressBar;

    private TextView loadingMsg;

    private LinearLayout    loadingRetry;
    private boolean pending = false;

    private void initView() {
        // Inflated without a parent and kept GONE. showLoading switches the inner parts and makes
        // this container visible.
        loadingView = inflate(getContext(), R.layout.loading_view, null);

        loadingView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);

        addView(loadingView, lp);

        // These lookups run right after addView, while the panel is the only child, so each id is
        // found inside it; loadingRetry must be a LinearLayout there or the cast fails.
        progressBar = (ProgressBar) findViewById(R.id.loading_progress);
        loadingMsg = (TextView) findViewById(R.id.loading_msg);
        loadingRetry = (LinearLayout) findViewById(R.id.loading_retry);
        loadingRetry.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * No method here hides the panel again, so once shown it stays visible.
     */
    public final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        loadingMsg.setVisibility(View.GONE);
        loadingRetry.setVisibility(View.GONE);
    }

}
