/*
 * Builds a fragment layout with a title bar above a content area that subclasses fill, with a
 * network-error view placed over that content. Subclasses call createLayoutWithTitleBar, override
 * getTitleResId with a non-zero string resource, and add their views in onCreateContent. The
 * inherited wrapWithNetworkError is overridden to return null.
 */
package com.sylelin.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sylelin.app.views.CustomTitleBar;
import com.quadelia.eshop.youfan.R;

public class FragmentWithTitle extends BaseFragment {

    private CustomTitleBar titleBar;
    private FrameLayout contentContainer;

    /** 废弃 */
    @Override
    @Deprecated
    public final View wrapWithNetworkError(Activity activity, View rootView,
            NetworkErrorCallback callback) {
        // 废弃掉
        return null;
    }

    /**
     * Layout带标题
     */
    @SuppressLint("InflateParams")
    protected final View createLayoutWithTitleBar(final LayoutInflater inflater,
            final NetworkErrorCallback networkErrorCallback) {
        View titleBarContainerView = inflater.inflate(
                R.layout.custom_container_with_titlebar_layout, null);
        titleBar = (CustomTitleBar) titleBarContainerView
                .findViewById(R.id.title_bar);
        // A zero id means getTitleResId was not overridden, so layout creation stops with
        // IllegalArgumentException before any content is built.
        if (getTitleResId() == 0) {
            throw new IllegalArgumentException(
                    "you must set title for current fragment!");
        }
        titleBar.setTitle(getTitleResId());

        contentContainer = (FrameLayout) titleBarContainerView
                .findViewById(R.id.content_container);

        // onCreateView中的内容移交给子类实现
        onCreateContent(inflater, contentContainer);

        // 添加网络错误页面
        networkErrorView = inflater.inflate(R.layout.networkerror_default_layout, null);
        if (networkErrorCallback != null) {
            networkErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    networkErrorCallback.onRetry();
                }
            });
        }
        // Added after onCreateContent has filled the container, so the error view is the last
        // child and draws above the subclass content; setNetworkErrorVisible shows or hides it.
        contentContainer.addView(networkErrorView);
        return titleBarContainerView;
    }

    protected void onCreateContent(LayoutInflater inflater,
            ViewGroup contentContainer) {
    }

    /**
     * 复写这个方法，用于处理页面显示或者不显示的逻辑
     */
    protected void onVisibilityChanged(boolean visible) {

    }

    /**
     * 获取当前Fragment的标题ID，当前方法必须由子类实现
     */
    protected int getTitleResId() {
        return 0;
    }

    /**
     * 重新设置顶部标题为“最近联系人”
     */
    public final void setRecentContactTitle() {
        // Requires createLayoutWithTitleBar to have run first, since titleBar is only assigned
        // there.
        titleBar.setTitle(R.string.recent_contact_title);
    }
}
