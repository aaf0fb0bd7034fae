/*
 * Binds rows of the movie invitation list: poster, title in 《》, score, the number of fans who want
 * to see the film, a vertical "查看详情" label and up to six fan avatars. convert looks up the row's
 * views and builds the three styled texts with separate SpanUtils builders. It then loads the
 * poster and sets each avatar slot's visibility from the avatar count. Finally it hands the avatar
 * list to setAvater, which loads images into the visible slots. Tapping the row opens the movie
 * detail page with the whole entry.
 */
package com.zennelio.yueyue.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.YaoyueYeListEntity;
import com.zennelio.yueyue.ui.view.CustomShapeTransformation;
import com.zennelio.yueyue.utils.ActivityUtils;
import com.zennelio.yueyue.utils.SpanUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 影约列表
 */
@SuppressLint("SetTextI18n")
public class ToSeeListAdapter extends RecycleViewAdapter<YaoyueYeListEntity.DataBean.ListBean> {


    private Context context;

    public ToSeeListAdapter(List<YaoyueYeListEntity.DataBean.ListBean> dataList, Context context) {
        super(dataList);
        this.context=context;
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_tosee_list;
    }

    /**
     * Only delegates to the base adapter, so item click handling is unchanged.
     */
    @Override
    public void setOnItemClickListener(int layoutPosition, ItemClickListener itemClickListener) {
        super.setOnItemClickListener(layoutPosition, itemClickListener);
    }

    @Override
    public void convert(RecycleViewHolder holder, final YaoyueYeListEntity.DataBean.ListBean dataBean, int position) {
        RoundedImageView iv_tosee=holder.getView(R.id.iv_tosee);
        TextView tv_tosee_name=holder.getView(R.id.tv_tosee_name);
        TextView tv_tosee_score=holder.getView(R.id.tv_tosee_score);
        TextView tv_tosee_amount=holder.getView(R.id.tv_tosee_amount);
        TextView tv_view_detail=holder.getView(R.id.tv_view_detail);
        ImageView iv_tosee_avater1=holder.getView(R.id.iv_tosee_avater1);
        ImageView iv_tosee_avater2=holder.getView(R.id.iv_tosee_avater2);
        ImageView iv_tosee_avater3=holder.getView(R.id.iv_tosee_avater3);
        ImageView iv_tosee_avater4=holder.getView(R.id.iv_tosee_avater4);
        ImageView iv_tosee_avater5=holder.getView(R.id.iv_tosee_avater5);
        ImageView iv_tosee_avater6=holder.getView(R.id.iv_tosee_avater6);
        // Three builders, one for each styled text view, created anew on every bind.
        SpanUtils amountSpan=new SpanUtils();
        SpanUtils scoreSpan=new SpanUtils();
        SpanUtils detailSpan=new SpanUtils();
        tv_tosee_name.setText("《"+ dataBean.getMovieName()+"》");

        String score = dataBean.getScore();
        // The score line is built from a dot image, the "评分:" label, a space and the score, with
        // white and color_ffad1d set along the chain.
        tv_tosee_score.setText(scoreSpan
                .appendImage(R.drawable.movie_dot)
                .append("评分:")
                .setForegroundColor(context.getColor(R.color.white))
                .appendSpace(16)
                .append(score)
                .setForegroundColor(context.getColor(R.color.color_ffad1d))
                .create());

        // The amount is turned to text with String.valueOf: an amount of 12 produces "等12位影迷想看".
        String amount = String.valueOf(dataBean.getAmount());
        tv_tosee_amount.setText(amountSpan.append("等")
                .setForegroundColor(context.getColor(R.color.tab_checked))
                .append(amount)
                .setForegroundColor(context.getColor(R.color.color_ffad1d))
                .append("位影迷想看")
                .setForegroundColor(context.getColor(R.color.tab_checked))
                .create());
        // The four characters of 查看详情 are appended with appendLine between them, building a
        // vertical label.
        tv_view_detail.setText(detailSpan
                .append("查")
                .appendLine()
                .append("看")
                .appendLine()
                .append("详")
                .appendLine()
                .append("情")
                .create());

        // The poster shows no_pic while it loads, when the load fails, and when the image URL is
        // null (fallback).
        Glide.with(context).load(dataBean.getImage())
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.no_pic)
                .placeholder(R.drawable.no_pic)
                .fallback(R.drawable.no_pic)
                .into(iv_tosee);

        // Slot k is visible only when the list has more than k-1 avatars: with 3 avatars, slots 1
        // to 3 show and slots 4 to 6 are GONE. Both states are set on every bind because rows are
        // recycled.
        List<YaoyueYeListEntity.DataBean.ListBean.AvaterBean> avater = dataBean.getAvater();
        iv_tosee_avater1.setVisibility(avater.size()>0?View.VISIBLE:View.GONE);
        iv_tosee_avater2.setVisibility(avater.size()>1?View.VISIBLE:View.GONE);
        iv_tosee_avater3.setVisibility(avater.size()>2?View.VISIBLE:View.GONE);
        iv_tosee_avater4.setVisibility(avater.size()>3?View.VISIBLE:View.GONE);
        iv_tosee_avater5.setVisibility(avater.size()>4?View.VISIBLE:View.GONE);
        iv_tosee_avater6.setVisibility(avater.size()>5?View.VISIBLE:View.GONE);


        // setAvater loads images only into the slots made visible above.
        setAvater(dataBean, iv_tosee_avater1, iv_tosee_avater2, iv_tosee_avater3, iv_tosee_avater4, iv_tosee_avater5, iv_tosee_avater6,avater);


        // A row tap hands the whole entry to the movie detail page.
        holder.getView(R.id.rootview_tosee).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ActivityUtils.startMovieDetailActivity(context,dataBean);


            }
        });
    }

    /**
     * Fills avatar slots from the end: slot 6 gets item 5 when there are more than five avatars,
     * and so on down to slot 1 with item 0. Each size check matches the visibility rule in
     * convert, so every visible slot gets an image and avatars past the sixth are ignored. Each
     * image is cut to the icon_leaf shape, the transformed result is cached on disk, and no_pic
     * appears on failure. The passed list is used for the size checks, while the images are read
     * again through dataBean.getAvater().
     */
    private void setAvater(YaoyueYeListEntity.DataBean.ListBean dataBean, ImageView iv_tosee_avater1, ImageView iv_tosee_avater2, ImageView iv_tosee_avater3, ImageView iv_tosee_avater4, ImageView iv_tosee_avater5, ImageView iv_tosee_avater6, List<YaoyueYeListEntity.DataBean.ListBean.AvaterBean> avater) {
        if (avater.size()>5){

            Glide.with(context).load(dataBean.getAvater().get(5).getHeaderimage())
                    .bitmapTransform(new CustomShapeTransformation(context, R.drawable.icon_leaf))
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .error(R.drawable.no_pic)
                    .into(iv_tosee_avater6);
        }
        if (avater.size()>4){
            Glide.with(context).load(dataBean.getAvater().get(4).getHeaderimage())
                    .bitmapTransform(new CustomShapeTransformation(context, R.drawable.icon_leaf))
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .error(R.drawable.no_pic)
                    .into(iv_tosee_avater5);
        }
        if (avater.size()>3){
            Glide.with(context).load(dataBean.getAvater().get(3).getHeaderimage())
                    .bitmapTransform(new CustomShapeTransformation(context, R.drawable.icon_leaf))
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .error(R.drawable.no_pic)
                    .into(iv_tosee_avater4);
        }
        if (avater.size()>2){
            Glide.with(context).load(dataBean.getAvater().get(2).getHeaderimage())
                    .bitmapTransform(new CustomShapeTransformation(context, R.drawable.icon_leaf))
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .error(R.drawable.no_pic)
                    .into(iv_tosee_avater3);
        }
        if (avater.size()>1){


            Glide.with(context).load(dataBean.getAvater().get(1).getHeaderimage())
                    .bitmapTransform(new CustomShapeTransformation(context, R.drawable.icon_leaf))
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .error(R.drawable.no_pic)
                    .into(iv_tosee_avater2);
        }
        if (avater.size()>0){


            Glide.with(context).load(dataBean.getAvater().get(0).getHeaderimage())
                    .bitmapTransform(new CustomShapeTransformation(context, R.drawable.icon_leaf))
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .error(R.drawable.no_pic)
                    .into(iv_tosee_avater1);
        }
    }
}
