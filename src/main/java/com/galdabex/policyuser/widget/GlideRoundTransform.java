/*
 * Calls CornerTransform.round with no excepted corners, so the output keeps the input size.
 * Without a crop before it, the corners are rounded on the bitmap as decoded.
 */
package com.galdabex.policyuser.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds all four corners by a radius in dp; put it after a crop.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private final float radius;

    public GlideRoundTransform(Context context, int dp) {
        super(context);
        // Uses the system display metrics, not those of the context: at density 3.0, 8 dp gives a
        // 24 px radius. getId carries this pixel radius, so different radii are cached apart.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return CornerTransform.round(pool, toTransform, radius, false, false, false, false);
    }

    @Override
    public String getId() {
        return "GlideRoundTransform(" + radius + ")";
    }
}
