/*
 * Minimal fragment base that stores a tab title for HomeTabView.ITabTitle through setTabTitle and
 * offers empty hooks, plus getTAG, which returns the runtime class's simple name so each subclass
 * gets its own tag.
 */
package com.sylelin.app.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.sylelin.app.widget.HomeTabView;

public class BaseFragmentNew extends Fragment implements HomeTabView.ITabTitle {
	protected String tabTitle; // 标题名称
	
	@Override
	public String getTabTitle() {
		return tabTitle;
	}
	
	public void setTabTitle(String tabTitle){
		this.tabTitle = tabTitle;
	}

	protected void onTitleChanged(String title) {
	                    
	}

	protected void handleIntent(Intent paramIntent) {
	}
	
	/**
	 * 对于需要刷新的内容，可以实现这个方法，以便刷新数据。
	 */
	public void reloadContent() {
	    
	}
	
	protected String getTAG(){
	    return this.getClass().getSimpleName();
	}
}
