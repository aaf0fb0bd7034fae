/*
 * Shows a screen titled from the my_issue string, with two back controls, and hosts a single
 * MyIssueFragment in fl_my_issue. onCreate sets the layout, binds the annotated fields and then
 * runs initView. initView fills the title and back background and calls normalFragment(0).
 * normalFragment first adopts any fragment the manager already holds in the container, then hides
 * it and shows or adds it within one committed transaction.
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
import com.zennelio.yueyue.ui.fragment.MyIssueFragment;

public class MyIssueActivity extends BaseActivity {


    /**
     * Set on the first normalFragment call (the restored one after a restore) and null until then.
     */
    private MyIssueFragment  myIssueFragment; //我的发布


    @BindView(R.id.titlebar_back)
    TextView mTitlebarBack;
    @BindView(R.id.titlebar_ll_back)
    LinearLayout mTitlebarLlBack;
    @BindView(R.id.titlebar_title)
    TextView mTitlebarTitle;
    @BindView(R.id.fl_my_issue)
    FrameLayout mFlMyIssue;
    @BindString(R.string.my_issue)
    String mMyIssue;//我的发布



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_issue);
        // Binding must come before initView, which reads mTitlebarTitle and mTitlebarBack.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitlebarTitle.setText(mMyIssue);
        mTitlebarBack.setBackground(getResources().getDrawable(R.drawable.whait_back_btn));
        normalFragment(0);

    }

    @OnClick({R.id.titlebar_back, R.id.titlebar_ll_back})
    public void onViewClicked(View view) {
        // Both back ids end the activity the same way.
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
     * Only position 0 selects a fragment; any other value just hides and commits. On a first
     * launch the field and the lookup are both null, so a new fragment is added. After a restore
     * the lookup finds the old fragment, which is hidden and then shown in the same transaction
     * and ends up visible.
     */
    private void normalFragment(int position) {
        // After a restore the manager already holds the old fragment: take it rather than add a second.
        if (null == myIssueFragment) {
            myIssueFragment = (MyIssueFragment) getSupportFragmentManager().findFragmentById(R.id.fl_my_issue);
        }
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        hideFragments(beginTransaction);

        if (position == 0) {
            if (null != myIssueFragment) {
                beginTransaction.show(myIssueFragment);
            } else {
                myIssueFragment = new MyIssueFragment();
                beginTransaction.add(R.id.fl_my_issue, myIssueFragment);
            }
        }

        beginTransaction.commit();
    }

    /**
     * Does nothing while no fragment is known yet.
     */
    public void hideFragments(FragmentTransaction transaction) {
        if (null != myIssueFragment) {
            transaction.hide(myIssueFragment);
        }

    }


}
