/*
 * Loads a given URL in a WebView under a given title. It exposes a JavaScript object named policy
 * that lets the page go back, open the feedback or login page, and read a stored value. The
 * WebViewClient records each URL the WebView moves to in mPageUrl. getMat compares that URL's host
 * with the starting URL, so the value is returned only while the current page is on the same host.
 * Bridge calls arrive off the UI thread, so each one that touches fragments posts its work onto
 * the WebView.
 */
package com.galdabex.policyuser.ui.minetab.customer.usercard.policydetail;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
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

    protected String mUrl;
    protected String mTitle;
    /**
     * volatile because the UI thread writes it from the client callbacks while the JavaScript
     * bridge thread reads it.
     */
    private volatile String mPageUrl;

    @BindView(R.id.iv_head_back)
    ImageView ivHeadBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    Unbinder unbinder;
    @BindView(R.id.webview)
    WebView webview;

    public PolifyDetailWebFragment() {
    }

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
        // Without a url argument the screen shows a toast and goes back; the title falls back to
        // an empty string.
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
        mHeaderView.setVisibility(View.GONE);
        mViewHeaderLine.setVisibility(View.GONE);
        webView = findView(R.id.webview);
        webView.setWebChromeClient(new MyWebViewChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        initChildInfo();
        // Set before loadUrl so getMat sees the starting host even before the first onPageStarted.
        mPageUrl = mUrl;
        webView.loadUrl(mUrl);
        tvHeadTitle.setText(mTitle);


    }

    private void initChildInfo() {
        webView.addJavascriptInterface(new onHeadBackInterface(), "policy");
    }

    private boolean isPageOnContentHost() {
        // Read once into a local so both uses see the same value if a navigation updates the field
        // in the meantime.
        String page = mPageUrl;
        if (page == null || mUrl == null) {
            return false;
        }
        String host = Uri.parse(mUrl).getHost();
        // Hosts compare case-insensitively, so Example and example match; a URL with no host, such
        // as a relative one, yields false.
        return host != null && host.equalsIgnoreCase(Uri.parse(page).getHost());
    }

    private class onHeadBackInterface {
        @JavascriptInterface
        public void onHeadBack() {
            // Posted because bridge methods run on a WebView background thread, not the UI thread.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    onHeaderBackPressed();
                }
            });
        }

        @JavascriptInterface
        public String getMat() {
            // Returns an empty string while the current page is on another host.
            if (!isPageOnContentHost()) {
                return "";
            }
            // Returns the string stored under the key mat, or the default given here when it is
            // absent.
            return App.getString("mat", "inm");
        }

        /**
         * 跳转到意见反馈
         */
        @JavascriptInterface
        public void toFeedback() {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    FragmentUtils.addFragment(getFragmentManager(), new GoFeedBackFragment(), BaseActivity.FCID);
                }
            });
        }

        /**
         * 跳转到登录
         */
        @JavascriptInterface
        public void toLogin() {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    FragmentUtils.addFragment(getFragmentManager(), new LoginFragment(), BaseActivity.FCID);
                }
            });
        }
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


    private class MyWebViewChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Ignores the page's own title; the header always shows the title passed in.
            mTvHeaderTitle.setText(mTitle);
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Recorded before loading so getMat checks the new host; returning true tells the
            // WebView that this client has handled the load itself.
            mPageUrl = url;
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Also catches loads that do not pass through shouldOverrideUrlLoading, such as the
            // first loadUrl.
            mPageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideStatusView();
        }
    }
    /**
     * ButterKnife wires this to the back icon; it pops this page from the parent manager.
     */
    @OnClick(R.id.iv_head_back)
    public void onViewClicked() {
        FragmentUtils.popFragment(getFragmentManager());

    }
}
