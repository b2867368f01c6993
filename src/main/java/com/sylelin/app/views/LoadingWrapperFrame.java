/*
 * A FrameLayout that adds a loading panel from the loading_view layout, hidden until refresh shows
 * it with only the progress bar. stopRefresh hides the progress bar and message and shows the
 * retry row, but does not touch the panel's own visibility. Clicks on the retry row reach onClick,
 * which does nothing.
 */
package com.sylelin.app.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quadelia.eshop.youfan.R;

@SuppressLint("Instantiatable")
class LoadingWrapperFrame extends FrameLayout implements View.OnClickListener {

    public LoadingWrapperFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadingWrapperFrame(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private View    loadingView;

    private ProgressBar progressbar;

    private TextView loadingMsg;

    private LinearLayout    loadingRetry;
    private boolean pending = false;

    private void initView() {
        // Inflated with no parent, so the params given to addView apply. It starts GONE, and
        // refresh makes it visible.
        loadingView = inflate(getContext(), R.layout.loading_view, null);
        loadingView.setVisibility(View.GONE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        addView(loadingView, lp);

        // During construction the loading panel is the only child, so each id resolves inside it.
        progressbar = (ProgressBar) findViewById(R.id.loading_progress);
        loadingMsg = (TextView) findViewById(R.id.loading_msg);
        loadingRetry = (LinearLayout) findViewById(R.id.loading_retry);
        loadingRetry.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    public final void refresh() {
        loadingView.setVisibility(View.VISIBLE);
        progressbar.setVisibility(View.VISIBLE);
        loadingMsg.setVisibility(View.GONE);
        loadingRetry.setVisibility(View.GONE);
    }

    /**
     * stopRefresh leaves loadingView as it is, so unless refresh ran first, the retry row sits
     * inside a panel that is still GONE.
     */
    public final void stopRefresh() {
        progressbar.setVisibility(View.GONE);
        loadingMsg.setVisibility(View.GONE);
        loadingRetry.setVisibility(View.VISIBLE);
    }

}
