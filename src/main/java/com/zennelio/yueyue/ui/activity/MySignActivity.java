/*
 * Shows a screen titled from the my_sign string, with two back controls, and hosts a single
 * MySignFragment in fl_my_sign. onCreate sets the layout, binds the annotated fields and calls
 * initView. initView sets the title and back background and then runs normalFragment(0).
 * normalFragment adopts a fragment already in the container if there is one, hides it, and then
 * shows it or adds a new one in a single committed transaction.
 */
package com.zennelio.yueyue.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;
import com.zennelio.yueyue.ui.fragment.MySignFragment;

/**
 * 我的报名
 */

public class MySignActivity extends BaseActivity {

    /**
     * Set on the first normalFragment call (the restored one after a restore) and null until then.
     */
    private MySignFragment mySignFragment;



    @BindView(R.id.titlebar_back)
    TextView mTitlebarBack;
    @BindView(R.id.titlebar_ll_back)
    LinearLayout mTitlebarLlBack;
    @BindView(R.id.titlebar_title)
    TextView mTitlebarTitle;
    @BindView(R.id.fl_my_sign)
    FrameLayout mFlMySign;
    @BindString(R.string.my_sign)
    String mMySign;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sign);
        // Binding has to come before initView, which uses mTitlebarTitle and mTitlebarBack.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitlebarTitle.setText(mMySign);
        mTitlebarBack.setBackground(getResources().getDrawable(R.drawable.whait_back_btn));
        normalFragment(0);
    }

    @OnClick({R.id.titlebar_back, R.id.titlebar_ll_back})
    public void onViewClicked(View view) {
        // Both back ids simply finish the activity.
        switch (view.getId()) {
            case R.id.titlebar_back:       //返回
                finish();
                break;
            case R.id.titlebar_ll_back:
                finish();
                break;
        }
    }


    /**
     * Only position 0 picks a fragment; any other value hides and commits. First launch: the field
     * and the container lookup are null, so a new fragment is added. After a restore: the lookup
     * returns the old fragment, which is hidden and then shown in the same transaction and stays
     * visible.
     */
    private void normalFragment(int position) {
        // After a restore the manager already holds the old fragment: take it rather than add a second.
        if (null == mySignFragment) {
            mySignFragment = (MySignFragment) getSupportFragmentManager().findFragmentById(R.id.fl_my_sign);
        }
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // Hiding first lets the show below decide the final state within the same transaction.
        hideFragments(beginTransaction);

        if (position == 0) {
            if (null != mySignFragment) {
                beginTransaction.show(mySignFragment);
            } else {
                mySignFragment = new MySignFragment();
                beginTransaction.add(R.id.fl_my_sign, mySignFragment);
            }
        }

        beginTransaction.commit();
    }

    /**
     * Does nothing while mySignFragment is still null.
     */
    public void hideFragments(FragmentTransaction transaction) {
        if (null != mySignFragment) {
            transaction.hide(mySignFragment);
        }

    }

}
