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

    /** The installed proxy; until init, one that keeps the flag in memory and has no login screen. */
    public static LoginProxy getProxy() {
        if (sProxy == null) {
            sProxy = new MemoryProxy();
        }
        return sProxy;
    }

    private static class MemoryProxy implements LoginProxy {
        private boolean mLogin;

        @Override
        public void login(boolean isLogin) {
            mLogin = isLogin;
        }

        @Override
        public boolean isLogin() {
            return mLogin;
        }

        @Override
        public Fragment getLoginFragment() {
            return null;
        }
    }
}
