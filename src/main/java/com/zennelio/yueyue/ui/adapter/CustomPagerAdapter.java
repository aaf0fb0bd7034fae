/*
 * Supplies a ViewPager with fragments and tab titles built by the caller, reading both lists by
 * the same index.
 */
package com.zennelio.yueyue.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages through the given fragments; titleList.get(i) is the title of fragments.get(i).
 */
public class CustomPagerAdapter extends FragmentPagerAdapter {
    private final List<String> titleList;
    private final List<Fragment> fragments;

    public CustomPagerAdapter(FragmentManager fm, List<String> titleList, List<Fragment> fragments) {
        super(fm);
        this.titleList = titleList;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone, so titleList needs at least as many entries
        // for getPageTitle to find a title for every page.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
