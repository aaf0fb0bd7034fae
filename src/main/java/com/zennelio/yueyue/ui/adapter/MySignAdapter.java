/*
 * Binds the dates the current user has signed up for: the poster's head, name, age and post time,
 * up to two marks, the movie, note and area, and a start–end time with payment way. Marks come
 * from one "|"-separated string. The times are millisecond timestamps, cut down to HH:mm by
 * timeStamp2Date followed by substring. Icons and colours follow the row's date_sex value, and
 * tapping the row opens the poster's user info screen through ActivityUtils.
 */
package com.zennelio.yueyue.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.MySignEntity;
import com.zennelio.yueyue.ui.view.CustomShapeTransformation;
import com.zennelio.yueyue.utils.ActivityUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class MySignAdapter extends RecycleViewAdapter<MySignEntity.DataBean> {
    /**
     * The view fields are reassigned on each bind and point at the row currently in convert.
     */
    private Context context;
    private ImageView head;
    private TextView userName;
    private ImageView sexImg;
    private TextView age;
    private TextView score;
    private TextView time;
    private TextView mark1;
    private TextView mark2;
    private TextView movieName;
    private TextView dec;
    private TextView ares;
    private ImageView noteImg;
    private TextView endTime;
    public MySignAdapter(List<MySignEntity.DataBean> datas, Context c) {
        super(datas);
        context = c;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_my_sign;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecycleViewHolder holder,  final MySignEntity.DataBean data, int position) {
        head = holder.getView(R.id.item_my_sign_head);
        userName = holder.getView(R.id.item_my_sign_username);
        sexImg = holder.getView(R.id.item_my_sign_seximg);
        age = holder.getView(R.id.item_my_sign_age);
        score = holder.getView(R.id.item_my_sign_score);
        time = holder.getView(R.id.item_my_sign_time);
        mark1 = holder.getView(R.id.item_my_sign_mark1);
        mark2 = holder.getView(R.id.item_my_sign_mark2);
        movieName = holder.getView(R.id.item_my_sign_moviename);
        dec = holder.getView(R.id.item_my_sign_dec);
        ares = holder.getView(R.id.item_my_sign_ares);
        noteImg = holder.getView(R.id.item_my_sign_noteimg);
        endTime = holder.getView(R.id.item_my_sign_endtime);

        if(data!=null){
            View root = holder.getView(R.id.rootlayout);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every argument goes through String.valueOf, so numbers become their decimal
                    // text and a null object becomes "null".
                    ActivityUtils.startUserInfoActivity(context, String.valueOf(data.getDuid()),String.valueOf(data.getTimes()),String.valueOf(data.getDateid()), String.valueOf(data.getUname()));
                }
            });
            Glide.with(context).load(data.getHeaderimage()).bitmapTransform(new CustomShapeTransformation(context,R.drawable.icon_leaf)).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.no_pic).into(head);
            userName.setText(data.getUname());
            age.setText(String.valueOf(data.getAge()));
            // The score view is always hidden in this list.
            score.setVisibility(View.GONE);
            time.setText(data.getTimes());
            // The separator is escaped because split takes a regex. "a|b|c" gives three marks, of
            // which only the first two are shown. split drops trailing empty pieces, so a string
            // made only of separators, such as "|", gives none.
            List<String> marks=Arrays.asList(data.getMark().split("\\|"));
            // Both marks are made visible first because a recycled row may have hidden them; the
            // size checks below hide the unused ones.
            mark1.setVisibility(View.VISIBLE);
            mark2.setVisibility(View.VISIBLE);
            if (marks.size()<1){
                mark1.setVisibility(View.GONE);
                mark2.setVisibility(View.GONE);
            }
            if(marks.size()==1){
                mark1.setText(marks.get(0).toString());
                mark2.setVisibility(View.GONE);
            }
            if(marks.size()>1){
                mark1.setText(marks.get(0).toString());
                mark2.setText(marks.get(1).toString());
            }
            movieName.setText("想看:《"+data.getMovieNameCN()+"》");
            dec.setText("备注:"+data.getMsg());
            ares.setText(data.getCityArea());
            // Start and end are rendered as "yyyy-MM-dd HH:mm:ss" strings so that the clock part
            // can be cut out below.
            String StartTime = timeStamp2Date(data.getStartTime());
            String EndTime = timeStamp2Date(data.getEndTime());
            // Way 1 gives "AA" and 2 gives "请客"; anything else leaves the text empty.
            String wayValue="";
            switch (data.getWay()){
                case 1://AA
                    wayValue="AA";
                    break;
                case 2://请客
                    wayValue="请客";
                    break;
            }
            // Characters 11 to 15 of "yyyy-MM-dd HH:mm:ss" are the HH:mm part, so an end at
            // 18:30:00 shows as "18:30".
            endTime.setText(StartTime.substring(11,16)+" - "+EndTime.substring(11,16)+" "+wayValue);
            // Styling follows the date's own sex field. Other values keep the recycled row's icons
            // and colours.
            switch (data.getDate_sex()){
                case "1"://男
                    sexImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sex_nan));
                    noteImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.time_men));
                    mark1.setBackgroundResource(R.drawable.mark_nan_view);
                    mark1.setTextColor(ContextCompat.getColor(context,R.color.color_40c0c1));
                    mark2.setBackgroundResource(R.drawable.mark_nan_view);
                    mark2.setTextColor(ContextCompat.getColor(context,R.color.color_40c0c1));
                    endTime.setTextColor(ContextCompat.getColor(context,R.color.color_40c0c1));
                    break;
                case "2"://女
                    sexImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sex_nv));
                    noteImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.timewomen));
                    mark1.setBackgroundResource(R.drawable.mark_nv_view);
                    mark1.setTextColor(ContextCompat.getColor(context,R.color.ff6a80_color));
                    mark2.setBackgroundResource(R.drawable.mark_nv_view);
                    mark2.setTextColor(ContextCompat.getColor(context,R.color.ff6a80_color));
                    endTime.setTextColor(ContextCompat.getColor(context,R.color.ff6a80_color));
                    break;
            }
        }
    }
    /**
     * Treats timestamp as milliseconds since the epoch and formats it in the device's default time
     * zone; each call builds its own formatter.
     */
    private String timeStamp2Date(long timestamp) {

        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return sdf.format(new Date(timestamp));
    }

}
