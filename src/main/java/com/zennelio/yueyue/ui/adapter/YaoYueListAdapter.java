/*
 * Binds invitation entries to the item_home_list rows of the home list. Each row is styled by the
 * poster's sex and filled with a leaf-shaped avatar, name, marks, score, times, area and payment
 * mode. The base adapter drives binding through getLayoutId and convert; convert reassigns the
 * shared view fields each time, while the listeners capture the bound item itself. A long press
 * hands the item's dateid to the listener given to setOnLongClickListener. Tapping the sign view
 * opens the login screen or the poster's profile through ActivityUtils, but only when the adapter
 * was built with a HomeActivity context.
 */
package com.zennelio.yueyue.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.UserInfoEntity;
import com.zennelio.yueyue.entity.YaoYueListEntity;
import com.zennelio.yueyue.ui.activity.HomeActivity;
import com.zennelio.yueyue.ui.view.CustomShapeTransformation;
import com.zennelio.yueyue.utils.ActivityUtils;

import java.util.List;
import java.util.Map;

public class YaoYueListAdapter extends RecycleViewAdapter<YaoYueListEntity.DataBean> {

    private Context mContext;
    private OnClickListener mOnClickListener;
    /**
     * Receives the dateid map on each long press; it stays null until setOnLongClickListener is
     * called.
     */
    private OnLongClickListener mOnLongClickListener;

    public YaoYueListAdapter(List<YaoYueListEntity.DataBean> datas, Context context) {
        super(datas);
        mContext = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_list;
    }

    /**
     * Views of the row bound most recently; each convert call overwrites them, so after binding
     * they are not tied to any particular row.
     */
    private ImageView headView;
    private TextView name;
    private ImageView sexImg;
    private TextView age;
    private TextView score;
    private TextView time;
    private TextView mark1;
    private TextView mark2;
    private TextView mark3;
    private TextView area;
    private TextView movieTitle;
    private TextView movieDec;
    private TextView sign;
    private TextView startEnd;
    private ImageView noteImg;
    private TextView mWay;

    private String scoreText;
    private Map<String, String> map = new ArrayMap<>();

    private ConstraintLayout root;
    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecycleViewHolder holder, final YaoYueListEntity.DataBean dataBean, int position) {

        headView = holder.getView(R.id.head_view);
        root = holder.getView(R.id.item_home_root);
        name = holder.getView(R.id.name);
        sexImg = holder.getView(R.id.sex_img);
        age = holder.getView(R.id.age);
        score = holder.getView(R.id.score);
        time = holder.getView(R.id.time);
        mark1 = holder.getView(R.id.mark1);
        mark2 = holder.getView(R.id.mark2);
        mark3 = holder.getView(R.id.mark3);
        movieTitle = holder.getView(R.id.movie_title);
        movieDec = holder.getView(R.id.movie_dec);
        sign = holder.getView(R.id.sign);
        startEnd = holder.getView(R.id.start_and_end_time);
        area = holder.getView(R.id.area);
        noteImg = holder.getView(R.id.note_img);

        mWay = holder.getView(R.id.tv_way);

        // 长按时把dateid交给长按监听
        root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A new map is built for each press, so the listener gets only this item's dateid,
                // under the key "dateid".
                Map<String, String> map = new ArrayMap<>();
                map.put("dateid", String.valueOf(dataBean.getDateid()));
                mOnLongClickListener.setLongClick(map);
                // Returning false reports the long click as not consumed.
                return false;
            }
        });

        if (dataBean!=null) {

            //性别判断
            // Only "1" and "2" are styled. Any other value, null too, keeps the colours and
            // drawables of the row's previous use.
            switch (String.valueOf(dataBean.getSex())) {
                case "1":
                    age.setTextColor(ContextCompat.getColor(mContext, R.color.tab_checked));
                    sexImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.sex_nan));//男
                    noteImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.time_men));
                    mark1.setBackgroundResource(R.drawable.mark_nan_view);
                    mark1.setTextColor(ContextCompat.getColor(mContext, R.color.tab_checked));
                    mark2.setBackgroundResource(R.drawable.mark_nan_view);
                    mark2.setTextColor(ContextCompat.getColor(mContext, R.color.tab_checked));
                    mark3.setBackgroundResource(R.drawable.mark_nan_view);
                    mark3.setTextColor(ContextCompat.getColor(mContext, R.color.tab_checked));
                    sign.setBackgroundResource(R.drawable.sign_nan_view);
                    startEnd.setTextColor(ContextCompat.getColor(mContext, R.color.tab_checked));
                    age.setTextColor(ContextCompat.getColor(mContext, R.color.tab_checked));
                    movieDec.setTextColor(ContextCompat.getColor(mContext, R.color.tab_checked));
                    // Only the "1" branch recolours movieTitle and mWay; in the "2" branch they
                    // keep the colour they already had.
                    movieTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_11a5a5));
                    mWay.setTextColor(ContextCompat.getColor(mContext, R.color.color_11a5a5));
                    break;
                case "2":
                    age.setTextColor(ContextCompat.getColor(mContext, R.color.ff6a80_color));
                    sexImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.sex_nv));
                    noteImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.timewomen));
                    mark1.setBackgroundResource(R.drawable.mark_nv_view);
                    mark1.setTextColor(ContextCompat.getColor(mContext, R.color.ff6a80_color));
                    mark2.setBackgroundResource(R.drawable.mark_nv_view);
                    mark2.setTextColor(ContextCompat.getColor(mContext, R.color.ff6a80_color));
                    mark3.setBackgroundResource(R.drawable.mark_nv_view);
                    mark3.setTextColor(ContextCompat.getColor(mContext, R.color.ff6a80_color));
                    sign.setBackgroundResource(R.drawable.sign_nv_view);
                    startEnd.setTextColor(ContextCompat.getColor(mContext, R.color.ff6a80_color));
                    age.setTextColor(ContextCompat.getColor(mContext, R.color.ff6a80_color));
                    // For sex "2" the description takes the default font colour rather than the
                    // pink used for the other texts.
                    movieDec.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_default));
                    break;
            }

            // 载入图片
            Glide.with(mContext)
                    .load(dataBean.getHeaderimage())
                    .bitmapTransform(new CustomShapeTransformation(mContext, R.drawable.icon_leaf))
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.no_pic)
                    .placeholder(R.drawable.no_pic)
                    .fallback(R.drawable.no_pic)
                    .into(headView);
            // The avatar load above masks the image with icon_leaf, caches on disk with
            // DiskCacheStrategy.ALL, and shows no_pic while loading, on error and for a null URL.
            name.setText(dataBean.getUname());
            //标签数量判断
            mark1.setVisibility(View.VISIBLE);
            mark2.setVisibility(View.VISIBLE);
            mark3.setVisibility(View.VISIBLE);
            // All three marks were made visible first because a recycled row may still hide some
            // from its previous item; an empty list hides them all again.
            if (dataBean.getMarks().size() < 1) {
                mark1.setVisibility(View.GONE);
                mark2.setVisibility(View.GONE);
                mark3.setVisibility(View.GONE);
            }
            if (dataBean.getMarks().size() == 1) {
                mark1.setText(dataBean.getMarks().get(0));
                mark2.setVisibility(View.GONE);
                mark3.setVisibility(View.GONE);
            }
            // Two marks fill mark1 and mark2; three or more fill all three below.
            if (dataBean.getMarks().size() == 2) {
                mark1.setText(dataBean.getMarks().get(0));
                mark2.setText(dataBean.getMarks().get(1));
                mark3.setVisibility(View.GONE);
            }
            // Marks beyond the third are ignored, so five marks show only the first three.
            if (dataBean.getMarks().size() > 2) {
                mark1.setText(dataBean.getMarks().get(0));
                mark2.setText(dataBean.getMarks().get(1));
                mark3.setText(dataBean.getMarks().get(2));
            }
            age.setText(String.valueOf(dataBean.getAge()));
            // A score of 4.5 over a count of 3 yields "综合评分: 4.5分/3场".
            scoreText = "综合评分: " + dataBean.getScore() + "分/" + dataBean.getCount() + "场";
            score.setText(scoreText);
            time.setText(dataBean.getTimes());
            // The Chinese title is wrapped in 《 and 》 book-title brackets.
            movieTitle.setText("《" + dataBean.getMovieNameCN() + "》");
            movieDec.setText(dataBean.getMsg());
            area.setText(dataBean.getCityArea());

            //根据不同的付款方式设置显示
            String payStyle = "";
            // Way 1 maps to "AA制" and way 2 to "请客"; any other value leaves payStyle empty, so
            // mWay shows blank text.
            switch (dataBean.getWay()){
                case 1:
                    payStyle = "AA制";
                    break;
                case 2:
                    payStyle = "请客";
                    break;
            }

            // 起止时间显示，同一天时结束时间不再显示日期
            String st = dataBean.getStartTime().substring(0,10); // 开始日期
            // Both time strings need at least 16 characters. Characters 0 to 9 of each are
            // compared as the day, and the start always shows characters 5 to 15.
            String et = dataBean.getEndTime().substring(0,10); // 结束日期
            String startText = dataBean.getStartTime().substring(5, 16);
            if (st.equals(et)){
                // On the same day only characters 11 to 15 of the end time follow the tilde.
                // Otherwise characters 5 to 15 of the end are shown, the same span as the start.
                startEnd.setText(startText+"~"+dataBean.getEndTime().substring(11, 16));
            } else {
                startEnd.setText(startText+"~"+dataBean.getEndTime().substring(5, 16));
            }
            mWay.setText(payStyle);
            sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap does nothing unless the context is a HomeActivity, the only place
                    // this adapter reads the current user's info from.
                    if (mContext instanceof HomeActivity) {
                        UserInfoEntity userInfoEntity = ((HomeActivity) mContext).getUserInfoEntity();
                        // A missing user entity or an isEdit of 0 counts as not logged in; any
                        // other isEdit opens the poster's profile with uid, times, dateid and name
                        // passed as strings.
                        if (userInfoEntity == null || userInfoEntity.getData().getIsEdit() == 0) { // 未登录
                            ActivityUtils.startLoginActivity(mContext);
                        } else {
                            ActivityUtils.startUserInfoActivity(mContext,
                                    String.valueOf(dataBean.getUid()),
                                    String.valueOf(dataBean.getTimes()),
                                    String.valueOf(dataBean.getDateid()),
                                    String.valueOf(dataBean.getUname()));
                        }
                    }
                }
            });
        }
    }

    public void setOnClickListener(OnClickListener o) {
        this.mOnClickListener = o;
    }

    /**
     * The long-press handler calls the stored listener directly, so it has to be set before rows
     * can be long-pressed.
     */
    public void setOnLongClickListener(OnLongClickListener o) {
        this.mOnLongClickListener = o;
    }

    public interface OnClickListener {
        void setSelectedNum(Map<String, String> map);
    }

    /**
     * Called with a map holding the single key "dateid" whenever a row is long-pressed.
     */
    public interface OnLongClickListener {
        void setLongClick(Map<String, String> map);
    }
}
