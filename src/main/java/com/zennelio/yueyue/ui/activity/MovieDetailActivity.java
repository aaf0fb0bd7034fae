/*
 * Shows one movie's details from the extras of the launching Intent and lists the sign-ups for it
 * that are fetched from the server. It also lets the current user join or start a new invitation.
 * onCreate reads movieID and movieNameCN, then iniData starts the ALLLIST request before the views
 * are filled. The ALLLIST branch of getData refills dataBeans, which is the list the adapter from
 * initRlv displays. It also rebuilds uidBuffer, which the join button checks to skip a second
 * sign-up. A successful ADDYUE response calls iniData again, so the list and uidBuffer include the
 * new sign-up.
 */
package com.zennelio.yueyue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.entity.UserInfoEntity;
import com.zennelio.yueyue.entity.YaoyueAllListEntity;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.BasePresenter;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.adapter.YaoyueAllListAdapter;
import com.zennelio.yueyue.ui.view.RecycleViewDivider;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.zennelio.yueyue.ui.view.TextViewExpandableAnimation;
import com.zennelio.yueyue.utils.ActivityUtils;
import com.zennelio.yueyue.utils.RegularUtils;
import com.zennelio.yueyue.utils.SpanUtils;
import com.zennelio.yueyue.utils.ToastUtilCenter;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements TBaseView so each TBasePresenterImp built with this activity reports back here; the
 * ParamsEnum key given to a presenter picks the branch taken in getData.
 */
public class MovieDetailActivity extends BaseActivity implements TBaseView {

    @BindView(R.id.titlebar_back)
    TextView mBack;
    @BindView(R.id.titlebar_ll_back)
    LinearLayout mBackLl;
    @BindView(R.id.titlebar_title)
    TextView mTitle;
    @BindView(R.id.tv_movie__detail_name)
    TextView mDetailName;
    @BindView(R.id.iv_tosee)
    RoundedImageView mIvTosee;
    @BindView(R.id.tv_movie_detail_director)
    TextView mTvMovieDetailDirector;
    @BindView(R.id.tv_movie_detail_score)
    TextView mTvMovieDetailScore;
    @BindView(R.id.tv_movie_releasetime)
    TextView mTvMovieReleasetime;
    @BindView(R.id.tv_expand)
    TextViewExpandableAnimation mTvExpand;
    @BindView(R.id.rlv_movie_detail)
    RecyclerView mRlvMovieDetail;
    @BindView(R.id.btn_next_join)
    TextView mBtnNextJoin;
    @BindView(R.id.fl_btn_join)
    LinearLayout mFlBtnJoin;
    @BindView(R.id.txt_release_invitation)
    TextView mReleaseInvitation;
    private YaoyueAllListAdapter mAdapter;
    /**
     * This same list instance is handed to the adapter, so getData must change it in place and
     * then call notifyDataSetChanged; assigning a new list would leave the adapter showing the old
     * one.
     */
    private List<YaoyueAllListEntity.DataBean.ListBean> dataBeans = new ArrayList<>();
    private BasePresenter basePresenter, signUpPresenter;
    private String movieID;
    private Context mContext;
    private String movieNameCN;
    /**
     * Reused on every join tap; only "yid" is ever put, so later taps overwrite the same entry.
     */
    private Map<String, String> signUpMap = new ArrayMap<>();
    /**
     * Stays null until the first ALLLIST response with code "200"; after one with uids "7" and "9"
     * it holds "7|9|".
     */
    private StringBuffer uidBuffer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_detail_new);
        mContext = this;
        ButterKnife.bind(this);
        Intent intent = getIntent();
        movieID = intent.getStringExtra("movieID");
        movieNameCN = intent.getStringExtra("movieNameCN");
        // The list request is started here, before initView creates the adapter and fills the
        // detail views.
        iniData();
        initToolbar();
        initView(intent);
    }

    private void initToolbar() {
        mTitle.setText("想看");
        mBack.setBackground(getResources().getDrawable(R.drawable.whait_back_btn));
    }

    protected void initView(Intent intent) {
        initRlv();
        setDetailView(intent);
        UserInfoEntity entity = getUserInfoEntity();
        // A missing user or an IsEdit of 0 sends the user to login, and the join button colours
        // are then left unchanged.
        if (entity == null || entity.getData().getIsEdit() == 0) {
            ActivityUtils.startLoginActivity(mContext);
        } else {
            // Sex "1" gets the men's button style and "2" the women's; any other value keeps the
            // backgrounds from the layout.
            switch (entity.getData().getSex()) {
                case "1":
                    mBtnNextJoin.setBackgroundResource(R.drawable.shape_btn_bg_men);
                    mReleaseInvitation.setBackgroundResource(R.drawable.shape_btn_bg_men);
                    break;
                case "2":
                    mBtnNextJoin.setBackgroundResource(R.drawable.shape_btn_bg_women);
                    mReleaseInvitation.setBackgroundResource(R.drawable.shape_btn_bg_women);
                    break;
            }
        }
    }

    /**
     * 设置电影信息View
     */
    private void setDetailView(Intent intent) {
        // The poster URL comes from the "image" extra; Glide caches it in memory and on disk, and
        // shows no_pic if the load fails.
        Glide.with(mContext).load(intent.getStringExtra("image")).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.no_pic).into(mIvTosee);
        mTvMovieDetailDirector.setText("导演：" + intent.getStringExtra("director"));
        mTvExpand.resetState(true);
        mTvExpand.setText(intent.getStringExtra("info"));
        SpanUtils spanUtils = new SpanUtils();
        String score = intent.getStringExtra("score");
        // Builds the score line as a dot image, the label in the default font colour, a 40-wide
        // space, then the score in color_ffad1d.
        SpannableStringBuilder scoreBuilder = spanUtils.appendImage(R.drawable.movie_dot)
                .append("评分:")
                .setForegroundColor(mContext.getColor(R.color.font_color_default))
                .appendSpace(40)
                .append(score)
                .setForegroundColor(mContext.getColor(R.color.color_ffad1d))
                .create();
        mDetailName.setText("《" + movieNameCN + "》");
        // Turning all-caps off means no caps transformation is applied on top of the spanned score
        // text.
        mTvMovieDetailScore.setAllCaps(false);
        mTvMovieDetailScore.setText(scoreBuilder);
        mTvMovieReleasetime.setText("上映日期：" + intent.getStringExtra("time"));
    }

    /**
     * Each call builds a new presenter that replaces basePresenter. If the "movieID" extra was
     * missing, String.valueOf turns the null into the text "null", and that is sent as yid.
     */
    private void iniData() {
        Map<String, String> allListMap = new HashMap<>();
        allListMap.put("yid", String.valueOf(movieID));
        // The ALLLIST key routes this response to the first branch of getData.
        basePresenter = new TBasePresenterImp(ParamsEnum.ALLLIST, this, "api/Yueyue/allList", allListMap);
        basePresenter.load();
    }

    /**
     * 初始化电影详情界面RecyclerView
     */
    private void initRlv() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new YaoyueAllListAdapter(dataBeans, mContext);
        mRlvMovieDetail.setLayoutManager(manager);
        // Turns off nested scrolling for this list, so it does not scroll by itself inside its
        // parent.
        mRlvMovieDetail.setNestedScrollingEnabled(false);
        mRlvMovieDetail.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL));
        mRlvMovieDetail.setAdapter(mAdapter);
    }

    /**
     * Both back views close the screen; the release text opens IssueYaoYueActivity; the join
     * button sends a sign-up.
     */
    @OnClick({R.id.titlebar_back, R.id.titlebar_ll_back, R.id.btn_next_join, R.id.txt_release_invitation})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.titlebar_back:
            case R.id.titlebar_ll_back:
                finish();
                break;
            case R.id.txt_release_invitation:
                ActivityUtils.jumpAcitity(mContext, IssueYaoYueActivity.class);
                break;
            case R.id.btn_next_join:
                // This toast appears before any check, so it also shows when the user turns out to
                // be already signed up or not logged in.
                ToastUtilCenter.showToast(mContext, "报名发送中....", 3);
                UserInfoEntity entity = getUserInfoEntity();
                if (entity != null) {
                    String uid = entity.getData().getUid();
                    // 报名列表尚未加载时视为未报名
                    boolean matches = uidBuffer != null && RegularUtils.containsItem(uid, uidBuffer.toString());
                    // When the uid is found, no request is sent, so the server gets no duplicate
                    // sign-up from the current list.
                    if (matches) {
                        ToastUtilCenter.showToast(mContext, "已经报名", 2);
                        return;
                    } else {
                        signUpMap.put("yid", movieID);
                        // The ADDYUE key routes the reply to the second branch of getData.
                        signUpPresenter = new TBasePresenterImp(ParamsEnum.ADDYUE, this, "api/Yueyue/addYue", signUpMap);
                        signUpPresenter.load();
                    }
                } else {
                    ActivityUtils.startLoginActivity(mContext);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getData(String result, ParamsEnum key) {
        switch (key) {
            case ALLLIST:
                YaoyueAllListEntity yaoyueAllListEntity = new Gson().fromJson(result, YaoyueAllListEntity.class);
                // Only code "200" replaces the list; any other code shows the server message and
                // keeps the old list and uidBuffer.
                if (yaoyueAllListEntity.getCode().equals("200")) {
                    // A fresh buffer on each success means uids that are no longer in the server
                    // list stop matching in the join check.
                    uidBuffer = new StringBuffer();
                    List<YaoyueAllListEntity.DataBean.ListBean> list = yaoyueAllListEntity.getData().getList();
                    // The list is cleared and refilled rather than replaced, so the adapter keeps
                    // the same list reference.
                    dataBeans.clear();
                    for (int i = 0; i < list.size(); i++) {
                        dataBeans.add(list.get(i));
                        uidBuffer.append(list.get(i).getUid())
                                .append("|");
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtilCenter.showToast(mContext, yaoyueAllListEntity.getMsg(), 2);
                }
                break;
            case ADDYUE:
                ResponseEntity entity = new Gson().fromJson(result, ResponseEntity.class);
                if (entity.getCode().equals("200")) {
                    ToastUtilCenter.showToast(this, entity.getMsg(), 1);
                    // Reloading the list puts the new sign-up into uidBuffer, so a second tap on
                    // join stops at the "already joined" check.
                    iniData();
                } else {
                    ToastUtilCenter.showToast(this, entity.getMsg(), 2);
                }
                break;
        }
    }

    @Override
    public void checkLogin(ResponseEntity entity) {
        // Code "201" means the login has expired. The login screen starts with CLEAR_TASK and
        // NEW_TASK flags, which makes it the only activity in the task. Code "801" shows the
        // server message, and any other code is ignored.
        if (entity.getCode().equals("201")) {
            Toast.makeText(this, "登录失效，请重新登录！", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        } else if (entity.getCode().equals("801")) {
            ToastUtilCenter.showToast(this, entity.getMsg(), 2);
        }
    }
}
