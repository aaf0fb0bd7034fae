/*
 * Shows the user agreement by binding the toolbar and a WebView, hiding the toolbar's right text
 * and icon, and loading a page bundled in the app assets. Either back control closes the activity.
 */
package com.zennelio.yueyue.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;

public class UserAgreenmentAct extends BaseActivity {


    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView mToolbarRightText;
    @BindView(R.id.toolbar_right_icon)
    ImageView mToolbarRightIcon;
    @BindView(R.id.toolbar_back_btn)
    LinearLayout mToolbarBackBtn;
    @BindView(R.id.webview_useragerenment)
    WebView mWebviewUseragerenment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreenment);
        // Must follow setContentView, because binding finds views in the layout that was just set;
        // initToolbar and loadUrl depend on the bound fields.
        ButterKnife.bind(this);
        initToolbar();
        mWebviewUseragerenment.loadUrl("file:///android_asset/user_agreenment.html");
    }

    private void initToolbar() {
        mToolbarTitle.setText("用户协议");
        mToolbarRightText.setVisibility(View.GONE);
        mToolbarRightIcon.setVisibility(View.GONE);
    }

    /**
     * Both ids share this handler, which takes no View because every click simply finishes the
     * activity.
     */
    @OnClick({R.id.toolbar_back_btn, R.id.toolbar_back_btn_iv})
    public void onViewClicked() {
        finish();
    }
}
