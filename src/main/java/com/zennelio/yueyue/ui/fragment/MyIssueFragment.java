/*
 * Shows the user's own posted invitations in a pull-to-refresh list. onCreateView binds the views,
 * starts a presenter request for MY_DATE and sets up the list; the presenter's reply arrives
 * through getData, which parses the JSON, appends the entries and toggles an empty-state panel,
 * while checkLogin sends the user to LoginActivity on response code 201. The list field is shared
 * by the first load, refresh and getData, and the presenter is released when the view is
 * destroyed.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.MyIssueEntity;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.BasePresenter;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.activity.LoginActivity;
import com.zennelio.yueyue.ui.adapter.MyIssueAdapter;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyIssueFragment extends Fragment implements TBaseView {

    /**
     * Set in onAttach and used for the adapter, layout manager, toast and login intent, so those
     * steps need the fragment attached.
     */
    private Context mContext;

    @BindView(R.id.list_normal_img)
    ImageView listNormalImg;
    @BindView(R.id.list_normal_text)
    TextView listNormalText;
    @BindView(R.id.list_normal)
    RelativeLayout listNormal;
    @BindView(R.id.base_recycle)
    RecyclerView baseRecycle;
    @BindView(R.id.base_refresh)
    SmartRefreshLayout baseRefresh;
    Unbinder unbinder;


    private BasePresenter basePresenter;
    private List<MyIssueEntity.DataBean> dataBeans;
    private MyIssueAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_issue, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The request is sent before initView; getData needs dataBeans and adapter from initView,
        // so the reply must arrive after it has run.
        basePresenter = new TBasePresenterImp(ParamsEnum.MY_DATE, this,
                "api/date/myDate", null);
        basePresenter.load();
        initView();
        return view;
    }

    private void initView() {
        dataBeans = new ArrayList<>();
        adapter = new MyIssueAdapter(dataBeans, mContext);
        baseRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        baseRecycle.setAdapter(adapter);
        baseRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Emptied before reloading so that getData's addAll replaces the list instead of
                // appending to it; the list is told, as it may lay out before the reply.
                dataBeans.clear();
                adapter.notifyDataSetChanged();
                basePresenter.load();
                // Ends the refresh indicator at once instead of waiting for the reply that load
                // starts.
                refreshlayout.finishRefresh();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Each view has its presenter: a reply after this would reach unbound views.
        if (basePresenter != null) {
            basePresenter.onDestroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreateView never ran, as initView creates the list.
        if (dataBeans != null) {
            dataBeans.clear();
        }
    }

    @Override
    public void getData(String data, ParamsEnum paramsEnum) {
        switch (paramsEnum) {
            case MY_DATE:
                MyIssueEntity entity = new Gson().fromJson(data, MyIssueEntity.class);
                dataBeans.addAll(entity.getData());
                adapter.notifyDataSetChanged();
                break;
            // Other enum values skip parsing but still reach the empty-state check below.
            default:
                break;
        }
        // Checked on the whole list, not the reply: for example, 3 entries already held plus an
        // empty reply keeps the panel hidden, while an empty reply after a refresh shows it.
        if (dataBeans.size() == 0) {
            listNormal.setVisibility(View.VISIBLE);
            listNormalText.setText("您还没有发布邀约！");
        } else {
            listNormal.setVisibility(View.GONE);
        }

    }

    @Override
    public void checkLogin(ResponseEntity responseEntity) {
        // "201" means the login session has expired
        if (responseEntity.getCode().equals("201")) {
            Toast.makeText(mContext, "登录失效，请重新登录！", Toast.LENGTH_SHORT).show();
            // NEW_TASK with CLEAR_TASK ends every activity in the task, so login starts on an
            // empty back stack; the host activity is finished as well.
            Intent intent = new Intent(mContext, LoginActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mContext.startActivity(intent);
            getActivity().finish();
        }
    }
}
