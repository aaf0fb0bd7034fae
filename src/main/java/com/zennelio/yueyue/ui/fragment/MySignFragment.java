/*
 * Shows the signed-in user's sign-up list. onCreateView binds the views, builds a presenter for
 * "api/date/mySignup" and starts a load, then initView wires the RecyclerView and pull-to-refresh.
 * The presenter answers through getData, which parses the JSON with Gson and appends the items to
 * dataBeans. That list is shared with MySignAdapter, and getData then shows or hides the
 * empty-state placeholder. Error replies come through checkLogin. The only state shared between
 * callbacks is dataBeans, the adapter and the presenter.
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
import com.zennelio.yueyue.entity.MySignEntity;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.BasePresenter;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.activity.LoginActivity;
import com.zennelio.yueyue.ui.adapter.MySignAdapter;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *   我的-我的报名-fragment
 */
public class MySignFragment extends Fragment implements TBaseView {
    @BindView(R.id.list_normal_img)
    ImageView listNormalImg;
    @BindView(R.id.list_normal_text)
    TextView listNormalText;
    /**
     * listNormal, with its image and text, is the empty-state placeholder that getData shows or
     * hides after each reply.
     */
    @BindView(R.id.list_normal)
    RelativeLayout listNormal;
    @BindView(R.id.base_recycle)
    RecyclerView baseRecycle;
    @BindView(R.id.base_refresh)
    SmartRefreshLayout baseRefresh;

    /**
     * Holds the binding returned by ButterKnife.bind; onDestroyView releases it, after which the
     * bound view fields are null.
     */
    Unbinder unbinder;
    private BasePresenter basePresenter;
    private Context mContext;

    /**
     * This is the same list object MySignAdapter reads from, so it must be changed in place
     * (clear/addAll), never reassigned, or the adapter would keep showing the old list.
     */
    private List<MySignEntity.DataBean> dataBeans;
    private MySignAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept for the adapter, layout manager, toast and intent; it is set before
        // onCreateView, which uses it.
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_my_sign, container, false);

        // Binding must happen before initView, which uses baseRecycle and baseRefresh.
        unbinder = ButterKnife.bind(this, view);
        // A null parameter map means the request sends no query values. MY_SIGN_UP is the type
        // getData switches on to handle the reply.
        basePresenter = new TBasePresenterImp(ParamsEnum.MY_SIGN_UP, this, "api/date/mySignup", null);
        // getData uses dataBeans and adapter, which initView creates only after this call, so the
        // reply has to be delivered after initView has run.
        basePresenter.load();
        initView();
        return view;

    }

    private void initView() {
         /*配置数据*/
        dataBeans = new ArrayList<>();
        adapter = new MySignAdapter(dataBeans, mContext);
        /*配置recyclerView*/
        baseRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        baseRecycle.setAdapter(adapter);
        /*刷新和加载*/
        baseRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // getData appends, so the old items are dropped before reloading to avoid
                // duplicates; the list is told, as it may lay out before the reply.
                dataBeans.clear();
                adapter.notifyDataSetChanged();
                basePresenter.load();
                // The spinner is stopped right away rather than when the reply arrives.
                refreshLayout.finishRefresh();
            }
        });
        // Load-more is off. The request carries no page parameter, so only pull-to-refresh reloads
        // the list.
        baseRefresh.setEnableLoadMore(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, so nothing may touch them past this point.
        unbinder.unbind();
        if (basePresenter != null) {
            // basePresenter is null only if onCreateView never ran.
            basePresenter.onDestroy();
        }
        if (dataBeans != null) {
            dataBeans.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getData(String data, ParamsEnum type) {

        switch (type) {
            case MY_SIGN_UP:
                // For example, a refresh empties dataBeans and a reply with 3 items leaves 3, not
                // 6; without the clear in onRefresh the 3 would be added to the old ones.
                MySignEntity mySignEntity = new Gson().fromJson(data, MySignEntity.class);
                dataBeans.addAll(mySignEntity.getData());
                adapter.notifyDataSetChanged();
                break;
            // Other types add nothing but still reach the placeholder check below.
            default:
                break;
        }
        // Shows the placeholder with its text when no sign-ups are held after a response, else
        // hides it.
        if (dataBeans.size() == 0) {
            listNormal.setVisibility(View.VISIBLE);
            listNormalText.setText("您还没有报名信息!");
        } else {
            listNormal.setVisibility(View.GONE);
        }

    }

    @Override
    public void checkLogin(ResponseEntity errorMsg) {
        // Only code "201" is acted on: it shows a toast, opens LoginActivity and finishes the host
        // activity. Any other code is ignored here.
        if (errorMsg.getCode().equals("201")) {
            Toast.makeText(mContext, "登录失效，请重新登录！", Toast.LENGTH_SHORT).show();
            // FLAG_ACTIVITY_NEW_TASK also lets the start work when mContext is not an Activity.
            // CLEAR_TASK makes LoginActivity the only activity in the new task.
            Intent intent = new Intent(mContext, LoginActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//关闭所有Activity
            mContext.startActivity(intent);
            // getActivity() is non-null only while the fragment is attached.
            getActivity().finish();
        }
    }
}
