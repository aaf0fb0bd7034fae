/*
 * Feeds a GridView one page of emojis: getCount is the names plus one, the final position showing
 * the delete image and the rest the image EmotionUtils finds for the map type and name. getView
 * builds a new square ImageView of itemWidth on each call and ignores convertView.
 */
package com.zennelio.yueyue.emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zennelio.yueyue.R;

import java.util.List;

/**
 * One page of the emoji grid: the page's emotion names, then a delete cell last.
 */
public class EmotionGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<String> emotionNames;
    private int itemWidth;
    private int emotionMapType;

    public EmotionGridViewAdapter(Context context, List<String> emotionNames, int itemWidth, int emotionMapType) {
        this.context = context;
        this.emotionNames = emotionNames;
        this.itemWidth = itemWidth;
        this.emotionMapType = emotionMapType;
    }

    @Override
    public int getCount() {
        // The extra position is the delete cell, so even an empty name list yields one cell.
        return emotionNames.size() + 1;
    }

    /** The emotion name, such as "[weixiao]"; null for the delete cell. */
    @Override
    public String getItem(int position) {
        return position < emotionNames.size() ? emotionNames.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView iv = new ImageView(context);
        // An eighth of the cell on every side: a 120 px cell gets 15 px padding, leaving 90 px for
        // the image.
        int padding = itemWidth / 8;
        iv.setPadding(padding, padding, padding, padding);
        iv.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
        // The last position equals emotionNames.size(), the one getItem returns null for.
        if (position == getCount() - 1) {
            iv.setImageResource(R.drawable.emotion_delete);
        } else {
            iv.setImageResource(EmotionUtils.getImgByName(emotionMapType, emotionNames.get(position)));
        }
        return iv;
    }
}
