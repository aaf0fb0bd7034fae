/*
 * Shows one screening per row: start time, version, end time with a suffix, hall name, and price
 * with a suffix.
 */
package com.zennelio.yueyue.ui.adapter;

import android.annotation.SuppressLint;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.CinemaPlayTimeEntity;

import java.util.List;

public class CinemaPlayTimeAdapter extends RecycleViewAdapter<CinemaPlayTimeEntity.DataBean.MovieBean>{
    /**
     * These fields are reassigned on every bind, so they hold only the views of the row bound
     * last.
     */
    private TextView time,type,outTime,home,price,buy;
    private LinearLayout root;

    public CinemaPlayTimeAdapter(List<CinemaPlayTimeEntity.DataBean.MovieBean> list) {
        super(list);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecycleViewHolder holder, final CinemaPlayTimeEntity.DataBean.MovieBean movieBean, int position) {
        time=holder.getView(R.id.item_cinema_play_time);
        type=holder.getView(R.id.item_cinema_play_type);
        outTime=holder.getView(R.id.item_cinema_play_outTime);
        home=holder.getView(R.id.item_cinema_play_home);
        price=holder.getView(R.id.item_cinema_play_price);
        buy=holder.getView(R.id.item_cinema_play_buy);
        root=holder.getView(R.id.item_cinema_play_root);
        // A null screening leaves all seven looked-up views untouched.
        if (movieBean !=null){
            time.setText(movieBean.getStartTime());
            type.setText(movieBean.getVersion());
            // The end time and the price each get a fixed text suffix, so a price of 40 shows as
            // 40 followed by its suffix.
            outTime.setText(movieBean.getEndTime()+"\u79bb\u573a");
            home.setText(movieBean.getHallName());
            price.setText(movieBean.getPrice()+"\u5143\u8d77");
        }
    }
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_cinema_play_time;
    }
}
