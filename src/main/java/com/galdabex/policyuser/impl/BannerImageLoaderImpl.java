/*
 * Loads each banner image with Glide, bound to the given context, and shows ic_default_image in
 * the view until the picture arrives.
 */
package com.galdabex.policyuser.impl;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galdabex.policyuser.R;
import com.youth.banner.loader.ImageLoader;

/**
 * 首页轮播图图片加载
 */
public class BannerImageLoaderImpl extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).placeholder(R.drawable.ic_default_image).into(imageView);
    }
}
