/*
 * Sets up a two-tab movie screen. The toolbar shows the title and the city name saved under
 * "cityName". A ViewPager joined to a TabLayout shows one SoonMovieFragment for each entry of
 * TITLES. Each page takes its hot argument from its position, so page 0 asks for "1" and page 1
 * for "2".
 */
package com.zennelio.yueyue.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.utils.SPUtils;

/**
 * 电影: now playing (hot "1") and coming soon (hot "2"), one SoonMovieFragment page each.
 */
public class MovieFragment extends Fragment {
    /**
     * The tab titles, which also set the page count; their order must match the hot values,
     * position + 1.
     */
    private static final String[] TITLES = {"正在热映", "即将上映"};
    @BindView(R.id.toolbar_base_location)
    TextView toolbarBaseLocation;
    @BindView(R.id.toolbar_base_arrow)
    ImageView toolbarBaseArrow;
    @BindView(R.id.toolbar_base_left)
    RelativeLayout toolbarBaseLeft;
    @BindView(R.id.toolbar_base_title)
    TextView toolbarBaseTitle;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.vp_view)
    ViewPager vpView;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movie, container, false);
        unbinder = ButterKnife.bind(this, view);
        toolbarBaseTitle.setText("电影");
        // Shows an empty label when no city name has been saved.
        toolbarBaseLocation.setText((String) SPUtils.get(getContext(), "cityName", ""));
        // Uses the child fragment manager, so the pages belong to this fragment and are removed
        // with it.
        vpView.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle args = new Bundle();
                args.putString("hot", String.valueOf(position + 1));
                Fragment page = new SoonMovieFragment();
                page.setArguments(args);
                return page;
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Joined after the adapter is set, so the tabs take their labels from getPageTitle.
        tabs.setupWithViewPager(vpView);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the bound view fields before the view is torn down.
        unbinder.unbind();
        super.onDestroyView();
    }
}
