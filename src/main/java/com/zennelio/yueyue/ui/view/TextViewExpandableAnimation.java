/*
 * A LinearLayout that inflates a text view and a toggle row, collapses long text to expandLines
 * lines, and animates between collapsed and expanded states. setText measures the laid-out line
 * count on the first pre-draw and, when the text is longer than expandLines, starts in the
 * collapsed state with the toggle shown. Expanding or shrinking runs a worker thread that sends
 * one message per line step to a Handler, which calls setMaxLines on the UI thread. A final
 * message then updates the icon, the hint text and the toggle's visibility. Toggling, resetState
 * and setExpandLines all depend on textLines, so setText must have been measured first.
 */
package com.zennelio.yueyue.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennelio.yueyue.R;

/**
 * 自定义TextView，可展开、收起
 */
public class TextViewExpandableAnimation extends LinearLayout implements View.OnClickListener {

    /**
     * textView shows the content; tvState is the hint label inside the toggle row.
     */
    private TextView textView, tvState;
    private ImageView ivExpandOrShrink;
    private RelativeLayout rlToggleLayout;
    private LinearLayout ll_expand_parent;

    /**
     * drawableExpand is shown while the text is collapsed and drawableShrink while it is fully
     * shown; drawableBgColor is the background of the hint label.
     */
    private Drawable drawableShrink, drawableExpand, drawableBgColor;
    /**
     * Full line count of the current text, measured after layout; it is the upper bound when
     * expanding.
     */
    private int textLines;
    //收起时候显示的最大行数
    private int expandLines;
    //要收起展开的文字内容
    private CharSequence textContent;
    private int textContentColor;//文字颜色
    private float textContentSize;//文字大小
    /**
     * isShrink is true while collapsed. isInitTextView stays true until the first pre-draw
     * measurement, and after that the pre-draw listener returns early.
     */
    private boolean isShrink = true, isExpandNeeded = false, isInitTextView = true;
    private Thread thread;
    /**
     * Milliseconds between one-line steps, so expanding from 5 to 12 lines takes 7 steps of about
     * 22 ms each.
     */
    private int sleepTime = 22, textViewStateColor;
    private String textShrink, textExpand;

    /**
     * WHAT sets the max lines to arg1. WHAT_ANIMATION_END finishes through setExpandState, which
     * can hide the toggle; WHAT_EXPAND_ONLY finishes through changeExpandState, which keeps it
     * visible.
     */
    private final int WHAT = 2, WHAT_ANIMATION_END = 3, WHAT_EXPAND_ONLY = 4;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (WHAT == msg.what) {
                textView.setMaxLines(msg.arg1);
                textView.invalidate();
            } else if (WHAT_ANIMATION_END == msg.what) {
                setExpandState(msg.arg1);
            } else if (WHAT_EXPAND_ONLY == msg.what) {
                changeExpandState(msg.arg1);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The order matters: initView applies the colors, size and background read by initValue, and
     * initClick needs the views found by initView.
     */
    public TextViewExpandableAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        initValue(context, attrs);
        initView(context);
        initClick();
    }

    private void initValue(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewExpandableAnimation);
        expandLines = typedArray.getInteger(R.styleable.TextViewExpandableAnimation_tvea_expandLines, 5);
        drawableShrink = typedArray.getDrawable(R.styleable.TextViewExpandableAnimation_tvea_shrinkBitmap);
        drawableExpand = typedArray.getDrawable(R.styleable.TextViewExpandableAnimation_tvea_expandBitmap);

        textViewStateColor = typedArray.getColor(R.styleable.TextViewExpandableAnimation_tvea_textStateColor, ContextCompat.getColor(context, R.color.colorPrimary));
        textShrink = typedArray.getString(R.styleable.TextViewExpandableAnimation_tvea_textShrink);
        textExpand = typedArray.getString(R.styleable.TextViewExpandableAnimation_tvea_textExpand);

        drawableBgColor = typedArray.getDrawable(R.styleable.TextViewExpandableAnimation_tvea_textBackground);
        // If no background attribute is set, the label falls back to the bundled button shape.
        drawableBgColor = (null==drawableBgColor)?ContextCompat.getDrawable(context,R.drawable.shape_expandable_btn):drawableBgColor;


        // Missing or empty labels fall back to string resources.
        if (TextUtils.isEmpty(textShrink)) textShrink = context.getString(R.string.shrink);
        if (TextUtils.isEmpty(textExpand)) textExpand = context.getString(R.string.expand);

        textContentColor = typedArray.getColor(R.styleable.TextViewExpandableAnimation_tvea_textContentColor, ContextCompat.getColor(context, R.color.color_gray_light_content_text));
        // getDimension returns pixels, and the default of 14 is used as raw pixels.
        textContentSize = typedArray.getDimension(R.styleable.TextViewExpandableAnimation_tvea_textContentSize, 14);
        typedArray.recycle();
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_textview_expand_animation, this);

        rlToggleLayout = findViewById(R.id.rl_expand_text_view_animation_toggle_layout);
        ll_expand_parent = findViewById(R.id.ll_expand_parent);
        textView = findViewById(R.id.tv_expand_text_view_animation);
        textView.setTextColor(textContentColor);
        // Setting the size on the Paint uses pixels directly, which matches the value from
        // getDimension.
        textView.getPaint().setTextSize(textContentSize);
        ivExpandOrShrink = findViewById(R.id.iv_expand_text_view_animation_toggle);
        tvState = findViewById(R.id.tv_expand_text_view_animation_hint);
        tvState.setTextColor(textViewStateColor);
        tvState.setBackground(drawableBgColor);
    }

    private void initClick() {
        textView.setOnClickListener(this);
        rlToggleLayout.setOnClickListener(this);
    }

    /**
     * Each call adds another pre-draw listener, but only the first measurement sets up the state.
     * On later calls only textLines is refreshed, and the toggle state is left as it was. For
     * example, with 8 lines and expandLines 5, the text is clamped to 5 lines and the toggle is
     * shown. With 3 lines, doNotExpand hides the toggle.
     */
    public void setText(CharSequence text) {
        this.textContent = text;
        textView.setText(text.toString());
        textView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!isInitTextView) return true;
                textLines = textView.getLineCount();
                isExpandNeeded = textLines > expandLines;//判断是否需要展开收起
                isInitTextView = false;
                if (isExpandNeeded) {
                    isShrink = true;
                    textView.setMaxLines(expandLines);
                    // Start and end are equal, so no steps run; this only delivers
                    // WHAT_ANIMATION_END so that setExpandState(5) builds the collapsed toggle UI.
                    doAnimation(expandLines, expandLines, WHAT_ANIMATION_END);//显示收起状态
                } else {
                    isShrink = false;
                    doNotExpand();//不展开任何状态
                }
                return true;
            }
        });
        // post runs after the new text is laid out, so getLineCount reflects it.
        if (!isInitTextView) textView.post(() -> textLines = textView.getLineCount());//已初始化过时，新文字排版后重新获取行数
    }

    private void doAnimation(final int startIndex, final int endIndex, final int what) {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int i;
                if (startIndex < endIndex)//文字未展开状态到展开状态
                    for (i = startIndex; i < endIndex; i++) {
                        Message message = handler.obtainMessage(WHAT, i + 1, 0);
                        try {
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.sendMessage(message);
                    }
                else if (startIndex > endIndex)//文字展开状态到未展开状态
                    for (i = startIndex; i > endIndex; i--) {
                        Message message = handler.obtainMessage(WHAT, i - 1, 0);
                        try {
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.sendMessage(message);
                    }
                // Always sent, even when no steps ran, so the final UI update happens on the UI
                // thread after the last line step.
                Message message = handler.obtainMessage(what, endIndex, 0);
                handler.sendMessage(message);
            }
        });
        thread.start();
    }

    /**
     * A line count below textLines means collapsed, so the expand icon and label are shown.
     */
    private void changeExpandState(int lines) {
        rlToggleLayout.setVisibility(VISIBLE);
        if (lines < textLines) {//收起状态
            ivExpandOrShrink.setBackgroundDrawable(drawableExpand);
            tvState.setText(textExpand);
        } else {
            ivExpandOrShrink.setBackgroundDrawable(drawableShrink);
            tvState.setText(textShrink);
        }
    }

    /**
     * 设置收起展开状态，是否显示
     */
    private void setExpandState(int lines) {
        // When the final count covers the whole text, the toggle is hidden and text clicks are
        // removed, so the full text stays shown with no way to collapse it.
        if (lines < textLines) {
            isShrink = true;
            rlToggleLayout.setVisibility(VISIBLE);
            ivExpandOrShrink.setBackgroundDrawable(drawableExpand);
            textView.setOnClickListener(this);
            tvState.setText(textExpand);
        } else {
            isShrink = false;
            rlToggleLayout.setVisibility(GONE);
            ivExpandOrShrink.setBackgroundDrawable(drawableShrink);
            textView.setOnClickListener(null);
            tvState.setText(textShrink);
        }
    }

    //不展开任何状态
    private void doNotExpand() {
        // The text already fits in expandLines here, so the cap does not cut anything off.
        textView.setMaxLines(expandLines);
        rlToggleLayout.setVisibility(GONE);
        textView.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_expand_text_view_animation_toggle_layout || v.getId() == R.id.tv_expand_text_view_animation) {
            // clickImageToggle flips isShrink before the animation ends, so the listener receives
            // the target state: true means it is now collapsing.
            clickImageToggle();
            if (onStateChangeListener != null)
                onStateChangeListener.onStateChange(isShrink);
        }
    }

    private void clickImageToggle() {
        // The direction comes from the current flag: expandLines to textLines when collapsed, and
        // the reverse otherwise. A click during an animation starts another thread from the
        // already flipped state.
        if (isShrink)//需判断两种状态
            doAnimation(expandLines, textLines, WHAT_EXPAND_ONLY);
        else
            doAnimation(textLines, expandLines, WHAT_EXPAND_ONLY);
        isShrink = !isShrink;
    }

    /**
     * 设置最开始的收起或展开状态
     */
    public void resetState(boolean shrink) {
        // Applies the state at once, with no animation. Before the first measurement textLines is
        // 0, so this falls through to doNotExpand.
        isShrink = shrink;
        if (textLines > expandLines) {//可展开的
            if (shrink) {//收起状态
                rlToggleLayout.setVisibility(VISIBLE);
                ivExpandOrShrink.setBackgroundDrawable(drawableExpand);
                textView.setOnClickListener(this);
                textView.setMaxLines(expandLines);
                tvState.setText(textExpand);
            } else {
                rlToggleLayout.setVisibility(VISIBLE);
                ivExpandOrShrink.setBackgroundDrawable(drawableShrink);
                textView.setOnClickListener(this);
                textView.setMaxLines(textLines);
                tvState.setText(textShrink);
            }
        } else {
            doNotExpand();
        }
    }

    public Drawable getDrawableShrink() {
        return drawableShrink;
    }

    public void setDrawableShrink(Drawable drawableShrink) {
        // Stored only; the icon picks it up at the next state update.
        this.drawableShrink = drawableShrink;
    }

    public Drawable getDrawableExpand() {
        return drawableExpand;
    }

    public void setDrawableExpand(Drawable drawableExpand) {
        this.drawableExpand = drawableExpand;
    }

    public Drawable getDrawableBgColor() {
        return drawableBgColor;
    }

    public void setDrawableBgColor(Drawable drawableBgColor) {
        this.drawableBgColor = drawableBgColor;
    }

    public int getExpandLines() {
        return expandLines;
    }

    /**
     * 根据行数展开或者收起状态
     * expandLines>textLines，表示展开完全
     */
    public void setExpandLines(int expandLines) {
        // Animates from the current visible count to min(textLines, new value). For example, with
        // textLines 10 while collapsed at 5, setting 8 runs 5→8 and stays collapsed with the
        // toggle shown. Setting 12 runs to 10, and setExpandState hides the toggle. The field is
        // updated after the thread starts; the thread uses its captured arguments.
        int startIndex = isShrink ? this.expandLines : textLines;
        doAnimation(startIndex, (textLines < expandLines) ? textLines : expandLines, WHAT_ANIMATION_END);
        this.expandLines = expandLines;
    }

    public CharSequence getTextContent() {
        return textContent;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(int sleepTime) {
        // Running animation threads read the field before each step, so a new value affects an
        // animation already in progress.
        this.sleepTime = sleepTime;
    }

    public interface OnStateChangeListener {
        void onStateChange(boolean isShrink);
    }

    /**
     * Called after each click with the new isShrink value.
     */
    public OnStateChangeListener onStateChangeListener;

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }
}
