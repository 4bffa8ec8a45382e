// Stand-in for the Umeng share SDK's ShareAction: builds and sends one share (no network, no platform app).
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * share() hands the content to the chosen platform: here it is only logged, and the callback gets
 * onStart at once and onResult(platform) on the main looper. open() first lets the user choose a
 * platform of the display list on a share board.
 */
public class ShareAction {

    private static final String TAG = "ShareAction";

    private final Activity activity;
    private final Handler main = new Handler(Looper.getMainLooper());
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private Object media;
    private String text;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener listener = callback;
        if (target == null) {
            if (listener != null) {
                listener.onError(null, new IllegalStateException("no platform set"));
            }
            return;
        }
        Log.i(TAG, "share to " + target + ": " + media + (text != null ? ", text=" + text : ""));
        if (listener == null) {
            return;
        }
        listener.onStart(target);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(target);
            }
        });
    }

    /** Shows the share board; choosing a platform shares to it. */
    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = displayList[i].getShowWord();
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPlatform(displayList[which]).share();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
