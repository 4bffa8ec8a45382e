/*
 * Shows a centred popup with a dismiss icon and a telephone text, and dims the host activity
 * behind it. show() places the window and calls bgAlpha(0), which attaches a translucent
 * FrameLayout to the activity's decor view. Any dismissal then reaches onDismiss, which calls
 * bgAlpha(1) to detach that layer and reports back through onDialogClickListener. Clicks on the
 * two views go to the same listener, so it must be set before the popup is shown or touched.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdabex.policyuser.R;

public class ServerPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener,View.OnClickListener {


    private Activity mActivity;
    private FrameLayout mFramLayout;
    private Animation mBGInanim;
    private Animation mBGOutanim;
    private onDialogClickListener dialogClickListener;
    private final ImageView mIvDismiss;
    private final TextView mTvPhone;

    /**
     * Callbacks for the caller. onPositiveClick fires for a tap on the telephone text.
     * onDisMissClick fires for a tap on the dismiss icon and again whenever the window closes.
     */
    public interface onDialogClickListener{

        void onPositiveClick();

        void onDisMissClick();

    }

    public ServerPopupWindow setDialogClickListener(onDialogClickListener dialogClickListener){
        this.dialogClickListener = dialogClickListener;
        return this;
    }

    public ServerPopupWindow(Activity context,String telephone){

        super();
        mFramLayout = new FrameLayout(context);
        mActivity = context;
        // An ARGB colour with alpha 0x66, about 40% black, so the activity stays visible under the
        // popup.
        mFramLayout.setBackgroundColor(Color.parseColor("#66000000"));
        setFocusable(true);
        setAnimationStyle(R.style.anim_pop_ipad);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mBGInanim = new AlphaAnimation(0.0f,1.0f);
        mBGInanim.setDuration(500);
        mBGOutanim = new AlphaAnimation(1.0f,0.f);
        mBGOutanim.setDuration(500);
        this.setOnDismissListener(this);
        View linearLayout = LayoutInflater.from(mActivity).inflate(R.layout.dialog_check_false,null);
        setContentView(linearLayout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        mIvDismiss = linearLayout.findViewById(R.id.iv_dismiss);
        mTvPhone = linearLayout.findViewById(R.id.tv_telephone);

        mTvPhone.setText(telephone);

        mIvDismiss.setOnClickListener(this);
        mTvPhone.setOnClickListener(this);

    }

    public void show(View view){

        // The anchor view only supplies the window token; the popup is centred in the window with
        // no offset.
        showAtLocation(view, Gravity.CENTER,0,0);
        bgAlpha(0);

    }

    private void bgAlpha(int state){

        ViewGroup root = (ViewGroup) mActivity.getWindow().getDecorView();
        mFramLayout.clearAnimation();
        if(state == 0){

            // Skipping an already attached layer avoids adding the same view twice, which Android
            // rejects because a view can have only one parent.
            if(mFramLayout.getParent()==null){
                root.addView(mFramLayout);
            }
            mFramLayout.setAnimation(mBGInanim);

        }else{

            mFramLayout.setAnimation(mBGOutanim);
            if(mFramLayout.getParent()==root){

                root.removeView(mFramLayout);

            }

        }

    }

    @Override
    public void onClick(View v) {
        if (v == mIvDismiss){

            dialogClickListener.onDisMissClick();

        }else if (v == mTvPhone){

            dialogClickListener.onPositiveClick();

        }
    }

    @Override
    public void onDismiss() {

        bgAlpha(1);
        dialogClickListener.onDisMissClick();
    }
}
