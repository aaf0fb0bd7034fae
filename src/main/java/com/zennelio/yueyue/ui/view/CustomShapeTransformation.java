/*
 * Glide transformation that draws a mask drawable at the image's full size, then draws the image
 * over it with SRC_IN, so the image shows only where the mask is opaque. getId includes the mask
 * id, which keeps results for different masks apart in Glide's cache.
 */
package com.zennelio.yueyue.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Cuts an image to the shape of a mask drawable: only the pixels the mask covers stay.
 */
public class CustomShapeTransformation extends BitmapTransformation {
    private final Context mContext;
    private final int mMaskId;

    public CustomShapeTransformation(Context context, int maskId) {
        super(context);
        // Keeps the application context so the transformation does not hold on to an activity.
        mContext = context.getApplicationContext();
        mMaskId = maskId;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Reuses a pooled bitmap of the source's size when one exists, otherwise allocates one.
        // outWidth and outHeight are not used, so the output keeps the input's size.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Drawable mask = ContextCompat.getDrawable(mContext, mMaskId);
        mask.setBounds(0, 0, width, height);
        mask.draw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN keeps each image pixel only with the alpha the mask already put there; wherever
        // the mask is transparent, the result stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(toTransform, 0, 0, paint);
        return result;
    }

    @Override
    public String getId() {
        return "CustomShapeTransformation(" + mMaskId + ")";
    }
}
