/*
 * Shows another user's profile screen with their photos, tags, dates and a gift panel, and sends
 * gifts or date sign-ups for them. initView reads the user id from the launching intent and starts
 * the profile, gift-list and wallet requests. Each presenter is built with this view and a
 * ParamsEnum, and getData switches on that enum to fill the matching part of the screen. Gift
 * counts are changed through EventBus events handled in MessageListener, which keeps three
 * counters, writes them into the shared giftEntity list and recomputes the cost. onClick then
 * sends those counters with the gift ids.
 */
package com.zennelio.yueyue.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;
import com.zennelio.yueyue.entity.GiftEntity;
import com.zennelio.yueyue.entity.PresenInfoEntity;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.entity.UserInfoEntity;
import com.zennelio.yueyue.entity.WalletEntity;
import com.zennelio.yueyue.event.EventType;
import com.zennelio.yueyue.event.MessageEventListener;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.BasePresenter;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.adapter.GiftAdapter;
import com.zennelio.yueyue.ui.adapter.HeadImageAdapter;
import com.zennelio.yueyue.ui.adapter.UserInfoMovieAdapter;
import com.zennelio.yueyue.ui.popwindow.CommonPop;
import com.zennelio.yueyue.ui.view.CustomShapeTransformation;
import com.zennelio.yueyue.ui.view.ProgressDialogUtil;
import com.zennelio.yueyue.ui.view.RecycleViewDivider;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.zennelio.yueyue.utils.CommonUtils;
import com.zennelio.yueyue.utils.ConstellationUtils;
import com.zennelio.yueyue.utils.SpanUtils;
import com.zennelio.yueyue.utils.ToastUtilCenter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("ALL")
public class UserInfoActivity extends BaseActivity implements TBaseView {
    @BindView(R.id.titlebar_back)
    TextView mTitlebarBack;
    @BindView(R.id.titlebar_title)
    TextView mTitlebarTitle;
    @BindView(R.id.iv_userinfo_headview)
    ImageView mIvUserinfoHeadview;
    @BindView(R.id.tv_userinfo_name)
    TextView mTvUserinfoName;
    @BindView(R.id.tv_userinfo_age)
    TextView mTvUserinfoAge;
    @BindView(R.id.tv_userinfo_constellation)
    TextView mTvUserinfoConstellation;
    @BindView(R.id.tv_userinfo_mark1)
    TextView mTvUserinfoMark1;
    @BindView(R.id.tv_userinfo_mark2)
    TextView mTvUserinfoMark2;
    @BindView(R.id.tv_userinfo_mark3)
    TextView mTvUserinfoMark3;
    @BindView(R.id.tv_userinfo_dec)
    TextView mTvUserinfoDec;
    @BindView(R.id.user_info_heads)
    RecyclerView mUserInfoHeads;
    @BindView(R.id.rv_userinfo_movie_post_list)
    RecyclerView mRvUserinfoMoviePostList;
    @BindView(R.id.iv_userinfo_sex)
    ImageView mIvUserinfoSex;
    @BindView(R.id.tv_userinfo_state)
    TextView mTvUserinfoState;
    @BindView(R.id.tv_user_constellation)
    TextView mTvUserConstellation;
    @BindView(R.id.titlebar_ll_back)
    LinearLayout mTitlebarBackLl;
    @BindView(R.id.ll_userinfo_invitation)
    LinearLayout mLlInvitation;
    @BindView(R.id.tv_userinfo_dou_num)
    TextView mTvUserinfoDouNum;
    @BindView(R.id.btn_userinfo_confirm_gift)
    Button mBtnUserinfoConfirmGift;
    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.activity_user_info_sign)
    TextView mActivityUserInfoSign;
    @BindView(R.id.activity_user_info_chat)
    TextView mActivityUserInfoChat;
    @BindView(R.id.tv_userinfo_distance)
    TextView mTvUserinfoDistance;
    @BindView(R.id.rl_layout)
    RelativeLayout mRlLayout;
    @BindView(R.id.tv_userinfo_nickname)
    TextView mTvUserinfoNickname;
    @BindView(R.id.tv_userinfo_job)
    TextView mTvUserinfoJob;
    @BindView(R.id.tv_userinfo_id)
    TextView mTvUserinfoId;
    /**
     * Id of the profile being viewed, read from the intent bundle; it is sent as "userid",
     * "to_uid" and "from_uid" in the requests and the chat bundle.
     */
    private String userId;
    private UserInfoMovieAdapter mUserInfoMovieAdapter;
    /**
     * Rows of the group-count popup, rebuilt from resource arrays each time mockData runs.
     */
    private List<YuedouBean> mYuedouBeanList;
    /**
     * Created anew for each sign-up that the date list's listener reports; its reply arrives as
     * SIGN_UP.
     */
    private BasePresenter signUpPresenter;

    /**
     * Registers with EventBus here and unregisters in onDestroy, so gift events reach
     * MessageListener only while the activity exists.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userinfo_act);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // dataBean gets an empty entity before any request starts; the USER_INFO reply later
        // replaces it.
        dataBean = new PresenInfoEntity();
        initView();
    }

    /**
     * Read from the intent bundle in initView.
     */
    private String issueTime = "";

    /**
     * Expects the intent to carry a bundle under "massage" with at least "userid"; it also reads
     * "issueTime" and "dateid". The logged-in user comes from getUserInfoEntity, and its uid and
     * token sign every request.
     */
    private void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("massage");
        userId = bundle.getString("userid");
        issueTime = bundle.getString("issueTime");
        dateid = bundle.getString("dateid");
        bundle.getString("uName");
        mUserInfoEntity = getUserInfoEntity();
        // When the viewed id equals the logged-in uid the chat button is hidden but keeps its
        // space, since INVISIBLE is used rather than GONE.
        if (userId.equals(mUserInfoEntity.getData().getUid())) {
            mActivityUserInfoChat.setVisibility(View.INVISIBLE);
        }
        mTitlebarBack.setBackground(getResources().getDrawable(R.drawable.whait_back_btn));
        mTitlebarTitle.setText("了解TA");
        // The same map feeds both the USER_INFO and WALLET requests, so both carry uid, token,
        // userid and self "0".
        map.put("uid", mUserInfoEntity.getData().getUid());
        map.put("token", mUserInfoEntity.getData().getToken());
        map.put("userid", userId);
        map.put("self", "0");
        basePresenter = new TBasePresenterImp(ParamsEnum.USER_INFO, this, "api/user/userInfo", map);
        basePresenter.load();
        // The gift list is requested with no parameters.
        giftPresenter = new TBasePresenterImp(ParamsEnum.GIFT, this, "api/gift/gift", null);
        giftPresenter.load();
        mWalletPresenter = new TBasePresenterImp(ParamsEnum.WALLET, this, "api/Wallet/userWallet", map);
        mWalletPresenter.load();
        Map<String, String> serverMap = new ArrayMap<>();
        serverMap.put("uid", mUserInfoEntity.getData().getUid());
        serverMap.put("token", mUserInfoEntity.getData().getToken());
        // Three entries make the photo strip show three items until a USER_INFO reply with at
        // least one photo replaces them.
        mHeadList = new ArrayList<>();
        mHeadList.add("s");
        mHeadList.add("s");
        mHeadList.add("s");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mAdapter = new HeadImageAdapter(mHeadList, this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Nested scrolling is off so the strip scrolls only sideways inside the page; white 2-unit
        // dividers separate the items.
        mUserInfoHeads.setNestedScrollingEnabled(false);
        mUserInfoHeads.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.white)));
        mUserInfoHeads.setLayoutManager(linearLayoutManager);
        mUserInfoHeads.setAdapter(mAdapter);

    }

    /**
     * Date id from the intent bundle, sent as "dateid" with each gift request.
     */
    private String dateid;

    /**
     * The sign button and the gift confirm button share one branch, so both send the chosen gifts.
     */
    @OnClick({R.id.titlebar_back, R.id.titlebar_ll_back, R.id.activity_user_info_sign, R.id.activity_user_info_chat, R.id.btn_userinfo_confirm_gift})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_back:
            case R.id.titlebar_ll_back:
                this.finish();
                break;
            case R.id.activity_user_info_sign:
            case R.id.btn_userinfo_confirm_gift:
                // totleNum is the cost last computed by MessageListener; zero means no gift is
                // chosen, so a toast is shown instead. Both the first three gifts in giftEntity
                // and their counters are sent, including counters still at zero, so the gift list
                // needs at least three entries.
                if (totleNum != 0) {
                    Map<String, String> giftMap = new ArrayMap<>();
                    giftMap.put("to_uid", userId);
                    giftMap.put("gid", String.valueOf(giftEntity.getData().get(0).getId()));
                    giftMap.put("amount", String.valueOf(giftNum1));
                    giftMap.put("gid_two", String.valueOf(giftEntity.getData().get(1).getId()));
                    giftMap.put("amount_two", String.valueOf(giftNum2));
                    giftMap.put("gid_three", String.valueOf(giftEntity.getData().get(2).getId()));
                    giftMap.put("amount_three", String.valueOf(giftNum3));
                    giftMap.put("dateid", dateid);
                    sendGiftPresenter = new TBasePresenterImp(ParamsEnum.SEND_GIFT, this, "api/gift/sendGift", giftMap);
                    sendGiftPresenter.load();
                } else {
                    ToastUtilCenter.showToast(this, "请先选择礼物!", 2);
                }
                break;
            case R.id.activity_user_info_chat:
                Intent intent = new Intent(this, FriendChatActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("from_uid", this.userId);
                // is_friend is "1" when the profile's isFriend is "0" or "1" and "2" for any other
                // value, null included; for example isFriend "3" gives "2". The remaining extras
                // copy the profile data into the chat screen's "message" bundle.
                bundle.putString("is_friend", "0".equals(dataBean.getData().getIsFriend()) | "1".equals(dataBean.getData().getIsFriend()) ? "1" : "2");
                bundle.putString("headerimage", dataBean.getData().getHeaderimage());
                bundle.putString("from_user_sex", dataBean.getData().getSex());
                bundle.putString("uname", dataBean.getData().getUname());
                intent.putExtra("message", bundle);
                startActivity(intent);
                break;
        }
    }

    private UserInfoEntity mUserInfoEntity;
    private BasePresenter basePresenter;
    private HeadImageAdapter mAdapter;
    private BasePresenter sendGiftPresenter;
    private PresenInfoEntity dataBean;
    /**
     * Request parameters filled in initView and shared by the profile and wallet presenters.
     */
    private Map<String, String> map = new ArrayMap<>();
    private GiftAdapter giftAdapter;
    private GiftEntity giftEntity;
    /**
     * Chosen counts of the first, second and third gift; MessageListener changes them and onClick
     * sends them.
     */
    private int giftNum1 = 0;
    private int giftNum2 = 0;
    private int giftNum3 = 0;
    /**
     * Cost of the current selection in beans, recomputed after each gift event.
     */
    private int totleNum = 0;
    private List<String> mHeadList;
    /**
     * Index of the gift selected in giftAdapter, parsed from the adapter when a group count is
     * chosen.
     */
    private int giftPosition = -1;
    private BasePresenter giftPresenter;
    private BasePresenter mWalletPresenter;
    /**
     * Group-count popup made by showPopTop; the row click handler dismisses it.
     */
    CommonPop popWindow = null;

    /**
     * Every reply is also parsed as a plain ResponseEntity first, but only the SIGN_UP branch
     * reads that copy; the other branches parse their own entity type.
     */
    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @Override
    public void getData(String result, ParamsEnum paramsEnum) {
        final ResponseEntity entity = new Gson().fromJson(result, ResponseEntity.class);
        switch (paramsEnum) {
            case USER_INFO:
                dataBean = new Gson().fromJson(result, PresenInfoEntity.class);
                // The date list adapter is built from getDateShow, and the invitation block is
                // hidden when that list is null.
                mUserInfoMovieAdapter = new UserInfoMovieAdapter(dataBean.getData().getDateShow(), this);
                /**
                 * 邀约的约会个数
                 */
                if (dataBean.getData().getDateShow() == null) {
                    mLlInvitation.setVisibility(View.GONE);
                } else {
                    mLlInvitation.setVisibility(View.VISIBLE);
                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mRvUserinfoMoviePostList.setNestedScrollingEnabled(false);
                mRvUserinfoMoviePostList.setLayoutManager(linearLayoutManager);
                mRvUserinfoMoviePostList.setAdapter(mUserInfoMovieAdapter);
                // A date row's sign-up hands this listener its parameter map, which is sent as a
                // SIGN_UP request while a progress dialog is shown.
                mUserInfoMovieAdapter.setOnClickListener(new UserInfoMovieAdapter.OnClickListener() {

                    @Override
                    public void setSelectedNum(Map<String, String> map) {
                        signUpPresenter = new TBasePresenterImp(ParamsEnum.SIGN_UP, UserInfoActivity.this, "api/date/signUp", map);
                        signUpPresenter.load();
                        ProgressDialogUtil.show(UserInfoActivity.this, "报名发送中....", 3);
                    }
                });
                // Sex "1" and "2" set the icon and accent colour of the age, constellation and
                // signature texts; any other value keeps the layout defaults.
                switch (dataBean.getData().getSex()) {
                    case "1":
                        mIvUserinfoSex.setImageResource(R.drawable.sex_nan);
                        mTvUserinfoAge.setTextColor(getResources().getColor(R.color.tab_checked));
                        mTvUserConstellation.setTextColor(getResources().getColor(R.color.tab_checked));
                        mTvUserinfoDec.setTextColor(getResources().getColor(R.color.tab_checked));
                        break;
                    case "2":
                        mIvUserinfoSex.setImageResource(R.drawable.sex_nv);
                        mTvUserinfoAge.setTextColor(getResources().getColor(R.color.ff6a80_color));
                        mTvUserConstellation.setTextColor(getResources().getColor(R.color.ff6a80_color));
                        mTvUserinfoDec.setTextColor(getResources().getColor(R.color.ff6a80_color));
                        break;
                }
                // Each info row is a gray label, a run of spaces and then the value in the default
                // font colour. The ID label is longer, so it gets 16 spaces instead of 42 to line
                // its value up with the others.
                SpanUtils jobSpan = new SpanUtils();
                SpanUtils constellationSpan = new SpanUtils();
                SpanUtils idSpan = new SpanUtils();
                SpanUtils nameSpan = new SpanUtils();
                SpannableStringBuilder jobBuilder = jobSpan.append("职业").appendSpace(42).setForegroundColor(getResources().getColor(R.color.a8a8a8_color))
                        .append(dataBean.getData().getWork())
                        .setForegroundColor(getResources().getColor(R.color.font_color_default))
                        .create();
                mTvUserinfoJob.setText(jobBuilder);
                // The birth field is turned into a constellation name; that text is used both in
                // the info row and in the short label under the name.
                String birth = ConstellationUtils.transformatBirth(dataBean.getData().getBirth());
                SpannableStringBuilder constellationBuilder = constellationSpan.append("星座").appendSpace(42).setForegroundColor(getResources().getColor(R.color.a8a8a8_color))
                        .append(birth)
                        .setForegroundColor(getResources().getColor(R.color.font_color_default))
                        .create();
                mTvUserinfoConstellation.setText(constellationBuilder);
                SpannableStringBuilder IdBuilder = idSpan.append("约约ID").appendSpace(16).setForegroundColor(getResources().getColor(R.color.a8a8a8_color))
                        .append(userId)
                        .setForegroundColor(getResources().getColor(R.color.font_color_default))
                        .create();
                mTvUserinfoId.setText(IdBuilder);

                SpannableStringBuilder nameBuilder = nameSpan.append("昵称").appendSpace(42).setForegroundColor(getResources().getColor(R.color.a8a8a8_color))
                        .append(dataBean.getData().getUname())
                        .setForegroundColor(getResources().getColor(R.color.font_color_default))
                        .create();
                mTvUserinfoNickname.setText(nameBuilder);
                // The avatar is clipped to the leaf drawable's shape, cached in memory and on
                // disk, and falls back to no_pic when loading fails.
                Glide.with(this)
                        .load(dataBean.getData().getHeaderimage())
                        .bitmapTransform(new CustomShapeTransformation(this, R.drawable.icon_leaf))
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.no_pic)
                        .into(mIvUserinfoHeadview);
                mTvUserinfoName.setText(dataBean.getData().getUname());
                mTvUserinfoAge.setText(String.valueOf(dataBean.getData().getAge()));
                mTvUserConstellation.setText(birth);
                // With 0 marks all three views are hidden, and with 1 only the first is filled.
                // With two, two are filled; with three or more, three, and marks beyond the third
                // are ignored.
                int markCount = dataBean.getData().getMarks().size();
                if (markCount < 1) {
                    mTvUserinfoMark1.setVisibility(View.GONE);
                    mTvUserinfoMark2.setVisibility(View.GONE);
                    mTvUserinfoMark3.setVisibility(View.GONE);
                }
                if (markCount == 1) {
                    mTvUserinfoMark1.setText(dataBean.getData().getMarks().get(0));
                    mTvUserinfoMark2.setVisibility(View.GONE);
                    mTvUserinfoMark3.setVisibility(View.GONE);
                }
                if (markCount == 2) {
                    mTvUserinfoMark1.setText(dataBean.getData().getMarks().get(0));
                    mTvUserinfoMark2.setText(dataBean.getData().getMarks().get(1));
                    mTvUserinfoMark3.setVisibility(View.GONE);
                }
                if (markCount > 2) {
                    mTvUserinfoMark1.setText(dataBean.getData().getMarks().get(0));
                    mTvUserinfoMark2.setText(dataBean.getData().getMarks().get(1));
                    mTvUserinfoMark3.setText(dataBean.getData().getMarks().get(2));
                }
                mTvUserinfoDec.setText(dataBean.getData().getSign());
                // The photo list is replaced in place, so the adapter, which holds the same list,
                // only needs notifyDataSetChanged; with no photos the earlier entries stay.
                if (dataBean.getData().getPhotos().size() > 0) {
                    mHeadList.clear();
                    mHeadList.addAll(dataBean.getData().getPhotos());
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case GIFT:
                // The gift grid shows three per row; giftEntity kept here is the list whose counts
                // MessageListener changes later, so gift events need this reply to have arrived
                // first.
                giftEntity = new Gson().fromJson(result, GiftEntity.class);
                giftAdapter = new GiftAdapter(giftEntity.getData(), this);
                GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
                ((RecyclerView) findViewById(R.id.rv_userinfo_gift)).setLayoutManager(layoutManager);
                ((RecyclerView) findViewById(R.id.rv_userinfo_gift)).setAdapter(giftAdapter);
                break;
            case SEND_GIFT:
                // Code "200" counts as success; for any other code the server's message is shown.
                ResponseEntity responseEntity = new Gson().fromJson(result, ResponseEntity.class);
                if (responseEntity.getCode().equals("200")) {
                    ToastUtilCenter.showToast(UserInfoActivity.this, "礼物赠送成功！", 1);
                } else {
                    ToastUtilCenter.showToast(UserInfoActivity.this, responseEntity.getMsg(), 2);
                }
                break;
            case WALLET:
                // The bean balance is shown only when both the entity and its data are present.
                WalletEntity walletEntity = new Gson().fromJson(result, WalletEntity.class);
                if (walletEntity != null && walletEntity.getData() != null) {
                    int bean = walletEntity.getData().getBean();
                    mTvUserinfoDouNum.setText("我的约豆:" + bean);
                }
                break;
            case SIGN_UP:
                // The sign-up reply's message replaces the progress dialog text.
                ProgressDialogUtil.show(UserInfoActivity.this, entity.getMsg(), 1);
                break;
        }
    }

    /**
     * Code "201" means the login has expired: the login screen opens in a new task that clears
     * this one, and this screen closes. Any other code only shows the server message.
     */
    @Override
    public void checkLogin(ResponseEntity entity) {
        if (entity.getCode().equals("201")) {
            ToastUtilCenter.showToast(this, "登录失效，请重新登录！", 2);
            startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            this.finish();
        } else {
            ToastUtilCenter.showToast(this, entity.getMsg(), 2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void MessageListener(MessageEventListener messageEventListener) {
        // Events without values (the home tab's new-message notice, the add-friend pop's) are no gift events.
        if (messageEventListener.getMsg() == null) {
            return;
        }
        // The event's "position" value selects a gift (0 to 2) or a group count (10 to 15). If it
        // is not a number, the error is logged and clickPosition stays 0, so a CHOOSE_GIFT event
        // would then add to the first gift.
        int clickPosition = 0;
        try {
            clickPosition = Integer.parseInt(messageEventListener.getMsg().get("position"));
        } catch (NumberFormatException e) {
            Logger.e(e.toString());
        }
        switch (messageEventListener.getType()) {
            // Each choose event adds one to that gift's counter and writes it into the shared gift
            // entry so the grid shows it; positions other than 0 to 2 change nothing.
            case CHOOSE_GIFT:
                switch (clickPosition) {
                    case 0:
                        giftNum1++;
                        giftEntity.getData().get(clickPosition).setNum(giftNum1);
                        break;
                    case 1:
                        giftNum2++;
                        giftEntity.getData().get(clickPosition).setNum(giftNum2);
                        break;
                    case 2:
                        giftNum3++;
                        giftEntity.getData().get(clickPosition).setNum(giftNum3);
                        break;
                }

                break;
            // A minus event never takes a counter below zero: at zero the handler returns early,
            // so the cost text is not recomputed either.
            case JIAN_GIFT:
                switch (clickPosition) {
                    case 0:
                        if (giftNum1 == 0)  //没有礼物了
                            return;
                        giftNum1--;
                        giftEntity.getData().get(clickPosition).setNum(giftNum1);
                        break;
                    case 1:
                        if (giftNum2 == 0)  //没有礼物了
                            return;
                        giftNum2--;
                        giftEntity.getData().get(clickPosition).setNum(giftNum2);
                        break;
                    case 2:
                        if (giftNum3 == 0)  //没有礼物了
                            return;
                        giftNum3--;
                        giftEntity.getData().get(clickPosition).setNum(giftNum3);
                        break;
                }
                break;
            // The selected grid item decides which gift gets the count, and the popup row
            // (position 10 to 15) decides the count; setGiftNum applies it only if that gift
            // already has a non-zero count.
            case GIFT_GROUP:
                //选中礼物的位置
                giftPosition = Integer.parseInt(giftAdapter.getmSelectPosition());
                //获取选中pop的position，10,11.12,13,14,15
                switch (clickPosition) {
                    case 10:
                        setGiftNum(giftPosition, 1314);
                        break;
                    case 11:
                        setGiftNum(giftPosition, 520);
                        break;
                    case 12:
                        setGiftNum(giftPosition, 188);
                        break;
                    case 13:
                        setGiftNum(giftPosition, 60);
                        break;
                    case 14:
                        setGiftNum(giftPosition, 30);
                        break;
                    case 15:
                        setGiftNum(giftPosition, 10);
                        break;
                }
                break;
        }
        // The cost is the sum of count times price over the first three gifts. For example, prices
        // 10, 20 and 30 with counts 2, 0 and 1 give 2*10 + 0*20 + 1*30 = 50.
        giftAdapter.notifyDataSetChanged();
        totleNum = giftNum1 * giftEntity.getData().get(0).getPrice() +
                giftNum2 * giftEntity.getData().get(1).getPrice() +
                giftNum3 * giftEntity.getData().get(2).getPrice();
        mTvPayMoney.setText("需花费:" + totleNum + "豆");
    }

    /**
     * Replaces a counter with a fixed group count only when that gift's counter is already
     * non-zero, so a group count needs at least one prior choose event. Positions other than 0 to
     * 2, including -1, leave all counters unchanged.
     */
    private void setGiftNum(int giftPosition, int num) {
        switch (giftPosition) {
            case 0:
                if (giftNum1 == 0)  //没有礼物了
                    return;
                giftNum1 = num;
                giftEntity.getData().get(giftPosition).setNum(giftNum1);
                break;
            case 1:
                if (giftNum2 == 0)  //没有礼物了
                    return;
                giftNum2 = num;
                giftEntity.getData().get(giftPosition).setNum(giftNum2);
                break;
            case 2:
                if (giftNum3 == 0)  //没有礼物了
                    return;
                giftNum3 = num;
                giftEntity.getData().get(giftPosition).setNum(giftNum3);
                break;
        }
    }

    /**
     * Unregisters from EventBus, then releases the profile, gift-list and send-gift presenters and
     * clears the photo list.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (basePresenter != null) basePresenter.onDestroy();
        if (giftPresenter != null) giftPresenter.onDestroy();
        if (mHeadList != null) mHeadList.clear();
        if (sendGiftPresenter != null) sendGiftPresenter.onDestroy();
    }

    /**
     * 显示在控件的上面
     */
    private void showPopTop(LinearLayout linearLayout) {
        // 获取自定义布局文件pop_userinfo.xml的视图
        final View customView = LayoutInflater.from(this).inflate(R.layout.pop_userinfo, null,
                false);
        handleListView(customView);
        popWindow = new CommonPop.PopupWindowBuilder(this)
                .setView(customView).size(CommonUtils.getScreenWidth(this) / 2, customView.getMeasuredWidth())
                .create();
        popWindow.showAsDropDown(linearLayout, 0, -(linearLayout.getHeight() + popWindow.getHeight()));
    }

    /**
     * Fills the popup list from the bean resource arrays with grey dividers between rows.
     */
    private void handleListView(View view) {
        RecyclerView mLv = view.findViewById(R.id.rlv_pop_userinfo);
        LinearLayoutManager layoutManager = new LinearLayoutManager(UserInfoActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLv.setLayoutManager(layoutManager);
        mLv.addItemDecoration(new RecycleViewDivider(UserInfoActivity.this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.grey)));
        MyAdapter adapter = new MyAdapter();
        adapter.setData(mockData());
        mLv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Without a selected gift ("-1" in the adapter) only a toast is shown. Otherwise
                // row n is posted as position n + 10, so the first six rows match the 10 to 15
                // cases in MessageListener, and later rows match none. Posting from the main
                // thread to a MAIN subscriber runs MessageListener at once, before giftPosition is
                // reset to -1 here.
                if (giftAdapter.getmSelectPosition().equals("-1")) {
                    ToastUtilCenter.showToast(UserInfoActivity.this, "请先选择礼物！", 2);
                } else {
                    Map<String, String> postMap = new ArrayMap<>();
                    postMap.put("position", String.valueOf(position + 10));
                    EventBus.getDefault().post(new MessageEventListener(EventType.GIFT_GROUP, postMap));
                    popWindow.dissmiss();
                    giftPosition = -1;
                }
            }
        });
    }

    /**
     * Builds one row for each entry in the price array, taking the name at the same index, so the
     * name array must be at least as long.
     */
    private List<YuedouBean> mockData() {
        mYuedouBeanList = new ArrayList<>();
        String[] price = getResources().getStringArray(R.array.yuedou_price);
        String[] name = getResources().getStringArray(R.array.yuedou_name);
        for (int i = 0; i < price.length; i++) {
            YuedouBean bean = new YuedouBean();
            bean.setPrice(price[i]);
            bean.setName(name[i]);
            mYuedouBeanList.add(bean);
        }
        return mYuedouBeanList;
    }

    /**
     * Callback for popup row clicks, giving the clicked view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * List adapter for the popup rows. Each row's position is stored in its view tag when bound,
     * and the adapter, registered as click listener on every row, reads that tag back to report
     * the click.
     */
    public class MyAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private List<YuedouBean> mData;
        private OnItemClickListener mOnItemClickListener = null;

        public void setData(List<YuedouBean> data) {
            mData = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_userinfo, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder mHolder = (ViewHolder) holder;
            mHolder.tv_pop_name.setText(mData.get(position).getName());
            mHolder.tv_pop_price.setText(mData.get(position).getPrice());
            mHolder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            // With no data set the list shows no rows.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, (int) view.getTag());
            }
        }

        public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        /**
         * Looks up the price and name views once and makes the adapter the row's click listener.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            TextView tv_pop_price;
            TextView tv_pop_name;

            ViewHolder(View itemView) {
                super(itemView);
                tv_pop_price = itemView.findViewById(R.id.tv_pop_price);
                tv_pop_name = itemView.findViewById(R.id.tv_pop_name);
                itemView.setOnClickListener(MyAdapter.this);
            }
        }
    }

    /**
     * One popup row: a price text and a name text, both taken as-is from the string arrays.
     */
    class YuedouBean {
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        String price;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        String name;
    }
}
