/*
 * Binds cinema rows with the name, address, starting price and first show time, and starts
 * CinemaPlayActivity when a row is tapped. The movie id passed to the constructor is the same for
 * every row. It travels with each cinema's own name, address and id in the Bundle that the tap
 * sends.
 */
package com.zennelio.yueyue.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.CinameEntity;
import com.zennelio.yueyue.ui.activity.CinemaPlayActivity;

import java.util.List;

public class CinemaListAdapter extends RecycleViewAdapter<CinameEntity.DataBean> {
    private Context context;
    private TextView title,address,price,time;
    private LinearLayout root;
    private String movieId;
    public CinemaListAdapter(List<CinameEntity.DataBean> list, Context context,String movieId) {
        super(list);
        this.context=context;
        this.movieId=movieId;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecycleViewHolder holder, final CinameEntity.DataBean cinameEntity, int position) {
        title=holder.getView(R.id.item_cinema_title);
        address=holder.getView(R.id.item_cinema_address);
        price=holder.getView(R.id.item_cinema_price);
        time=holder.getView(R.id.item_cinema_time);
        root=holder.getView(R.id.item_cinema_root);
        if (cinameEntity !=null){
            title.setText(cinameEntity.getCinemaName());
            address.setText(cinameEntity.getCinemaAddress());
            // The minimum price is followed by a fixed suffix, so a price of 35 shows as 35 and
            // then that suffix.
            price.setText(cinameEntity.getMinPrice()+"\u5143\u8d77");
            // Only the first show time is shown. An empty list or a null first entry gives an
            // empty label, so [null, "20:30"] shows nothing rather than 20:30.
            time.setText(cinameEntity.getShowTime().isEmpty()||cinameEntity.getShowTime().get(0)==null?"":cinameEntity.getShowTime().get(0));
            // Each non-null bind replaces the listener with one that captures this row's item, so
            // a reused row opens the cinema it currently shows.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context,CinemaPlayActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("cinema_name",cinameEntity.getCinemaName());
                    bundle.putString("cinema_address",cinameEntity.getCinemaAddress());
                    bundle.putString("cinema_id",String.valueOf(cinameEntity.getCinemaID()));
                    bundle.putString("movie_id",movieId);
                    // The receiving screen has to read the four strings from the Bundle stored
                    // under the key "message", not from the top-level extras.
                    intent.putExtra("message",bundle);
                    context.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_cinema_list;
    }
}
