/*
 * Shows a web page in a fragment with its own header bar, taking the title and URL from the
 * arguments set by newInstence. handleBundle reads those arguments into mTitle and mUrl.
 * initWebView installs the clients, exposes a JavaScript object and then loads mUrl. At each page
 * start the web client records whether that page shares scheme, host and port with mUrl, and
 * getMat reads that flag. Bridge methods that touch the UI post their work to the WebView, because
 * JavaScript interface calls arrive off the main thread.
 */
package com.galdabex.policyuser.ui.policytab;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.whr.lib.baseui.activity.BaseActivity;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.app.App;
import com.galdabex.policyuser.ui.main.BaseWebViewFragment;
import com.galdabex.policyuser.ui.minetab.feedback.gofeedback.GoFeedBackFragment;
import com.galdabex.policyuser.ui.minetab.login.LoginFragment;

public class PolifyDetailWebFragment extends BaseWebViewFragment implements View.OnClickListener {

    @BindView(R.id.iv_head_back)
    ImageView ivHeadBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;

    protected String mTitle;
    protected String mUrl;

    /**
     * Written in onPageStarted on the main thread and read by getMat on the JavaScript bridge
     * thread, hence volatile.
     */
    private volatile boolean mPageOnBaseOrigin;

    /**
     * Stores title and url under the keys handleBundle reads. A null url still passes that check,
     * because only the key's presence is tested.
     */
    public static PolifyDetailWebFragment newInstence(String title, String url) {
        PolifyDetailWebFragment fragment = new PolifyDetailWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void handleBundle(Bundle bundle) {
        super.handleBundle(bundle);
        // Without a url key the fragment shows a parameter-check-failed toast and closes itself; a
        // missing title falls back to an empty string.
        if (bundle != null && bundle.containsKey("url")) {
            mTitle = bundle.getString("title", "");
            mUrl = bundle.getString("url");
        } else {
            showToast("参数校验失败");
            onHeaderBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void initWebView() {
        // The base header is hidden in favour of the bound tv_head_title header. Clients and the
        // bridge are set before loadUrl, so the first page's start already updates
        // mPageOnBaseOrigin and that page can reach the bridge.
        mHeaderView.setVisibility(View.GONE);
        webView = findView(R.id.webview);
        webView.setWebChromeClient(new MyWebViewChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        initChildInfo();
        webView.loadUrl(mUrl);
        tvHeadTitle.setText(mTitle);
    }

    private void initChildInfo() {
        // Pages call the methods below through the JavaScript name policy.
        webView.addJavascriptInterface(new onHeadBackInterface(), "policy");
    }

    /**
     * Compares the host ignoring case, the scheme exactly, and the port as Uri reports it, where
     * an absent port is -1. A same-host https page whose host differs only in letter case matches.
     * A page that writes port 443 explicitly does not match, and neither does an http page. A null
     * URL on either side, or an mUrl with no host, gives false.
     */
    private boolean isBaseOrigin(String url) {
        if (url == null || mUrl == null) {
            return false;
        }
        Uri base = Uri.parse(mUrl);
        Uri target = Uri.parse(url);
        return base.getHost() != null
                && base.getHost().equalsIgnoreCase(target.getHost())
                && TextUtils.equals(base.getScheme(), target.getScheme())
                && base.getPort() == target.getPort();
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
        // Relies on onCreateView having set unbinder; the bound views are released here, after the
        // base view teardown.
        unbinder.unbind();
    }

    /**
     * Back arrow in the header pops this fragment from the fragment manager.
     */
    @OnClick(R.id.iv_head_back)
    public void onViewClicked() {
        FragmentUtils.popFragment(getFragmentManager());
    }

    private class MyWebViewChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Ignores the page's own title and keeps showing the title passed in the arguments.
            tvHeadTitle.setText(mTitle);
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded in this same WebView; returning true tells WebView that the
            // navigation has been handled here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recomputed for every page, so getMat answers according to the page now loading
            // rather than the first one.
            mPageOnBaseOrigin = isBaseOrigin(url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Called after every finished page, including pages reached through links.
            hideStatusView();
        }
    }

    private class onHeadBackInterface {
        @JavascriptInterface
        public void onHeadBack() {
            // JavaScript calls arrive on a bridge thread, so the back action is posted to the
            // WebView's thread.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    onHeaderBackPressed();
                }
            });
        }

        /**
         * h5调用获取mat数据
         */
        @JavascriptInterface
        public String getMat() {
            // Pages outside mUrl's origin get an empty string instead of the stored value.
            if (!mPageOnBaseOrigin) {
                return "";
            }
            return App.getString("mat", "inm");
        }

        /**
         * h5跳转反馈页
         */
        @JavascriptInterface
        public void toFeedback() {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // Posted for the same thread reason as onHeadBack; the feedback screen is
                    // added with BaseActivity.FCID as its container.
                    FragmentUtils.addFragment(getFragmentManager(), new GoFeedBackFragment(), BaseActivity.FCID);
                }
            });
        }

        /**
         * h5跳转登录
         */
        @JavascriptInterface
        public void toLogin() {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // Same pattern as toFeedback, adding the login screen into BaseActivity.FCID.
                    FragmentUtils.addFragment(getFragmentManager(), new LoginFragment(), BaseActivity.FCID);
                }
            });
        }
    }
}
