/*
 * Requests a fixed set of nine permissions through PUtils and forwards the outcome to the attached
 * view, reporting either success or the name of a denied permission.
 */
package com.galdabex.policyuser.appstart;

import android.Manifest;

import com.whr.lib.baseui.utils.PUtils;

public class AppStartPresenter extends AppStartContract.Presenter{

    @Override
    void requestPermissions(AppStartActivity activity) {
        // The whole array is handed to PUtils in one request, and the view hears back through
        // exactly one of the two callbacks below.
        String[] PERMISSIONS_ALL = {
                Manifest.permission.WAKE_LOCK,
                Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE};
        PUtils.getInstance().requestPermissionsIfNecessaryForResult(activity, PERMISSIONS_ALL, new PUtils.PermissionsResultAction() {
            @Override
            public void onGranted() {
                // The view may be detached by the time the asynchronous result arrives, so each
                // callback checks it for null first.
                if (view != null) {
                    view.requestPermissionsSuccess();
                }
            }

            @Override
            public void onDenied(String permission) {
                if (view != null) {
                    view.requestPermissionsFailure(permission);
                }
            }
        });
    }
}
