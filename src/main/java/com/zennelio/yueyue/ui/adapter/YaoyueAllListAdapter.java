/*
 * Binds the sign-up entries shown in MovieDetailActivity to item_yaoyue_alllist rows. Each row
 * gets a leaf-shaped avatar, name, age, time, up to three marks and sex-based styling, and the
 * constellation view is hidden. Marks arrive as one string that is split on the pipe character.
 * Tapping a row checks the login state through MovieDetailActivity and then opens the user's
 * profile. The view fields are overwritten on each convert call, and the click listener reads the
 * captured item instead.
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
import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.UserInfoEntity;
import com.zennelio.yueyue.entity.YaoyueAllListEntity;
import com.zennelio.yueyue.ui.activity.MovieDetailActivity;
import com.zennelio.yueyue.ui.view.CustomShapeTransformation;
import com.zennelio.yueyue.utils.ActivityUtils;

import java.util.Arrays;
import java.util.List;

public class YaoyueAllListAdapter extends RecycleViewAdapter<YaoyueAllListEntity.DataBean.ListBean> {

    private Context context;
    /**
     * Views of the row bound most recently, reassigned at the start of each convert call.
     */
    private LinearLayout root;
    private ImageView head; // 头像
    private TextView userName; // 用户昵称
    private ImageView sexImg; // 男还是女
    private TextView age; // 岁
    private TextView score; // 综合评分
    private TextView time;
    private TextView mark1; // 标签(可能0-3个)
    private TextView mark2;
    private TextView mark3;
    private TextView constellation; // 星座

    public YaoyueAllListAdapter(List<YaoyueAllListEntity.DataBean.ListBean> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_yaoyue_alllist;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecycleViewHolder holder, final YaoyueAllListEntity.DataBean.ListBean sBean, int position) {
        root = holder.getView(R.id.item_home_root);
        head = holder.getView(R.id.item_my_sign_head);
        userName = holder.getView(R.id.item_my_sign_username);
        sexImg = holder.getView(R.id.item_my_sign_seximg);
        age = holder.getView(R.id.item_my_sign_age);
        score = holder.getView(R.id.item_my_sign_score);
        time = holder.getView(R.id.item_my_sign_time);
        mark1 = holder.getView(R.id.item_my_sign_mark1);
        mark2 = holder.getView(R.id.item_my_sign_mark2);
        mark3 = holder.getView(R.id.item_my_sign_mark3);
        constellation = holder.getView(R.id.item_my_sign_constellation);

        // 整个item的点击事件
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows respond to taps only when the adapter was built with a MovieDetailActivity
                // context, which supplies the logged-in user's info.
                if (context instanceof MovieDetailActivity) {
                    UserInfoEntity userInfoEntity = ((MovieDetailActivity) context).getUserInfoEntity();
                    // A null user entity or an isEdit of 0 means not logged in and opens the login
                    // screen instead of the profile.
                    if (userInfoEntity == null || userInfoEntity.getData().getIsEdit() == 0) { // 未登录
                        ActivityUtils.startLoginActivity(context);
                    } else {
                        // An empty string goes in the slot where YaoYueListAdapter passes the
                        // dateid.
                        ActivityUtils.startUserInfoActivity(context,
                                String.valueOf(sBean.getUid()),
                                String.valueOf(sBean.getTimes()),
                                "",
                                String.valueOf(sBean.getUname()));
                    }
                }
            }
        });
        if (sBean != null) {
            // 设置头像
            Glide
                    .with(context)
                    .load(sBean.getHeaderimage())
                    .bitmapTransform(new CustomShapeTransformation(context, R.drawable.icon_leaf))
                    .into(head);
            // 昵称
            userName.setText(sBean.getUname());
            // 年龄
            age.setText(String.valueOf(sBean.getAge()));
            // 约电影时间
            time.setText(sBean.getTimes());


            //标签数量判断
            List<String> marksItem = Arrays.asList(sBean.getMark().split("\\|"));
            // Marks fill mark1 to mark3 in order, and only the first three are shown. All three
            // are shown first, then the unused ones hidden.
            mark1.setVisibility(View.VISIBLE);
            mark2.setVisibility(View.VISIBLE);
            mark3.setVisibility(View.VISIBLE);
            // split drops trailing empty strings, so "a|b|" gives two marks and "|" gives none,
            // which hides all three. An empty mark string still yields one empty element, so mark1
            // stays visible with empty text.
            if (marksItem.size() < 1) {
                mark1.setVisibility(View.GONE);
                mark2.setVisibility(View.GONE);
                mark3.setVisibility(View.GONE);
            }
            if (marksItem.size() == 1) {
                mark1.setText(marksItem.get(0).toString());
                mark2.setVisibility(View.GONE);
                mark3.setVisibility(View.GONE);
            }
            if (marksItem.size() == 2) {
                mark1.setText(marksItem.get(0).toString());
                mark2.setText(marksItem.get(1).toString());
                mark3.setVisibility(View.GONE);
            }
            // Marks past the third are ignored: "a|b|c|d" fills the three views and drops d.
            if (marksItem.size() > 2) {
                mark1.setText(marksItem.get(0).toString());
                mark2.setText(marksItem.get(1).toString());
                mark3.setText(marksItem.get(2).toString());
            }

            // 设置性别
            switch (sBean.getSex()) {
                case "1": // 男
                    sexImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sex_nan));
                    mark1.setBackgroundResource(R.drawable.mark_nan_view);
                    mark1.setTextColor(ContextCompat.getColor(context, R.color.tab_checked));
                    mark2.setBackgroundResource(R.drawable.mark_nan_view);
                    mark2.setTextColor(ContextCompat.getColor(context, R.color.tab_checked));
                    mark3.setBackgroundResource(R.drawable.mark_nan_view);
                    mark3.setTextColor(ContextCompat.getColor(context, R.color.tab_checked));
                    break;
                case "2": // 女
                    sexImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sex_nv));
                    mark1.setBackgroundResource(R.drawable.mark_nv_view);
                    mark1.setTextColor(ContextCompat.getColor(context, R.color.ff6a80_color));
                    mark2.setBackgroundResource(R.drawable.mark_nv_view);
                    mark2.setTextColor(ContextCompat.getColor(context, R.color.ff6a80_color));
                    mark3.setBackgroundResource(R.drawable.mark_nv_view);
                    mark3.setTextColor(ContextCompat.getColor(context, R.color.ff6a80_color));
                    break;
            }

            // The constellation view is hidden for every non-null item, whatever the entry holds.
            constellation.setVisibility(View.GONE);
        }
    }
}
