/*
 * Opens the share library's panel with only WeChat and WeChat Moments listed, carrying either a
 * single image or a web link card. Callers pass a share bean, made directly or by getShareBean
 * from ShareMsg, ShareImg or SkipShare, plus an optional ShareListener. The overloads without a
 * listener use DefaultUMShareListener, which toasts the outcome. A listener is given the activity
 * through setContext, then wrapped in mUMShareListener, which logs each library callback and
 * forwards it. Bad input is reported by a toast posted to the activity's UI thread, and in that
 * case no panel opens.
 */
package com.galdabex.policyuser.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.whr.lib.baseui.utils.LogUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.bean.ShareImg;
import com.galdabex.policyuser.bean.ShareMsg;
import com.galdabex.policyuser.bean.SkipShare;

import java.io.Serializable;

public class ShareUtils {
    public static void shareImage(Activity context, BaseShareBean shareBean) {
        shareImage(context, shareBean, new DefaultUMShareListener(context));
    }

    /**
     * Only the bean's image fields are read here; title, content and link are ignored, so no link
     * is needed.
     */
    public static void shareImage(Activity context, BaseShareBean shareBean, ShareListener listener) {
        if (shareBean == null) {
            showToast(context, "分享内容格式有误");
            return;
        }

        ShareAction shareAction = new ShareAction(context);
        UMImage thumb;
        // A non-empty pic string takes priority. Otherwise picResId must be non-zero, since 0
        // counts as no image and the share is refused.
        if (StringUtils.isEmpty(shareBean.getPic())) {
            if (shareBean.getPicResId() == 0) {
                showToast(context, "分享内容格式有误");
                return;
            }
            thumb = new UMImage(context, shareBean.getPicResId());
        } else {
            thumb = new UMImage(context, shareBean.getPic());
        }

        // The second assignment overwrites the first, so QUALITY is the style in effect.
        thumb.compressStyle = UMImage.CompressStyle.SCALE;
        thumb.compressStyle = UMImage.CompressStyle.QUALITY;   //质量压缩，适合长图的分享
        shareAction.withMedia(thumb);
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
        // A null listener opens the panel with no callback. Otherwise the listener gets the
        // activity before the wrapper is set, so its toasts have a context to use.
        if (listener != null) {
            listener.setContext(context);
            shareAction.setCallback(new mUMShareListener(listener));
        }
        shareAction.open();
    }

    public static void share(Activity context, BaseShareBean shareBean) {
        share(context, shareBean, new DefaultUMShareListener(context));
    }

    public static void share(Activity context, BaseShareBean shareBean, ShareListener listener) {
        LogUtils.d(shareBean);
        // Unlike shareImage, a link is required here. A null bean or an empty link stops before
        // any share action is built, though the bean has already been logged.
        if (shareBean == null || StringUtils.isEmpty(shareBean.getLink())) {
            showToast(context, "分享内容格式有误");
            return;
        }

        ShareAction shareAction = new ShareAction(context);

        UMImage thumb;
        if (StringUtils.isEmpty(shareBean.getPic())) {
            if (shareBean.getPicResId() == 0) {
                showToast(context, "分享内容格式有误");
                return;
            }
            thumb = new UMImage(context, shareBean.getPicResId());
        } else {
            thumb = new UMImage(context, shareBean.getPic());
        }
        // Only the link and the image were checked, so title and content are passed on as they
        // are, possibly null.
        UMWeb umWeb = new UMWeb(shareBean.getLink());
        umWeb.setTitle(shareBean.getTitle());//标题
        umWeb.setThumb(thumb); // 缩略图
        umWeb.setDescription(shareBean.getContent());//描述

        shareAction.withMedia(umWeb);
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
        if (listener != null) {
            listener.setContext(context);
            shareAction.setCallback(new mUMShareListener(listener));
        }
        shareAction.open();

    }


    /**
     * The context must be an Activity, or the cast throws ClassCastException. Posting to
     * runOnUiThread lets callbacks arriving off the main thread still toast. The ""+msg turns a
     * null message into "null".
     */
    private static void showToast(Context context, String msg) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, ""+msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Keeps the string pic from ShareMsg. A null source yields null, which share and shareImage
     * then refuse with a toast.
     */
    public static ShareBean getShareBean(ShareMsg shareMsg) {
        return shareMsg == null ? null :
                new ShareBean(shareMsg.getTitle(), shareMsg.getContent(), shareMsg.getPic(),
                        shareMsg.getLink());
    }

    /**
     * Always uses the bundled ic_logo drawable as the image and down_url as the link.
     */
    public static ShareBean getShareBean(ShareImg shareImg) {
        return shareImg == null ? null :
                new ShareBean(shareImg.getTitle(), shareImg.getContent(), R.drawable.ic_logo,
                        shareImg.getDown_url());
    }

    /**
     * Same as the ShareImg version, except that share_url is the link.
     */
    public static ShareBean getShareBean(SkipShare skipShare) {
        return skipShare == null ? null :
                new ShareBean(skipShare.getTitle(), skipShare.getContent(), R.drawable.ic_logo,
                        skipShare.getShare_url());
    }



    /**
     * Adapts the library's UMShareListener to ShareListener: each callback is logged and then
     * forwarded unchanged. share and shareImage construct it only with a non-null listener, since
     * a null one would fail at the first callback.
     */
    public static class mUMShareListener implements UMShareListener {
        ShareListener mShareListener;

        mUMShareListener(ShareListener shareListener) {
            mShareListener = shareListener;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtils.d("分享开始 >>> onStart: ");
            mShareListener.onStart(share_media);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogUtils.d("分享成功 >>> onResult: ");
            mShareListener.onResult(share_media);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtils.d("分享失败 >>> onError: ");
            mShareListener.onError(share_media, throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LogUtils.d("取消分享 >>> onCancel: ");
            mShareListener.onCancel(share_media);
        }
    }

    /**
     * Callbacks for share outcomes. setContext is called just before the panel opens, so an
     * implementation can keep the activity for later UI work.
     */
    public interface ShareListener {

        void setContext(Context context);

        /**
         * 分享开始的回调
         *
         * @param platform 平台类型
         */
        void onStart(SHARE_MEDIA platform);

        /**
         * 分享成功的回调
         *
         * @param platform 平台类型
         */
        void onResult(SHARE_MEDIA platform);

        /**
         * 分享失败的回调
         *
         * @param platform 平台类型
         * @param t        错误原因
         */
        void onError(SHARE_MEDIA platform, Throwable t);

        /**
         * 分享取消的回调
         *
         * @param platform 平台类型
         */
        void onCancel(SHARE_MEDIA platform);
    }


    /**
     * Default listener that does nothing on start and toasts success, failure with the error
     * message, and cancel. Its context comes from the constructor or from setContext. Built with
     * the no-arg constructor, it needs setContext before any callback, because showToast casts the
     * context to an Activity and calls it.
     */
    public static class DefaultUMShareListener extends BaseUMShareListener {

        Context mContext;

        public DefaultUMShareListener() {
        }

        public DefaultUMShareListener(Context context) {
            mContext = context;
        }

        @Override
        public void setContext(Context context) {
            mContext = context;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * 分享成功的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast(mContext, "分享成功");
        }

        /**
         * 分享失败的回调
         *
         * @param platform 平台类型
         * @param t        错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A throwable with no message shows "null" after the comma.
            showToast(mContext, "分享失败," + t.getMessage());
        }

        /**
         * 分享取消的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast(mContext, "取消分享");
        }
    }

    /**
     * Supplies empty onStart and setContext, so subclasses only need the result, error and cancel
     * callbacks.
     */
    public static abstract class BaseUMShareListener implements ShareListener {
        /**
         * 分享开始的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void setContext(Context context) {

        }
    }


    /**
     * One constructor takes an image URL or path string and the other a drawable resource id. The
     * image field not set stays null or 0, which the share methods read as absent.
     */
    public static class ShareBean extends BaseShareBean {

        public ShareBean() {

        }

        public ShareBean(String title, String content, String pic, String link) {
            this.title = title;
            this.content = content;
            this.pic = pic;
            this.link = link;
        }

        public ShareBean(String title, String content, int picRes, String link) {
            this.title = title;
            this.content = content;
            this.picResId = picRes;
            this.link = link;
        }

        @Override
        public String toString() {
            return "ShareBean{" +
                    "title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", pic='" + pic + '\'' +
                    ", link='" + link + '\'' +
                    ", picResId=" + picResId +
                    '}';
        }
    }


    /**
     * Holds the share data, with a picResId of 0 meaning no resource image. Being private, it is
     * reached from outside only through ShareBean and its public accessors. Serializable lets a
     * bean be put in an Intent or a Bundle.
     */
    private static abstract class BaseShareBean implements Serializable {
        String title;
        String content;
        String pic;
        String link;
        int picResId;

        public int getPicResId() {
            return picResId;
        }

        public void setPicResId(int picResId) {
            this.picResId = picResId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPic() {
            return pic;
        }

        public String getLink() {
            return link;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setPic(String picUrl) {
            this.pic = picUrl;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
