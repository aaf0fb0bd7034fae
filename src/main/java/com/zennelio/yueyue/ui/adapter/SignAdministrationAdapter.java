/*
 * Binds one sign-up entry per list row: the applicant's shaped avatar, name, age, meeting time,
 * signature, up to three tags and an agree button. convert runs for each row the base adapter
 * binds. It looks up the row's views into fields, fills them from the entry, and colors the age,
 * sex icon and tags by sex. Tapping the row opens the applicant's user page. Tapping the button
 * posts an AGREE_SIGN event on the default EventBus with the applicant's suid, and whichever
 * subscriber receives it handles the agreement.
 */
package com.zennelio.yueyue.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.SignAdministrationEntity;
import com.zennelio.yueyue.event.EventType;
import com.zennelio.yueyue.event.MessageEventListener;
import com.zennelio.yueyue.ui.view.CustomShapeTransformation;
import com.zennelio.yueyue.utils.ActivityUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 报名管理
 */

@SuppressLint("SetTextI18n")
public class SignAdministrationAdapter extends RecycleViewAdapter<SignAdministrationEntity.DataBean> {

    /**
     * convert reassigns these view fields on every call, so they always refer to the views of the
     * row bound most recently. They are only read during that call, and the click listeners read
     * the captured entry, not these fields.
     */
    private ImageView head, sexImg;

    private TextView userName, mark1, btn, age, score, time, mark2, mark3;

    private TextView sign;
    /**
     * Context used for Glide loads, color and drawable lookups, and for starting the user page.
     */
    private Context context;

    public SignAdministrationAdapter(List<SignAdministrationEntity.DataBean> dataList, Context context) {
        super(dataList);
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_sign_administration;
    }

    @Override
    public void convert(RecycleViewHolder holder, final SignAdministrationEntity.DataBean dataBean, int position) {
        head = holder.getView(R.id.item_sign_administration_head);//头像
        userName = holder.getView(R.id.item_sign_administration_username);//用户名
        sexImg = holder.getView(R.id.item_sign_administration_seximg);//性别图标
        age = holder.getView(R.id.item_sign_administration_age);//年龄
        score = holder.getView(R.id.item_sign_administration_score);//信用分
        time = holder.getView(R.id.item_sign_administration_time);//面基时间
        mark1 = holder.getView(R.id.item_sign_administration_mark1);//标签
        mark2 = holder.getView(R.id.item_sign_administration_mark2);//标签
        mark3 = holder.getView(R.id.item_sign_administration_mark3);//标签
        sign = holder.getView(R.id.item_sign_administration_sign);//个性签名
        btn = holder.getView(R.id.item_sign_administration_btn);//按钮


        // A null entry leaves every view of the row exactly as it was last bound.
        if (dataBean != null) {
            holder.getView(R.id.rootlayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All four values pass through String.valueOf, so a null name reaches the user
                    // page as the text "null".
                    ActivityUtils.startUserInfoActivity(context, String.valueOf(dataBean.getSuid()),
                            String.valueOf(dataBean.getTimes()), String.valueOf(dataBean.getDateid()), String.valueOf(dataBean.getUname()));

                }
            });
            // The avatar is cut to the shape of the icon_leaf drawable and cached on disk as both
            // source and result; no_pic is shown if the load fails.
            Glide.with(context)
                    .load(dataBean.getHeaderimage())
                    .bitmapTransform(new CustomShapeTransformation(context, R.drawable.icon_leaf))
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.no_pic)
                    .into(head);
            userName.setText(dataBean.getUname());//用户名
            age.setText(String.valueOf(dataBean.getAge()));//年龄
            // The credit score view is hidden for every entry in this list.
            score.setVisibility(View.GONE);//信用分
            time.setText(dataBean.getTimes());//面基时间
            sign.setText("个性签名:" + dataBean.getSign());//个性签名

            // The mark string holds tags separated by '|', escaped because split takes a regex:
            // "a|b|c" gives three tags. An empty mark yields one empty element, so it takes the
            // one-tag branch.
            List split = Arrays.asList(dataBean.getMark().split("\\|"));
            // All three tag views are made visible first because a recycled row may still have
            // some hidden from an earlier entry. The size checks below then hide the unused ones.
            mark1.setVisibility(View.VISIBLE);
            mark2.setVisibility(View.VISIBLE);
            mark3.setVisibility(View.VISIBLE);
            if (split.size() < 1) {
                mark1.setVisibility(View.GONE);
                mark2.setVisibility(View.GONE);
                mark3.setVisibility(View.GONE);
            }
            // With one tag, only mark1 shows.
            if (split.size() == 1) {
                mark1.setText(split.get(0).toString());//标签
                mark2.setVisibility(View.GONE);//标签
                mark3.setVisibility(View.GONE);//标签
            }
            // Two tags fill mark1 and mark2; three or more fill all three below, and any tag past
            // the third is not shown.
            if (split.size() == 2) {
                mark1.setText(split.get(0).toString());//标签
                mark2.setText(split.get(1).toString());//标签
                mark3.setVisibility(View.GONE);//标签
            }
            if (split.size() > 2) {
                mark1.setText(split.get(0).toString());//标签
                mark2.setText(split.get(1).toString());//标签
                mark3.setText(split.get(2).toString());//标签
            }
            //性别  1、男；2、女
            switch (dataBean.getSex()) {
                // Sex "1" sets the age, the tag text and the tag backgrounds to tab_checked and
                // the male drawables. Sex "2" uses ff6a80_color and the female drawables. Any
                // other value changes none of these views.
                case "1":
                    age.setTextColor(ContextCompat.getColor(context, R.color.tab_checked));//年龄
                    sexImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sex_nan));
                    mark1.setBackgroundResource(R.drawable.mark_nan_view);
                    mark1.setTextColor(ContextCompat.getColor(context, R.color.tab_checked));
                    mark2.setBackgroundResource(R.drawable.mark_nan_view);
                    mark2.setTextColor(ContextCompat.getColor(context, R.color.tab_checked));
                    mark3.setBackgroundResource(R.drawable.mark_nan_view);
                    mark3.setTextColor(ContextCompat.getColor(context, R.color.tab_checked));
                    break;
                case "2":
                    age.setTextColor(ContextCompat.getColor(context, R.color.ff6a80_color));//年龄
                    sexImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sex_nv));
                    mark1.setBackgroundResource(R.drawable.mark_nv_view);
                    mark1.setTextColor(ContextCompat.getColor(context, R.color.ff6a80_color));
                    mark2.setBackgroundResource(R.drawable.mark_nv_view);
                    mark2.setTextColor(ContextCompat.getColor(context, R.color.ff6a80_color));
                    mark3.setBackgroundResource(R.drawable.mark_nv_view);
                    mark3.setTextColor(ContextCompat.getColor(context, R.color.ff6a80_color));
                    break;

            }
            // Status 1 only changes the label. Status 2 also sets white text and the sign_nan_view
            // background. Any other status leaves the button as it was.
            switch (dataBean.getStatus()) {
                case 1:
                    btn.setText("已同意");
                    break;
                case 2:
                    btn.setText("同意");
                    btn.setTextColor(ContextCompat.getColor(context, R.color.white));
                    btn.setBackgroundResource(R.drawable.sign_nan_view);
                    break;
            }
            // The event carries a one-entry map keyed "suid". The adapter does not change the
            // button after posting.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new ArrayMap<>();
                    map.put("suid", String.valueOf(dataBean.getSuid()));
                    EventBus.getDefault().post(new MessageEventListener(EventType.AGREE_SIGN, map));//同意报名
                }
            });

        }


    }
}
