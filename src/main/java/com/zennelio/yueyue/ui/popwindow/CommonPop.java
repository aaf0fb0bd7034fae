/*
 * Wraps a focusable PopupWindow built through PopupWindowBuilder, which collects the view and size
 * and hands them to the private constructor in create(). The pop that create() returns is shown
 * with either showAsDropDown method and closed by dissmiss or by a touch outside.
 */
package com.zennelio.yueyue.ui.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A pop-up around a content view, closed by a touch outside it. A width or height of 0 wraps the
 * content; getHeight then reports the measured height.
 */
public class CommonPop {
    private final PopupWindow mPopupWindow;
    private final int mHeight;

    private CommonPop(View view, int width, int height) {
        // Measuring with UNSPECIFIED gives the content's natural size; it is needed only when a
        // side wraps, so that getHeight has a number before the window is shown.
        if (width == 0 || height == 0) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        }
        // For example, size(300, 0) with content measuring 120 px high gives mHeight 120, and a
        // window 300 wide that wraps its height.
        mHeight = height != 0 ? height : view.getMeasuredHeight();
        mPopupWindow = new PopupWindow(view, width != 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                height != 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        // The transparent background adds no colour of its own around the content.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public CommonPop showAsDropDown(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
        return this;
    }

    public CommonPop showAsDropDown(View anchor, int xOff, int yOff) {
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public int getHeight() {
        return mHeight;
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private View mView;
        private int mWidth;
        private int mHeight;

        /**
         * The context is not kept.
         */
        public PopupWindowBuilder(Context context) {
        }

        public PopupWindowBuilder setView(View view) {
            mView = view;
            return this;
        }

        /**
         * A value left at 0 makes that side wrap its content.
         */
        public PopupWindowBuilder size(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public CommonPop create() {
            // Width and height that were never set stay 0, so both sides wrap; setView must come
            // before create.
            return new CommonPop(mView, mWidth, mHeight);
        }
    }
}
