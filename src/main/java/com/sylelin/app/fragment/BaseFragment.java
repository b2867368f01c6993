/*
 * Base fragment for the app's screens. It keeps a tab title, a few fields set by the host, and an
 * optional network-error overlay. wrapWithNetworkError stacks a content view and an inflated error
 * view in a FrameLayout and stores the error view. After that, setNetworkErrorVisible shows or
 * hides the overlay, and a tap on it calls the supplied NetworkErrorCallback. The detached flag
 * follows onAttach and onDetach, while onCreate, onStart, onResume, onPause and onStop only call
 * the super method.
 */
package com.sylelin.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.sylelin.app.views.CustomTextView;
import com.sylelin.app.views.MyViewPager;
import com.sylelin.app.widget.HomeTabView;
import com.quadelia.eshop.youfan.R;

/**
 * activity中各个fragment的基类
 * 
 */
public class BaseFragment extends Fragment implements View.OnClickListener,
        HomeTabView.ITabTitle {

    public interface ActionListener {
        public void onAction();

    }

    public interface NetworkErrorCallback {
        public void onRetry();
    }

    public interface Callback2 {
        public void refresh();
    }

    /**
     * Returns true for a null list. Returns false when the list has no children or its first
     * visible item is not position 0. Otherwise it returns true only if the first child's hit-rect
     * top equals the list's top padding. For example, padding 8 with a child top of 8 gives true,
     * but scrolling 3 pixels moves the top to 5 and gives false.
     */
    public static boolean isListViewAtTop(ListView listView) {
        if (listView != null) {
            if (listView.getChildCount() == 0) {
                return false;
            }
            Rect hitRect;
            if (listView.getFirstVisiblePosition() != 0) {
                return false;
            }
            View childAt = listView.getChildAt(0);
            hitRect = new Rect();
            childAt.getHitRect(hitRect);
            return hitRect.top == listView.getPaddingTop();
        }
        return true;
    }

    private View rootView;
    protected View networkErrorView;
    protected String tabTitle; // 标题名称

    /**
     * Starts true, becomes false in onAttach and true again in onDetach, so it is true whenever
     * the fragment is not attached.
     */
    public boolean detached = true;

    protected ViewListener listener;
    protected ActionListener actionListener;
    protected MyViewPager viewPager;
    protected String placeholder = "";
    protected int pageSize = 30;
    protected String subTitle;

    /**
     * Returns null when activity is null, otherwise a new FrameLayout holding the given view and
     * the error view. The rootView argument does not change the rootView field, and each call
     * replaces networkErrorView.
     */
    public View wrapWithNetworkError(Activity activity, View rootView,
            final NetworkErrorCallback callback) {
        FrameLayout rootContainer;
        if (activity == null) {
            rootContainer = null;
        } else {
            rootContainer = new FrameLayout(activity);

            networkErrorView = activity.getLayoutInflater().inflate(
                    R.layout.networkerror_default_layout, null);
            if (callback != null) {
                networkErrorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onRetry();
                    }
                });
            }

            rootContainer.addView(rootView); // content container
            // Added after the content so the FrameLayout draws the error view on top of it.
            rootContainer.addView(networkErrorView);
        }

        return rootContainer;
    }

    protected void handleIntent(Intent paramIntent) {
    }

    public final void setRootView(View v) {
        rootView = v;
    }

    public final void setListener(ViewListener l) {
        listener = l;
    }

    public final void setActionListener(ActionListener al) {
        actionListener = al;
    }

    public final void setViewPager(MyViewPager v) {
        viewPager = v;
    }

    @Override
    public String getTabTitle() {
        return tabTitle;
    }

    protected void onTitleChanged(String title) {

    }

    /**
     * 暴露出来的reload接口。当业务需要手动reload的时候，可以调用这个方法
     */
    public void reload() {

    }

    /**
     * Does nothing until networkErrorView exists. GONE also frees the space the view took.
     */
    public final void setNetworkErrorVisible(boolean visible) {
        if (networkErrorView != null) {
            if (visible) {
                networkErrorView.setVisibility(View.VISIBLE);
            } else {
                networkErrorView.setVisibility(View.GONE);
            }
        }
    }

    public final View getRootView() {
        return rootView;
    }

    public void loadData() {
    }

    public final View getToTopView() {
        // Null while the fragment has no view, or when its layout has no to_top view.
        return getView() == null ? null : getView().findViewById(
                R.id.to_top);
    }

    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public void onAttach(Activity paramActivity) {
        super.onAttach(paramActivity);
        this.detached = false;
    }

    @Override
    public void onClick(View paramView) {
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater,
            ViewGroup paramViewGroup, Bundle paramBundle) {
        // Default content is a new CustomTextView built from the host activity; the inflater,
        // container and bundle are ignored.
        CustomTextView ctv = new CustomTextView(getActivity());
        return ctv;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.detached = true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public interface ViewListener {
    }
}
