/*
 * Keeps one SpannableStringBuilder and the start index of the latest piece. Each append moves that
 * index, and every styling call spans from it to the current end, so a setter must come after the
 * append it styles.
 */
package com.zennelio.yueyue.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;

import com.zennelio.yueyue.appbase.App;

/**
 * Builds styled text piece by piece: each append starts a piece, and a setter styles the piece
 * appended last.
 */
public class SpanUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int start;

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils appendLine() {
        return append(System.getProperty("line.separator"));
    }

    /** A blank of the given width in pixels. */
    public SpanUtils appendSpace(final int size) {
        append(" ");
        // The space takes the given width instead of its glyph's width, and draw paints nothing,
        // so it shows as a blank.
        return span(new ReplacementSpan() {
            @Override
            public int getSize(Paint paint, CharSequence text, int s, int e, Paint.FontMetricsInt fm) {
                return size;
            }

            @Override
            public void draw(Canvas canvas, CharSequence text, int s, int e, float x, int top, int y, int bottom, Paint paint) {
            }
        });
    }

    public SpanUtils appendImage(int resourceId) {
        append(" ");
        // The image replaces the placeholder space; App.appContext must be set before this is
        // called.
        return span(new ImageSpan(App.appContext, resourceId));
    }

    public SpanUtils setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public SpannableStringBuilder create() {
        // Returns the live builder, not a copy, so later appends change text already handed out.
        return builder;
    }

    private SpanUtils span(Object what) {
        builder.setSpan(what, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
