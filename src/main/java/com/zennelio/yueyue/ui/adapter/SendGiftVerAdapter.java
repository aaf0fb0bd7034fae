/*
 * Binds sent-gift records to item_get_gift_v rows. The record's times string is cut into a month
 * part and a time part, Glide loads the gift image, and the amount is shown with a plus sign.
 * Tapping a row opens the other user's info only when the adapter's context is a GiftActivity.
 */
package com.zennelio.yueyue.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.SendGiftEntity;
import com.zennelio.yueyue.ui.activity.GiftActivity;
import com.zennelio.yueyue.utils.ActivityUtils;

import java.util.List;

/**
 * 送出礼物的显示
 */

public class SendGiftVerAdapter extends RecycleViewAdapter<SendGiftEntity.DataBean.ListBean> {

    private TextView mouth, time, giftName, userName, num;
    private ImageView img;

    private LinearLayout root;
    private Context context;

    public SendGiftVerAdapter(List<SendGiftEntity.DataBean.ListBean> listDatas, Context context) {
        super(listDatas);
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_get_gift_v;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecycleViewHolder holder, final SendGiftEntity.DataBean.ListBean listBean, int position) {
        root = holder.getView(R.id.item_home_root);
        mouth= holder.getView(R.id.item_get_gift_v_month);
        time= holder.getView(R.id.item_get_gift_v_time);
        img= holder.getView(R.id.item_get_gift_v_img);
        giftName= holder.getView(R.id.item_get_gift_v_giftname);
        userName= holder.getView(R.id.item_get_gift_v_username);
        num= holder.getView(R.id.item_get_gift_v_num);

        if (listBean!=null){
            // times must be at least 16 characters long. substring(5, 10) takes indexes 5 to 9 and
            // substring(10, 16) takes indexes 10 to 15, and a shorter string throws
            // StringIndexOutOfBoundsException.
            String monthStr = listBean.getTimes().substring(5, 10);
            String timeStr = listBean.getTimes().substring(10, 16);
            mouth.setText(monthStr);
            time.setText(timeStr);
            giftName.setText(listBean.getName());
            userName.setText(listBean.getUname());
            Glide.with(context).load(listBean.getGiftUrl())
                    .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error
                    (R.drawable.no_pic)
                    .into(img);
            // For example, an amount of 3 shows as +3.
            num.setText("+"+String.valueOf(listBean.getAmount()));

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In any other context the tap does nothing.
                    if (context instanceof GiftActivity){
                        //跳转到另外一个人的信息
                        ActivityUtils.startUserInfoActivity(context,String.valueOf(listBean.getRuid()),String.valueOf(listBean.getTimes()),"",String.valueOf(listBean.getUname()));
                    }
                }
            });

        }

    }

}
