/*
 * Event object holding one mutable theme string, null until setmTheme is called.
 */
package com.galdabex.policyuser.event;

/**
 * 海报列表tab点击
 */

public class PosterTabChage {
    private String mTheme;

    public String getmTheme() {
        return mTheme;
    }

    public void setmTheme(String mTheme) {
        this.mTheme = mTheme;
    }
}
