/*
 * Glide calls transform with the decoded bitmap and the target size. When both dimensions are
 * positive, transform first center-crops to that size, then passes the result to the static round,
 * which GlideRoundTransform also uses. round paints the source through a BitmapShader into a
 * rounded rectangle, then paints square patches over the excepted corners. getId folds the radius
 * and the four flags into the cache key, so transforms that differ in any of them are cached
 * apart.
 */
package com.galdabex.policyuser.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Center-crops to the target size and rounds the corners by a radius in pixels. Corners passed as
 * true to setExceptCorner stay square.
 */
public class CornerTransform extends BitmapTransformation {

    private final float radius;
    /**
     * All false by default, so every corner is rounded until setExceptCorner is called. Set them
     * before the transform is used, because getId reads them too.
     */
    private boolean exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom;

    public CornerTransform(Context context, float radius) {
        super(context);
        this.radius = radius;
    }

    /** true keeps that corner square. */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.exceptLeftTop = leftTop;
        this.exceptRightTop = rightTop;
        this.exceptLeftBottom = leftBottom;
        this.exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = toTransform;
        // A non-positive target size skips the crop, and the bitmap is rounded at its loaded size.
        if (outWidth > 0 && outHeight > 0) {
            Bitmap reuse = pool.get(outWidth, outHeight, config(toTransform));
            cropped = TransformationUtils.centerCrop(reuse, toTransform, outWidth, outHeight);
            // centerCrop may or may not draw into the pooled bitmap. One it did not return goes
            // back to the pool, or is recycled when the pool refuses it.
            if (reuse != null && reuse != cropped && !pool.put(reuse)) {
                reuse.recycle();
            }
        }
        return round(pool, cropped, radius, exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom);
    }

    /** Draws src with rounded corners, squaring the excepted ones. */
    static Bitmap round(BitmapPool pool, Bitmap src, float radius,
                        boolean lt, boolean rt, boolean lb, boolean rb) {
        int w = src.getWidth();
        int h = src.getHeight();
        // Reuses a pooled bitmap of w×h when there is one. eraseColor(0) wipes leftover pixels so
        // the cut-away corners come out transparent.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        result.eraseColor(0);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // Each excepted corner gets a radius×radius square from the same shader, filling the
        // rounded cutout. With radius 20 on a 200×100 image, lt fills (0,0)-(20,20) and rb fills
        // (180,80)-(200,100).
        if (lt) canvas.drawRect(0, 0, radius, radius, paint);
        if (rt) canvas.drawRect(w - radius, 0, w, radius, paint);
        if (lb) canvas.drawRect(0, h - radius, radius, h, paint);
        if (rb) canvas.drawRect(w - radius, h - radius, w, h, paint);
        return result;
    }

    private static Bitmap.Config config(Bitmap bitmap) {
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    @Override
    public String getId() {
        // The flags are joined without separators, e.g.
        // "CornerTransform(20.0,truefalsefalsefalse)".
        return "CornerTransform(" + radius + "," + exceptLeftTop + exceptRightTop
                + exceptLeftBottom + exceptRightBottom + ")";
    }
}
