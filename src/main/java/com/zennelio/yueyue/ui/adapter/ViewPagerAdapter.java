/*
 * Pages one CinemePlayTimeFragment per title in the list. Each fragment gets the shared result
 * string and its page position, and the list supplies both the page count and the tab titles.
 */
package com.zennelio.yueyue.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zennelio.yueyue.ui.fragment.CinemePlayTimeFragment;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<String> list;
    private String  result;

    public ViewPagerAdapter(FragmentManager fm, List<String> list, String result) {
        super(fm);
        this.list = list;
        this.result = result;
    }

    @Override
    public Fragment getItem(int position) {
        return CinemePlayTimeFragment.newInstance(result,position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position);
    }
}
