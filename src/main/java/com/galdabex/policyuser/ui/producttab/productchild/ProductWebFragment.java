/*
 * Shows a product detail page in an in-app WebView with its own back and share header. Its inputs
 * are a title, a description, a URL and a picture URL passed as fragment arguments. handleBundle
 * fills the fields and initWebView loads mUrl. The WebView client keeps each followed link in the
 * same view and records the last finished URL in mUrl. The share button builds a web share from
 * the current fields, opens a panel limited to two WeChat targets and reports the outcome through
 * shareListener toasts.
 */
package com.galdabex.policyuser.ui.producttab.productchild;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.ui.main.BaseWebViewFragment;

public class ProductWebFragment extends BaseWebViewFragment implements View.OnClickListener {
    @BindView(R.id.iv_head_back)
    ImageView ivHeadBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.iv_header_share)
    ImageView ivHeaderShare;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Set in onCreateView and released in onDestroyView, so the bound views are usable only
     * between those two calls.
     */
    Unbinder unbinder;
    protected String mUrl;
    protected String mTitle;
    protected String mDesc;
    protected String mPicUrl;

    /**
     * Packs the four values under the keys handleBundle reads back; if the "url" key is missing,
     * the fragment shows a toast and goes back.
     */
    public static ProductWebFragment newInstence(String title, String desc, String url, String picUrl) {
        ProductWebFragment fragment = new ProductWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("desc", desc);
        bundle.putString("url", url);
        bundle.putString("picUrl", picUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void handleBundle(Bundle bundle) {
        super.handleBundle(bundle);
        // Only the "url" key is checked; title and description default to empty strings, while url
        // and picUrl come back as stored, possibly null.
        if (bundle != null && bundle.containsKey("url")) {
            mTitle = bundle.getString("title", "");
            mDesc = bundle.getString("desc", "");
            mUrl = bundle.getString("url");
            mPicUrl = bundle.getString("picUrl");
        } else {
            showToast("参数校验失败");
            onHeaderBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_webview;
    }

    @Override
    public void initWebView() {
        // The base header is hidden because this layout has its own back, title and share views,
        // bound by ButterKnife.
        mHeaderView.setVisibility(View.GONE);
        webView = findView(R.id.webview);
        webView.setWebChromeClient(new MyWebViewChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        // mUrl and mTitle must already be set by handleBundle, since the page and the header text
        // are taken from them here.
        webView.loadUrl(mUrl);
        tvHeadTitle.setText(mTitle);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_head_back, R.id.iv_header_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_back:
                FragmentUtils.popFragment(getFragmentManager());
                break;
            case R.id.iv_header_share:
                // The share uses mUrl, which onPageFinished overwrites, so after navigating inside
                // the WebView the shared link is the last page loaded, while title, picture and
                // description stay those of the product.
                UMImage thumb = new UMImage(mActivity, mPicUrl);
                UMWeb web = new UMWeb(mUrl);
                web.setTitle(mTitle);//标题
                web.setThumb(thumb);  //缩略图
                // With no description, the URL itself becomes the share text.
                if (TextUtils.isEmpty(mDesc)) {
                    web.setDescription(mUrl);//描述
                } else {
                    web.setDescription(mDesc);//描述
                }
                new ShareAction(mActivity)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .open();

                break;

        }
    }

    /**
     * 创建一个新的WebViewClient类，该类主要用于当打开一个新的网页时仍然在应用程序内打开，
     * 不请求系统打开默认的浏览器。
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 使用当前WebView加载页面
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideStatusView();

            // Recorded so a later share points at the page currently shown.
            mUrl = url;
        }
    }

    private class MyWebViewChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            tvHeadTitle.setText(mTitle);
        }
    }

    /**
     * Reports the share result only as short toasts; the start of a share does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast("成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast("失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast("取消");
        }
    };
}
