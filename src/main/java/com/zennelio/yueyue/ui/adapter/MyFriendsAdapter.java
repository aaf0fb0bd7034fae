/*
 * Binds a friend list grouped by letter. Each row shows the head, name, age and up to three tag
 * marks coloured by the friend's sex. A letter header appears only on the first row of each
 * sortLetters group. Tapping a row opens FriendChatActivity with the friend's id, head image, sex
 * and name in a bundle. getSectionForPosition and getPositionForSection convert between a row and
 * its group's first letter, so a caller can find the first row for a letter.
 */
package com.zennelio.yueyue.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.SortModel;
import com.zennelio.yueyue.ui.activity.FriendChatActivity;
import com.zennelio.yueyue.ui.view.CustomShapeTransformation;

import java.util.List;

public class MyFriendsAdapter extends RecycleViewAdapter<SortModel> {

    private Context context;
    /**
     * The view fields are reassigned on every bind and refer only to the row currently in convert.
     */
    private LinearLayout root;
    /**
     * Letter header container, shown only at the start of a group; eTx holds its letter text.
     */
    private LinearLayout e;
    private TextView eTx;
    private ImageView head;
    private TextView name;
    private ImageView sexImg;
    private TextView age;
    private TextView score;
    private TextView mark1;
    private TextView mark2;
    private TextView mark3;
    /**
     * The same list object that was passed to the constructor; getItemCount and the section
     * lookups read it directly.
     */
    private List<SortModel> list;



    public MyFriendsAdapter(List<SortModel> datas, Context c) {
        super(datas);
        context = c;
        list = datas;
    }

    @Override
    public SortModel getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getItemCount() {
        // Counts from list, so changes the caller makes to that list are reflected once the
        // adapter is notified.
        return list.size();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_my_friends;
    }

    @Override
    public void convert(RecycleViewHolder holder, final SortModel data, final int position) {
        root = holder.getView(R.id.item_my_friend_root);
        e = holder.getView(R.id.item_my_friend_e);
        eTx = holder.getView(R.id.item_my_friend_e_tx);
        head = holder.getView(R.id.item_my_friend_head);
        name = holder.getView(R.id.item_my_friend_name);
        sexImg = holder.getView(R.id.item_my_friend_sex_img);
        age = holder.getView(R.id.item_my_friend_age);
        score = holder.getView(R.id.item_my_friend_score);
        mark1 = holder.getView(R.id.item_my_friend_mark1);
        mark2 = holder.getView(R.id.item_my_friend_mark2);
        mark3 = holder.getView(R.id.item_my_friend_mark3);

        if (data != null) {
            // Sex values other than "1" and "2" leave the icon and mark colours from the recycled
            // row's previous bind.
            switch (data.getSex()){
                case "1"://男
                    sexImg.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.sex_nan));
                    mark1.setBackgroundResource(R.drawable.mark_nan_view);
                    mark1.setTextColor(ContextCompat.getColor(context, R.color.tab_checked));
                    mark2.setBackgroundResource(R.drawable.mark_nan_view);
                    mark2.setTextColor(ContextCompat.getColor(context, R.color.tab_checked));
                    mark3.setBackgroundResource(R.drawable.mark_nan_view);
                    mark3.setTextColor(ContextCompat.getColor(context, R.color.tab_checked));
                    break;
                case "2"://女
                    sexImg.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.sex_nv));
                    mark1.setBackgroundResource(R.drawable.mark_nv_view);
                    mark1.setTextColor(ContextCompat.getColor(context, R.color.ff6a80_color));
                    mark2.setBackgroundResource(R.drawable.mark_nv_view);
                    mark2.setTextColor(ContextCompat.getColor(context, R.color.ff6a80_color));
                    mark3.setBackgroundResource(R.drawable.mark_nv_view);
                    mark3.setTextColor(ContextCompat.getColor(context, R.color.ff6a80_color));
                    break;
            }
            Glide.with(context).load(data.getHeaderimage())
                    .bitmapTransform(new CustomShapeTransformation(context,R.drawable.icon_leaf))
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.no_pic)
                    .into(head);
            name.setText(data.getUname());
            age.setText(String.valueOf(data.getAge()));
            // The score view is always hidden in this list.
            score.setVisibility(View.GONE);
            // Up to three marks are shown, in list order. Marks past the third are ignored. All
            // are hidden first; these branches make the used ones visible.
            mark1.setVisibility(View.GONE);
            mark2.setVisibility(View.GONE);
            mark3.setVisibility(View.GONE);
            if (data.getMarks().size()>=3){
                mark1.setVisibility(View.VISIBLE);
                mark2.setVisibility(View.VISIBLE);
                mark3.setVisibility(View.VISIBLE);
                mark1.setText(data.getMarks().get(0));
                mark2.setText(data.getMarks().get(1));
                mark3.setText(data.getMarks().get(2));
            }
            if (data.getMarks().size()==2){
                mark1.setVisibility(View.VISIBLE);
                mark2.setVisibility(View.VISIBLE);
                mark1.setText(data.getMarks().get(0));
                mark2.setText(data.getMarks().get(1));
            }
            if (data.getMarks().size()==1){
                mark1.setVisibility(View.VISIBLE);
                mark1.setText(data.getMarks().get(0));
            }
            eTx.setText(data.getSortLetters());
            // The header is hidden when the previous row has an equal sortLetters string. Example:
            // for sortLetters A, A, B, headers show at positions 0 and 2; position 0 always shows
            // one.
            if (position>0&&getItem(position-1).getSortLetters().equals(data.getSortLetters())){
                e.setVisibility(View.GONE);
            } else {
                e.setVisibility(View.VISIBLE);
            }
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Extras go into a bundle stored under "message"; is_friend is always "1" from
                    // this list.
                    Intent intent = new Intent(context, FriendChatActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("from_uid", String.valueOf(data.getFuid()));
                    bundle.putString("is_friend", "1");
                    bundle.putString("headerimage", data.getHeaderimage());
                    bundle.putString("from_user_sex", data.getSex());
                    bundle.putString("uname", data.getUname());
                    intent.putExtra("message", bundle);
                    context.startActivity(intent);
                }
            });

        }
    }


    public int getSectionForPosition(int position) {
        // Returns the first character of sortLetters as its char code, without changing case; for
        // "B" that is 66.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * Scans rows in order for the first one whose upper-cased first letter equals section, and
     * returns -1 if none matches. Example: section 66 ('B') matches a row whose sortLetters starts
     * with "b" or "B".
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

}
