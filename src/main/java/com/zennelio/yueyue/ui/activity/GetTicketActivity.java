/*
 * Shows a web page inside the screen, with a progress bar that is visible while a page loads and a
 * toolbar whose two back controls close the activity. onCreate inflates the layout, binds the
 * views and then configures them in initView.
 */
package com.zennelio.yueyue.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;

public class GetTicketActivity extends BaseActivity {

    @BindView(R.id.activity_get_ticket_wv)
    WebView activityGetTicketWv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because bind looks up views in it.
        // initView runs after bind because it uses the bound fields.
        setContentView(R.layout.activity_get_ticket);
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
    @BindView(R.id.activity_get_ticket_pb)
    ProgressBar activityGetTicketPb;

    private void initView() {
        activityGetTicketWv.loadUrl("http://logins.example");
        toolbarTitle.setText("赚电影票");
        // Only the title is used in this screen's toolbar, so the right-hand text is hidden.
        toolbarRightText.setVisibility(View.GONE);
        // Returning true tells the WebView this client has handled the navigation: it loads the
        // requested url in this same view.
        activityGetTicketWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        activityGetTicketWv.getSettings().setJavaScriptEnabled(true);
        activityGetTicketWv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // Progress runs from 0 to 100. For example, 40 shows the bar at 40, and 100 hides
                // it. A later navigation that reports less than 100 makes the bar visible again.
                if (newProgress == 100) {
                    activityGetTicketPb.setVisibility(View.GONE);
                } else {
                    activityGetTicketPb.setVisibility(View.VISIBLE);
                    activityGetTicketPb.setProgress(newProgress);
                }
            }
        });
    }

    /**
     * The back icon and its container both lead to finish(), so a tap on either one closes the
     * screen.
     */
    @OnClick({R.id.toolbar_back_btn_iv, R.id.toolbar_back_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_btn_iv:
            case R.id.toolbar_back_btn:
                finish();
                break;
        }
    }
}
