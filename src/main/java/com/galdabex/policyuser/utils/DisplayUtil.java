/*
 * Reads the default display's width in pixels for an activity and converts dp to pixels through
 * SizeUtils.
 */
package com.galdabex.policyuser.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.whr.lib.baseui.utils.SizeUtils;

/**
 * Screen sizes and dp conversion.
 */
public class DisplayUtil {

    public static int getWindowWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int dp2px(float dp) {
        return SizeUtils.dp2px(dp);
    }
}
