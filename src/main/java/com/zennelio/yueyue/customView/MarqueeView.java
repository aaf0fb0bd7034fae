/*
 * A HorizontalScrollView holding a single LinearLayout row: addViewInQueue appends children with
 * the current margin, and startScroll posts mTick, which moves the scroll position by mSpeed and
 * reposts itself every 16 ms, wrapping at either end. Ticking goes on until the view leaves its
 * window, where the callback is removed and mScrolling cleared so startScroll can start it again.
 */
package com.zennelio.yueyue.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A strip whose queued views scroll sideways without end: direction 1 moves them to the right,
 * 2 to the left, by the speed in pixels every 16 ms; the margin goes before each view.
 */
public class MarqueeView extends HorizontalScrollView {
    private final LinearLayout mContent;
    private int mDirection = 2;
    private int mSpeed = 1;
    private int mMargin;
    private boolean mScrolling;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Farthest scroll position; when the content fits (max ≤ 0) nothing moves, yet the
            // tick keeps reposting.
            int max = mContent.getWidth() - getWidth();
            if (max > 0) {
                int x = getScrollX() + (mDirection == 2 ? mSpeed : -mSpeed);
                // Wraps round: with max 200, scrollX 199 and speed 3, x is 202 and becomes 0;
                // below 0 it jumps to max.
                scrollTo(x > max ? 0 : x < 0 ? max : x, 0);
            }
            postDelayed(this, 16);
        }
    };

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mContent = new LinearLayout(context);
        addView(mContent);
    }

    public void addViewInQueue(View view) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Only views added after setViewMargin get the new margin here, which is why setViewMargin
        // also rewrites existing children.
        params.leftMargin = mMargin;
        mContent.addView(view, params);
    }

    public void setScrollDirection(int direction) {
        mDirection = direction;
    }

    public void setViewMargin(int margin) {
        mMargin = margin;
        for (int i = 0; i < mContent.getChildCount(); i++) {
            ((LinearLayout.LayoutParams) mContent.getChildAt(i).getLayoutParams()).leftMargin = margin;
        }
        mContent.requestLayout();
    }

    public void setScrollSpeed(int speed) {
        mSpeed = speed;
    }

    public void startScroll() {
        // Without this guard a second post would run two ticks at once and double the speed.
        if (!mScrolling) {
            mScrolling = true;
            post(mTick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        mScrolling = false;
        super.onDetachedFromWindow();
    }
}
