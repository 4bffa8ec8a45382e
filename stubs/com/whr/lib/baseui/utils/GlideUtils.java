// Stand-in for the base-UI library's GlideUtils: image loading with Glide 3.
package com.whr.lib.baseui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

public final class GlideUtils {
    private GlideUtils() {
    }

    public static void load(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId).into(imageView);
    }

    /** The placeholder shows while loading and stays when the load fails. */
    public static void load(Context context, ImageView imageView, String url, int placeholderResId) {
        Glide.with(context).load(url).placeholder(placeholderResId).error(placeholderResId).into(imageView);
    }

    @SafeVarargs
    public static void load(Context context, ImageView imageView, String url, Transformation<Bitmap>... transformations) {
        Glide.with(context).load(url).bitmapTransform(transformations).into(imageView);
    }
}
