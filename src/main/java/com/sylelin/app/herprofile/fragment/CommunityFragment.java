/*
 * List tab for the profile pages. initContentView inflates the shared profile list layout into
 * rootView2, hides its header and attaches a load-more footer to the ListView. It also wires the
 * to-top button and loads the like animation. ProfileFragment then wraps rootView2 for display.
 */
package com.sylelin.app.herprofile.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import com.sylelin.app.views.RefreshView;
import com.quadelia.eshop.youfan.R;

public class CommunityFragment extends ProfileFragment {
    private final int tabType;
	private View likeAnimView;
	private int lastPos = -1;
	private Animation likeAnim;
	private ListView listView;
	private View footerView;

	public CommunityFragment() {
		tabType = 1;
	}

	/**
	 * true shows the footer's text view and hides nomore_tv; false swaps them, so one of the two
	 * is visible at a time. footerView must already be inflated.
	 */
	private void setNoMoreVisible(boolean enable) {
		if(enable) {
			
			footerView.findViewById(R.id.text).setVisibility(View.VISIBLE);
			footerView.findViewById(R.id.nomore_tv).setVisibility(View.GONE);
		} else {
			footerView.findViewById(R.id.text).setVisibility(View.GONE);
			footerView.findViewById(R.id.nomore_tv).setVisibility(View.VISIBLE);
		}
	}
    @Override
    protected final void initContentView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup) {
        rootView2 = paramLayoutInflater.inflate(R.layout.profile_content_child_list, paramViewGroup, false);
        refreshView = (RefreshView) rootView2.findViewById(R.id.refresh);
        rootView2.findViewById(R.id.head).setVisibility(View.GONE);
        listView = (ListView) rootView2.findViewById(R.id.list);
        footerView = paramLayoutInflater.inflate(R.layout.loadmorelayout, paramViewGroup, false);
        // The footer is added before any adapter is set, which ListView requires on Android
        // versions before 4.4.
        listView.addFooterView(footerView);
        // The list starts with the footer's text view shown.
        setNoMoreVisible(true);
        isListViewAtTop(listView);
        rootView2.findViewById(R.id.to_top).setOnClickListener(this);
        likeAnimView = rootView2.findViewById(R.id.iv_addlike_anim);
        likeAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.add_like);
    }
}
