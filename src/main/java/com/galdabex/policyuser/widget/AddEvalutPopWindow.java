/*
 * A full-width popup, shown at the screen's centre, offers three selectable text options and
 * passes each tap to an onDialogClickListener. While it is open, a translucent FrameLayout is laid
 * over the activity's decor view and fades in. It fades out and is removed when the popup closes,
 * however it closes. The expected order is: construct, set the listener, call show(view), and
 * optionally call selectIndx to highlight one option.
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
 * 添加评估弹窗
 */
public class AddEvalutPopWindow extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    private Activity mActivity;
    /**
     * Dim overlay shared by show and dismiss; #66000000 is black at 0x66 alpha (about 40%
     * opacity), attached to the decor view only while the popup is open.
     */
    private FrameLayout mFramLayout;
    /**
     * Fade-in and fade-out animations of 500 ms each, built once and reused on every show/dismiss
     * cycle.
     */
    private Animation mBGOutanim;
    private Animation mBGInanim;
    /**
     * Must be set before any option is tapped, because onClick calls it without a null check.
     */
    private onDialogClickListener dialogClickListener;
    private final TextView mTvParent;
    private final TextView mTvChild;
    private final TextView mTvMarry;

    public AddEvalutPopWindow(Activity activity) {
        mFramLayout = new FrameLayout(activity);
        this.mActivity = activity;
        mFramLayout.setBackgroundColor(Color.parseColor("#66000000"));
        setFocusable(true);
        setAnimationStyle(R.style.anim_pop_ipad);
        // A non-null background, here transparent, is what lets a focusable PopupWindow close on
        // an outside touch or a back press.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.mBGInanim = new AlphaAnimation(0.0F, 1.0F);
        this.mBGInanim.setDuration(500L);
        this.mBGOutanim = new AlphaAnimation(1.0F, 0.0F);
        this.mBGOutanim.setDuration(500L);
        // Routing dismissal to this class means the overlay is taken down for every way the popup
        // can close.
        setOnDismissListener(this);
        // Inflated without a parent, so the root's layout size is not used; width and height are
        // set explicitly below.
        View layout = LayoutInflater.from(this.mActivity).inflate(R.layout.layout_add_avalut_dialog, null);
        setContentView(layout);
        // The popup spans the screen width.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The ids tv_select_one, two and three map to parent, child and marry in that order, the
        // same order as positions 1, 2 and 3 in selectIndx.
        mTvParent = layout.findViewById(R.id.tv_select_one);
        mTvChild = layout.findViewById(R.id.tv_select_two);
        mTvMarry = layout.findViewById(R.id.tv_select_three);
        mTvParent.setOnClickListener(this);
        mTvChild.setOnClickListener(this);
        mTvMarry.setOnClickListener(this);
    }

    /**
     * Returns this so the call can be chained straight into show.
     */
    public AddEvalutPopWindow setDialogClickListener(onDialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
        return this;
    }

    public void show(View view) {
        // The overlay is added after the popup is shown.
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
        this.bgAlpha(0);
    }

    /**
     * bg 0 attaches the overlay and fades it in; any other value fades it out and detaches it.
     * clearAnimation first drops a fade still in progress from an earlier call. The getParent
     * checks make repeated calls harmless: the overlay is never added twice, which addView would
     * reject, and it is removed only while it still belongs to this decor view.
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
     * Matches the tapped view by identity and forwards the same TextView to the listener; taps do
     * not close the popup themselves.
     */
    @Override
    public void onClick(View v) {
        if (v == mTvParent) {
            dialogClickListener.onParentClick(mTvParent);
        } else if (v == mTvChild) {
            dialogClickListener.onChildrenClick(mTvChild);
        } else if (v == mTvMarry) {
            dialogClickListener.onMarryClick(mTvMarry);
        }
    }

    @Override
    public void onDismiss() {
        this.bgAlpha(1);
    }

    /**
     * Each callback receives the TextView that was tapped, so the caller can read its text or
     * restyle it.
     */
    public interface onDialogClickListener {
        void onParentClick(TextView parent);

        void onChildrenClick(TextView children);

        void onMarryClick(TextView marry);
    }

    /**
     * Accepts 1 to 3. For example, 2 gives the child option the orange text and selected
     * background and resets the other two to grey with the unselected background. Any other value
     * leaves all three unchanged.
     */
    public void selectIndx(int position) {
        if (position == 1) {
            mTvParent.setTextColor(mActivity.getResources().getColor(R.color.text_color_orange));
            mTvParent.setBackground(mActivity.getResources().getDrawable(R.drawable.ic_evalu_selected_bg));
            mTvChild.setTextColor(mActivity.getResources().getColor(R.color.text_color_evaluitem_false));
            mTvChild.setBackground(mActivity.getResources().getDrawable(R.drawable.ic_unseleted_bg));
            mTvMarry.setTextColor(mActivity.getResources().getColor(R.color.text_color_evaluitem_false));
            mTvMarry.setBackground(mActivity.getResources().getDrawable(R.drawable.ic_unseleted_bg));
        } else if (position == 2) {
            mTvParent.setTextColor(mActivity.getResources().getColor(R.color.text_color_evaluitem_false));
            mTvParent.setBackground(mActivity.getResources().getDrawable(R.drawable.ic_unseleted_bg));
            mTvChild.setTextColor(mActivity.getResources().getColor(R.color.text_color_orange));
            mTvChild.setBackground(mActivity.getResources().getDrawable(R.drawable.ic_evalu_selected_bg));
            mTvMarry.setTextColor(mActivity.getResources().getColor(R.color.text_color_evaluitem_false));
            mTvMarry.setBackground(mActivity.getResources().getDrawable(R.drawable.ic_unseleted_bg));
        } else if (position == 3) {
            mTvParent.setTextColor(mActivity.getResources().getColor(R.color.text_color_evaluitem_false));
            mTvParent.setBackground(mActivity.getResources().getDrawable(R.drawable.ic_unseleted_bg));
            mTvChild.setTextColor(mActivity.getResources().getColor(R.color.text_color_evaluitem_false));
            mTvChild.setBackground(mActivity.getResources().getDrawable(R.drawable.ic_unseleted_bg));
            mTvMarry.setTextColor(mActivity.getResources().getColor(R.color.text_color_orange));
            mTvMarry.setBackground(mActivity.getResources().getDrawable(R.drawable.ic_evalu_selected_bg));
        }
    }
}
