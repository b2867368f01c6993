/*
 * A LinearLayout that at construction inflates the loading_view layout, adds it as a GONE child
 * filling the parent, and keeps references to its progress bar, message and retry row. No method
 * here changes their visibility afterwards.
 */
package com.sylelin.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quadelia.eshop.youfan.R;

public class LoadingWrapperLinear extends LinearLayout {

    public LoadingWrapperLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadingWrapperLinear(Context context, AttributeSet attrs,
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
        // Inflated without a parent so the FILL_PARENT params given to addView are the ones used;
        // it becomes the first child, ahead of any views from XML.
        loadingView = inflate(getContext(), R.layout.loading_view, null);
        loadingView.setVisibility(View.GONE);
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        addView(loadingView, lp);

        progressBar = (ProgressBar) findViewById(R.id.loading_progress);
        loadingMsg = (TextView) findViewById(R.id.loading_msg);
        loadingRetry = (LinearLayout) findViewById(R.id.loading_retry);

    }

}
