/*
 * Binds each received-gift record to a vertical row. It splits the record's time string into a
 * date part and a time-of-day part, shows the gift and sender names, loads the gift image, and
 * colours the amount according to the sender's sex code. Tapping a row opens the sender's user
 * info, but only when the adapter was built with a GiftActivity context.
 */
package com.zennelio.yueyue.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.GetGiftEntity;
import com.zennelio.yueyue.ui.activity.GiftActivity;
import com.zennelio.yueyue.utils.ActivityUtils;

import java.util.List;

public class GetGiftVerAdapter extends RecycleViewAdapter<GetGiftEntity.DataBean.ListBean> {
    private TextView mouth;
    private TextView time;
    private ImageView img;
    private TextView giftName;
    private TextView userName;
    private TextView num;
    private Context context;
    private LinearLayout root;

    public GetGiftVerAdapter(List<GetGiftEntity.DataBean.ListBean> data, Context context) {
        super(data);
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecycleViewHolder holder, final GetGiftEntity.DataBean.ListBean itemData, int position) {
        root = holder.getView(R.id.item_home_root);
        mouth = holder.getView(R.id.item_get_gift_v_month);
        time = holder.getView(R.id.item_get_gift_v_time);
        img = holder.getView(R.id.item_get_gift_v_img);
        giftName = holder.getView(R.id.item_get_gift_v_giftname);
        userName = holder.getView(R.id.item_get_gift_v_username);
        num = holder.getView(R.id.item_get_gift_v_num);
        if (itemData != null) {
            // Fixed offsets expect a string shaped like yyyy-MM-dd HH:mm:ss: 5–10 takes MM-dd and
            // 10–16 takes the space plus HH:mm. A string shorter than 16 characters throws
            // StringIndexOutOfBoundsException.
            String dates = itemData.getTimes().substring(5,10);
            String times = itemData.getTimes().substring(10,16);
            mouth.setText(dates);
            time.setText(times);
            giftName.setText(itemData.getName());
            userName.setText(itemData.getUname());
            Glide.with(context).load(itemData.getGiftUrl()).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
            num.setText("+"+String.valueOf(itemData.getAmount()));
            // Codes "1" and "2" pick the two colours; any other code keeps the colour the recycled
            // view already had, and a null code throws NullPointerException in the string switch.
            switch (itemData.getSex()) {
                case "1":
                    num.setTextColor(ContextCompat.getColor(context, R.color.tab_checked));
                    break;
                case "2":
                    num.setTextColor(ContextCompat.getColor(context, R.color.font_color_default));
                    break;
                default:
                    break;
            }
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // From any other context the tap does nothing.
                    if (context instanceof GiftActivity) {
                        ActivityUtils.startUserInfoActivity(context, String.valueOf(itemData.getSuid()), String.valueOf(itemData.getTimes()), "", String.valueOf(itemData.getUname()));
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_get_gift_v;
    }
}
