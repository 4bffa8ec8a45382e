/*
 * A full-width, centred popup asks whether to evaluate again, with a back button and a confirm
 * button reported to an onDialogClickListener. Showing it adds a translucent overlay to the
 * activity's decor view and fades it in. Dismissing it fades the overlay out, detaches it and also
 * calls onDisMissClick. The listener must be set before show, since every callback is made without
 * a null check.
 */
package com.galdabex.policyuser.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdabex.policyuser.R;

/**
 * 重新评估弹框
 */
public class ReEvalutionPopWindow extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    private Activity mActivity;
    private FrameLayout mFramLayout;
    private Animation mBGOutanim;
    private Animation mBGInanim;
    /**
     * Read by onClick and onDismiss; it must be non-null by the time the popup is shown.
     */
    private onDialogClickListener dialogClickListener;
    private final TextView mTvDismiss;
    private final TextView mTvReEvalution;

    public ReEvalutionPopWindow(Activity activity) {
        mFramLayout = new FrameLayout(activity);
        this.mActivity = activity;
        mFramLayout.setBackgroundColor(Color.parseColor("#66000000"));
        setFocusable(true);
        setAnimationStyle(R.style.anim_pop_ipad);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Both fades last 500 ms and are reused for every show and dismiss of this instance.
        this.mBGInanim = new AlphaAnimation(0.0F, 1.0F);
        this.mBGInanim.setDuration(500L);
        this.mBGOutanim = new AlphaAnimation(1.0F, 0.0F);
        this.mBGOutanim.setDuration(500L);
        setOnDismissListener(this);
        View layout = LayoutInflater.from(this.mActivity).inflate(R.layout.layout_reevaution_dialog, null);
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The back button uses the id tv_dialog_back and maps to onDisMissClick; tv_reEvalution
        // maps to onPositiveClick.
        mTvDismiss = layout.findViewById(R.id.tv_dialog_back);
        mTvReEvalution = layout.findViewById(R.id.tv_reEvalution);
        mTvDismiss.setOnClickListener(this);
        mTvReEvalution.setOnClickListener(this);
    }

    /**
     * Returns this so it can be chained with show.
     */
    public ReEvalutionPopWindow setDialogClickListener(onDialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
        return this;
    }

    public void show(View view) {
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
        this.bgAlpha(0);
    }

    /**
     * 0 attaches the overlay and fades it in; any other value fades it out and removes it, but
     * only while it is still a child of this decor view.
     */
    private void bgAlpha(int bg) {
        ViewGroup group = (ViewGroup) this.mActivity.getWindow().getDecorView();
        this.mFramLayout.clearAnimation();
        if (bg == 0) {
            if (this.mFramLayout.getParent() == null) {
                group.addView(this.mFramLayout);
            }
            this.mFramLayout.setAnimation(this.mBGInanim);
        } else {
            this.mFramLayout.setAnimation(this.mBGOutanim);
            if (this.mFramLayout.getParent() == group) {
                group.removeView(this.mFramLayout);
            }
        }
    }

    /**
     * Neither button closes the popup on its own; the listener decides whether to call dismiss().
     */
    @Override
    public void onClick(View v) {
        if (v == mTvDismiss) {
            dialogClickListener.onDisMissClick();
        } else if (v == mTvReEvalution) {
            dialogClickListener.onPositiveClick();
        }
    }


    /**
     * Because onDisMissClick also runs here, a tap on the back button followed by dismiss()
     * reaches the listener twice, and a back press or outside touch reaches it once.
     */
    @Override
    public void onDismiss() {
        this.bgAlpha(1);
        dialogClickListener.onDisMissClick();
    }

    public interface onDialogClickListener{
        void onDisMissClick();

        void onPositiveClick();
    }
}
