/*
 * Runs the home screen: a banner and a gift-note marquee at the top, two tabbed child fragments
 * below, and a pull-to-refresh layout whose gestures become page requests. onCreateView binds the
 * views and calls initView, which shows the invitations tab and starts two presenter loads. Their
 * JSON arrives in getData, which fills the banner from the first five list items and the marquee
 * from gift notes, then logs into the web socket. Refresh, load-more and the sex filter popup
 * share the page, sex and map fields, and announce changes by posting a MessageEvent tagged
 * "homeFragment" on the default EventBus instead of loading the list here. Socket replies with
 * code "200" are rebroadcast as a new-message event.
 */
package com.zennelio.yueyue.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.zennelio.yueyue.R;
import com.zennelio.yueyue.customView.HomeGiftCanvasView;
import com.zennelio.yueyue.customView.MarqueeView;
import com.zennelio.yueyue.entity.BannerEntity;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.entity.SocketResultEntity;
import com.zennelio.yueyue.entity.YaoyueYeListEntity;
import com.zennelio.yueyue.event.EventType;
import com.zennelio.yueyue.event.MessageEvent;
import com.zennelio.yueyue.event.MessageEventListener;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.BasePresenter;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.activity.LoginActivity;
import com.zennelio.yueyue.ui.popwindow.CommonPop;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.zennelio.yueyue.utils.ActivityUtils;
import com.zennelio.yueyue.utils.CommonUtils;
import com.zennelio.yueyue.utils.NetImageLoadHolder;
import com.zennelio.yueyue.utils.SPUtils;
import com.zennelio.yueyue.utils.ToastUtils;
import com.zennelio.yueyue.websocket.AbsWebSocketFragment;
import com.zennelio.yueyue.websocket.ErrorResponse;
import com.zennelio.yueyue.websocket.Response;
import com.zennelio.yueyue.websocket.SocketJson;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页fragment
 */
public class HomeFragment extends AbsWebSocketFragment implements TBaseView {
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.nearby)
    RadioButton mNearby;
    @BindView(R.id.invitations)
    RadioButton invitations;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.marquee_view)
    MarqueeView marqueeView;
    @BindView(R.id.location_img)
    ImageView mLocationImg;
    @BindView(R.id.iv_home_shaixuan)
    ImageView mIvHomeShaixuan;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.view_line1)
    View mViewLine1;
    @BindView(R.id.iv_invitations)
    ImageView mIvInvitations;
    @BindView(R.id.iv_nearby)
    ImageView mIvNearby;
    @BindView(R.id.tv_screen)
    TextView mTvScreen;

    /**
     * Child tabs are created on first selection and then kept, so switching tabs hides and shows
     * the same instances instead of rebuilding them.
     */
    private NearbyFragment nearbyFragment;
    private InvitationsFragment invitationsFragment;
    Unbinder unbinder;
    private Context mContext;
    /**
     * Image URLs for the banner. Entry i here matches dataBeans entry i, and the banner click
     * handler relies on that.
     */
    private List<String> images = new ArrayList<>();
    private List<YaoyueYeListEntity.DataBean.ListBean> dataBeans = new ArrayList<>();
    /**
     * Current list page. It starts at 1, refresh and the filter popup reset it to 1, and load more
     * increments it.
     */
    private int page = 1;
    /**
     * Filter chosen in the popup: 0 for all, 1 for men and 2 for women as the popup labels them.
     * It is sent as the "sex" parameter.
     */
    private int sex = 0;
    /**
     * Shared parameter map. It is handed to the banner presenter and reused as the payload of
     * every posted MessageEvent, so the page, sex and type entries written by refresh, load more
     * or the filter stay in it afterwards.
     */
    private final Map<String, String> map = new ArrayMap<>();
    /**
     * Last popup built by showPopTop, dismissed by the popup's own click listener. It stays null
     * until the first popup is shown.
     */
    CommonPop popWindow = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Context kept for toasts, preferences, inflation and starting activities. It is set here,
        // before onCreateView runs.
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must happen before initView because initView touches the bound views. The
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Shows the invitations tab first, matching the radio button checked on the next line.
        normalFragment(0);
        invitations.setChecked(true);
        // A local map carries only page 1 for the first list request and leaves the shared field
        // untouched.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        new TBasePresenterImp(ParamsEnum.YELIST, this, "api/Yueyue/yeList",map).load();
        // Kept final so the refresh listener can call load on the same presenter again.
        final BasePresenter bannerPresenter = new TBasePresenterImp(ParamsEnum.BANNER, this, "api/date/appTop",this.map);
        bannerPresenter.load();

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新轮播数据
                bannerPresenter.load();
                //刷新约见面数据
                page = 1;
                // Refresh does not reload the list itself. It writes page 1, the current sex and
                // type "refresh" into the shared map and posts it as a "homeFragment" event.
                HomeFragment.this.map.put("page", String.valueOf(page));
                HomeFragment.this.map.put("sex", String.valueOf(sex));
                HomeFragment.this.map.put("type", "refresh");
                EventBus.getDefault().post(new MessageEvent(HomeFragment.this.map,"homeFragment"));
                // The spinner closes right after posting, without waiting for any list data.
                refreshlayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //获取约见列表
                page++;
                // page was just incremented, so the first load more after a refresh asks for page
                // 2. Type "loadMore" sets this request apart from a refresh.
                HomeFragment.this.map.put("page", String.valueOf(page));
                HomeFragment.this.map.put("sex", String.valueOf(sex));
                HomeFragment.this.map.put("type", "loadMore");
                EventBus.getDefault().post(new MessageEvent(HomeFragment.this.map,"homeFragment"));
                refreshlayout.finishLoadMore();
            }
        });

    }

    /**
     * Configures the top carousel with two indicator drawables, manual swiping, automatic paging
     * every 3000 ms and one NetImageLoadHolder per image. It reads the images field, not its
     * parameter.
     */
    private void initBanner(List<String> images){

        //设置指示器图标
        convenientBanner.setPageIndicator(new int[]{R.drawable.icon_unsel, R.drawable.icon_sel});
        convenientBanner.setManualPageable(true);//设置可手动翻页
        convenientBanner.startTurning(3000);//设置自动切换（参数为毫秒）
        convenientBanner.setPages(new CBViewHolderCreator<NetImageLoadHolder>() {
            @Override
            public NetImageLoadHolder createHolder() {
                return new NetImageLoadHolder();
            }
        }, this.images)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The tapped position indexes dataBeans directly, so both lists must be
                        // filled in step, as getData does.
                        ActivityUtils.startMovieDetailActivity(mContext,dataBeans.get(position));
                    }
                });
    }

    /**
     * Switches the visible child: it hides every created tab, then shows the chosen one or adds it
     * to the container on first use, and commits. Type 0 is invitations, which also sets the
     * location label from the saved city name with a fixed default. Type 1 is nearby, and any
     * other value only hides both.
     */
    private void normalFragment(int type) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        //hide首先隐藏不必要的显示未选中状态的Fragment
        hideFragments(transaction);
        switch (type) {
            case 0:
                if (invitationsFragment != null) {
                    transaction.show(invitationsFragment);
                }else {
                    invitationsFragment = new InvitationsFragment();
                    transaction.add(R.id.mFragment, invitationsFragment);
                }
                String cityName = SPUtils.get(mContext, "cityName", "厦门").toString();
                location.setText(cityName);
                break;
            case 1:
                if (nearbyFragment != null) {
                    transaction.show(nearbyFragment);
                }else {
                    nearbyFragment = new NearbyFragment();
                    transaction.add(R.id.mFragment, nearbyFragment);
                }
                break;
        }
        transaction.commit();
    }

    /**
     * Skips tabs not yet created, so it can run before either tab exists.
     */
    public void hideFragments(FragmentTransaction transaction) {
        if (invitationsFragment != null) {
            transaction.hide(invitationsFragment);
        }
        if (nearbyFragment != null) {
            transaction.hide(nearbyFragment);
        }
    }

    /**
     * Each tab has an icon and a radio button that do the same thing. Besides switching the child,
     * the handler swaps the underline views and the filled and empty icons. Both filter views open
     * the same popup anchored to the filter icon.
     */
    @OnClick({R.id.iv_invitations, R.id.invitations, R.id.iv_nearby, R.id.nearby, R.id.iv_home_shaixuan, R.id.tv_screen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_invitations:
            case R.id.invitations:
                normalFragment(0);
                mViewLine.setVisibility(View.VISIBLE);
                mViewLine1.setVisibility(View.GONE);
                mIvInvitations.setImageDrawable(getResources().getDrawable(R.drawable.love_real, null));
                mIvNearby.setImageDrawable(getResources().getDrawable(R.drawable.nearby_empty, null));
                break;
            case R.id.iv_nearby:
            case R.id.nearby:
                normalFragment(1);
                mViewLine.setVisibility(View.GONE);
                mViewLine1.setVisibility(View.VISIBLE);
                mIvNearby.setImageDrawable(getResources().getDrawable(R.drawable.nearby_real, null));
                mIvInvitations.setImageDrawable(getResources().getDrawable(R.drawable.love_empty, null));
                break;
            case R.id.iv_home_shaixuan:
            case R.id.tv_screen:
                showPopTop(mIvHomeShaixuan);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views once the view hierarchy goes away.
        unbinder.unbind();
    }

    private void initSocket() {
        // Logged out there is no uid to log in with: SocketJson would throw.
        if (SPUtils.get(mContext, "userInfo", "").toString().isEmpty()) {
            return;
        }
        //用户登录
        sendText(String.valueOf(SocketJson.socketLogin()));
    }

    @Override
    public void onMessageResponse(Response response) {
        // Each socket reply is parsed as a SocketResultEntity. Only code "200" triggers the
        // broadcast; other codes are dropped without notice.
        SocketResultEntity entity = new Gson().fromJson(response.getResponseText(), SocketResultEntity.class);
        if (entity.getCode().equals("200")) {
            //通知接收最新消息
            EventBus.getDefault().post(new MessageEventListener(EventType.SOCKET_GET_NEW_MESSAGE, null));
        }
    }

    @Override
    public void onSendMessageError(ErrorResponse response) {
        Logger.e("socket:连接失败！");
    }

    @Override
    public void getData(String jsonData, ParamsEnum type) {
        switch (type) {
            case YELIST:
                 final YaoyueYeListEntity entity = new Gson().fromJson(jsonData, YaoyueYeListEntity.class);
                if (entity.getCode().equals("200")) {
                    List<YaoyueYeListEntity.DataBean.ListBean> lists = entity.getData().getList();
                    // The banner is built only when more than four items arrived, and then exactly
                    // the first five are taken. With four or fewer the banner stays empty. Items
                    // are appended, so a second YELIST response adds five more entries to both
                    // lists.
                    if (lists.size()>4){
                        //初始化前五条banner数据
                        for(int i =0;i<5;i++){
                            dataBeans.add(lists.get(i));
                            images.add(lists.get(i).getImage());
                        }
                        initBanner(images);
                    }
                 }else {
                    ToastUtils.showLongToast(mContext,entity.getMsg());
                }
                break;
            case BANNER:
                BannerEntity bannerEntity = new Gson().fromJson(jsonData, BannerEntity.class);
                // The socket login at the end of this branch runs only after a banner response
                // parsed. Each banner load, including each refresh, therefore sends it again.
                if (bannerEntity!=null){
                    //礼物记录滚动条
                    // A refresh brings the whole list again: the notes shown so far make way for it.
                    ((ViewGroup) marqueeView.getChildAt(0)).removeAllViews();
                    // Each gift note is drawn to a bitmap by HomeGiftCanvasView and queued in the
                    // marquee as an ImageView.
                    for (BannerEntity.DataBean.GiftNoteBean giftNoteBean : bannerEntity.getData().getGiftNote()) {
                        HomeGiftCanvasView canvasView=new HomeGiftCanvasView(mContext);
                        Bitmap bitmap = canvasView.onDraw(giftNoteBean);
                        ImageView view = new ImageView(mContext);
                        view.setImageBitmap(bitmap);
                        marqueeView.addViewInQueue(view);
                    }

                    marqueeView.setScrollDirection(2);//设置滚动方向
                    marqueeView.setViewMargin(15);//设置两个View(ImageView)的距离
                    marqueeView.setScrollSpeed(8);//设置滚动速度
                    marqueeView.startScroll();//开始滚动

                    //初始化Socket
                    initSocket();

                }

                break;
            default:
                break;
        }

    }

    @Override
    public void checkLogin(ResponseEntity responseEntity) {
        // Code "201" means the login has expired. The login screen starts in a fresh task with the
        // old one cleared, and the hosting activity finishes. Any other code is ignored.
        if (responseEntity.getCode().equals("201")) {
            Toast.makeText(mContext, "登录失效，请重新登录！", Toast.LENGTH_SHORT).show();
            final Intent i = new Intent(mContext, LoginActivity.class).setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mContext.startActivity(i);
            getActivity().finish();
        }
    }

    /**
     * 显示顶部筛选数据
     */
    private void showPopTop(ImageView view) {
        // The content is inflated without a parent and wired by handleLogic before the popup is
        // built, so popWindow is assigned before any of its buttons can be tapped.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_pop_shaixuan, null);
        handleLogic(contentView);
        // The width is a quarter of the screen, and the height argument is the content view's
        // measured width.
        popWindow = new CommonPop.PopupWindowBuilder(mContext)
                .setView(contentView)
                .size(CommonUtils.getScreenWidth(mContext) / 4, contentView.getMeasuredWidth())
                .create()
                .showAsDropDown(view);
    }

    private void handleLogic(View contentView) {
         // One listener serves all three options. It dismisses the popup, sets sex from the tapped
         // id, then restarts from page 1 and posts a refresh with the new filter, in the same
         // shape the pull-to-refresh sends.
         View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                switch (v.getId()) {
                    //全部
                    case R.id.tv_home_pop_all:
                        sex = 0;
                        break;
                    //男神
                    case R.id.tv_home_pop_men:
                        sex = 1;
                        break;
                    //女神
                    case R.id.tv_home_pop_wumen:
                        sex = 2;
                        break;
                }
                 page = 1;
                 map.put("page", String.valueOf(page));
                 map.put("sex", String.valueOf(sex));
                 map.put("type", "refresh");
                 //刷新约见列表页
                 EventBus.getDefault().post(new MessageEvent(map,"homeFragment"));
             }
        };
        contentView.findViewById(R.id.tv_home_pop_all).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_home_pop_men).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_home_pop_wumen).setOnClickListener(listener);
    }

}
