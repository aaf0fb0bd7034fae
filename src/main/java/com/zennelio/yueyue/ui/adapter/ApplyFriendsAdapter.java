/*
 * Fills each friend-request row with the requester's avatar, name, a status line and an action
 * button whose look depends on the request state string. Only state "2" makes the button tappable.
 * A tap marks the row as pending in place and posts an APPLY_FRIEND event carrying that user's
 * fuid on the default EventBus.
 */
package com.zennelio.yueyue.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.ApplyFriendsEntity;
import com.zennelio.yueyue.event.EventType;
import com.zennelio.yueyue.event.MessageEventListener;
import com.zennelio.yueyue.ui.view.CustomShapeTransformation;
import com.zennelio.yueyue.utils.ToastUtilCenter;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ApplyFriendsAdapter extends RecycleViewAdapter<ApplyFriendsEntity.DataBean> {
    private Context context;
    /**
     * These view fields are overwritten on every convert call, so they only point at the views of
     * the row bound last.
     */
    private ImageView head;
    private TextView name;
    private TextView text;
    private TextView submit;
    public ApplyFriendsAdapter(List<ApplyFriendsEntity.DataBean> list, Context context) {
        super(list);
        this.context=context;
    }

    @Override
    public void convert(RecycleViewHolder holder, final ApplyFriendsEntity.DataBean dataBean, int position) {
        head=holder.getView(R.id.item_apply_friends_head);
        name=holder.getView(R.id.item_apply_friends_name);
        text=holder.getView(R.id.item_apply_friends_text);
        submit=holder.getView(R.id.item_apply_friends_submit);
        // A null item leaves every view in the row as it was.
        if (dataBean !=null){
            // The avatar is shaped by CustomShapeTransformation with the icon_leaf drawable,
            // cached in memory and on disk, and replaced by the no_pic drawable if loading fails.
            Glide.with(context).load(dataBean.getHeaderimage()).
                    bitmapTransform(new CustomShapeTransformation(context,R.drawable.icon_leaf)).
                    skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).
                    error(R.drawable.no_pic).
                    into(head);
            name.setText(dataBean.getUname());
            // State "1" gets one status text, and every other state, including "0" and "2", gets
            // the other.
            text.setText(dataBean.getIsFriend().equals("1")?"\u6210\u4e3a\u597d\u53cb\uff01":"\u8bf7\u6c42\u6210\u4e3a\u597d\u53cb\uff01");
            // A value outside "0", "1" and "2" matches no case, so the button keeps its previous
            // text and colour. Background and click listener are reset first: only "2" sets them.
            submit.setBackgroundResource(0);
            submit.setOnClickListener(null);
            switch (dataBean.getIsFriend()){
                case "0"://申请中
                    submit.setTextColor(ContextCompat.getColor(context,R.color.grey));
                    submit.setText("\u7b49\u5f85\u4e2d");
                    break;
                case "1"://成为好友
                    submit.setTextColor(ContextCompat.getColor(context,R.color.grey));
                    submit.setText("\u5df2\u6dfb\u52a0");
                    break;
                case "2"://添加
                    // Only this state gives the button a background, which the reset above would
                    // otherwise leave cleared.
                    submit.setBackgroundResource(R.drawable.sign_nan_view);
                    submit.setText("\u6dfb\u52a0");
                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // the clicked view is this row's submit button
                            TextView clicked = (TextView) view;
                            // The row switches at once to the same text and colour as state "0",
                            // before any reply, and takes no further taps. The request itself is
                            // left to whatever subscribes to APPLY_FRIEND.
                            clicked.setOnClickListener(null);
                            // The toast and the new label use the same text as state "0". The
                            // item's state is not changed here, so it still reads "2", and a
                            // rebind before the data changes would show the add button again.
                            ToastUtilCenter.showToast(context,"\u7b49\u5f85\u4e2d",2);
                            clicked.setText("\u7b49\u5f85\u4e2d");
                            clicked.setTextColor(ContextCompat.getColor(context,R.color.grey));
                            // The event payload is a one-entry map, so for fuid 42 it holds "fuid"
                            // mapped to "42".
                            Map<String, String> map = new ArrayMap<>();
                            map.put("fuid", String.valueOf(dataBean.getFuid()));
                            EventBus.getDefault().post(new MessageEventListener(EventType.APPLY_FRIEND, map));
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_apply_friends;
    }

}
