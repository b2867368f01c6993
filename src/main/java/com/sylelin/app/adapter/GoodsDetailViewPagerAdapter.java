/*
 * Pages a list of BaseFragmentNew fragments supplied by the caller. getCount is zero until the
 * list is set, and getItem returns the fragment at each index.
 */
package com.sylelin.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.sylelin.app.fragment.BaseFragmentNew;

import java.util.List;

public class GoodsDetailViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragmentNew> baseFragmentNewList;

    public GoodsDetailViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Stores the reference without copying it. The caller must notify the pager after changing the
     * list.
     */
    public void setBaseFragmentNewList(List<BaseFragmentNew> baseFragmentNewList) {
        this.baseFragmentNewList = baseFragmentNewList;
    }

    @Override
    public Fragment getItem(int position) {
        return baseFragmentNewList.get(position);
    }

    @Override
    public int getCount() {
        return baseFragmentNewList == null ? 0 : baseFragmentNewList.size();
    }
}
