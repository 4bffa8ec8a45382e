// Stand-in for the youth Banner library's ImageLoader: the base an app extends to load banner images.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Loads one entry of the banner's image list (a URL, a file, a resource id...) into imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
