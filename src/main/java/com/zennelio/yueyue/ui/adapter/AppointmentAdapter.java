/*
 * Binds appointment rows, reading the text for each row from the item and from its nested user
 * object.
 */
package com.zennelio.yueyue.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.AppointmentEntity;

import java.util.List;

public class AppointmentAdapter extends RecycleViewAdapter<AppointmentEntity.DataBean>{
    private Context context;
    private ImageView bg,flag;
    private TextView userName,movieName,address,row,time;
    public AppointmentAdapter(List<AppointmentEntity.DataBean> list, Context context) {
        super(list);
        this.context=context;
    }

    /**
     * Shows the other user's name, the film, the place and the date's start and end time.
     */
    @Override
    public void convert(RecycleViewHolder holder, final AppointmentEntity.DataBean dataBean, int position) {
        // These fields are reassigned for each row, so they hold the views of the row bound last.
        bg=holder.getView(R.id.item_appointment_bg);
        userName=holder.getView(R.id.item_appointment_username);
        movieName=holder.getView(R.id.item_appointment_movie_name);
        address=holder.getView(R.id.item_appointment_address);
        row=holder.getView(R.id.item_appointment_row);
        time=holder.getView(R.id.item_appointment_time);
        flag=holder.getView(R.id.item_appointment_flag);
        // The item and its user are dereferenced without a check, so both must be present.
        userName.setText(dataBean.getUser().getUname());
        movieName.setText(dataBean.getMovieName());
        address.setText(dataBean.getCinemaName());
        // Start and end are joined with a spaced dash, so 19:00 and 21:00 give "19:00 - 21:00".
        time.setText(dataBean.getStartTime() + " - " + dataBean.getEndTime());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_appointment;
    }
}
