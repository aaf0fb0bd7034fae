/*
 * Renders a gift notice into a new bitmap. It picks a background strip and a gift icon from the
 * receiver's sex and the gift name. It then measures the sender, receiver, amount and fixed words
 * to size the strip, and draws the strip, the icon at both ends and one row of text over them. The
 * picked images live in two fields that onDraw fills through sex() on every call, so each call
 * overwrites what the previous one chose.
 */
package com.zennelio.yueyue.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.BannerEntity;

public class HomeGiftCanvasView {
    private Context context;
    /**
     * Background strip decoded by sex(); onDraw stretches it to fit the content width.
     */
    private Bitmap leftBitmap;
    /**
     * Gift icon decoded by sex(); onDraw scales and draws it twice, once at each end of the strip.
     */
    private Bitmap giftBitmap;

    public HomeGiftCanvasView(Context context) {
        this.context = context;
    }

    /**
     * Returns a new ARGB_8888 bitmap on each call. data, its receive_sex and its gift name must be
     * non-null, because sex() switches on them.
     */
    public Bitmap onDraw(BannerEntity.DataBean.GiftNoteBean data) {
        Canvas canvas = new Canvas();
        TextPaint paint = textPaint();
        TextPaint paint2 = textPaint2();
        // Must run before any bitmap is scaled, because it sets leftBitmap and giftBitmap.
        // receive_sex "2" picks the women's images; "1" and any other value the men's.
        sex(data);
        String send_uname = data.getSend_uname();
        String receive_uname = data.getReceive_uname();
        String gift_name = data.getGift_name();
        String amount = String.valueOf(data.getAmount());
        int sendNameW, receiveNameW, giftNameW, amountW, startW, receiveW, numberW, contentW;
        sendNameW = getTextWidth(paint2, send_uname);
        receiveNameW = getTextWidth(paint2, receive_uname);
        giftNameW = getTextWidth(paint2, gift_name);
        amountW = getTextWidth(paint2, amount);
        startW = getTextWidth(paint, "给");
        receiveW = getTextWidth(paint, "送去了");
        numberW = getTextWidth(paint, "个");
        // The extra 240 px leaves room for the two 120 px icons. The spaces drawn before each
        // piece are not part of this sum. Example: measured text totalling 300 px gives contentW
        // 540.
        contentW = sendNameW + receiveNameW + giftNameW + startW + amountW + receiveW + numberW + 240;
        // Stretches the background to contentW+120 by 100 px, ignoring its original aspect ratio.
        Bitmap bitmap = scaleBackgroundImage(leftBitmap, contentW, 120, 100);
        int width = contentW;
        // The output width, contentW plus 240. The output height is fixed at 115.
        int outputWidth = width + 120 + 120;
        Bitmap result = Bitmap.createBitmap(outputWidth, 115, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        // The background is contentW+120 wide and 100 high. Placed at y 15, it ends exactly at the
        // 115 px bottom edge.
        canvas.drawBitmap(bitmap, 0, 15, null);
        Bitmap start = scaleImage(giftBitmap);
        // The icon is 120x120 and placed at y -10, so the canvas cuts off its top 10 px and its
        // bottom sits at 110. Placed at x 15, it ends at 135, where the text begins.
        canvas.drawBitmap(start, 15, -10, null);
        Bitmap accept = scaleImage(giftBitmap);
        // This works out to contentW - 15.
        canvas.drawBitmap(accept, width + 120 - 15 - 120, -10, null);
        // Starting the text at x 135 puts it just past the left icon.
        drawText(canvas, paint, paint2, send_uname, receive_uname, gift_name, amount, "给", "送去了", "个", 135);
        return result;
    }

    /**
     * Each piece advances x by its own measured width, leading space included, so pieces are laid
     * end to end.
     */
    private void drawText(Canvas canvas, TextPaint paint, TextPaint paint2, String send_uname, String receive_uname, String gift_name, String amount, String s1, String s2, String s3, int x) {
        drawText(canvas, paint2, send_uname, x);//发送方
        x += getTextWidth(paint2, send_uname);
        drawText(canvas, paint, " " + s1, x);//给
        x += getTextWidth(paint, " " + s1);
        drawText(canvas, paint2, " " + receive_uname, x);//接收方
        x += getTextWidth(paint2, " " + receive_uname);
        drawText(canvas, paint, " " + s2, x);//送去了
        x += getTextWidth(paint, " " + s2);
        drawText(canvas, paint2, " " + amount, x);//个数
        x += getTextWidth(paint2, " " + amount);
        // The unit word and gift name are drawn together with the 30 px paint. Nothing follows
        // them, so x is not advanced.
        drawText(canvas, paint, " " + s3 + gift_name, x);//个 精灵球
    }

    private TextPaint textPaint() {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        // 30 px bold white, used for the fixed connecting words.
        paint.setTextSize(30f);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setColor(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));
        return paint;
    }

    private TextPaint textPaint2() {
        TextPaint paint2 = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        // 35 px bold in a second colour, used for the names and the amount so they stand out from
        // the connecting words.
        paint2.setTextSize(35f);
        paint2.setTypeface(Typeface.DEFAULT_BOLD);
        paint2.setColor(Color.argb(0xFF, 0xFF, 0xE4, 0xB5));
        return paint2;
    }

    private void drawText(Canvas canvas, TextPaint paint, String str, int current) {
        // Every piece shares baseline y 70 in the 115 px tall output, which keeps the text on one
        // row.
        canvas.drawText(str, current, 70, paint);
    }

    /**
     * Sums each character's width rounded up, so the total can exceed the string's real width. For
     * example, widths 10.2 and 10.2 give 22. A null or empty string gives 0.
     */
    private static int getTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    private Bitmap scaleImage(Bitmap bitmap) {
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        // Forces any icon to 120x120. sx and sy are computed separately, so the aspect ratio is
        // not kept.
        int newSize = 120;
        Matrix matrix = new Matrix();
        float scaleW = newSize;
        float scaleH = newSize;
        float sx = scaleW / bmpWidth;
        float sy = scaleH / bmpHeight;
        matrix.postScale(sx, sy);
        // create a bitmap object
        return Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
    }

    /**
     * The output is (width + contentW) by height. For example, contentW 400 with width 120 and
     * height 100 gives 520x100.
     */
    private Bitmap scaleBackgroundImage(Bitmap bitmap, int contentW, int width, int height) {
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        int newSize = width + contentW;
        Matrix matrix = new Matrix();
        float scaleW = newSize;
        float scaleH = height;
        float sx = scaleW / bmpWidth;
        float sy = scaleH / bmpHeight;
        matrix.postScale(sx, sy);
        // create a bitmap object
        return Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
    }

    private void sex(BannerEntity.DataBean.GiftNoteBean data) {
        String giftStartSex = data.getReceive_sex();
        String gift_name = data.getGift_name();
        // A switch on a null String throws NullPointerException, so receive_sex must be set.
        switch (giftStartSex) {
            case "1":
            default:
                //男
                leftBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.nan_long);
                // Two gift names map to their own icons, and every other name gets the movie icon.
                // A null gift name throws here as well.
                switch (gift_name) {
                    case "手捧花":
                        giftBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.flower_man);
                        break;
                    case "爆米花":
                        giftBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.popcorn_man);
                        break;
                    default:
                        giftBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.movie_man);
                }
                break;
            case "2":
                //女生
                leftBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.nv_long);
                switch (gift_name) {
                    case "手捧花":
                        giftBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.flower_woman);
                        break;
                    case "爆米花":
                        giftBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.popcorn_woman);
                        break;
                    default:
                        giftBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.movie_woman);
                }
                break;
        }
    }
}
