/*
 * Binds watch-history entries to rows of item_warch_history for a RecyclerView adapter base class
 * that asks for the layout through getLayoutId and fills each row in convert. Each row shows the
 * movie, the cinema and hall, and the date with its start and end times. It also shows a nested
 * six-column grid of the header images of the entry's users. The view fields are reassigned on
 * every convert call, so they hold the most recently bound row; the click listener uses the
 * captured position rather than any field.
 */
package com.zennelio.yueyue.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.WatchHistoryEntity;

import java.util.ArrayList;
import java.util.List;

public class WatchHistoryAdapter extends RecycleViewAdapter<WatchHistoryEntity.DataBean> {

    private Context context;
    private TextView movieName; // 电影名称
    private TextView address; // 电影院电影厅名字
    private TextView time; // 具体时间
    private RecyclerView rv;
    private LinearLayout root;
    private MyIssueHeadAdapter adapter;

    public WatchHistoryAdapter(List<WatchHistoryEntity.DataBean> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_warch_history;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecycleViewHolder holder, final WatchHistoryEntity.DataBean sBean, final int position) {
        movieName = holder.getView(R.id.item_watch_h_moviename);
        address = holder.getView(R.id.item_watch_h_address);
        time = holder.getView(R.id.item_vatch_h_time);
        rv = holder.getView(R.id.item_watch_h_rv);
        root = holder.getView(R.id.item_watch_h_root);
        if (sBean != null) {
            movieName.setText(sBean.getMovieName());
            // Cinema and hall names are joined with no separator between them.
            address.setText(sBean.getCinemaName() + sBean.getHallName());
            // Date, start and end are laid out as "date start - end", with a single space after
            // the date.
            time.setText(sBean.getTimes() + " " + sBean.getStartTimes() + " - " + sBean.getEndTimes());
            // 头像集合
            List<String> heads = new ArrayList<>();
            // Each user's header image becomes one cell of a fresh grid adapter; when the user
            // list is null the nested list keeps whatever layout manager and adapter it had from
            // its previous binding.
            if (sBean.getUser() != null) {
                for (int i = 0; i < sBean.getUser().size(); i++) {
                    heads.add(sBean.getUser().get(i).getHeaderimage());
                }
                rv.setLayoutManager(new GridLayoutManager(context, 6));
                rv.setAdapter(new MyIssueHeadAdapter(heads, context));
            }
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shows the adapter position that was captured when this row was bound.
                    Toast.makeText(context, String.valueOf(position),Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
