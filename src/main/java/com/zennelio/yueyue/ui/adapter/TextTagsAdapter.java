/*
 * Feeds the tag view from the marks list of a PresenInfoEntity, drawing each mark as a centered
 * white TextView created on every getView call.
 */
package com.zennelio.yueyue.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennelio.yueyue.entity.PresenInfoEntity;

import java.util.List;

public class TextTagsAdapter extends TagsAdapter {

    private List<String> data;

    public TextTagsAdapter(PresenInfoEntity entity) {
        data = entity.getData().getMarks();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public View getView(final Context context, final int position, ViewGroup parent) {
        TextView tv = new TextView(context);
        tv.setText(data.get(position));
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        return tv;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getPopularity(int position) {
        // Popularity cycles through 0 to 6 with the position: position 9 gives 9 % 7 = 2.
        return position % 7;
    }

    @Override
    public void onThemeColorChanged(View view, int themeColor, float shade) {
        // Only the theme color is applied, as the view's background.
        view.setBackgroundColor(themeColor);
    }
}
