/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): a panel laid over the bottom
 * of the activity with "取消" and "确定" above plain picker views; "确定" hands the choice to the
 * listener, either button closes the panel. Each column is a list of its items as texts; tapping
 * one selects it.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

public abstract class BasePickerView {
    protected final Context context;
    private final FrameLayout overlay;
    private final LinearLayout content;
    /** The selected index of each column. */
    final int[] selected = new int[3];

    BasePickerView(Context context) {
        this.context = context;
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x60000000);
        // The overlay takes taps but has no listener, so tapping outside the panel leaves the
        // picker open. The library by default dismisses it on an outside tap.
        overlay.setClickable(true);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(button("取消", false), new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(button("确定", true), new LinearLayout.LayoutParams(0, -2, 1));
        panel.addView(bar);
        content = new LinearLayout(context);
        panel.addView(content);
        overlay.addView(panel, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
    }

    private TextView button(String text, final boolean submit) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setPadding(32, 24, 32, 24);
        b.setGravity(submit ? Gravity.END : Gravity.START);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (submit) {
                    onSubmit(v);
                }
            }
        });
        return b;
    }

    abstract void onSubmit(View v);

    public void show() {
        if (overlay.getParent() == null) {
            ((ViewGroup) ((Activity) context).getWindow().getDecorView()).addView(overlay, -1, -1);
        }
    }

    /** Adds column number index, showing the items' texts. */
    void column(final int index, List<?> items) {
        final LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView item = new TextView(context);
            item.setText(String.valueOf(items.get(i)));
            item.setGravity(Gravity.CENTER);
            item.setPadding(8, 16, 8, 16);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected[index] = position;
                    mark(list, position);
                }
            });
            list.addView(item);
        }
        mark(list, selected[index]);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        content.addView(scroll, new LinearLayout.LayoutParams(0, 600, 1));
    }

    private static void mark(LinearLayout list, int position) {
        for (int i = 0; i < list.getChildCount(); i++) {
            ((TextView) list.getChildAt(i)).setTextColor(i == position ? Color.BLACK : Color.LTGRAY);
        }
    }

    void dismiss() {
        if (overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }
}
