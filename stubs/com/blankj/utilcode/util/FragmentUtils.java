// Stand-in for AndroidUtilCode's FragmentUtils, taking the support library's FragmentManager.
package com.blankj.utilcode.util;

import android.support.v4.app.FragmentManager;

public final class FragmentUtils {

    private FragmentUtils() {
    }

    /** Pops the top fragment off the back stack now. */
    public static void pop(FragmentManager fm) {
        fm.popBackStackImmediate();
    }
}
