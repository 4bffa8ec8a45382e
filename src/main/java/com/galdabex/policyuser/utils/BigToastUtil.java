/*
 * Shows custom-layout toasts: each method inflates one of four layouts, puts the message into that
 * layout's text view, and shows a new Toast with that view at the centre of the screen. show,
 * showLong and the save-image variants take the application context from Utils.getApp(), so
 * callers pass no Context, and they sit 70 pixels below centre. showSuccess and showFailed use the
 * caller's Context and always show short at the exact centre. No state is kept between calls, so
 * each call builds a fresh view and Toast.
 */
package com.galdabex.policyuser.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.galdabex.policyuser.R;

public class BigToastUtil {

    public static void show(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }


    /**
     * The layout is inflated with a null parent because the view only goes into the Toast. As a
     * result, the root's layout params from XML are not applied.
     */
    private static void show(String message, int duration) {
        Context context = Utils.getApp();
        View root = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);     //获得Toast控件
        TextView title = root.findViewById(R.id.toast_tv);     //获得内容
        title.setText(message);     //设置显示内容
        Toast toast = new Toast(context);
        // With CENTER gravity, a yOffset of 70 moves the toast 70 pixels down from the middle. The
        // same offset is used in showSaveImgSuccess.
        toast.setGravity(Gravity.CENTER, 0, 70);
        toast.setDuration(duration);
        toast.setView(root);
        toast.show();
    }

    /**
     * The caller's context both inflates the view and builds the Toast. It must therefore be able
     * to serve LAYOUT_INFLATER_SERVICE and be alive when show() is called.
     */
    public static void showSuccess(Context context, String msg) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //实例化toast布局
        View toastView = inflater.inflate(R.layout.toast_center_success, null);
        TextView tvMsg = toastView.findViewById(R.id.toast_msg);
        tvMsg.setText(msg);
        Log.i("BigToastUtil", "Toast start...");
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * Same steps as showSuccess; only the layout inflated differs.
     */
    public static void showFailed(Context context, String msg) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //实例化toast布局
        View toastView = inflater.inflate(R.layout.toast_center_failed, null);
        TextView tvMsg = toastView.findViewById(R.id.toast_msg);
        tvMsg.setText(msg);
        Log.i("BigToastUtil", "Toast start...");
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    public static void showSaveImgSuccessShort(String msg) {
        showSaveImgSuccess(msg, Toast.LENGTH_SHORT);
    }

    public static void showSaveImgSuccessLong(String msg) {
        showSaveImgSuccess(msg, Toast.LENGTH_LONG);
    }

    private static void showSaveImgSuccess(String msg, int duration) {
        Context context = Utils.getApp();
        View root = LayoutInflater.from(context).inflate(R.layout.toast_save_img, null);     //获得Toast控件
        TextView title = root.findViewById(R.id.tv_toast);     //获得内容
        // A null or empty msg leaves the text that tv_toast already has in the layout. The other
        // methods set the text even when it is empty.
        if (!TextUtils.isEmpty(msg)) {
            title.setText(msg);     //设置显示内容
        }
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 70);
        toast.setDuration(duration);
        toast.setView(root);
        toast.show();
    }

}
