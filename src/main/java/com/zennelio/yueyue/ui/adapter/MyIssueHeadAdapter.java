/*
 * Shows each sign-up user's head image URL cropped to the leaf shape through
 * CustomShapeTransformation, with no_pic when loading fails; MyIssueAdapter creates one of these
 * for each row's grid.
 */
package com.zennelio.yueyue.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennelio.yueyue.R;
import com.zennelio.yueyue.ui.view.CustomShapeTransformation;

import java.util.List;

public class MyIssueHeadAdapter extends RecycleViewAdapter<String> {

    private Context context;
    private ImageView headImg;
    public MyIssueHeadAdapter(List<String> datas, Context c) {
        super(datas);
        context=c;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_my_issue_head;
    }

    @Override
    public void convert(RecycleViewHolder holder,String data, int position) {
        headImg = holder.getView(R.id.item_my_issue_head);
        // An empty URL skips the load, so a recycled view keeps its previous image. data must be
        // non-null, since equals is called on it.
        if (!data.equals("")){
            Glide.with(context).load(data).bitmapTransform(new CustomShapeTransformation(context,R.drawable.icon_leaf)).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.no_pic).into(headImg);
        }
    }
}
