/*
 * Poster tab built from poster_fragment_layout. It uses the inflater passed in, may trigger a
 * refresh while building its view, and sets the inherited placeholder to its class name.
 */
package com.sylelin.app.herprofile.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sylelin.app.fragment.BaseFragment;
import com.sylelin.app.views.PhotoScrollView;
import com.sylelin.app.views.RefreshView;
import com.quadelia.eshop.youfan.R;

public class PosterFragment extends ProfileFragment {
    private BaseFragment.Callback2 refresher;
    private PhotoScrollView scrollView;

    @Override
    protected final void initContentView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup) {
        rootView2 = paramLayoutInflater.inflate(R.layout.poster_fragment_layout, paramViewGroup, false);
        scrollView = (PhotoScrollView) rootView2.findViewById(R.id.scrollview);
        refreshView = (RefreshView) rootView2.findViewById(R.id.refresh);
        // This class reads refresher only here; when it is null, no refresh runs during view
        // creation.
        if (refresher != null) {
            refresher.refresh();
        }
        setRootView(scrollView);
        // getSimpleName yields "PosterFragment", so the placeholder changes if the class is
        // renamed.
        placeholder = getClass().getSimpleName();
        rootView2.findViewById(R.id.to_top).setOnClickListener(this);

    }

    private int pageIndex;
	private int loadCount = 0;
}
