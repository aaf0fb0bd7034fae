/*
 * Shows a guide made of five full-screen images in a BGABanner, with enter and skip views that
 * both lead to HomeActivity and close the guide. The back key is consumed, so the only way out of
 * the guide is one of those two views.
 */
package com.zennelio.yueyue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;

/**
 * 功能：引导页
 */
public class GuideActivity extends BaseActivity {

    @BindView(R.id.banner_guide_content)
    BGABanner mBannerGuideContent;
    @BindView(R.id.btn_guide_enter)
    TextView mBtnGuideEnter;
    @BindView(R.id.tv_guide_skip)
    TextView mTvGuideSkip;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The banner's local image settings are built once and used by setData below.
        BGALocalImageSize localImageSize = new BGALocalImageSize(720, 1280, 320, 640);
        // 显示跳过按钮后的跳过点击事件
        mBannerGuideContent.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                jumpACT();
            }
        });
        // The images show in the order listed, each scaled with CENTER_CROP.
        mBannerGuideContent.setData(localImageSize, ImageView.ScaleType.CENTER_CROP,
                R.mipmap.splash_one, R.mipmap.splash_two, R.mipmap.splash_three, R.mipmap.splash_four,
                R.mipmap.splash_five);
    }

    //跳转页面
    private void jumpACT() {
        // finish() after startActivity removes the guide from the back stack, so pressing back in
        // HomeActivity does not return here.
        Intent intent = new Intent(GuideActivity.this,HomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * The skip view is also bound through ButterKnife, and both paths end in jumpACT.
     */
    @OnClick(R.id.tv_guide_skip)
    public void onViewClicked() {
        jumpACT();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This returns true for the back key, consuming it so the guide stays open. For any other
        // key it returns false without calling super.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The white background is set again each time the screen resumes.
        mBannerGuideContent.setBackgroundResource(android.R.color.white);
    }
}
