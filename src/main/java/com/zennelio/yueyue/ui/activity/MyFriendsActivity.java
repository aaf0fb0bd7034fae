/*
 * Shows the user's friends, sorted by the first letter of each name's pinyin, and a red-dot count
 * of pending friend requests. initView sets up the parser, the comparator and the SideBar, and
 * initData then starts two requests. The GET_LIST reply goes through filledData to become
 * SortModel rows, which are sorted and given to a new adapter. The TOGE_AGREE_LIST reply only
 * updates the red dot. The SideBar listener uses sortModelList and adapter, which exist only after
 * the friend list has loaded.
 */
package com.zennelio.yueyue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;
import com.zennelio.yueyue.customView.SideBar;
import com.zennelio.yueyue.entity.ApplyFriendsEntity;
import com.zennelio.yueyue.entity.MyFriendsEntity;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.entity.SortModel;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.BasePresenter;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.adapter.MyFriendsAdapter;
import com.zennelio.yueyue.ui.view.RedDotLayout;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.zennelio.yueyue.utils.CharacterParser;
import com.zennelio.yueyue.utils.FriendPinyinComparator;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Implements TBaseView so both presenters can hand their responses back through getData, picked by
 * ParamsEnum key.
 */
public class MyFriendsActivity extends BaseActivity implements TBaseView {

    @BindView(R.id.activity_my_friends_et)
    TextView activityMyFriendsEt;
    @BindView(R.id.activity_my_friends_sidebar)
    SideBar activityMyFriendsSidebar;
    @BindView(R.id.activity_my_friends_sv)
    ScrollView activityMyFriendsSv;
    @BindView(R.id.toolbar_back_btn)
    LinearLayout toolbarBackBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.activity_my_friends_rv)
    RecyclerView activityMyFriendsRv;
    @BindView(R.id.activity_my_friends_search)
    LinearLayout activityMyFriendsSearch;
    @BindView(R.id.activity_my_friends_new)
    RelativeLayout activityMyFriendsNew;
    @BindView(R.id.redDotLayout_count)
    RedDotLayout mRedDotLayoutCount;

    /**
     * Set in initView and used by filledData; it must exist before the GET_LIST response arrives.
     */
    private CharacterParser characterParser;
    //适配器
    private MyFriendsAdapter adapter;
    //数据
    private List<SortModel> sortModelList;
    //拼音的比较器
    private FriendPinyinComparator pinyinComparator;
    /**
     * Both presenters are released in onDestroy.
     */
    private BasePresenter myFriendPresenter, applyListPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friends);
        // Binding must come first because initView uses the bound views. initView must run before
        // initData because getData needs characterParser and pinyinComparator.
        ButterKnife.bind(this);
        //初始化View
        initView();
        //初始化数据
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //获取相关数据
        myFriendPresenter = new TBasePresenterImp(ParamsEnum.GET_LIST, this, "api/friend/getList", null);
        // The friend list request sends no parameters.
        myFriendPresenter.load();

        Map<String, String> applyMap = new ArrayMap<>();
        // Only page 1 of pending requests is fetched, so the red-dot count covers that page alone.
        applyMap.put("page", String.valueOf(1));
        applyListPresenter = new TBasePresenterImp(ParamsEnum.TOGE_AGREE_LIST, this, "api/friend/toBeAgreeList", applyMap);
        applyListPresenter.load();
    }

    /**
     * 初始化视图组件
     */
    private void initView() {
        toolbarTitle.setText("好友列表");
        toolbarRightText.setVisibility(View.GONE);
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new FriendPinyinComparator();

        //设置右侧触摸监听
        activityMyFriendsSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                if (sortModelList != null) {
                    // The null check works for adapter too, because both are assigned in the
                    // GET_LIST branch. A result of -1 means no friend is filed under that letter.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        // Each row is taken as 130 pixels tall, so a letter whose first friend is
                        // at position 3 scrolls the ScrollView to y = 390.
                        activityMyFriendsSv.scrollTo(0, position * 130);
                    }
                }
            }
        });
        // Turning off nested scrolling leaves scrolling to the enclosing ScrollView, which the
        // SideBar also drives.
        activityMyFriendsRv.setHasFixedSize(true);
        activityMyFriendsRv.setNestedScrollingEnabled(false);
    }

    /**
     * The back layout and its icon both close the screen; the other two views open search and the
     * friend-request screen.
     */
    @OnClick({R.id.toolbar_back_btn, R.id.toolbar_back_btn_iv, R.id.activity_my_friends_search, R.id.activity_my_friends_new})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_btn:
            case R.id.toolbar_back_btn_iv:
                finish();
                break;
            case R.id.activity_my_friends_search:
                startActivity(new Intent(this, SearchFriendActivity.class));
                break;
            case R.id.activity_my_friends_new:
                startActivity(new Intent(this, ApplyFriendsActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myFriendPresenter != null) {
            myFriendPresenter.onDestroy();
        }
        if (applyListPresenter != null) {
            applyListPresenter.onDestroy();
        }
        if (sortModelList != null) {
            sortModelList.clear();
        }
    }

    @Override
    public void getData(String result, ParamsEnum key) {
        switch (key) {
            case GET_LIST:
                MyFriendsEntity entity = new Gson().fromJson(result, MyFriendsEntity.class);
                // filledData adds sort letters, then the list is sorted by the pinyin comparator
                // before the adapter sees it.
                sortModelList = filledData(entity.getData().getFriendList());
                // 根据a-z进行排序源数据
                Collections.sort(sortModelList, pinyinComparator);
                // Each friend list response builds a new adapter and layout manager, replacing the
                // previous ones.
                adapter = new MyFriendsAdapter(sortModelList, this);
                activityMyFriendsRv.setLayoutManager(new LinearLayoutManager(this));
                activityMyFriendsRv.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                break;
            case TOGE_AGREE_LIST:
                ApplyFriendsEntity applyEntity = new Gson().fromJson(result, ApplyFriendsEntity.class);
                List<ApplyFriendsEntity.DataBean> data = applyEntity.getData();
                // When data is null, the red dot is left as it was.
                if (data != null) {
                    int count = 0;
                    for (int i = 0; i < data.size(); i++) {
                        // Only entries whose isFriend is "2" are counted; for values "2", "1", "2"
                        // the count is 2 and the dot shows "2".
                        if (data.get(i).getIsFriend().equals("2")) {
                            count++;
                        }
                    }
                    if (count > 0) {
                        mRedDotLayoutCount.setVisibility(View.VISIBLE);
                        mRedDotLayoutCount.setText("" + count);
                    } else {
                        // A count of zero calls clear() instead of showing "0".
                        mRedDotLayoutCount.clear();
                    }
                }
                break;
        }
    }

    @Override
    public void checkLogin(ResponseEntity entity) {
        // Only code "201" is handled: the task is cleared, login starts as a new task, and this
        // screen closes.
        if (entity.getCode().equals("201")) {
            Toast.makeText(this, "登录失效，请重新登录！", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        }
    }

    /**
     * 将好友数据转换为带首字母的排序数据
     */
    private List<SortModel> filledData(List<MyFriendsEntity.DataBean.FriendListBean> bean) {
        // Copies each friend's fields into a new SortModel and adds a sort letter; the output
        // keeps the input order and has the same length.
        List<SortModel> list = new ArrayList<>();
        for (int i = 0; i < bean.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setUname(bean.get(i).getUname());
            sortModel.setAge(bean.get(i).getAge());
            sortModel.setMarks(bean.get(i).getMarks());
            sortModel.setCount(bean.get(i).getCount());
            sortModel.setScore(bean.get(i).getScore());
            sortModel.setHeaderimage(bean.get(i).getHeaderimage());
            sortModel.setFuid(bean.get(i).getFuid());
            sortModel.setSex(bean.get(i).getSex());
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(bean.get(i).getUname());
            // Takes the first pinyin character and upper-cases it: pinyin "zhang" gives "Z".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            list.add(sortModel);
        }
        return list;

    }
}
