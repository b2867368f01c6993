/*
 * Creates a photo-grid list view from its layout and keeps references to the scroll view, progress
 * bar, refresh view, center-refresh view and to-top button. The five-argument constructor stores a
 * tab title and four list parameters. onCreateView sets no listeners and loads no data.
 */
package com.sylelin.app.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.sylelin.app.fragment.BaseFragmentNew;
import com.sylelin.app.views.PhotoScrollView;
import com.sylelin.app.views.RefreshView;
import com.quadelia.eshop.youfan.R;

public class TwitterListFragment extends BaseFragmentNew {


    private ProgressBar progressBarPink;
    private PhotoScrollView photoScrollView;
    private RefreshView refreshView;
    private View centerRefresh;
    private String listParam2;
    private String listParam3;
    private String listParam4;
    private String listParam5;
    private int scrollPosition;
    private View btnToTop;

    /**
     * The framework uses this no-argument constructor when it recreates the fragment, and then the
     * title and the four list parameters are null.
     */
    public TwitterListFragment(){}

    /**
     * The four parameters are only stored here; onCreateView does not read them.
     */
    public TwitterListFragment(String tabTitle,String listParam2,String listParam3,String listParam4,String listParam5){
        this.tabTitle = tabTitle;
        this.listParam2 = listParam2;
        this.listParam3 = listParam3;
        this.listParam4 = listParam4;
        this.listParam5 = listParam5;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root drops the layout's root layout parameters; the returned view
        // is attached by the fragment manager.
        View view = View.inflate(getActivity(), R.layout.twitter_list_fragment_layout, null);
        photoScrollView = (PhotoScrollView) view.findViewById(R.id.scroll_view);
        progressBarPink = (ProgressBar) view.findViewById(R.id.progressbar_pink);
        refreshView = (RefreshView) view.findViewById(R.id.refresh_view);
        centerRefresh = view.findViewById(R.id.center_refresh);
        btnToTop = view.findViewById(R.id.btn_to_top);

        return view;
    }

}
