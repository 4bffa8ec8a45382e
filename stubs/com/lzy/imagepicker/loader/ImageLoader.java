// Stand-in for the ImagePicker library's ImageLoader: how the picker shows image files.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    /** Shows the image file at path in a grid cell of width x height pixels. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    /** Shows the image file at path in a full-size preview. */
    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
