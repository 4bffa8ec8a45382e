// Stand-in for the base-UI library's UiCoreHelper: the login state the library asks the app for.
package com.whr.lib.baseui.helper;

import android.support.v4.app.Fragment;

public final class UiCoreHelper {

    public interface LoginProxy {
        void login(boolean isLogin);

        boolean isLogin();

        /** The screen shown in place of a screen that needs a login; null for none. */
        Fragment getLoginFragment();
    }

    private static LoginProxy sProxy;

    private UiCoreHelper() {
    }

    public static void init(LoginProxy proxy) {
        sProxy = proxy;
    }

    /** The proxy the app installed with init. */
    public static LoginProxy getProxy() {
        return sProxy;
    }
}
