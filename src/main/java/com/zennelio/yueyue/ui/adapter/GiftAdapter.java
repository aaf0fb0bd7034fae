/*
 * Shows the gift catalogue as selectable tiles with image, name, chosen quantity and price in
 * beans. It tracks one selected position and reports taps through EventBus, putting the position
 * in a map. Selecting a tile clears the selection array, marks that position, posts CHOOSE_GIFT,
 * plays an explosion effect on the image and redraws every row, so only the chosen tile keeps the
 * red background. The minus button posts JIAN_GIFT the same way. getmSelectPosition reads the
 * position back from whichever map was posted last.
 */
package com.zennelio.yueyue.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.ArrayMap;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.GiftEntity;
import com.zennelio.yueyue.event.EventType;
import com.zennelio.yueyue.event.MessageEventListener;
import com.zennelio.yueyue.ui.activity.UserInfoActivity;
import com.zennelio.yueyue.ui.view.ExplosionField;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GiftAdapter extends RecycleViewAdapter<GiftEntity.DataBean> {
    private Context context;
    private ExplosionField mExplosionField;
    private TextView num;
    private ImageView jian;

    private Map<String, String> map;
    /**
     * Keyed by adapter position; unset positions read false, and a tap clears it first, so at most
     * one entry is true afterwards.
     */
    private SparseBooleanArray mSelectArray;//记录选中状态

    /**
     * Set only when the context is a UserInfoActivity; it is the window the explosion effect
     * attaches to.
     */
    UserInfoActivity act;

    public GiftAdapter(List<GiftEntity.DataBean> data, Context context) {
        super(data);
        this.context = context;
        if (context instanceof UserInfoActivity) {
            act = (UserInfoActivity) context;
        }
        mSelectArray = new SparseBooleanArray();
    }

    @Override
    public GiftEntity.DataBean getItem(int position) {
        return super.getItem(position);
    }

    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void convert(RecycleViewHolder holder, final GiftEntity.DataBean itemData, final int position) {
        // The explosion field is looked up again on every bind, so the listeners below use the one
        // from the latest bind.
        mExplosionField = ExplosionField.attach2Window(act);
        ImageView img = holder.getView(R.id.item_gift_image);
        // A view holds a single OnClickListener, so when itemData is not null the image listener
        // set further down replaces the one added here.
        addListener(img);
        TextView nameTV = holder.getView(R.id.item_gift_name);
        jian = holder.getView(R.id.item_gift_jian);
        num = holder.getView(R.id.item_gift_num);
        TextView priceTV = holder.getView(R.id.item_gift_price);
        LinearLayout root = holder.getView(R.id.item_gift_root);

        // The selection array is the source of truth; copying it into the bean on each bind keeps
        // the background in step after notifyDataSetChanged.
        itemData.setSelectItem(mSelectArray.get(position));
        if (itemData.isSelectItem()) {
            //选中
            root.setBackground(context.getDrawable(R.drawable.shape_rectangle_red));
        } else {
            //未选中
            root.setBackground(context.getDrawable(R.drawable.btn_rounded_rectangle_white));
        }
        if (itemData != null) {
            Glide.with(context).load(itemData.getUrl()).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.no_pic).into(img);
            nameTV.setText(itemData.getName());
            // Quantity shows as "x" plus the count, e.g. 2 gives "x2"; price gets the bean suffix.
            num.setText("x" + String.valueOf(itemData.getNum()));

            priceTV.setText(itemData.getPrice() + "豆");

            // The minus button only appears once at least one of this gift is chosen.
            if (itemData.getNum() > 0) {
                jian.setVisibility(View.VISIBLE);
            } else {
                jian.setVisibility(View.GONE);
            }

            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clearing before putting keeps the selection single; notifyDataSetChanged
                    // rebinds all rows so the previous tile loses its red background.
                    mSelectArray.clear();
                    mSelectArray.put(position, true);
                    itemData.setSelectItem(mSelectArray.get(position));

                    // A fresh map on each tap makes getmSelectPosition report the latest tapped
                    // position.
                    map = new ArrayMap<>();
                    map.put("position", String.valueOf(position));
                    EventBus.getDefault().post(new MessageEventListener(EventType.CHOOSE_GIFT, map));
                    if (v instanceof ImageView) {
                        mExplosionField.explode(v);
                    }
                    notifyDataSetChanged();
                }
            });

            //为减号设置点击事件
            jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the event is posted; the count shown here changes only after the data
                    // changes and the row is bound again.
                    map = new ArrayMap<>();
                    map.put("position", String.valueOf(position));
                    EventBus.getDefault().post(new MessageEventListener(EventType.JIAN_GIFT, map));
                }
            });
        }
    }

    /**
     * Walks ViewGroup children recursively so each leaf view gets a one-shot listener that
     * explodes ImageViews and then clears itself.
     */
    private void addListener(View img) {
        if (img instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) img;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewchild = vp.getChildAt(i);
                addListener(viewchild);
            }
        } else {
            img.setClickable(true);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view instanceof ImageView) {
                        mExplosionField.explode(view);
                    }
                    view.setOnClickListener(null);
                }
            });
        }
    }


    /**
     * Returns "-1" before any tap, otherwise the position from the last select or minus tap.
     */
    public String getmSelectPosition() {
        return map == null ? "-1" : map.get("position");
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_gift;
    }
}
