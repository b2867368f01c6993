/*
 * Base class for the profile tabs. onCreateView calls the subclass's initContentView, which must
 * assign rootView2, and returns rootView2 wrapped by wrapWithNetworkError. Subclasses share the
 * page size of 30, the loadEnabled flag and refreshView.
 */
package com.sylelin.app.herprofile.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylelin.app.fragment.BaseFragment;
import com.sylelin.app.views.RefreshView;
import com.quadelia.eshop.youfan.R;

public abstract class ProfileFragment extends BaseFragment {

    protected final int pageSize3 = 30;
    protected boolean loadEnabled = true;
    protected View rootView2;
	protected RefreshView refreshView;
    /**
     * Needs an arguments Bundle set through setArguments; getString returns null when "name" is
     * missing.
     */
    public final String getName() {
        return getArguments().getString("name");
    }

    


    /**
     * Searches getView(), so it works only after onCreateView has returned. true maps to VISIBLE
     * and false to GONE.
     */
    public final void setToTopVisible(boolean visible) {
        View localView = null;
        int visibility = View.VISIBLE;
        if (getView().findViewById(R.id.to_top) != null){
        	localView =	getView().findViewById(R.id.to_top);
        	if (!visible) {
        		visibility = View.GONE;
        	}
        }
        localView.setVisibility(visibility);
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        initContentView(paramLayoutInflater, paramViewGroup);
        View view = wrapWithNetworkError(getActivity(), rootView2, null);
        return view;
    }

    protected abstract void initContentView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup);
}
