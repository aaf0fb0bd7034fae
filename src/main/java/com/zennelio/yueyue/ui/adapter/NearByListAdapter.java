/*
 * Binds nearby-user entries to item_home_nearby rows. The sex code picks a male or female icon and
 * accent colour, and as many tag views are styled as the entry has marks. The avatar is loaded
 * clipped to a leaf shape, and the name, age, distance and status text are filled in. Tag
 * visibility is reset on every bind before the unused tags are hidden, since rows are reused.
 * Tapping the row opens the user info screen through ActivityUtils with the user id, times value
 * and name.
 */
package com.zennelio.yueyue.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.NearbyListEntity;
import com.zennelio.yueyue.ui.view.CustomShapeTransformation;
import com.zennelio.yueyue.utils.ActivityUtils;

import java.util.List;

/**
 * 附近的人
 */

public class NearByListAdapter extends RecycleViewAdapter<NearbyListEntity.DataBean> {
    private ImageView headView;
    private TextView name, age, distance, time, mark1, mark2, mark3, tv_state, tv_constellation,dec;
    private ImageView sexImg;
    private Context mContext;
    private ConstraintLayout root;

    /**
     * mContext supplies resource colours and drawables, serves Glide and starts the user info
     * screen.
     */
    public NearByListAdapter(List<NearbyListEntity.DataBean> listDatas, Context context) {
        super(listDatas);
        this.mContext = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_nearby;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecycleViewHolder holder, final NearbyListEntity.DataBean dataBean, int position) {
        // Lookups are cached per holder. Any color set below stays on the view when
        // the row is reused for another person.
        headView = holder.getView(R.id.nearby_head_view);
        name = holder.getView(R.id.item_nearby_name);
        sexImg = holder.getView(R.id.item_nearby_sex_img);
        age = holder.getView(R.id.item_nearby_age);
        distance = holder.getView(R.id.item_nearby_distance);
        time = holder.getView(R.id.time);
        mark1 = holder.getView(R.id.item_nearby_mark1);
        mark2 = holder.getView(R.id.item_nearby_mark2);
        mark3 = holder.getView(R.id.item_nearby_mark3);
        tv_state = holder.getView(R.id.tv_state);
        tv_constellation = holder.getView(R.id.tv_neayby_constellation);
        dec= holder.getView(R.id.tv_nearby_dec);



        root = holder.getView(R.id.cl_root);
        // The listener reads the dataBean captured by this convert call, so a reused row opens the
        // user it currently shows.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The third argument is always an empty string, and the uid, times and uname are
                // all passed as strings.
                ActivityUtils.startUserInfoActivity(mContext,String.valueOf(dataBean.getUid()),String.valueOf(dataBean.getTimes()),"",String.valueOf(dataBean.getUname()));
            }
        });

        // Only the codes "1" and "2" are styled. Any other non-null code skips the switch but
        // still fills the rest of the row.
        if (dataBean != null && dataBean.getSex() != null) {
            // 根据男女显示不同的颜色和背景
            switch (dataBean.getSex()) {
                case "1":
                    sexImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.sex_nan));
                    age.setTextColor(ContextCompat.getColor(mContext, R.color.tab_checked));
                    // The styling tiers follow the mark count. For example, a size of 2 styles
                    // mark1 and mark2 only. getMarks() must be non-null here.
                    if (dataBean.getMarks().size() >= 3) {
                        mark1.setBackgroundResource(R.drawable.mark_nan_view);
                        mark1.setTextColor(ContextCompat.getColor(mContext, R.color.tab_checked));
                        mark2.setBackgroundResource(R.drawable.mark_nan_view);
                        mark2.setTextColor(ContextCompat.getColor(mContext, R.color.tab_checked));
                        mark3.setBackgroundResource(R.drawable.mark_nan_view);
                        mark3.setTextColor(ContextCompat.getColor(mContext, R.color.tab_checked));
                    } else if (dataBean.getMarks().size() >= 2) {
                        mark1.setBackgroundResource(R.drawable.mark_nan_view);
                        mark1.setTextColor(ContextCompat.getColor(mContext, R.color.tab_checked));
                        mark2.setBackgroundResource(R.drawable.mark_nan_view);
                        mark2.setTextColor(ContextCompat.getColor(mContext, R.color.tab_checked));
                    } else if (dataBean.getMarks().size() >= 1) {
                        mark1.setBackgroundResource(R.drawable.mark_nan_view);
                        mark1.setTextColor(ContextCompat.getColor(mContext, R.color.tab_checked));
                    }

                    break;
                // The same tiers as case "1", but with the mark_nv_view background and
                // ff6a80_color text.
                case "2":
                    sexImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.sex_nv));
                    age.setTextColor(ContextCompat.getColor(mContext, R.color.ff6a80_color));
                    if (dataBean.getMarks().size() >= 3) {
                        mark1.setBackgroundResource(R.drawable.mark_nv_view);
                        mark1.setTextColor(ContextCompat.getColor(mContext, R.color.ff6a80_color));
                        mark2.setBackgroundResource(R.drawable.mark_nv_view);
                        mark2.setTextColor(ContextCompat.getColor(mContext, R.color.ff6a80_color));
                        mark3.setBackgroundResource(R.drawable.mark_nv_view);
                        mark3.setTextColor(ContextCompat.getColor(mContext, R.color.ff6a80_color));
                    } else if (dataBean.getMarks().size() >= 2) {
                        mark1.setBackgroundResource(R.drawable.mark_nv_view);
                        mark1.setTextColor(ContextCompat.getColor(mContext, R.color.ff6a80_color));
                        mark2.setBackgroundResource(R.drawable.mark_nv_view);
                        mark2.setTextColor(ContextCompat.getColor(mContext, R.color.ff6a80_color));
                    } else if (dataBean.getMarks().size() >= 1) {
                        mark1.setBackgroundResource(R.drawable.mark_nv_view);
                        mark1.setTextColor(ContextCompat.getColor(mContext, R.color.ff6a80_color));
                    }
                    break;
            }

            // CustomShapeTransformation gets the icon_leaf drawable as the shape for the avatar,
            // with no_pic shown on failure.
            Glide.with(mContext).load(dataBean.getHeaderimage())
                    .bitmapTransform(new CustomShapeTransformation(mContext, R.drawable.icon_leaf))
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.no_pic)
                    .into(headView);

            //赋值,标签
            name.setText(dataBean.getUname());
            // All three tags are made visible first and then hidden by markCount, so a reused row
            // that once hid tags shows them again when needed.
            int markCount = dataBean.getMarks().size();
            mark1.setVisibility(View.VISIBLE);
            mark2.setVisibility(View.VISIBLE);
            mark3.setVisibility(View.VISIBLE);
            // With no marks every tag is hidden, so a markCount of 0 leaves none of mark1 to mark3
            // visible.
            if (markCount < 1) {
                mark1.setVisibility(View.GONE);
                mark2.setVisibility(View.GONE);
                mark3.setVisibility(View.GONE);
            }
            // One mark fills mark1 and hides the other two.
            if (markCount == 1) {
                mark1.setText(dataBean.getMarks().get(0));
                mark2.setVisibility(View.GONE);
                mark3.setVisibility(View.GONE);
            }
            // Two marks fill mark1 and mark2; three or more fill all three below.
            if (markCount == 2) {
                mark1.setText(dataBean.getMarks().get(0));
                mark2.setText(dataBean.getMarks().get(1));
                mark3.setVisibility(View.GONE);
            }
            // Only the first three marks are shown. For example, five marks display indexes 0, 1
            // and 2.
            if (markCount > 2) {
                mark1.setText(dataBean.getMarks().get(0));
                mark2.setText(dataBean.getMarks().get(1));
                mark3.setText(dataBean.getMarks().get(2));
            }

            age.setText(String.valueOf(dataBean.getAge()));
            distance.setText(dataBean.getDistance());
            // tv_state shows the times value, the same value passed to the user info screen on
            // click.
            tv_state.setText(dataBean.getTimes());
            // The constellation and description views are always hidden in this list.
            tv_constellation.setVisibility(View.GONE);
            dec.setVisibility(View.GONE);


        }

    }

}
