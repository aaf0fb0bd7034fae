/*
 * Binds each conversation entry to a friends-list row. It loads the avatar through Glide with a
 * leaf-shaped mask and shows the name, a formatted time and the last message. It decides which
 * badge carries the unread count by checking whether the sender's id appears in the ignore string
 * set through setIngroeList. Tapping a row opens a notification screen for typed entries, or the
 * chat screen with the sender's details in a Bundle for plain messages. The view fields are
 * reassigned on every convert call, so they point at the row bound most recently, and
 * setRedDotLayout depends on that.
 */
package com.zennelio.yueyue.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.FriendsListEntity;
import com.zennelio.yueyue.ui.activity.AppointmentActivity;
import com.zennelio.yueyue.ui.activity.FriendChatActivity;
import com.zennelio.yueyue.ui.activity.GiftActivity;
import com.zennelio.yueyue.ui.view.CustomShapeTransformation;
import com.zennelio.yueyue.ui.view.RedDotLayout;
import com.zennelio.yueyue.utils.DateTime;
import com.orhanobut.logger.Logger;

import java.util.List;

public class FriendsListAdapter extends RecycleViewAdapter<FriendsListEntity.DataBean> {
    private ImageView head;
    private ImageView ignore;//忽略的图标（灰色）

    private TextView name;
    private TextView time;
    private TextView msg;
    private Context context;
    private RedDotLayout redDotLayout;//未读消息数
    private RedDotLayout redDotLayout_ignore;//忽略消息数
    private LinearLayout root;
    /**
     * Sender ids are matched by whole value in convert, so each id here must be followed by a
     * comma, the last one included.
     */
    private String sIngroe ="";//忽略列表中的用户id

    public FriendsListAdapter(List<FriendsListEntity.DataBean> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    public void convert(RecycleViewHolder viewHolder, final FriendsListEntity.DataBean dataBean, int position) {

        root = viewHolder.getView(R.id.item_friends_list_root);
        redDotLayout = viewHolder.getView(R.id.redDotLayout);
        redDotLayout_ignore = viewHolder.getView(R.id.redDotLayout_ignore);
        head = viewHolder.getView(R.id.item_friends_list_head_view);
        ignore = viewHolder.getView(R.id.item_friends_list_ignore);
        name = viewHolder.getView(R.id.item_friends_list_name);
        time = viewHolder.getView(R.id.item_friends_list_time);
        msg = viewHolder.getView(R.id.item_friends_list_msg);
        //展示数据
        if (dataBean != null) {

            Glide.with(context).load(dataBean.getHeaderimage())
                    .bitmapTransform(new CustomShapeTransformation(context, R.drawable.icon_leaf))
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.no_pic)
                    .into(head);
            //判断是否是被忽略的用户

            if (("," + sIngroe).contains("," + dataBean.getFrom_uid() + ",")) {
                //需要判断的用户id
                redDotLayout.clear();//不能显示未读消息数

                // Reaching here means the sender is ignored: matching ",uid," against the string
                // with a leading comma only hits whole ids, e.g. "12,5," becomes ",12,5," and
                // matches uid 5 but not uid 2. The normal badge is cleared and any count goes to
                // the grey ignore badge instead.
                ignore.setVisibility(View.VISIBLE);//显示忽略的图标
                if (dataBean.getUnread() != 0){
                    redDotLayout_ignore.setText(dataBean.getUnread()+"");
                } else {
                    redDotLayout_ignore.clear();//不能显示已读消息数
                }
            } else {
                // Rows are recycled, so an ignored user's icon and grey badge must be reset here
                // or they would show on a normal row.
                ignore.setVisibility(View.GONE);
                redDotLayout_ignore.clear();//不能显示已读消息数
                //未读消息数
                setRedDotLayout(dataBean.getUnread());
            }
            name.setText(dataBean.getUname());
            DateTime dateTime = new DateTime();
            try {
                // The time arrives as a string and is parsed to a long; a non-numeric value is
                // only logged, leaving whatever text the recycled view already held.
                time.setText(dateTime.getTimePoint(Long.valueOf(dataBean.getTime())));
            } catch (NumberFormatException e) {
                Logger.e(e.toString());
            }
            msg.setText(dataBean.getMessage());

            //点击事件
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A non-null type marks a notification rather than a friend message;
                    // "strangerMsg", "spread" and unknown types do nothing on tap.
                    if (dataBean.getType() != null) {//判断是不是通知
                        switch (dataBean.getType()) {
                            case "strangerMsg":
                                //陌生人消息
                                break;
                            case "gift":
                                //礼物
                                Intent intentGift = new Intent(FriendsListAdapter.this.context, GiftActivity.class);
                                FriendsListAdapter.this.context.startActivity(intentGift);
                                break;
                            case "notice":
                                //通知
                                Intent intentNotice = new Intent(FriendsListAdapter.this.context, AppointmentActivity.class);
                                FriendsListAdapter.this.context.startActivity(intentNotice);
                                break;
                            case "spread":
                                //推广
                                break;
                            default:
                                break;
                        }

                    } else {//好友消息
                        // The chat screen reads the sender's id, friend flag, avatar, sex and name
                        // from the Bundle stored under the "message" extra.
                        Intent intent = new Intent(context, FriendChatActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("from_uid", String.valueOf(dataBean.getFrom_uid()));
                        bundle.putString("is_friend", dataBean.getIs_friend());
                        bundle.putString("headerimage", dataBean.getHeaderimage());
                        bundle.putString("from_user_sex", dataBean.getFrom_user_sex());
                        bundle.putString("uname", dataBean.getUname());
                        intent.putExtra("message", bundle);
                        context.startActivity(intent);
                    }
                }
            });
        }

    }

    /**
     * Zero clears the badge; any other count is shown as text, e.g. 3 becomes "3". It writes to
     * whichever row convert bound last.
     */
    private void setRedDotLayout(int count) {
        if (count != 0){
            redDotLayout.setText(count+"");
        } else {
            redDotLayout.clear();
        }
    }

    /**
     * Replaces the whole ignore string; rows already on screen keep their old badges until they
     * are bound again.
     */
    public void setIngroeList(String ingroe) {
        sIngroe = ingroe;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_friends_list;
    }
}
