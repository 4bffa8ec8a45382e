package com.galdabex.policyuser.ui.main;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.whr.lib.baseui.fragment.BaseMvpFragment;
import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.galdabex.policyuser.R;

/**
 * Base of the web pages. Their layouts hold a WebView with id webview; it is set up here (scripts
 * for the pages' "policy" bridge, DOM storage) before the subclass's initWebView sets its clients
 * and loads the page. No presenter.
 */
public abstract class BaseWebViewFragment extends BaseMvpFragment<BaseMvpPresenter> {

    protected WebView webView;

    /**
     * Called from initView once the WebView is set up; assigns webView, sets the clients and loads.
     */
    public abstract void initWebView();

    @Override
    public void initView(View view) {
        webView = findView(R.id.webview);
        if (webView != null) {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
        }
        initWebView();
    }
}
