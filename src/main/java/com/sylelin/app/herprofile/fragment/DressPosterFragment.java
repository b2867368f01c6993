/*
 * Poster tab. initContentView inflates poster_fragment_layout with the activity's inflater and
 * keeps the PhotoScrollView and RefreshView. It hands the scroll view to setRootView and sends
 * to-top clicks to this fragment.
 */
package com.sylelin.app.herprofile.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sylelin.app.views.PhotoScrollView;
import com.sylelin.app.views.RefreshView;
import com.quadelia.eshop.youfan.R;

public class DressPosterFragment extends ProfileFragment {
    private PhotoScrollView scrollView;

    @Override
    protected final void initContentView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup) {
        // attachToRoot is false, so the parent only supplies layout params; the view goes back
        // through onCreateView instead of being added here.
        rootView2 = LayoutInflater.from(getActivity()).inflate(R.layout.poster_fragment_layout, paramViewGroup, false);
        scrollView = (PhotoScrollView) rootView2.findViewById(R.id.scrollview);
        refreshView = (RefreshView) rootView2.findViewById(R.id.refresh);
        setRootView(scrollView);
        rootView2.findViewById(R.id.to_top).setOnClickListener(this);
    }
	private int pageIndex;
}
