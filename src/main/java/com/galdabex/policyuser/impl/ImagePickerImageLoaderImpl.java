/*
 * Adapts the image picker's ImageLoader interface to the app's GlideUtils helper. Both the grid
 * display and the preview display load the path into the given view with the same default
 * drawable. Cache clearing is passed to Glide's memory cache for the application context.
 */
package com.galdabex.policyuser.impl;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;
import com.whr.lib.baseui.utils.GlideUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.app.App;

/**
 * 图片选择器图片显示
 */

public class ImagePickerImageLoaderImpl implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        GlideUtils.load(activity, imageView, path, R.drawable.ic_default_image);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        GlideUtils.load(activity, imageView, path, R.drawable.ic_default_image);
    }

    @Override
    public void clearMemoryCache() {
        //只在主线程中调用clearMemory方法
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(App.getContext()).clearMemory();
        }
    }
}
