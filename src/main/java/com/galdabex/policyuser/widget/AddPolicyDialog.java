/*
 * A dialog in the CustomDialog style that confirms a submission, with a back button and a view
 * button whose taps go to an optional OnButtonClickListener. Gravity, size and listener are only
 * stored by their setters and take effect when createDialog runs. createDialog inflates the
 * layout, wires the buttons, shows the dialog and then sizes its window, and DialogBuilder wraps
 * that sequence. A zero gravity or size means the default: centred, screen width minus 45 dp,
 * content height.
 */
package com.galdabex.policyuser.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galdabex.policyuser.R;
import com.galdabex.policyuser.utils.DisplayUtil;

/**
 * 提交政策弹窗
 */

public class AddPolicyDialog extends Dialog {

    /**
     * Must be an Activity whenever width is left at 0, because createDialog casts it to measure
     * the screen.
     */
    private Context context;
    private View view;
    private int width;
    private int height;
    private TextView tvDialogBack;
    private TextView tvLookPolicy;
    private OnButtonClickListener listener;
    /**
     * 0 means Gravity.CENTER.
     */
    private int gravity;

    public AddPolicyDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    public AddPolicyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    /**
     * Setters must run before this. Calling it shows the dialog at once and returns it.
     */
    public AddPolicyDialog createDialog() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_commit_policy_success, null);
        tvDialogBack = view.findViewById(R.id.tv_dialog_back);
        tvLookPolicy = view.findViewById(R.id.tv_look_policy);
        tvDialogBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither button dismisses the dialog, and it cannot be cancelled, so the listener
                // has to call dismiss itself. Without a listener the taps do nothing.
                if (listener!=null){
                    listener.onCancelClick();
                }
            }
        });
        tvLookPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onAsureClick();
                }
            }
        });

        // Back press and outside touches do not close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The dialog is shown first; content and window size are then applied to the live window.
        show();

        setContentView(view);
        Window window = getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        // lp is the window's own attribute object, edited in place. The setLayout call below
        // pushes the new gravity along with the size.
        lp.gravity = gravity == 0 ? Gravity.CENTER : gravity;

        // For example, a window width of 1080 px and 135 px from dp2px(45) gives a 945 px wide
        // dialog; height 0 gives WRAP_CONTENT. Non-zero values are used as pixel sizes.
        window.setLayout(width == 0 ? DisplayUtil.getWindowWidth((Activity) context) - DisplayUtil.dp2px(45) : width, height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height);
        return this;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setView(View view) {

        this.view = view;
    }


    /**
     * Pixel values; a zero for either one keeps that dimension's default.
     */
    public void setDialogSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Collects gravity and listener before building. create() both builds and shows the dialog.
     */
    public static class DialogBuilder {

        AddPolicyDialog dialog;

        public DialogBuilder(@NonNull Context context) {
            dialog = new AddPolicyDialog(context);
        }

        public DialogBuilder setGravity(int gravity) {
            dialog.setGravity(gravity);
            return this;
        }
        public DialogBuilder addListener(OnButtonClickListener listener) {
            dialog.setOnButtonClickListener(listener);
            return this;
        }
        public AddPolicyDialog create() {
            return dialog.createDialog();
        }
    }

    public interface OnButtonClickListener {
        void onCancelClick();
        void onAsureClick();
    }
}
