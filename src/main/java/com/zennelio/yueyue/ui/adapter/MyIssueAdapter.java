/*
 * Binds the current user's posted movie dates: movie name, note, city and area, time range with
 * payment way, and the number who responded. Colours follow the logged-in user's sex read from
 * stored userInfo, not the row's data. Each row holds a nested six-column grid of sign-up heads
 * built by MyIssueHeadAdapter. Tapping the row opens SignAdministrationActivity with the row's
 * dateId.
 */
package com.zennelio.yueyue.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.App;
import com.zennelio.yueyue.entity.MyIssueEntity;
import com.zennelio.yueyue.entity.UserInfoEntity;
import com.zennelio.yueyue.ui.activity.SignAdministrationActivity;
import com.zennelio.yueyue.utils.SPUtils;
import com.google.gson.Gson;

import java.util.List;

public class MyIssueAdapter extends RecycleViewAdapter<MyIssueEntity.DataBean> {
    /**
     * The view fields are reassigned on each bind and point at the row currently in convert.
     */
    private Context context;
    private TextView name;
    private TextView sign;
    private TextView address;
    private TextView time;
    private TextView num;
    private TextView timeRight;
    private ImageView noteimg;
    private RecyclerView rv;
    private LinearLayout root;
    public MyIssueAdapter(List<MyIssueEntity.DataBean> datas, Context c) {
        super(datas);
        context = c;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_my_issue;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecycleViewHolder holder,final MyIssueEntity.DataBean data, int position) {
        name = holder.getView(R.id.item_my_issue_name);
        sign = holder.getView(R.id.item_my_issue_sign);
        address = holder.getView(R.id.item_my_issue_address);
        time = holder.getView(R.id.item_my_issue_time);
        timeRight = holder.getView(R.id.item_my_issue_time_right);
        num = holder.getView(R.id.item_my_issue_num);
        noteimg = holder.getView(R.id.item_my_issue_noteimg);
        rv = holder.getView(R.id.item_my_issue_rv);
        root = holder.getView(R.id.item_my_issue_root);

        if(data!=null){
            // Parsed again on every bind. Sex values other than "1" and "2" keep the recycled
            // row's icon and time colour.
            String loginInfo = (String) SPUtils.get(App.appContext, "userInfo","");
            UserInfoEntity userInfoEntity = new Gson().fromJson(loginInfo,UserInfoEntity.class);
            switch (userInfoEntity.getData().getSex()){
                case "1"://男
                    noteimg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.time_men));
                    time.setTextColor(ContextCompat.getColor(context,R.color.color_40c0c1));
                    break;
                case "2"://女
                    noteimg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.timewomen));
                    time.setTextColor(ContextCompat.getColor(context,R.color.ff6a80_color));
                    break;
            }
            // Way 1 gives "AA" and 2 gives "请客"; any other value adds no payment text.
            String wayValue="";
            switch (data.getWay()){
                case 1://AA
                    wayValue="AA";
                    break;
                case 2://请客
                    wayValue="请客";
                    break;
            }
            name.setText("想看:《"+data.getMovieNameCN()+"》");
            sign.setText("备注:"+data.getMsg());
            address.setText(data.getCityName()+" - "+data.getCityArea());
            // Start and end are shown as the data gives them, joined by " - " and followed by the
            // way text.
            time.setText(data.getStartTime()+" - "+data.getEndTime()+" "+wayValue);
            timeRight.setText(data.getTimes());
            num.setText(data.getAmount()+" 人应约");
            if (data.getSignUser()!=null){
                // Each bind builds a new six-column grid and adapter for the sign-up heads. A null
                // list empties the grid.
                rv.setLayoutManager(new GridLayoutManager(context,6));
                rv.setAdapter(new MyIssueHeadAdapter(data.getSignUser(),context));
            } else {
                rv.setAdapter(null);
            }
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dateId goes into a bundle stored under "message".
                    Intent intent=new Intent(context, SignAdministrationActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putInt("dateId",data.getDateid());
                    intent.putExtra("message",bundle);
                    context.startActivity(intent);
                }
            });
        }
    }

}
