/*
 * Shows a gift screen with two swipeable pages, received gifts and sent gifts, under a tab bar,
 * with a toolbar link to recharge. initView builds two index-aligned lists, titles and fragments,
 * and gives both to a CustomPagerAdapter on the ViewPager. It then ties the TabLayout to the pager
 * with setupWithViewPager. Toolbar clicks either finish the screen or open RechargeActivity.
 */
package com.zennelio.yueyue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;
import com.zennelio.yueyue.ui.adapter.CustomPagerAdapter;
import com.zennelio.yueyue.ui.fragment.GetGiftFragment;
import com.zennelio.yueyue.ui.fragment.SendGiftFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物Activity
 */

public class GiftActivity extends BaseActivity {

    @BindView(R.id.activity_gift_tablayout)
    TabLayout activityGiftTablayout;
    @BindView(R.id.activity_gift_viewpager)
    ViewPager activityGiftViewpager;

    /**
     * Position 0 is received gifts and position 1 is sent gifts. The titles and the fragments must
     * stay in the same order, because both lists go to the adapter together.
     */
    private List<String> titleList;
    private List<Fragment> fragments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before bind, and initView runs after bind, because initView uses
        // the bound fields.
        setContentView(R.layout.activity_gift);
        ButterKnife.bind(this);
        initView();
    }

    @BindView(R.id.toolbar_back_btn)
    LinearLayout toolbarBackBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;

    private void initView() {
        toolbarTitle.setText("礼物");
        // The right-hand toolbar text is the recharge link handled in onClick.
        toolbarRightText.setText("充值");
        titleList = new ArrayList<>();
        titleList.add("收到的礼物");
        titleList.add("送出的礼物");
        fragments = new ArrayList<>();
        // The fragment at each index is the page shown under the title at the same index in
        // titleList.
        fragments.add(new GetGiftFragment());
        fragments.add(new SendGiftFragment());

        activityGiftTablayout.addTab(activityGiftTablayout.newTab().setText(titleList.get(0)));
        activityGiftTablayout.addTab(activityGiftTablayout.newTab().setText(titleList.get(1)));

        // The pager's pages come from an adapter built on both lists, so adding a page means
        // adding to both lists in the same position.
        CustomPagerAdapter adapter = new CustomPagerAdapter(getSupportFragmentManager(), titleList, fragments);
        activityGiftViewpager.setAdapter(adapter);

        //关联viewpaper
        activityGiftTablayout.setupWithViewPager(activityGiftViewpager);

        // The screen opens on the received-gifts page, index 0.
        activityGiftViewpager.setCurrentItem(0);
        activityGiftTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        fragments.get(0);
                        break;
                    case 1:
                        fragments.get(1);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * The back icon and its container both close the screen. The right-hand text opens
     * RechargeActivity without calling finish, so pressing back there returns to this screen.
     */
    @OnClick({R.id.toolbar_back_btn_iv, R.id.toolbar_back_btn, R.id.toolbar_right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_btn_iv:
            case R.id.toolbar_back_btn:
                finish();
                break;
            case R.id.toolbar_right_text:
                Intent intent = new Intent(GiftActivity.this, RechargeActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initView never assigned the list.
        if(titleList != null) {
            titleList.clear();
        }
    }
}
