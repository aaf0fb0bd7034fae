/*
 * A frame layout that adds its own centred badge TextView on top of any children the layout file
 * gives it. The badge starts hidden, setText fills and shows it, and clear empties and hides it
 * again.
 */
package com.zennelio.yueyue.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A red badge with a count: setText shows it, clear hides it.
 */
public class RedDotLayout extends FrameLayout {
    private final TextView dot;

    public RedDotLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dot = new TextView(context);
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(Color.RED);
        dot.setBackground(round);
        dot.setTextColor(Color.WHITE);
        dot.setTextSize(10);
        dot.setGravity(Gravity.CENTER);
        // This is 18 dp in pixels, so the badge is at least a circle of that size; longer text
        // widens it into an oval.
        int size = (int) (18 * context.getResources().getDisplayMetrics().density);
        dot.setMinWidth(size);
        dot.setMinHeight(size);
        dot.setVisibility(View.GONE);
        addView(dot, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setText(String text) {
        dot.setText(text);
        dot.setVisibility(View.VISIBLE);
    }

    public void clear() {
        dot.setText("");
        dot.setVisibility(View.GONE);
    }
}
