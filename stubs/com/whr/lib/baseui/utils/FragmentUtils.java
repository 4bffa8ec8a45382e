// Stand-in for the base-UI library's FragmentUtils: opens a screen over the current ones (on the
// back stack) and pops it again.
package com.whr.lib.baseui.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.whr.lib.baseui.helper.UiCoreHelper;
import com.whr.lib.baseui.impl.NeedLogin;

public final class FragmentUtils {
    private FragmentUtils() {
    }

    /**
     * Adds the fragment into containerId and onto the back stack. A fragment whose class carries
     * {@code @NeedLogin(true)} is replaced by the proxy's login fragment while nobody is logged in.
     */
    public static void addFragment(FragmentManager fm, Fragment fragment, int containerId) {
        if (fm == null || fragment == null) {
            return;
        }
        NeedLogin needLogin = fragment.getClass().getAnnotation(NeedLogin.class);
        if (needLogin != null && needLogin.value() && !UiCoreHelper.getProxy().isLogin()) {
            Fragment login = UiCoreHelper.getProxy().getLoginFragment();
            if (login != null) {
                fragment = login;
            }
        }
        String tag = fragment.getClass().getName();
        fm.beginTransaction()
                .add(containerId, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /** Pops the top back-stack entry (also one still pending); nothing when the stack is empty. */
    public static void popFragment(FragmentManager fm) {
        if (fm != null) {
            fm.popBackStack();
        }
    }
}
