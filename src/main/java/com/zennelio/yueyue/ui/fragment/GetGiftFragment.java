/*
 * Shows the gifts the user has received as a four-column grid of earn-money items, a paged
 * vertical list and a bean count. Each load goes through initData, which sends the current page to
 * "api/gift/receviedList" through a new TBasePresenterImp. Replies come back through the TBaseView
 * callbacks: getData fills both lists, and checkLogin sends the user to login when the session has
 * expired. Pull-to-refresh resets page to 1 and empties the list, while load-more increments page
 * so that each reply appends to verData.
 */
package com.zennelio.yueyue.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.GetGiftEntity;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.BasePresenter;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.activity.HomeActivity;
import com.zennelio.yueyue.ui.activity.LoginActivity;
import com.zennelio.yueyue.ui.adapter.GetGiftHorAdapter;
import com.zennelio.yueyue.ui.adapter.GetGiftVerAdapter;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetGiftFragment extends Fragment implements TBaseView {


    @BindView(R.id.fragment_get_gift_rch)
    RecyclerView fragmentGetGiftRch;
    @BindView(R.id.fragment_get_gift_rcv)
    RecyclerView fragmentGetGiftRcv;
    @BindView(R.id.base_refresh)
    SmartRefreshLayout baseRefresh;
    @BindView(R.id.fragment_get_gift_bean)
    TextView fragmentGetGiftBean;
    @BindView(R.id.fragment_get_gift_buy)
    TextView fragmentGetGiftBuy;

    Unbinder unbinder;

    private Context context;
    /**
     * horData is replaced on each reply; verData accumulates across pages.
     */
    private List<GetGiftEntity.DataBean.EarnMoneyBean> horData;
    private List<GetGiftEntity.DataBean.ListBean> verData;
    private GetGiftHorAdapter horAdapter;
    private GetGiftVerAdapter verAdapter;
    @BindView(R.id.list_normal_img)
    ImageView listNormalImg;
    @BindView(R.id.list_normal_text)
    TextView listNormalText;
    @BindView(R.id.list_normal)
    RelativeLayout listNormal;
    /**
     * 1-based page number sent with each request; only the refresh and load-more listeners change
     * it.
     */
    private int page=1;
    /**
     * Holds only the presenter of the latest request, since each initData call replaces it.
     */
    private BasePresenter basePresenter;
    /**
     * Reused for every request; the "page" key is overwritten, not added again, on each call.
     */
    private Map<String,String> params=new ArrayMap<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_get_gift, container, false);
        // Must run before initView, which uses the bound views; the returned unbinder is released
        // in onDestroyView.
        unbinder=ButterKnife.bind(this,view);
        initView();
        initData();
        return view;
    }

    private void initData() {
        // After two load-more pulls, page is 3 and the request carries page=3.
        params.put("page", String.valueOf(page));
        basePresenter=new TBasePresenterImp(ParamsEnum.RECEVIED_LIST,this,
                "api/gift/receviedList",params);
        basePresenter.load();
    }

    private void initView() {
        horData = new ArrayList<>();
        verData = new ArrayList<>();
        horAdapter = new GetGiftHorAdapter(horData);
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        fragmentGetGiftRch.setAdapter(horAdapter);
        fragmentGetGiftRch.setLayoutManager(manager);
        fragmentGetGiftRch.setNestedScrollingEnabled(false);

        verAdapter = new GetGiftVerAdapter(verData,context);
        LinearLayoutManager manager1=new LinearLayoutManager(context);
        fragmentGetGiftRcv.setAdapter(verAdapter);
        fragmentGetGiftRcv.setLayoutManager(manager1);

        baseRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                // verData is cleared here so page 1 replaces the list, and the list is told, as it
                // may lay out before the reply. horData is replaced in getData on every response
                // instead.
                verData.clear();
                verAdapter.notifyDataSetChanged();
                initData();
                // The refresh indicator is closed as soon as initData returns, not when getData
                // runs.
                refreshlayout.finishRefresh();
            }
        });
        baseRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Moves to the next page, and getData appends its items: 10 items on page 1 plus 5
                // on page 2 leaves 15 in the list.
                page++;
                initData();
                refreshlayout.finishLoadMore();
            }
        });
    }

    /**
     * Opens HomeActivity with a Bundle under "intent_type" whose "type" is "getGiftFragment", then
     * finishes the host activity so back does not return here.
     */
    @OnClick(R.id.fragment_get_gift_buy)
    public void onClick(View view) {
        if (view.getId()==R.id.fragment_get_gift_buy){
            Intent intent = new Intent(context, HomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", "getGiftFragment");
            intent.putExtra("intent_type", bundle);
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public void getData(String data, ParamsEnum paramsEnum) {
        Log.i("getgiftfmdxcm", "getData: data="+data);
        switch (paramsEnum) {
            case RECEVIED_LIST:
                // The grid is rebuilt from each reply, so a load-more reply also replaces it with
                // that page's earn-money items.
                horData.clear();
                GetGiftEntity giftEntity = new Gson().fromJson(data, GetGiftEntity.class);
                // When parsing yields null, neither list changes and the count text keeps its last
                // value.
                if (giftEntity!=null){
                    fragmentGetGiftBean.setText(String.valueOf(giftEntity.getData().getBean().getCount()));
                    horData.addAll(giftEntity.getData().getEarnMoney());
                    horAdapter.notifyDataSetChanged();

                    verData.addAll(giftEntity.getData().getList());
                    verAdapter.notifyDataSetChanged();
                }

                break;
        }
        // Checked after every response, so an empty first page or a null entity shows the
        // placeholder, and items hide it.
        if (verData.size()==0){
            listNormal.setVisibility(View.VISIBLE);
            listNormalText.setText("还没有收到礼物！");
        } else {
            listNormal.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the views must not be used after this.
        unbinder.unbind();
        // Only the presenter from the last initData call is released here.
        if (basePresenter!=null){
            basePresenter.onDestroy();
        }
    }

    @Override
    public void checkLogin(ResponseEntity responseEntity) {
        // Only code "201" is handled; any other code leaves the screen as it is.
        if (responseEntity.getCode().equals("201")) {
            Toast.makeText(context, "登录失效，请重新登录！", Toast.LENGTH_SHORT).show();
            //跳转登录页面
            Intent intent = new Intent(context, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            getActivity().finish();
        }
    }
}
