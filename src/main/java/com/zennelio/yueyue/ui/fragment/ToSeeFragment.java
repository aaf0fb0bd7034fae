/*
 * Shows a paged list of movie appointments fetched from "api/Yueyue/yeList". In onViewCreated, the
 * toolbar text is set first. initData then resets to page 1, clears the list, puts the page into
 * parasMap and builds a presenter with that map before loading. After that, initView sets up the
 * recycler and the listeners. Each load-more raises page, writes it into that same map object and
 * calls load on the same presenter. getData appends the items when the code is "200" and otherwise
 * shows the server's message.
 */
package com.zennelio.yueyue.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.entity.YaoyueYeListEntity;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.BasePresenter;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.activity.LoginActivity;
import com.zennelio.yueyue.ui.adapter.ToSeeListAdapter;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.zennelio.yueyue.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 约电影
 */

public class ToSeeFragment extends Fragment implements TBaseView {

    @BindView(R.id.rlv_tosee)
    RecyclerView mRlvTosee;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    Unbinder unbinder;
    @BindView(R.id.titlebar_back)
    TextView mTitlebarBack;
    @BindView(R.id.titlebar_title)
    TextView mTitlebarTitle;
    /**
     * Starts at 1, is reset to 1 by initData, and goes up by one on each load-more.
     */
    private int page =1;
    private ToSeeListAdapter mAdapter;
    private Context mContext;
    /**
     * Created with the fragment, not the view; a new view starts again from page 1 (initData).
     */
    private List<YaoyueYeListEntity.DataBean.ListBean> dataBeans=new ArrayList<>();
    private BasePresenter basePresenter;
    /**
     * The same map object is given to the presenter; its only key is "page".
     */
    Map<String, String > parasMap= new HashMap<String, String>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tosee, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
        // Runs before initView, so the list is cleared and the request is started before initRlv
        // hands dataBeans to the adapter.
        initData();
        initView();

    }
    private void initToolbar() {
        mTitlebarTitle.setText(getString(R.string.movie));
        mTitlebarBack.setText("约电影");
    }
    private void initView() {
        initRlv();
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, after the first load page is 1, so the first load-more sends "2",
                // the next one "3", and so on.
                page=page+1;
                parasMap.put("page",String.valueOf(page));
                basePresenter.load();
                // Closes the load-more indicator at once; new rows appear only once getData
                // appends them.
                refreshlayout.finishLoadMore();
            }
        });
    }
    private void initData() {
        page = 1;
        // Cleared because the list outlives the view, so a rebuilt view would otherwise show the
        // old rows followed by page 1 again.
        dataBeans.clear();
        parasMap.put("page",String.valueOf(page));
        basePresenter = new TBasePresenterImp(ParamsEnum.YELIST, ToSeeFragment.this, "api/Yueyue/yeList", parasMap);
        basePresenter.load();
    }

    private void initRlv() {
        LinearLayoutManager manager= new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new ToSeeListAdapter(dataBeans,mContext);
        mRlvTosee.setLayoutManager(manager);
        mRlvTosee.setAdapter(mAdapter);
    }

    /**
     * Cleanup runs in onDestroy rather than onDestroyView; a recreated view reloads the list.
     */
    @Override
    public void onDestroy() {
        // The presenter is released only when the fragment itself is destroyed, not when its view
        // goes away.
        super.onDestroy();
        if (basePresenter!=null){
            basePresenter.onDestroy();
        }
        if (dataBeans!=null){
            dataBeans.clear();
        }
    }
    @Override
    public void getData(String data, ParamsEnum type) {
        switch (type){
            case YELIST:
                YaoyueYeListEntity yaoyueYeListEntity = new Gson().fromJson(data, YaoyueYeListEntity.class);
                // Only a "200" code appends rows; any other code keeps the list as it is and shows
                // msg in a long toast.
                if (yaoyueYeListEntity.getCode().equals("200")){
                    List<YaoyueYeListEntity.DataBean.ListBean> list = yaoyueYeListEntity.getData().getList();
                    // Appends after the rows already loaded, so page 2 follows page 1 in the same
                    // list.
                    for (int i = 0; i < list.size(); i++) {
                        dataBeans.add(list.get(i));
                    }
                    mAdapter.notifyDataSetChanged();
                }else{
                    ToastUtils.showLongToast(mContext,yaoyueYeListEntity.getMsg());
                }
                break;
        }

    }
    @Override
    public void checkLogin(ResponseEntity data) {
        // Only "201" acts here; this screen starts LoginActivity but does not finish its own
        // activity.
        if (data.getCode().equals("201")) {
            Toast.makeText(mContext, "登录失效，请重新登录！", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }
}
