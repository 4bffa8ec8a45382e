/*
 * The Application object keeps a static reference to itself so that static helpers can reach a
 * Context and one private preferences file. It also holds the login flag in a static field. The
 * flag is loaded from preferences at start and written back through the proxy handed to
 * UiCoreHelper, which keeps memory and disk in step. The static preference helpers dereference
 * instance, so they only work after onCreate has run.
 */
package com.galdabex.policyuser.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.Utils;
import com.galdabex.policyuser.bean.EvalutionBean;
import com.galdabex.policyuser.impl.ImagePickerImageLoaderImpl;
import com.galdabex.policyuser.ui.minetab.login.LoginFragment;
import com.lzy.imagepicker.ImagePicker;
import com.whr.lib.baseui.helper.UiCoreHelper;

/**
 * The application: app-wide context, the saved preferences and the evaluation answers that the
 * wizard steps fill one by one.
 */
public class App extends Application {

    private static final String PREFS_NAME = "policy_user";

    private static App instance;
    private static EvalutionBean evalutionBean;
    private static boolean isLogin;

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come before the getBoolean call on the next line, because prefs() reads
        // instance and would throw a NullPointerException while it is still null.
        instance = this;
        isLogin = getBoolean("isLogin", false);
        UiCoreHelper.init(new UiCoreHelper.LoginProxy() {
            @Override
            public void login(boolean login) {
                // The static field is updated first, so isLogin() answers the new value at once,
                // even before the preference write reaches disk.
                isLogin = login;
                saveBoolean("isLogin", login);
            }

            @Override
            public boolean isLogin() {
                return isLogin;
            }

            @Override
            public Fragment getLoginFragment() {
                return new LoginFragment();
            }
        });
        Utils.init(this);
        // The image picker is given its loader here, once, so every later picker screen uses the
        // same loader.
        ImagePicker.getInstance().setImageLoader(new ImagePickerImageLoaderImpl());
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * The same bean for the whole run; nothing resets it, each wizard overwrites what it asks.
     */
    public static EvalutionBean getEvalutionBean() {
        // The bean is created on first use and then returned every time after that, so every
        // caller shares the same answers.
        if (evalutionBean == null) {
            evalutionBean = new EvalutionBean();
        }
        return evalutionBean;
    }

    private static SharedPreferences prefs() {
        // MODE_PRIVATE limits the file to this app. Every getter and saver opens the same named
        // file.
        return instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void saveBoolean(String key, boolean value) {
        // apply() updates the in-memory copy at once and writes to disk later, so a getBoolean
        // right after it already sees the new value.
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void saveInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void saveString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
