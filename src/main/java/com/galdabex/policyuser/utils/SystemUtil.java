package com.galdabex.policyuser.utils;

import android.content.pm.PackageManager;
import android.os.Build;

import com.galdabex.policyuser.app.App;

/**
 * Device and app facts sent to the backend as did and shown on the about page.
 */
public class SystemUtil {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The app's version name, or "" when the package can't be read. */
    public static String getCurrentVersion() {
        try {
            String name = App.getContext().getPackageManager()
                    .getPackageInfo(App.getContext().getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
