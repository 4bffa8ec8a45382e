// Stand-in for the base-UI library's PUtils: runtime permission requests. BaseActivity forwards
// onRequestPermissionsResult here.
package com.whr.lib.baseui.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PUtils {
    private static final int REQUEST_CODE_BASE = 0x5000;
    private static final PUtils INSTANCE = new PUtils();

    private final Map<Integer, PermissionsResultAction> mPending = new HashMap<>();
    private int mNextCode;

    public static abstract class PermissionsResultAction {
        /** Every permission asked for is granted. */
        public abstract void onGranted();

        /** The first permission, in the order asked, that was refused. */
        public abstract void onDenied(String permission);
    }

    private PUtils() {
    }

    public static PUtils getInstance() {
        return INSTANCE;
    }

    /** Asks only for the permissions not yet held; answers at once when all are held. */
    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                                    PermissionsResultAction action) {
        if (activity == null || permissions == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (action != null) {
                action.onGranted();
            }
            return;
        }
        int requestCode = REQUEST_CODE_BASE + (mNextCode++ & 0xff);
        if (action != null) {
            mPending.put(requestCode, action);
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    /** Delivers a permission result to the action waiting on requestCode, if any. */
    public void notifyPermissionsChange(int requestCode, String[] permissions, int[] grantResults) {
        PermissionsResultAction action;
        synchronized (this) {
            action = mPending.remove(requestCode);
        }
        if (action == null) {
            return;
        }
        if (permissions == null || grantResults == null || grantResults.length == 0) {
            // The request was interrupted before the user answered.
            action.onDenied(permissions != null && permissions.length > 0 ? permissions[0] : null);
            return;
        }
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                action.onDenied(permissions[i]);
                return;
            }
        }
        action.onGranted();
    }
}
