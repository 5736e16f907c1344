/*
 * Feeds a ViewPager from a fragment list supplied by the caller; getItem and getCount read that
 * list directly.
 */
package com.dratenix.fangxinjie.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * MainActivity 的页面: Home, 各服务端 tab, Me
 */
public class MainAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference, not copied. FragmentPagerAdapter calls getItem only when the manager has
     * no fragment for a position yet, so replacing an entry later does not change a page already
     * shown.
     */
    private List<Fragment> fragments;

    public MainAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
