/*
 * Pages a FragmentPagerAdapter from a list supplied by the caller: the page count is the list size
 * and page i is element i.
 */
package com.evlelor.interesting.market.widge;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment of the given list, in list order.
 */
public class MyViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list itself is held, not a copy, so later changes to it show up in getCount and
     * getItem.
     */
    private List<Fragment> mFragments;

    public MyViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
