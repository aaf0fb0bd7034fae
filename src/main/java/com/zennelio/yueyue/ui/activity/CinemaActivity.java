/*
 * Lists the cinemas showing one movie in the user's city, with a text box that narrows the list
 * and a picker that switches the area. onCreate runs initView, then initData, then initArea.
 * initView reads the movie name and id from the "movie_massage" bundle and the stored cityName.
 * initData and initArea send the cinema-list and area requests through presenters that report back
 * to getData. Cinema replies are appended to dataBeans and passed through filterData into
 * filterDateList, which is what the RecyclerView shows. Area replies fill ares, the middle column
 * of the picker opened from the city row; choosing an entry replaces cityName and reloads the
 * cinemas.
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
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;
import com.zennelio.yueyue.entity.AreaEntity;
import com.zennelio.yueyue.entity.CinameEntity;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.BasePresenter;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.adapter.CinemaListAdapter;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.zennelio.yueyue.utils.CharacterParser;
import com.zennelio.yueyue.utils.SPUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CinemaActivity extends BaseActivity implements TBaseView {
    @BindView(R.id.toolbar_back_btn)
    LinearLayout toolbarBackBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;
    @BindView(R.id.activity_cinema_city)
    LinearLayout activityCinemaCity;
    @BindView(R.id.activity_cinema_edit)
    EditText activityCinemaEdit;
    @BindView(R.id.activity_cinema_city_name)
    TextView activityCinemaCityName;
    @BindView(R.id.base_recycle)
    RecyclerView baseRecycle;
    @BindView(R.id.base_refresh)
    SmartRefreshLayout baseRefresh;
    private BasePresenter cinemaListPresenter;
    private BasePresenter areaPresenter;
    /**
     * Request parameters shared by both presenters. They are created in initView, so initView must
     * run before initData and initArea.
     */
    private Map<String, String> params;
    private String movieId;
    private String movieName;
    private String cityName;
    private CinemaListAdapter adapter;
    /**
     * Every cinema received for the current city. Refreshes and area changes clear it before
     * reloading, because getData appends to it.
     */
    private List<CinameEntity.DataBean> dataBeans;
    private OptionsPickerView pvNoLinkOptions;
    private List<String> ares = new ArrayList<>();
    private ArrayList<ArrayList<String>> options = new ArrayList<>();
    private String aresText;
    /**
     * The part of dataBeans that matches the current query; the list adapter is built on it once
     * data arrives.
     */
    private List<CinameEntity.DataBean> filterDateList;
    private CharacterParser characterParser;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cinema);
        ButterKnife.bind(this);
        initView();
        initData();
        initArea();
    }

    /**
     * 获取影院列表
     */
    private void initData() {
        // Writing the same two keys each time lets a refresh or a new area reuse this map with the
        // current cityName.
        params.put("cityName", cityName);
        params.put("movieID", movieId);
        cinemaListPresenter = new TBasePresenterImp(ParamsEnum.CINEMA_LIST, this, "api/movie_real/cinemaList", params);
        cinemaListPresenter.load();

    }

    /**
     * 获取区域列表
     */
    private void initArea() {
        // Sends the same map as the cinema request, so it carries the cityName and movieID that
        // initData put there; onCreate calls initData first.
        areaPresenter = new TBasePresenterImp(ParamsEnum.AREA, this, "api/movie_real/area", params);
        areaPresenter.load();
    }

    private void initView() {
        params= new ArrayMap<>();
        dataBeans= new ArrayList<>();
        filterDateList=new ArrayList<>();
        Bundle bundle = getIntent().getBundleExtra("movie_massage");
        movieName = bundle.getString("movieName");
        movieId = bundle.getString("movieId");
        cityName = (String) SPUtils.get(this, "cityName", "");
        toolbarTitle.setText(movieName);
        toolbarRightText.setVisibility(View.GONE);
        activityCinemaCityName.setText(cityName);
        // This first adapter wraps dataBeans; once a reply arrives, filterData swaps in an adapter
        // over filterDateList.
        adapter=new CinemaListAdapter(dataBeans,this,movieId);
        baseRecycle.setLayoutManager(new LinearLayoutManager(this));
        baseRecycle.setAdapter(adapter);
        baseRefresh.setEnableLoadMore(false);
        baseRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Cleared first because getData appends. finishRefresh is called right after the
                // request is sent, so the spinner stops before the new list arrives.
                dataBeans.clear();
                initData();
                refreshLayout.finishRefresh();
            }
        });

        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        activityCinemaEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke re-filters the cinemas already loaded; no request is sent.
                if (dataBeans != null) {
                    filterData(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @OnClick({R.id.toolbar_back_btn, R.id.toolbar_back_btn_iv,R.id.activity_cinema_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_btn:
            case R.id.toolbar_back_btn_iv:
                finish();
                break;
            case R.id.activity_cinema_city:
                initNoLinkOptionsPicker();
                // The picker is rebuilt on each click, so it shows whatever ares holds at that
                // moment; before the area reply arrives it has no entries.
                pvNoLinkOptions.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cinemaListPresenter != null) {
            cinemaListPresenter.onDestroy();
        }
        if (dataBeans != null) {
            dataBeans.clear();
        }
    }

    @Override
    public void getData(String result, ParamsEnum paramsEnum) {
        switch (paramsEnum) {
            case CINEMA_LIST:
                CinameEntity cinameEntity = new Gson().fromJson(result, CinameEntity.class);
                dataBeans.addAll(cinameEntity.getData());
                // Shown through the filter box's query, so typed text keeps applying to new results.
                filterData(activityCinemaEdit.getText().toString());
                break;
            case AREA:
                AreaEntity areaEntity = new Gson().fromJson(result, AreaEntity.class);
                // Each area's getNameCN value is appended in reply order, so a picker index maps
                // straight back to the matching entry of ares.
                for (int i = 0; i < areaEntity.getData().size(); i++) {
                    ares.add(areaEntity.getData().get(i).getNameCN())  ;
                }
                break;
        }
    }

    @Override
    public void checkLogin(ResponseEntity responseEntity) {
        // Code "201" means the login has expired, as the toast says. NEW_TASK together with
        // CLEAR_TASK starts LoginActivity in a fresh task, and the old task is dropped with this
        // screen in it.
        if (responseEntity.getCode().equals("201")) {
            Toast.makeText(this, "登录失效，请重新登录！", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
    /**
     * 根据输入框中的值来过滤数据并更新列表
     *
     * @param filterStr
     */
    private void filterData(String filterStr){

        // An empty query shows every loaded cinema.
        if (TextUtils.isEmpty(filterStr)){
            filterDateList.clear();
            filterDateList.addAll(dataBeans);
        }else{
            filterDateList.clear();
            for(CinameEntity.DataBean cinema: dataBeans){
                String name= cinema.getCinemaName();
                // Both sides are uppercased, so matching ignores case: query "imax" keeps "Star
                // IMAX City" because "STAR IMAX CITY" contains "IMAX". The second test only
                // matches at the start of the name's getSelling form.
                if(name.toUpperCase().indexOf(filterStr.toString().toUpperCase())!=-1||
                        characterParser.getSelling(name).toUpperCase().startsWith(filterStr.toString().toUpperCase())){
                    filterDateList.add(cinema);
                }
            }
        }
        // A new adapter over filterDateList is attached on each call, so afterwards the adapter
        // field refers to the filtered list, not to dataBeans.
        adapter= new CinemaListAdapter(filterDateList,this,movieId);
        baseRecycle.setLayoutManager(new LinearLayoutManager(this));
        baseRecycle.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    private void initNoLinkOptionsPicker() {// 不联动的多级选项
        ArrayList<String> emptyColumn = new ArrayList<>();

        pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The first and third columns are the empty list, so only option2, the middle
                // column, indexes ares; for example, picking the third area sets cityName to
                // ares.get(2).
                cityName = ares.get(option2);
                activityCinemaCityName.setText(cityName);
                // Clearing before initData keeps cinemas from the previous area out of the new
                // list.
                dataBeans.clear();
                initData();
            }
        }).build();

        pvNoLinkOptions.setNPicker(emptyColumn, ares, emptyColumn);
    }
}
