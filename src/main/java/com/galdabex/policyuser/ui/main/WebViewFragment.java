/*
 * Shows one web page under the fragment's own header bar. newInstance stores a title and a URL in
 * the arguments, handleBundle reads them back, and initWebView loads the URL and sets the title.
 * Links tapped in the page load in the same WebView, and the status view is hidden when a page
 * finishes loading. The back arrow pops this fragment.
 */
package com.galdabex.policyuser.ui.main;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.whr.lib.baseui.utils.FragmentUtils;
import com.galdabex.policyuser.R;

public class WebViewFragment extends BaseWebViewFragment {
    protected String mTitle;
    protected String mUrl;
    private ImageView mIvBack;
    private TextView mTvHeaderTitle;

    public static WebViewFragment newInstance(String title, String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void handleBundle(Bundle bundle) {
        super.handleBundle(bundle);
        // Without a "url" key the fragment shows a toast and leaves at once. A missing title falls
        // back to an empty string.
        if (bundle == null || !bundle.containsKey("url")) {
            showToast("参数校验失败");
            onHeaderBackPressed();

        } else {
            mTitle = bundle.getString("title", "");
            mUrl = bundle.getString("url");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void initWebView() {
        // The base header is hidden, and the layout's own header, with its back arrow and title,
        // is used instead.
        mHeaderView.setVisibility(View.GONE);
        mIvBack = findView(R.id.iv_head_back);
        webView = findView(R.id.webview);
        mTvHeaderTitle = findView(R.id.tv_head_title);
        webView.setWebChromeClient(new MyWebViewChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(mUrl);
        mTvHeaderTitle.setText(mTitle);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.popFragment(getFragmentManager());
            }
        });
    }

    private class MyWebViewChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            // The page's own title is ignored, and the title passed to newInstance is set again.
            mTvHeaderTitle.setText(mTitle);
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each link is loaded in this same WebView, and returning true tells the WebView that
            // the request was handled here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideStatusView();
        }

    }
}
