/*
 * Shows a paged list of gifts from "api/gift/sendList", with a count at the top. initView builds
 * the list and the refresh and load-more handlers. initData writes the current page into map,
 * creates a presenter and loads. getData sets the count text from the reply, appends its list
 * items to listBeans (shared with SendGiftVerAdapter) and shows or hides the empty placeholder.
 * page is the state shared by these steps: refresh resets it to 1 and empties the list, and
 * load-more increments it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.entity.SendGiftEntity;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.BasePresenter;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.activity.LoginActivity;
import com.zennelio.yueyue.ui.adapter.SendGiftVerAdapter;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *
 *
 *   我的-钻石-送礼物-fragment
 */

public class SendGiftFragment extends Fragment implements TBaseView{


    /**
     * Shows data.bean.count from the latest reply; each reply overwrites it.
     */
    @BindView(R.id.fragment_send_gift_bean)
    TextView fragmentSendGiftBean;
    @BindView(R.id.fragment_send_gift_rv)
    RecyclerView fragmentSendGiftRv;
    @BindView(R.id.fragment_send_gift_rl)
    SmartRefreshLayout fragmentSendGiftRl;
    @BindView(R.id.list_normal_text)
    TextView listNormalText;
    @BindView(R.id.list_normal)
    RelativeLayout listNormal;

    Unbinder unbinder;

    private Context context;
    //数据源
    private SendGiftVerAdapter verAdapter;
    /**
     * The same list object the adapter reads, so it is only changed in place.
     */
    private List<SendGiftEntity.DataBean.ListBean> listBeans;
    private BasePresenter basePresenter;

    /**
     * The 1-based page sent with the next request.
     */
    private int page = 1;
    /**
     * Reused for every request; its only key is "page", overwritten each time.
     */
    private Map<String, String> map = new ArrayMap<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_gift, container, false);

        unbinder = ButterKnife.bind(this, view);

        // initView must run first so listBeans and verAdapter exist before any reply reaches
        // getData.
        initView();
        initData();
        return view;
    }

    private void initData() {
        // For example, after two load-mores page is 3, so the request sends "3".
        map.put("page", String.valueOf(page));
        // SEND_LIST is the type getData handles; each request builds a fresh presenter.
        basePresenter = new TBasePresenterImp(ParamsEnum.SEND_LIST, this, "api/gift/sendList", map);
        basePresenter.load();
    }

    private void initView() {
        listBeans = new ArrayList<>();
        verAdapter = new SendGiftVerAdapter(listBeans, context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        fragmentSendGiftRv.setLayoutManager(manager);
        fragmentSendGiftRv.setAdapter(verAdapter);
        fragmentSendGiftRv.setNestedScrollingEnabled(false);

        fragmentSendGiftRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the list and resetting page to 1 make the next response replace the
                // items instead of adding to them; the list is told, as it may lay out before the
                // reply.
                listBeans.clear();
                verAdapter.notifyDataSetChanged();
                page = 1;
                initData();
                // The spinner stops right away, not when the reply arrives.
                refreshLayout.finishRefresh();
            }
        });



        fragmentSendGiftRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, e.g. 1 to 2, and its items are appended
                // after the current ones. There is no upper bound: a page with no items simply
                // adds nothing.
                page++;
                initData();
                refreshLayout.finishLoadMore();
            }
        });
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (basePresenter != null) {
            // listBeans needs no clearing here because initView replaces it with a new list when
            // the view is rebuilt.
            basePresenter.onDestroy();
        }
    }


    @Override
    public void getData(String data, ParamsEnum type) {
        switch (type) {
            case SEND_LIST:
                SendGiftEntity sendGiftEntity = new Gson().fromJson(data, SendGiftEntity.class);
                // Gson returns null for empty input. In that case nothing changes, and the
                // placeholder check below still runs.
                if (sendGiftEntity != null) {
                    fragmentSendGiftBean.setText(String.valueOf(sendGiftEntity.getData().getBean().getCount()));

                    listBeans.addAll(sendGiftEntity.getData().getList());
                    verAdapter.notifyDataSetChanged();
                }
                break;
        }
        // Shows the placeholder when no items are held after a response, else hides it.
        if (listBeans.size() == 0) {
            listNormal.setVisibility(View.VISIBLE);
            listNormalText.setText("暂无送礼数据，快去送礼吧！");
        } else {
            listNormal.setVisibility(View.GONE);
        }
    }

    @Override
    public void checkLogin(ResponseEntity errorMsg) {
        // Only code "201" is handled: toast, LoginActivity in a cleared new task, and the host
        // activity finished.
        if (errorMsg.getCode().equals("201")) {
            Toast.makeText(context, "登录失效，请重新登录！", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(context, LoginActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//关闭所有Activity
            context.startActivity(intent);
            getActivity().finish();
        }
    }
}
