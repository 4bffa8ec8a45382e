/*
 * A full-width, centred popup shows a poster image loaded by Glide, with dismiss, collect and two
 * share icons that each call an onDialogClickListener method. As in the other popups here, a
 * translucent overlay is added to the activity's decor view on show and faded out and removed on
 * dismiss. The collect icon reflects a 0/1 flag given at construction and can be updated later
 * through setCollectStatus.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.whr.lib.baseui.utils.SizeUtils;
import com.galdabex.policyuser.R;

/**
 * 海报弹窗
 */
public class PosterPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    private Activity mActivity;
    private FrameLayout mFramLayout;
    private Animation mBGOutanim;
    private Animation mBGInanim;
    private onDialogClickListener dialogClickListener;
    /**
     * These ImageViews are looked up once in the constructor and compared by identity in onClick.
     */
    private final ImageView mIvDismiss;
    private final ImageView mIvPoster;
    private int mIsCollect;
    private final ImageView mIvCollect;
    private final ImageView mIvWechatFriend;
    private final ImageView mIvWechatCircle;

    /**
     * isCollect 0 shows the not-collected icon and 1 the collected one. Any other value keeps the
     * layout's default image.
     */
    public PosterPopupWindow(Activity activity,String imgUrl,int isCollect) {
        mFramLayout = new FrameLayout(activity);
        this.mActivity = activity;
        this.mIsCollect = isCollect;
        mFramLayout.setBackgroundColor(Color.parseColor("#66000000"));
        setFocusable(true);
        setAnimationStyle(R.style.anim_pop_ipad);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.mBGInanim = new AlphaAnimation(0.0F, 1.0F);
        this.mBGInanim.setDuration(500L);
        this.mBGOutanim = new AlphaAnimation(1.0F, 0.0F);
        this.mBGOutanim.setDuration(500L);
        setOnDismissListener(this);
        View layout = LayoutInflater.from(this.mActivity).inflate(R.layout.dialog_poster, null);
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mIvDismiss = layout.findViewById(R.id.iv_dismiss);
        mIvPoster = layout.findViewById(R.id.iv_poster);
        mIvCollect = layout.findViewById(R.id.iv_poster_collect);
        mIvWechatFriend = layout.findViewById(R.id.iv_wechat_contract);
        mIvWechatCircle = layout.findViewById(R.id.iv_wechat_circle);
        mIvDismiss.setOnClickListener(this);
        mIvCollect.setOnClickListener(this);
        mIvWechatFriend.setOnClickListener(this);
        mIvWechatCircle.setOnClickListener(this);
        if (isCollect == 0){
            mIvCollect.setImageResource(R.drawable.ic_poster_coolect_normal);
        }else if (isCollect == 1){
            mIvCollect.setImageResource(R.drawable.ic_poster_iscollect);
        }
        // The corner radius is 16 dp, converted to pixels by SizeUtils before being handed to
        // CornerTransform.
        CornerTransform transformation=new CornerTransform(mActivity, SizeUtils.dp2px(16));
        transformation.setExceptCorner(false,false,true,true);
        // With both caches off, every new popup fetches and decodes the image again, and the load
        // is tied to the activity's lifecycle through Glide.with.
        Glide.with(mActivity).load(imgUrl).asBitmap().
                skipMemoryCache(true). //跳过内存缓存
                diskCacheStrategy(DiskCacheStrategy.NONE) //不使用磁盘缓存

                .transform(transformation).into(mIvPoster);

    }

    /**
     * Must be called before show, because both onClick and onDismiss use the listener without a
     * null check.
     */
    public PosterPopupWindow setDialogClickListener(onDialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
        return this;
    }

    public void show(View view) {
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
        this.bgAlpha(0);
    }

    /**
     * 0 attaches and fades in the overlay; any other value fades it out and detaches it. The
     * parent checks keep repeat calls from adding or removing it twice.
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
     * The dismiss icon only notifies the listener; closing the window is up to the listener.
     */
    @Override
    public void onClick(View v) {
        if (v == mIvDismiss) {
            dialogClickListener.onDisMissClick();
        } else if (v == mIvCollect) {
            dialogClickListener.onCollectClick();
        } else if (v == mIvWechatFriend) {
            dialogClickListener.onWechatFriendClick();
        } else if (v == mIvWechatCircle) {
            dialogClickListener.onWechatCicleClick();
        }
    }

    /**
     * onDisMissClick also fires here, after any dismissal including a back press or outside touch.
     * A listener that calls dismiss() from onDisMissClick therefore receives it twice: once for
     * the tap and once when the window closes.
     */
    @Override
    public void onDismiss() {
        this.bgAlpha(1);
        dialogClickListener.onDisMissClick();
    }

    public interface onDialogClickListener {
        void onDisMissClick();

        void onCollectClick();

        void onWechatFriendClick();

        void onWechatCicleClick();
    }

    /**
     * Same 0/1 mapping as the constructor, for refreshing the icon after the collect state
     * changes; other values leave it unchanged.
     */
    public void setCollectStatus(int isCollect){
        if (isCollect ==1){
            mIvCollect.setImageResource(R.drawable.ic_poster_iscollect);
        }else if (isCollect ==0){
            mIvCollect.setImageResource(R.drawable.ic_poster_coolect_normal);
        }


    }
}
