/*
 * Turns an EditText into a six-cell numeric code entry. The constructor limits input to six digits
 * and hides the real text, cursor and background, and onDraw paints the cells and digits itself
 * from getPassword on each draw. setMode only switches the cell shape and asks for a redraw.
 */
package com.zennelio.yueyue.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * A code entry of six cells, drawn as boxes (RECT) or underlines (UNDERLINE), one digit each.
 */
public class PasswordView extends AppCompatEditText {
    private static final int LENGTH = 6;

    public enum Mode {
        RECT, UNDERLINE
    }

    public interface PasswordListener {
        void passwordChange(String strPassword);

        void passwordComplete(String strPassword);

        void keyEnterPress(String strPassword, boolean isComplete);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Mode mMode = Mode.UNDERLINE;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackground(null);
        // The typed text stays in the view but is invisible, so only the digits painted in onDraw
        // show.
        setTextColor(Color.TRANSPARENT);
        mPaint.setStrokeWidth(2);
    }

    public void setMode(Mode mode) {
        mMode = mode;
        invalidate();
    }

    public String getPassword() {
        return getText() == null ? "" : getText().toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 600 px wide view gives 100 px cells, so cell 2 spans 204 to 296 after the 4 px inset
        // on each side.
        float cell = getWidth() / (float) LENGTH;
        String password = getPassword();
        mPaint.setTextSize(getTextSize());
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LENGTH; i++) {
            // Colour and style are reset on each pass because drawing a digit leaves the paint
            // black and filled.
            mPaint.setColor(Color.GRAY);
            mPaint.setStyle(Paint.Style.STROKE);
            if (mMode == Mode.RECT) {
                canvas.drawRect(i * cell + 4, 4, (i + 1) * cell - 4, getHeight() - 4, mPaint);
            } else {
                canvas.drawLine(i * cell + 4, getHeight() - 4, (i + 1) * cell - 4, getHeight() - 4, mPaint);
            }
            if (i < password.length()) {
                mPaint.setColor(Color.BLACK);
                mPaint.setStyle(Paint.Style.FILL);
                // The digit is centred in its cell; subtracting half of ascent plus descent shifts
                // the baseline so the glyph sits in the vertical middle rather than above it.
                canvas.drawText(password.substring(i, i + 1), (i + 0.5f) * cell,
                        getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
            }
        }
    }
}
