/*
 * Shows the platform's clear-cancel icon in the end compound-drawable slot while the text is
 * non-empty, and empties the text when a touch lifts inside that slot. The constructor registers
 * the view as its own TextWatcher, so onTextChanged keeps the icon in step with every edit,
 * including the setText("") a tap makes. Callers use setShakeAnimation to draw the eye to the
 * field.
 */
package com.zennelio.yueyue.customView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * An edit text with a clear icon at its end while it holds text; shakes to point at a missing
 * entry.
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {
    private final Drawable mClearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel, null);
        // Compound drawables are drawn at their own bounds, so the icon is sized here to a square
        // of the text size; 16 px text gives a 16×16 icon.
        mClearDrawable.setBounds(0, 0, (int) getTextSize(), (int) getTextSize());
        addTextChangedListener(this);
        // Starts hidden; only a later text change shows it.
        setClearIconVisible(false);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Index 2 is the end slot; start, top and bottom drawables are passed back unchanged.
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tap counts only when it lifts within the total end padding, which includes the
        // icon's width: width 300 and end padding 40 means x above 260.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null
                && event.getX() > getWidth() - getTotalPaddingEnd()) {
            setText("");
        }
        // The event still goes to the base class so focus and cursor handling carry on.
        return super.onTouchEvent(event);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void setShakeAnimation() {
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        // The translation runs 0 to 10 px; CycleInterpolator(5) repeats it five times within the
        // 1000 ms, so the field swings back and forth.
        shake.setInterpolator(new CycleInterpolator(5));
        shake.setDuration(1000);
        startAnimation(shake);
    }
}
