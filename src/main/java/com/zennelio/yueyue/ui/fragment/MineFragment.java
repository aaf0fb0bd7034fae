/*
 * Shows the signed-in user's own profile page inside HomeActivity. On every resume it reads the
 * user held by the activity and either sends the user to login or fires three requests: profile,
 * wallet and share link. Each reply comes back through getData, which branches on its ParamsEnum
 * tag and fills the bound views. ButterKnife binds the views in onCreateView and releases them in
 * onDestroyView, where the presenters are also destroyed. Taps open other screens or build a share
 * sheet from the stored share reply, with this fragment receiving each share's outcome.
 */
package com.zennelio.yueyue.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableStringBuilder;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.PresenInfoEntity;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.entity.ShareEntity;
import com.zennelio.yueyue.entity.UserInfoEntity;
import com.zennelio.yueyue.entity.WalletEntity;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.BasePresenter;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.activity.BindPhoneNumber;
import com.zennelio.yueyue.ui.activity.ChangeInformationAct;
import com.zennelio.yueyue.ui.activity.GiftActivity;
import com.zennelio.yueyue.ui.activity.HomeActivity;
import com.zennelio.yueyue.ui.activity.LoginActivity;
import com.zennelio.yueyue.ui.activity.MyIssueActivity;
import com.zennelio.yueyue.ui.activity.MySignActivity;
import com.zennelio.yueyue.ui.activity.MylistActivity;
import com.zennelio.yueyue.ui.activity.RechargeActivity;
import com.zennelio.yueyue.ui.activity.SetActivity;
import com.zennelio.yueyue.ui.activity.UserAdviceActivity;
import com.zennelio.yueyue.ui.view.CustomShapeTransformation;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.zennelio.yueyue.utils.ActivityUtils;
import com.zennelio.yueyue.utils.ConstellationUtils;
import com.zennelio.yueyue.utils.SpanUtils;
import com.zennelio.yueyue.utils.ToastUtilCenter;
import com.zennelio.yueyue.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

import me.curzbin.library.BottomDialog;
import me.curzbin.library.Item;
import me.curzbin.library.OnItemClickListener;
import me.panpf.switchbutton.SwitchButton;

/**
 * Implements TBaseView, whose getData and checkLogin it overrides to receive presenter replies,
 * and UMShareListener, so the ShareActions started in setShareDialog report back here.
 */
public class MineFragment extends Fragment implements TBaseView, UMShareListener {

    /**
     * Title bar: initView sets the title text and turns the right icon into the settings entry
     * that onClick opens.
     */
    @BindView(R.id.titlebar_back)
    TextView mTitlebarBack;
    @BindView(R.id.titlebar_title)
    TextView mTitlebarTitle;
    @BindView(R.id.titlebar_right_icon)
    ImageView mTitlebarRightIcon;

    /**
     * Avatar, loaded by Glide in the USER_INFO branch with a shaped crop and a fallback image on
     * error.
     */
    @BindView(R.id.head_persen)
    ImageView mHeadPersen;
    /**
     * The three label views show up to the first three entries of getMarks. Like the three mark
     * views below, they are recoloured for sex "1" or "2" in getData.
     */
    @BindView(R.id.item_persen_label1)
    TextView mItemPersenLabel1;
    @BindView(R.id.item_persen_label2)
    TextView mItemPersenLabel2;
    @BindView(R.id.item_persen_label3)
    TextView mItemPersenLabel3;
    /**
     * The three mark views show up to the first three entries of getFavorites. Slots past the
     * list's size are hidden.
     */
    @BindView(R.id.item_persen_mark1)
    TextView mItemPersenMark1;
    @BindView(R.id.item_persen_mark2)
    TextView mItemPersenMark2;
    @BindView(R.id.item_persen_mark3)
    TextView mItemPersenMark3;
    @BindView(R.id.view_name)
    TextView mViewName;
    @BindView(R.id.view_age)
    TextView mViewAge;
    @BindView(R.id.view_persen_line_bg)
    View mViewPersenLineBg;
    @BindView(R.id.tv_persen_mark)
    TextView mTvPersenMark;
    @BindView(R.id.tv_persen_constellation)
    TextView mTvPersenConstellation;
    @BindView(R.id.tv_persen_birthday)
    TextView mTvPersenBirthday;
    @BindView(R.id.tv_persen_job)
    TextView mTvPersenJob;
    /**
     * Shows the uid taken from mUser rather than from the profile reply, so it stays empty if
     * mUser has no data.
     */
    @BindView(R.id.tv_persen_id)
    TextView mTvPersenId;
    @BindView(R.id.view_sex_img)
    ImageView mViewSexImg;
    @BindView(R.id.tv_persen_signature)
    TextView mTvPersenSignature;
    @BindView(R.id.view_persen_line_bg1)
    View mViewPersenLineBg1;
    @BindView(R.id.tv_persen_issue)
    TextView mTvPersenIssue;
    @BindView(R.id.tv_persen_post)
    TextView mTvPersenPost;
    @BindView(R.id.tv_persen_share)
    TextView mTvPersenShare;
    @BindView(R.id.tv_persen_message)
    TextView mTvPersenMessage;
    @BindView(R.id.tv_persen_hobby)
    TextView mTvPersenHobby;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    /**
     * Receives the wallet bean count built in the WALLET branch of getData.
     */
    @BindView(R.id.tv_money_num)
    TextView mTvMoneyNum;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.tv_want_to_see)
    TextView mTvWantToSee;
    @BindView(R.id.tv_persen_gifs)
    TextView mTvPersenGifs;
    /**
     * Visible only while the profile reply's getBindMobile is 0.
     */
    @BindView(R.id.tv_persen_bind_phone)
    TextView mTvPersenBindPhone;
    @BindView(R.id.tv_persen_feedback)
    TextView mTvPersenFeedback;
    /**
     * Mirrors JPush's stopped state. Toggling it stops or resumes push through the listener set in
     * initView.
     */
    @BindView(R.id.push_switch)
    SwitchButton mPushSwitch;
    /**
     * Header row: tapping it opens ChangeInformationAct. Because onResume reloads the profile,
     * edits made there appear on return.
     */
    @BindView(R.id.ll_fm_head)
    View mLlHead;
    @BindView(R.id.nsv_root)
    NestedScrollView mNsvRoot;
    /**
     * Saved in onAttach, before any view exists. Every toast, Glide load, colour lookup and JPush
     * call uses it, and the share code casts it to HomeActivity.
     */
    private Context context;
    /**
     * Loads the USER_INFO response. It, the share and the wallet presenter are released in
     * onDestroyView, so no reply reaches the unbound views.
     */
    private BasePresenter presenInfoPresenter;

    /**
     * Returned by ButterKnife.bind in onCreateView. Unbinding it in onDestroyView releases all the
     * bound views and click listeners.
     */
    Unbinder unbinder;
    @BindString(R.string.presen)
    String mTitle;
    @BindString(R.string.yue_movie_nannv)
    String mTitleLeft;
    /**
     * Latest parsed USER_INFO reply, replaced on each reply. Only getData reads it.
     */
    PresenInfoEntity presenInfoEntity = null;
    /**
     * Filled by the SHARE response. setShareDialog reads it: until the SHARE request has
     * completed, tapping the share item does nothing.
     */
    private ShareEntity mShareEntity;
    /**
     * Holds the SHARE request most recently created by getShareInfo, so onDestroyView can release
     * it.
     */
    private BasePresenter mShareInfoPresenter;
    /**
     * Built anew on each share tap in setShareDialog.
     */
    private BottomDialog mBottomDialog;
    /**
     * Taken from HomeActivity on each resume. It supplies the wallet uid and token, the displayed
     * ID and the uid appended to the share link.
     */
    private UserInfoEntity mUser;
    /**
     * WALLET request created in initUserInfo with the stored uid and token.
     */
    private TBasePresenterImp mWalletPresenterImp;

    /**
     * Runs before onCreateView, so context is already set when initView queries JPush.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_presen_layout, container, false);
        // Binding must come before initView, which writes to bound views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Runs on first display and again whenever the fragment returns to the front, so the profile,
     * wallet and share data are fetched anew each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Only a HomeActivity host supplies the user. Under any other host nothing is loaded and
        // the views keep their layout defaults.
        if (context instanceof HomeActivity){
            mUser = ((HomeActivity) context).getUserInfoEntity();
            // A null user short-circuits before getData is called. A user whose getIsEdit is 0 is
            // also sent to login, and nothing is requested.
            if (mUser==null||mUser.getData().getIsEdit()==0){
                ActivityUtils.startLoginActivity(context);
            }else {
                initUserInfo(mUser);
                // Requested after initUserInfo so that mUser is set before a share link can be
                // built from it.
                getShareInfo();
            }
        }
    }

    /**
     * Sends an empty parameter map. The reply arrives in getData under SHARE and is only stored,
     * not shown.
     */
    private void getShareInfo() {

        ArrayMap<String,String> map=new ArrayMap<>();
        mShareInfoPresenter = new TBasePresenterImp(ParamsEnum.SHARE,this,
                "api/Header/shareUrl",
                map);
        mShareInfoPresenter.load();
    }


    /**
     * Called once per view creation, right after binding.
     */
    private void initView() {
        mTitlebarTitle.setText(mTitle);
        mTitlebarRightIcon.setVisibility(View.VISIBLE);
        mTitlebarRightIcon.setImageDrawable(getResources().getDrawable(R.drawable.set));
        // The switch shows whether push runs, set before the listener is attached. This keeps the
        // initial state from calling resumePush or stopPush or showing a toast; swapping these two
        // lines would fire them on every view creation.
        mPushSwitch.setChecked(!JPushInterface.isPushStopped(context));
        // Fires only on later user toggles: turning it on resumes push, turning it off stops push,
        // and each shows a short toast.
        mPushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    JPushInterface.resumePush(context);
                    ToastUtils.showShortToast(context, "开启推送");
                } else {
                    JPushInterface.stopPush(context);
                    ToastUtils.showShortToast(context, "禁用推送");
                }
            }
        });
    }

    /**
     * Starts two independent requests whose replies may reach getData in either order. The user
     * argument feeds only the wallet request. The profile request carries just self and an empty
     * userid.
     */
    private void initUserInfo(UserInfoEntity user) {
        //个人资料
        Map<String,String> map= new ArrayMap<>();
        map.put("self","1");
        map.put("userid","");
        presenInfoPresenter = new TBasePresenterImp(ParamsEnum.USER_INFO,this,
                "api/user/userInfo",
                map);
        presenInfoPresenter.load();
        //钱包
        Map<String,String> walletMap=new ArrayMap<>();
        // onResume has already checked that mUser is non-null before calling this method, but
        // getData() itself is not checked here.
        walletMap.put("uid",user.getData().getUid());
        walletMap.put("token",user.getData().getToken());
        mWalletPresenterImp = new TBasePresenterImp(ParamsEnum.WALLET,this,
                "api/Wallet/userWallet",
                walletMap);
        mWalletPresenterImp.load();
    }

    /**
     * One handler for the listed views, dispatching on view id. Settings and header taps call
     * startActivity directly, the other screens go through ActivityUtils.jumpAcitity, and share
     * builds the bottom sheet.
     */
    @OnClick({R.id.tv_pay, R.id.tv_persen_share, R.id.tv_want_to_see, R.id.tv_persen_post, R.id.tv_persen_issue, R.id.tv_persen_bind_phone, R.id.tv_persen_gifs, R.id.tv_persen_feedback, R.id.titlebar_right_icon, R.id.ll_fm_head, R.id.tv_persen_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                ActivityUtils.jumpAcitity(context, RechargeActivity.class);
                break;
            case R.id.tv_want_to_see:
                ActivityUtils.jumpAcitity(context, MylistActivity.class);
                break;
            case R.id.tv_persen_post:
                ActivityUtils.jumpAcitity(context, MySignActivity.class);
                break;
            case R.id.tv_persen_bind_phone:
                ActivityUtils.jumpAcitity(context, BindPhoneNumber.class);
                break;
            case R.id.tv_persen_gifs:
                ActivityUtils.jumpAcitity(context, GiftActivity.class);
                break;
            case R.id.tv_persen_feedback:
                ActivityUtils.jumpAcitity(context, UserAdviceActivity.class);
                break;
            case R.id.titlebar_right_icon:
                startActivity(new Intent(context, SetActivity.class));
                break;
            case R.id.ll_fm_head:
                startActivity(new Intent(context, ChangeInformationAct.class));
                break;
            case R.id.tv_persen_issue:
                ActivityUtils.jumpAcitity(context, MyIssueActivity.class);
                break;
            // Does nothing until the SHARE reply has been stored; see the early return in
            // setShareDialog.
            case R.id.tv_persen_share:
                setShareDialog();
                break;
        }
    }


    /**
     * The presenters stay null if the fragment never resumed with a valid user, which is why each
     * is checked before onDestroy is called.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding first means any late view access would hit unbound fields; destroying the
        // presenters right after stops further replies.
        unbinder.unbind();
        if (presenInfoPresenter != null) {
            presenInfoPresenter.onDestroy();
        }
        if (mShareInfoPresenter != null) {
            mShareInfoPresenter.onDestroy();
        }
        if (mWalletPresenterImp != null) {
            mWalletPresenterImp.onDestroy();
        }
    }

    /**
     * Parses each reply with a new Gson instance, choosing the target class by tag, and updates
     * only the views that tag owns.
     */
    @Override
    public void getData(String response, ParamsEnum iTag) {
        switch (iTag) {
            case USER_INFO:
                presenInfoEntity = new Gson().fromJson(response, PresenInfoEntity.class);
                // Sex "1" and "2" each apply one colour and background set to the age text, sex
                // icon and all six chips. Any other value skips the switch, leaving whatever
                // styling the views already had.
                switch (presenInfoEntity.getData().getSex()) {
                    case "1":
                        mViewAge.setTextColor(ContextCompat.getColor(context, R.color.tab_checked));
                        mViewSexImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sex_nan));
                        mItemPersenMark1.setBackgroundResource(R.drawable.mark_nan_view);
                        mItemPersenMark1.setTextColor(ContextCompat.getColor(context, R.color.tab_checked));
                        mItemPersenMark2.setBackgroundResource(R.drawable.mark_nan_view);
                        mItemPersenMark2.setTextColor(ContextCompat.getColor(context, R.color.tab_checked));
                        mItemPersenMark3.setBackgroundResource(R.drawable.mark_nan_view);
                        mItemPersenMark3.setTextColor(ContextCompat.getColor(context, R.color.tab_checked));
                        mItemPersenLabel1.setBackgroundResource(R.drawable.mark_nan_view);
                        mItemPersenLabel1.setTextColor(ContextCompat.getColor(context, R.color.tab_checked));
                        mItemPersenLabel2.setBackgroundResource(R.drawable.mark_nan_view);
                        mItemPersenLabel2.setTextColor(ContextCompat.getColor(context, R.color.tab_checked));
                        mItemPersenLabel3.setBackgroundResource(R.drawable.mark_nan_view);
                        mItemPersenLabel3.setTextColor(ContextCompat.getColor(context, R.color.tab_checked));
                        break;
                    case "2":
                        mViewAge.setTextColor(ContextCompat.getColor(context, R.color.ff6a80_color));
                        mViewSexImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sex_nv));
                        mItemPersenMark1.setBackgroundResource(R.drawable.mark_nv_view);
                        mItemPersenMark1.setTextColor(ContextCompat.getColor(context, R.color.ff6a80_color));
                        mItemPersenMark2.setBackgroundResource(R.drawable.mark_nv_view);
                        mItemPersenMark2.setTextColor(ContextCompat.getColor(context, R.color.ff6a80_color));
                        mItemPersenMark3.setBackgroundResource(R.drawable.mark_nv_view);
                        mItemPersenMark3.setTextColor(ContextCompat.getColor(context, R.color.ff6a80_color));
                        mItemPersenLabel1.setBackgroundResource(R.drawable.mark_nv_view);
                        mItemPersenLabel1.setTextColor(ContextCompat.getColor(context, R.color.ff6a80_color));
                        mItemPersenLabel2.setBackgroundResource(R.drawable.mark_nv_view);
                        mItemPersenLabel2.setTextColor(ContextCompat.getColor(context, R.color.ff6a80_color));
                        mItemPersenLabel3.setBackgroundResource(R.drawable.mark_nv_view);
                        mItemPersenLabel3.setTextColor(ContextCompat.getColor(context, R.color.ff6a80_color));
                        break;
                }
                // Loads the avatar URL through CustomShapeTransformation with the icon_leaf
                // drawable, caches it in memory and on disk, and shows no_pic if loading fails.
                Glide.with(context).load(presenInfoEntity.getData().getHeaderimage()).
                        bitmapTransform(new CustomShapeTransformation(context, R.drawable.icon_leaf)).
                        skipMemoryCache(false).
                        diskCacheStrategy(DiskCacheStrategy.ALL).
                        error(R.drawable.no_pic).into(mHeadPersen);
                //名字
                mViewName.setText(presenInfoEntity.getData().getUname());
                //年龄
                mViewAge.setText(String.valueOf(presenInfoEntity.getData().getAge()));
                //星座
                String constellation = ConstellationUtils.transformatBirth(presenInfoEntity.getData().getBirth());
                // A separate SpanUtils is used for each text, since each chain is ended by create.
                // In each chain the prefix is paired with grey and the value with the default font
                // colour.
                SpanUtils utils = new SpanUtils();
                SpanUtils utils1 = new SpanUtils();
                SpanUtils utils2 = new SpanUtils();
                // Constellation is derived from the birth value by ConstellationUtils rather than
                // read from the reply.
                SpannableStringBuilder builder = utils.append("星座:").
                        setForegroundColor(context.getColor(R.color.a8a8a8_color)).
                        append(constellation).
                        setForegroundColor(context.getColor(R.color.font_color_default)).
                        create();
                mTvPersenConstellation.setText(builder);
                //职业
                String work = presenInfoEntity.getData().getWork();
                SpannableStringBuilder builder1 = utils1.append("职业:").
                        setForegroundColor(context.getColor(R.color.a8a8a8_color)).
                        append(work).
                        setForegroundColor(context.getColor(R.color.font_color_default)).
                        create();
                mTvPersenJob.setText(builder1);
                //生日
                SpannableStringBuilder builder2 = utils2.append("生日:").
                        setForegroundColor(context.getColor(R.color.a8a8a8_color)).
                        append(presenInfoEntity.getData().getBirth()).
                        setForegroundColor(context.getColor(R.color.font_color_default)).
                        create();
                mTvPersenBirthday.setText(builder2);
                //用户ID
                if (mUser!=null&&mUser.getData()!=null) {
                    mTvPersenId.setText("约约ID: " + mUser.getData().getUid());
                }
                //个性签名
                SpannableStringBuilder builder3 = new SpanUtils().append("个性签名:").
                        setForegroundColor(context.getColor(R.color.a8a8a8_color)).
                        appendSpace(16).
                        append(presenInfoEntity.getData().getSign()).
                        setForegroundColor(context.getColor(R.color.font_color_default)).
                        create();
                mTvPersenSignature.setText(builder3);
                //标签
                // All shown first: a reply with fewer labels than the last one hides the rest.
                mItemPersenLabel1.setVisibility(View.VISIBLE);
                mItemPersenLabel2.setVisibility(View.VISIBLE);
                mItemPersenLabel3.setVisibility(View.VISIBLE);
                // Worked case for the label slots: 0 marks hides all three; 2 marks fills label1
                // and label2 and hides label3; 5 marks fills all three with entries 0 to 2 and
                // ignores the rest.
                if (presenInfoEntity.getData().getMarks().size() < 1) {
                    mItemPersenLabel1.setVisibility(View.GONE);
                    mItemPersenLabel2.setVisibility(View.GONE);
                    mItemPersenLabel3.setVisibility(View.GONE);
                }
                if (presenInfoEntity.getData().getMarks().size() == 1) {
                    mItemPersenLabel1.setText(presenInfoEntity.getData().getMarks().get(0));
                    mItemPersenLabel2.setVisibility(View.GONE);
                    mItemPersenLabel3.setVisibility(View.GONE);
                }
                if (presenInfoEntity.getData().getMarks().size() == 2) {
                    mItemPersenLabel1.setText(presenInfoEntity.getData().getMarks().get(0));
                    mItemPersenLabel2.setText(presenInfoEntity.getData().getMarks().get(1));
                    mItemPersenLabel3.setVisibility(View.GONE);
                }
                if (presenInfoEntity.getData().getMarks().size() > 2) {
                    mItemPersenLabel1.setText(presenInfoEntity.getData().getMarks().get(0));
                    mItemPersenLabel2.setText(presenInfoEntity.getData().getMarks().get(1));
                    mItemPersenLabel3.setText(presenInfoEntity.getData().getMarks().get(2));
                }
                //爱好
                int favoriteCount = presenInfoEntity.getData().getFavorites() == null
                        ? 0 : presenInfoEntity.getData().getFavorites().size();
                // As with labels, all three are shown first. A null favorites list counts as 0
                // here, so every mark view is hidden.
                mItemPersenMark1.setVisibility(View.VISIBLE);
                mItemPersenMark2.setVisibility(View.VISIBLE);
                mItemPersenMark3.setVisibility(View.VISIBLE);
                if (favoriteCount < 1) {
                    mItemPersenMark1.setVisibility(View.GONE);
                    mItemPersenMark2.setVisibility(View.GONE);
                    mItemPersenMark3.setVisibility(View.GONE);
                }
                if (favoriteCount == 1) {
                    mItemPersenMark1.setText(presenInfoEntity.getData().getFavorites().get(0));
                    mItemPersenMark2.setVisibility(View.GONE);
                    mItemPersenMark3.setVisibility(View.GONE);
                }
                if (favoriteCount == 2) {
                    mItemPersenMark1.setText(presenInfoEntity.getData().getFavorites().get(0));
                    mItemPersenMark2.setText(presenInfoEntity.getData().getFavorites().get(1));
                    mItemPersenMark3.setVisibility(View.GONE);
                }
                if (favoriteCount > 2) {
                    mItemPersenMark1.setText(presenInfoEntity.getData().getFavorites().get(0));
                    mItemPersenMark2.setText(presenInfoEntity.getData().getFavorites().get(1));
                    mItemPersenMark3.setText(presenInfoEntity.getData().getFavorites().get(2));
                }
                //隐藏绑定手机号item
                if (presenInfoEntity.getData().getBindMobile()==0){
                    // A reply of 0 shows the bind-phone entry; any other value hides it.
                    mTvPersenBindPhone.setVisibility(View.VISIBLE);
                }else {
                    mTvPersenBindPhone.setVisibility(View.GONE);
                }
                break;
            case WALLET:
                // The count is shown as ":", a 16-unit space, then the bean value, e.g. a bean of
                // 30 reads ":" + gap + "30". A reply with no data leaves the previous text.
                WalletEntity entity = new Gson().fromJson(response, WalletEntity.class);
                SpanUtils utils3 = new SpanUtils();
                if (entity!=null&&entity.getData()!=null) {
                    SpannableStringBuilder builder4 = utils3.
                            append(":").
                            appendSpace(16).
                            append(String.valueOf(entity.getData().getBean())).
                            create();
                    mTvMoneyNum.setText(builder4);
                }
                break;
            case SHARE:
                // Stored for setShareDialog; nothing on screen changes.
                mShareEntity = new Gson().fromJson(response, ShareEntity.class);
                break;
        }
    }

    @Override
    public void checkLogin(ResponseEntity responseEntity) {
        // Code "201" shows a toast, starts LoginActivity in a fresh task and finishes the host
        // activity. Any other code only shows a centred toast with the same text.
        if(responseEntity.getCode().equals("201")){
            Toast.makeText(context,"登录失效，请重新登录！",Toast.LENGTH_SHORT).show();
            // NEW_TASK with CLEAR_TASK removes the existing task's activities before login starts,
            // so Back cannot return to the logged-out screens.
            Intent mLoginIntent=new Intent(context,LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(mLoginIntent);
            // Finishes the host activity as well, though CLEAR_TASK has already cleared the task.
            getActivity().finish();
        }else{
            ToastUtilCenter.showToast(context,"登录失效，请重新登录！", 2);
        }

    }

    //分享
    private void setShareDialog() {
        // No SHARE reply yet means there is no title, text, thumbnail or link to build from.
        if (mShareEntity == null) {
            return;
        }
        mBottomDialog = new BottomDialog(context);
        //分享的标题
        String shareTitle = mShareEntity.getData().getTitle();
        //分享的内容
        String shareContent = mShareEntity.getData().getContent();
        //分享的图片
        UMImage image = new UMImage(context, mShareEntity.getData().getThumb());
        //分享的连接
        String shareUrl = mShareEntity.getData().getUrl()+"?="+ mUser.getData().getUid();
        // The link is the share URL plus "?=" plus the user's uid. For a URL of "page" and a uid
        // of "42", the link is "page?=42".
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        web.setDescription(shareContent);
        web.setThumb(image);
        // Builds a bottom sheet from the share menu. Each item first asks UMShareAPI whether the
        // target app is installed; if it is, the item starts a ShareAction with this fragment as
        // callback, and otherwise it shows a toast. Both ShareAction and the install check cast
        // context to HomeActivity.
        mBottomDialog.title("分享到")
                .inflateMenu(R.menu.share)
                .background(R.color.white)
                .itemClick(new OnItemClickListener() {
                    @Override
                    public void click(Item item) {
                        // Menu ids other than the three handled below fall through and do nothing.
                        switch (item.getId()) {
                            case R.id.wechat_share://微信分享
                                boolean wxAvailable = UMShareAPI.get(context).isInstall((HomeActivity) context, SHARE_MEDIA.WEIXIN);
                                if (wxAvailable) {
                                    new ShareAction((HomeActivity) context)
                                            .setPlatform(SHARE_MEDIA.WEIXIN)
                                            .withMedia(web)
                                            .setCallback(MineFragment.this)
                                            .share();
                                }else {
                                    ToastUtils.showShortToast(context,"您未安装微信");
                                }
                                break;
                            case R.id.friends_share://微信朋友圈分享
                                // Moments is checked as a separate platform, but a failed check
                                // gives the same not-installed toast as the WeChat item.
                                boolean circle = UMShareAPI.get(context).isInstall((HomeActivity) context, SHARE_MEDIA.WEIXIN_CIRCLE);
                                if (circle) {
                                    new ShareAction((HomeActivity) context)
                                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                            .withMedia(web)
                                            .setCallback(MineFragment.this)
                                            .share();
                                }else {
                                    ToastUtils.showShortToast(context,"您未安装微信");
                                }

                                break;
                            case R.id.weibo_share://微博分享
                                boolean sina = UMShareAPI.get(context).isInstall((HomeActivity) context, SHARE_MEDIA.SINA);
                                if (sina) {
                                    new ShareAction((HomeActivity) context)
                                            .setPlatform(SHARE_MEDIA.SINA)
                                            .withMedia(web)
                                            .setCallback(MineFragment.this)
                                            .share();
                                }else {
                                    ToastUtils.showShortToast(context,"您未安装新浪");
                                }
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Left empty, so nothing is shown when a share starts.
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    /**
     * Left empty, so a successful share gives no feedback.
     */
    @Override
    public void onResult(SHARE_MEDIA platform) {
    }

    /**
     * Compares platform with the enum constants, accessed through the variable, to choose a
     * failure toast. A platform outside these five gets no toast. The throwable's message is
     * logged when one is given.
     */
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        if (platform.SINA.equals(platform)) {
            Toast.makeText(context, " 新浪微博分享失败啦", Toast.LENGTH_SHORT).show();
        } else if (platform.QQ.equals(platform)) {
            Toast.makeText(context, " QQ分享失败啦", Toast.LENGTH_SHORT).show();
        } else if (platform.QZONE.equals(platform)) {
            Toast.makeText(context, " QQ空间分享失败啦", Toast.LENGTH_SHORT).show();
        } else if (platform.WEIXIN.equals(platform)) {
            Toast.makeText(context, " 微信分享失败啦", Toast.LENGTH_SHORT).show();
        } else if (platform.WEIXIN_CIRCLE.equals(platform)) {
            Toast.makeText(context, " 朋友圈分享失败啦", Toast.LENGTH_SHORT).show();
        }
        if (t != null) {
            Logger.d("throw", "throw:" + t.getMessage());
        }
    }

    /**
     * Same platform-to-toast mapping as onError, but with a cancelled message and no logging.
     */
    @Override
    public void onCancel(SHARE_MEDIA platform) {
        if (platform.SINA.equals(platform)) {
            Toast.makeText(context, " 新浪微博分享取消了", Toast.LENGTH_SHORT).show();
        } else if (platform.QQ.equals(platform)) {
            Toast.makeText(context, " QQ分享取消了", Toast.LENGTH_SHORT).show();
        } else if (platform.QZONE.equals(platform)) {
            Toast.makeText(context, " QQ空间分享取消了", Toast.LENGTH_SHORT).show();
        } else if (platform.WEIXIN.equals(platform)) {
            Toast.makeText(context, " 微信分享取消了", Toast.LENGTH_SHORT).show();
        } else if (platform.WEIXIN_CIRCLE.equals(platform)) {
            Toast.makeText(context, " 朋友圈分享取消了", Toast.LENGTH_SHORT).show();
        }
    }
}
