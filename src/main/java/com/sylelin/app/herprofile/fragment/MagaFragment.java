/*
 * Magazine list tab. It inflates profile_content_child_list, hides the header, adds a load-more
 * footer and wires the to-top button, with no like animation.
 */
package com.sylelin.app.herprofile.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sylelin.app.views.RefreshView;
import com.quadelia.eshop.youfan.R;

public class MagaFragment extends ProfileFragment {
    private View footerView;
    private ListView listView;
    private int lastPos = -1;
    
    /**
     * true shows the text view and hides nomore_tv; false does the reverse. It reads footerView,
     * so it can run only after initContentView has inflated the footer.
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
        rootView2.findViewById(R.id.head).setVisibility(View.GONE);
        refreshView =  (RefreshView) rootView2.findViewById(R.id.refresh);
        listView = (ListView) rootView2.findViewById(R.id.list);
        footerView = paramLayoutInflater.inflate(R.layout.loadmorelayout, paramViewGroup, false);
        listView.addFooterView(footerView);
        isListViewAtTop(listView);
        rootView2.findViewById(R.id.to_top).setOnClickListener(this);
        // Called last, once footerView exists, so the list starts with the footer text showing.
        setNoMoreVisible(true);
    }
}
