/*
 * Shows one cinema's movie schedule list for a tab. newInstance stores a JSON reply and a tab
 * position, and the reply is parsed once when the view is made. After that the list is refilled
 * each time an "onTabSelect" MessageEvent arrives on the default EventBus. The adapter holds the
 * same data list this class edits, so each refill ends with notifyDataSetChanged. The EventBus
 * registration lasts from onCreateView to onDestroyView.
 */
package com.zennelio.yueyue.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.CinemaPlayTimeEntity;
import com.zennelio.yueyue.event.MessageEvent;
import com.zennelio.yueyue.ui.adapter.CinemaPlayTimeAdapter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CinemePlayTimeFragment extends Fragment {

    private Context mContext;
    private List<CinemaPlayTimeEntity.DataBean> dataBeans;
    private List<CinemaPlayTimeEntity.DataBean.MovieBean> data;
    private CinemaPlayTimeAdapter adapter;

    /**
     * The values go into the arguments Bundle so they survive the system re-creating the fragment;
     * initView reads them back under the same two keys.
     */
    public static CinemePlayTimeFragment newInstance(String result, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("result", result);
        bundle.putInt("position", position);
        CinemePlayTimeFragment fragment = new CinemePlayTimeFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cinema_play_time, container, false);
        initView(view);
        EventBus.getDefault().register(this);   //这个容易丢，不然无法传输数据
        return view;
    }

    private void initView(View view) {
        dataBeans = new ArrayList<>();

        String result = getArguments().getString("result");
        int position = getArguments().getInt("position");


        CinemaPlayTimeEntity entity = new Gson().fromJson(result, CinemaPlayTimeEntity.class);
        // position must be a valid index into the parsed data list, or get throws and the view is
        // not created.
        dataBeans.add(entity.getData().get(position));
        RecyclerView recyclerView = view.findViewById(R.id.fragment_cinema_play_time_rv);
        data = new ArrayList<>();
        // The adapter keeps this same list object, which is why onMessageEvent edits data in place
        // instead of assigning a new list.
        adapter = new CinemaPlayTimeAdapter(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        //重点，数据在传递的时候，可能之前的无用数据还没清空，为了解决刷新后数据重复的问题
        data.clear();
        // "position" arrives as a string, so "1" selects the second data entry and shows its
        // movies; a non-numeric value is only logged, leaving the list empty, and the adapter is
        // still notified.
        if (event.getType().equals("onTabSelect")) {
            String result = event.getMap().get("result");
            String position = event.getMap().get("position");

            CinemaPlayTimeEntity entity = new Gson().fromJson(result, CinemaPlayTimeEntity.class);
            try {
                data.addAll(entity.getData().get(Integer.parseInt(position)).getMovie());

            } catch (NumberFormatException e) {
                Logger.e(e.getMessage());
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs the register call in onCreateView, so no event reaches this adapter after its view
        // is gone and a later onCreateView can register again.
        EventBus.getDefault().unregister(this);
        if (dataBeans != null) {
            dataBeans.clear();
        }
        if (data != null) {
            data.clear();
        }
    }
}
