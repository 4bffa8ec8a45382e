// Stand-in for the ImagePicker library's ImagePicker: the picker's settings; ImageGridActivity picks.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;

/**
 * Start picking with startActivityForResult(new Intent(context, ImageGridActivity.class), code);
 * the result comes back with resultCode RESULT_CODE_ITEMS and the chosen ArrayList&lt;ImageItem&gt;
 * as the serializable extra EXTRA_RESULT_ITEMS.
 */
public class ImagePicker {

    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final int RESULT_CODE_ITEMS = 1004;

    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImageLoader imageLoader;
    /** How many images one pick may return. */
    private final int selectLimit = 9;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public int getSelectLimit() {
        return selectLimit;
    }
}
