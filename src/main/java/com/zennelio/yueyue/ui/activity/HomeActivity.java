package com.zennelio.yueyue.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;
import com.zennelio.yueyue.ui.fragment.HomeFragment;
import com.zennelio.yueyue.ui.fragment.LoversFragment;
import com.zennelio.yueyue.ui.fragment.MineFragment;
import com.zennelio.yueyue.ui.fragment.MovieFragment;
import com.zennelio.yueyue.ui.fragment.ToSeeFragment;

/**
 * 主页：底部五个标签（首页、电影、约电影、消息、我的）。
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {
    public static HomeActivity homeActivity;

    /** One per tab; a tab whose fragment is not given shows its title only. */
    private final Fragment[] fragments = new Fragment[5];
    private ViewGroup mTabs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        homeActivity = this;
        fragments[0] = new HomeFragment();
        fragments[1] = new MovieFragment();
        fragments[2] = new ToSeeFragment();
        fragments[3] = new LoversFragment();
        fragments[4] = new MineFragment();
        mTabs = findViewById(R.id.home_tabs);
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            mTabs.getChildAt(i).setOnClickListener(this);
        }
        // The received-gifts page's buy button comes back here to buy tickets: the movie tab.
        Bundle intentType = getIntent().getBundleExtra("intent_type");
        showTab(intentType != null && "getGiftFragment".equals(intentType.getString("type")) ? 1 : 0);
    }

    @Override
    public void onClick(View v) {
        showTab(mTabs.indexOfChild(v));
    }

    private void showTab(int index) {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            mTabs.getChildAt(i).setSelected(i == index);
        }
        if (fragments[index] == null) {
            return;
        }
        // Tabs are added once and then shown or hidden, so a tab keeps its views (and the replies
        // still on their way to them) while another is shown.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isAdded() && fragment != fragments[index]) {
                transaction.hide(fragment);
            }
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.home_content, fragments[index]);
        }
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (homeActivity == this) {
            homeActivity = null;
        }
    }
}
