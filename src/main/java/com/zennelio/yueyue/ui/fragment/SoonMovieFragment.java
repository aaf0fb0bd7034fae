/*
 * Shows a pull-to-refresh list of movies for the city saved in preferences. onCreateView reads the
 * optional "hot" argument, binds the views, builds an empty list and its adapter, and then starts
 * a request through a TBasePresenterImp that is given this fragment as its view. getData parses
 * the JSON reply with Gson and appends the playing entries to the list the adapter was built with.
 * checkLogin sends the user to LoginActivity when the reply code is "201". initView must run
 * before initDate, because getData writes into dataBean and adapter.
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
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.MovieEntity;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.BasePresenter;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.activity.LoginActivity;
import com.zennelio.yueyue.ui.adapter.HotMovieAdapter;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.zennelio.yueyue.utils.SPUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 即将上映页面
 */
public class SoonMovieFragment extends Fragment implements TBaseView {
    @BindView(R.id.base_recycle)
    RecyclerView baseRecycle;
    /**
     * Set by ButterKnife.bind in onCreateView; calling unbind in onDestroyView nulls the bound
     * views.
     */
    Unbinder unbinder;
    @BindView(R.id.base_refresh)
    SmartRefreshLayout baseRefresh;


    private HotMovieAdapter adapter;
    /**
     * Handed to the adapter once and never reassigned, only cleared and appended to, with
     * notifyDataSetChanged after each change.
     */
    private List<MovieEntity.DataBean.PlayingBean> dataBean;
    /**
     * Replaced by a new presenter on every initDate call, including each refresh; onDestroyView
     * calls onDestroy on whichever one is current.
     */
    private BasePresenter moviePresenter;
    /**
     * Sent as the "hot" request parameter and also passed to the adapter; "2" unless the
     * arguments give it (MovieFragment's now-playing page gives "1").
     */
    private String hot="2";
    /**
     * Kept from onAttach and used for preferences, the adapter, the layout manager, the toast and
     * the login intent.
     */
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_soon_movie, container, false);
        // Read before initView and initDate, since both the adapter and the request parameters use
        // hot.
        if (getArguments() != null) hot = getArguments().getString("hot", hot);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initDate();
        return view;
    }

    /**
     * 网络获取数据
     */
    private void initDate() {
        // Falls back to "" when no "cityName" was ever saved, and the request is then sent with an
        // empty city.
        String city = (String) SPUtils.get(context,"cityName", "");
        Map<String, String> maps = new ArrayMap<>();
        maps.put("cityName", city);
        maps.put("hot", hot);
        // PLAYING tags the request so getData can pick the matching branch for the reply.
        moviePresenter = new TBasePresenterImp(ParamsEnum.PLAYING, this, "api/movie_real/playing", maps);
        moviePresenter.load();
    }

    private void initView() {
        dataBean = new ArrayList<>();
        adapter = new HotMovieAdapter(dataBean, context, hot);
        baseRecycle.setAdapter(adapter);
        baseRecycle.setLayoutManager(new LinearLayoutManager(context));
        baseRefresh.setEnableRefresh(true);
        baseRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Cleared first because getData appends; without this a refresh would duplicate
                // every movie. The list is told, as it may lay out before the reply.
                dataBean.clear();
                adapter.notifyDataSetChanged();
                initDate();
                // Closes the refresh indicator right after the request starts; the list fills in
                // later, when getData runs.
                baseRefresh.finishRefresh();
            }
        });
        // Load-more is off because the request carries no page parameter.
        baseRefresh.setEnableLoadMore(false);
    }

    @Override
    public void onDestroyView() {
        // Views are unbound first, so nothing below may touch baseRecycle or baseRefresh.
        unbinder.unbind();
        if (moviePresenter!=null){
            moviePresenter.onDestroy();
        }
        if (dataBean!=null){
            dataBean.clear();
        }
        super.onDestroyView();
    }

    @Override
    public void getData(String data, ParamsEnum type) {
        switch (type) {
            case PLAYING:
                // The reply code is not checked here; the whole body is mapped to MovieEntity and
                // its playing list is appended.
                MovieEntity movieEntity = new Gson().fromJson(data, MovieEntity.class);
                dataBean.addAll(movieEntity.getData().getPlaying());
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void checkLogin(ResponseEntity data) {
        // Only "201" acts here; every other code is ignored.
        if (data.getCode().equals("201")) {
            Toast.makeText(context, "登录失效，请重新登录！", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(context, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK removes the existing activities, so going back does not
            // return to this screen.
            context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            getActivity().finish();
        }
    }
}
