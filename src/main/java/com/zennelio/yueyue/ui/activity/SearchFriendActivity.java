/*
 * Lets the user search their friend list by name or pinyin. onCreate binds the views, attaches a
 * text watcher and then asks a presenter to load "api/friend/getList". The presenter calls getData
 * with JSON, which is turned into SortModel entries carrying an initial letter and sorted by
 * pinyinComparator. Until that list arrives, typing only leaves the prompt in place. After it
 * arrives, each change copies the matches into filterDateList, sorts them and shows them, or shows
 * a placeholder when none match. checkLogin sends the user back to login when the server answers
 * with code "201".
 */
package com.zennelio.yueyue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;
import com.zennelio.yueyue.entity.MyFriendsEntity;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.entity.SortModel;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.BasePresenter;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.adapter.MyFriendsAdapter;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.zennelio.yueyue.utils.CharacterParser;
import com.zennelio.yueyue.utils.FriendPinyinComparator;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchFriendActivity extends BaseActivity implements TBaseView {

    @BindView(R.id.toolbar_back_btn)
    LinearLayout toolbarBackBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;
    @BindView(R.id.activity_search_friends_et)
    EditText activitySearchFriendsEt;
    @BindView(R.id.activity_my_friends_search)
    LinearLayout activityMyFriendsSearch;
    @BindView(R.id.activity_search_friends_rv)
    RecyclerView activitySearchFriendsRv;
    @BindView(R.id.list_normal_img)
    ImageView listNormalImg;
    @BindView(R.id.list_normal_text)
    TextView listNormalText;
    @BindView(R.id.list_normal)
    RelativeLayout listNormal;


    /**
     * Loads the friend list and reports back through getData and checkLogin.
     */
    private BasePresenter myFriendPresenter;
    /**
     * Stays null until getData handles GET_LIST; the text watcher checks this before filtering.
     */
    private List<SortModel> sortModelList;
    private CharacterParser characterParser;
    /**
     * Created once in initView and cleared and refilled on every filter, so it only holds the
     * current matches.
     */
    private List<SortModel> filterDateList;
    private FriendPinyinComparator pinyinComparator;
    private MyFriendsAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friend);
        ButterKnife.bind(this);
        // initView runs first so filterDateList, characterParser and pinyinComparator exist before
        // the load can call back.
        initView();
        initData();
    }

    private void initView() {
        filterDateList = new ArrayList<>();
        toolbarTitle.setText("好友列表");
        toolbarRightText.setVisibility(View.GONE);

        // The placeholder shows the "enter a name" prompt until the first filter runs.
        listNormal.setVisibility(View.VISIBLE);
        listNormalText.setText("请输入好友名称！");
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new FriendPinyinComparator();
        activitySearchFriendsEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Without this guard filterData would iterate a null list; text typed before the
                // load finishes is not filtered until the next change.
                if (sortModelList != null) {
                    // Hidden before filtering; filterData shows it again when nothing matches.
                    listNormal.setVisibility(View.GONE);
                    filterData(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    private void initData() {
        // GET_LIST tags the request so getData can tell this response apart; no extra parameters
        // are sent.
        myFriendPresenter = new TBasePresenterImp(ParamsEnum.GET_LIST, this, "api/friend/getList", null);
        myFriendPresenter.load();

    }


    @OnClick({R.id.toolbar_back_btn, R.id.toolbar_back_btn_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_btn_iv:
            case R.id.toolbar_back_btn:
                finish();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its request, since this screen no longer receives results.
        if (myFriendPresenter != null) {
            myFriendPresenter.onDestroy();
        }
        if (sortModelList != null) {
            sortModelList.clear();
        }

    }

    @Override
    public void getData(String data, ParamsEnum paramsEnum) {
        switch (paramsEnum) {
            case GET_LIST:
                MyFriendsEntity entity = new Gson().fromJson(data, MyFriendsEntity.class);
                // Each server entry becomes a SortModel with its sort letter before the sort
                // below.
                sortModelList = filledData(entity.getData().getFriendList());
                Collections.sort(sortModelList, pinyinComparator);
                break;
        }
    }

    @Override
    public void checkLogin(ResponseEntity responseEntity) {
        // Only code "201" is handled here; any other code leaves the screen as it is.
        if (responseEntity.getCode().equals("201")) {
            Toast.makeText(this, "登录失效，请重新登录！", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK removes this and every other screen of the task, so back
            // cannot return to a logged-out page.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Copies each friend's fields into a SortModel and takes the sort letter from the first
     * character of the name's pinyin, e.g. pinyin "zhangsan" gives "Z", and a first character
     * outside A–Z gives "#". getSelling must return at least one character, because substring(0,
     * 1) is taken from it.
     */
    private List<SortModel> filledData(List<MyFriendsEntity.DataBean.FriendListBean> friendlist) {
        List<SortModel> mSortList = new ArrayList<>();
        for (int i = 0; i < friendlist.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setUname(friendlist.get(i).getUname());
            sortModel.setAge(friendlist.get(i).getAge());
            sortModel.setMarks(friendlist.get(i).getMarks());
            sortModel.setCount(friendlist.get(i).getCount());
            sortModel.setScore(friendlist.get(i).getScore());
            sortModel.setHeaderimage(friendlist.get(i).getHeaderimage());
            sortModel.setFuid(friendlist.get(i).getFuid());
            sortModel.setSex(friendlist.get(i).getSex());
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(friendlist.get(i).getUname());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * A friend matches when the query occurs anywhere in the name, ignoring case, or when the
     * pinyin of the name starts with it. For example, "zh" matches a name whose pinyin is
     * "zhangsan", and "OM" matches "Tom".
     */
    private void filterData(String filterStr) {
        // An empty query gives an empty result, so clearing the field shows the prompt again
        // instead of the whole list.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList.clear();
        } else {
            filterDateList.clear();
            for (SortModel sortModel : sortModelList) {
                String name = sortModel.getUname();//获取好友名字
                if (name.toUpperCase().indexOf(filterStr.toString().toUpperCase()) != -1 || characterParser.getSelling(name).toUpperCase()
                        .startsWith(filterStr.toString().toUpperCase())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // A new adapter over filterDateList is set on every change, so the RecyclerView always
        // shows the latest matches.
        adapter = new MyFriendsAdapter(filterDateList, this);
        activitySearchFriendsRv.setLayoutManager(new LinearLayoutManager(this));
        activitySearchFriendsRv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // An empty result brings the placeholder back: "no such friend" for a name, the prompt for
        // an empty field.
        if (filterDateList.size() == 0) {
            listNormal.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(filterStr)){
                listNormalText.setText("暂无该好友！");
            } else {
                listNormalText.setText("请输入好友名称！");
            }
        }
    }
}
