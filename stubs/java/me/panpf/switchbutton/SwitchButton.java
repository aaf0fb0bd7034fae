/*
 * Stand-in for panpf's SwitchButton (me.panpf.switchbutton, not served): a CompoundButton drawn from
 * the library's drawables (me.panpf.switchbutton.R, pinned in res/values/public.xml): the state
 * track under the frame, the slider at the left when off and at the right when on. A tap toggles it.
 */
package me.panpf.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class SwitchButton extends CompoundButton {
    private final Drawable frame, state, slider;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        frame = context.getDrawable(R.drawable.switch_frame);
        state = context.getDrawable(R.drawable.selector_switch_state);
        slider = context.getDrawable(R.drawable.selector_switch_slider);
        setButtonDrawable(null);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(frame.getIntrinsicWidth(), widthMeasureSpec),
                resolveSize(frame.getIntrinsicHeight(), heightMeasureSpec));
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (state != null) {
            state.setState(getDrawableState());
            slider.setState(getDrawableState());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight(), s = Math.min(h, w / 2);
        state.setBounds(0, 0, w, h);
        state.setAlpha(isChecked() ? 255 : 80);
        state.draw(canvas);
        frame.setBounds(0, 0, w, h);
        frame.draw(canvas);
        int left = isChecked() ? w - s : 0;
        slider.setBounds(left, 0, left + s, s);
        slider.draw(canvas);
    }
}
