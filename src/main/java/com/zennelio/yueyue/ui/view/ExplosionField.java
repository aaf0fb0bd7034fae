/*
 * A full-size view added once over an activity's content. attach2Window finds or adds it, and
 * explode snapshots a view into particles and colors. A ValueAnimator then drives progress from 0
 * to 1 over 800 ms while onDraw moves, shrinks and fades the squares. Each explode replaces the
 * particles of the previous one.
 */
package com.zennelio.yueyue.ui.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A see-through layer over an activity's content: explode(view) bursts the view's pixels into
 * flying squares that fade out.
 */
public class ExplosionField extends View {
    /**
     * The snapshot is cut into GRID by GRID cells, giving 64 particles per explosion.
     */
    private static final int GRID = 8;
    /**
     * particles.get(i) and colors.get(i) describe the same cell, so the two lists are always
     * cleared and filled together.
     */
    private final List<float[]> particles = new ArrayList<>();
    private final List<Integer> colors = new ArrayList<>();
    private final Paint paint = new Paint();
    private final Random random = new Random();
    /**
     * Runs from 0 to 1 during the animation; at 1, onDraw draws nothing.
     */
    private float progress;

    private ExplosionField(Context context) {
        super(context);
    }

    /** The layer of this activity, added over its content the first time. */
    public static ExplosionField attach2Window(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Returns an existing layer, so repeated calls do not stack several layers over the
        // content.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ExplosionField) {
                return (ExplosionField) content.getChildAt(i);
            }
        }
        ExplosionField field = new ExplosionField(activity);
        content.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return field;
    }

    public void explode(View view) {
        // A view that has not been laid out has no size and cannot be snapshotted, so nothing
        // happens.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        Rect r = new Rect();
        // Each particle starts at the view's visible rect, offset by this layer's on-screen
        // position.
        view.getGlobalVisibleRect(r);
        int[] here = new int[2];
        getLocationOnScreen(here);
        particles.clear();
        colors.clear();
        // For example, a 160 x 80 view gives cells of 20 x 10, each coloured from its centre
        // pixel. Squares start at size 10, half the larger cell side, and each drifts up to 2 cell
        // sizes either way on each axis.
        float cw = view.getWidth() / (float) GRID, ch = view.getHeight() / (float) GRID;
        for (int i = 0; i < GRID; i++) {
            for (int j = 0; j < GRID; j++) {
                colors.add(bitmap.getPixel((int) (i * cw + cw / 2), (int) (j * ch + ch / 2)));
                // x, y, speed x, speed y, size
                particles.add(new float[]{r.left - here[0] + i * cw, r.top - here[1] + j * ch,
                        (random.nextFloat() - 0.5f) * 4 * cw, (random.nextFloat() - 0.5f) * 4 * ch, Math.max(cw, ch) / 2});
            }
        }
        // The pixels are already copied into colors, so the bitmap is freed right away.
        bitmap.recycle();
        // Each animation frame stores the value and redraws the layer.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                progress = (float) a.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Once the animation ends, the layer stays attached but draws nothing.
        if (progress >= 1f) {
            return;
        }
        for (int i = 0; i < particles.size(); i++) {
            float[] p = particles.get(i);
            paint.setColor(colors.get(i));
            paint.setAlpha((int) (255 * (1 - progress)));
            // At progress 0.5 a particle has covered half its total offset, at half its size and
            // with alpha 127.
            float x = p[0] + p[2] * progress, y = p[1] + p[3] * progress, s = p[4] * (1 - progress);
            canvas.drawRect(x, y, x + s, y + s, paint);
        }
    }
}
