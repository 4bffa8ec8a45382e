// Stand-in for the youth Banner library's OnBannerListener: told which image was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is 0-based, in the order of the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
