/*
 * Shows one article page in a WebView with its own title bar. It exposes a JavaScript bridge named
 * policy that lets the page close the screen, read the stored mat value, share the article or open
 * login. newInstence packs the title, URL, author name and picture URL into arguments, which
 * handleBundle reads back. initWebView sets up the clients, adds the bridge and loads the URL. The
 * WebViewClient records each page's URL in mCurrentUrl, and getMat checks it against the article
 * URL before returning the value.
 */
package com.galdabex.policyuser.ui.minetab.study.article;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.whr.lib.baseui.activity.BaseActivity;
import com.whr.lib.baseui.helper.UiCoreHelper;
import com.whr.lib.baseui.utils.FragmentUtils;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.app.App;
import com.galdabex.policyuser.event.BackPress;
import com.galdabex.policyuser.ui.main.BaseWebViewFragment;
import com.galdabex.policyuser.ui.minetab.login.LoginFragment;

import org.greenrobot.eventbus.EventBus;

public class ArticleDetailWebFragment extends BaseWebViewFragment implements View.OnClickListener {


    @BindView(R.id.iv_head_back)
    ImageView ivHeadBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;

    protected String mTitle;
    protected String mUrl;
    protected String mUserName;
    protected String mPicUrl;
    /**
     * Written on the UI thread in onPageStarted and read on the JavaScript bridge thread in
     * getMat. volatile makes the latest page URL visible to that thread.
     */
    private volatile String mCurrentUrl;
    Unbinder unbinder;
    
    /**
     * Arguments use the keys title, url, userName and picUrl, which handleBundle reads back under
     * the same names.
     */
    public static ArticleDetailWebFragment newInstence(String title, String url,String userName,String picUrl) {
        ArticleDetailWebFragment fragment = new ArticleDetailWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putString("userName", userName);
        bundle.putString("picUrl", picUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void handleBundle(Bundle bundle) {
        super.handleBundle(bundle);
        mTitle = bundle.getString("title");
        mUrl = bundle.getString("url");
        mUserName = bundle.getString("userName");
        mPicUrl = bundle.getString("picUrl");

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void initWebView() {
        // The base header is hidden, and this layout's own title bar, bound to ivHeadBack and
        // tvHeadTitle, is used instead.
        mHeaderView.setVisibility(View.GONE);
        webView = (WebView) findView(R.id.webview);
        webView.setWebChromeClient(new MyWebViewChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        String ua = webView.getSettings().getUserAgentString();
        // Appends the literal "share" to the default user agent with no separator, so every
        // request from this WebView carries a user agent ending in share.
        webView.getSettings().setUserAgentString(ua + "share");
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAppCacheEnabled(true);
        // The bridge is added before loadUrl so that the first loaded page can already call
        // window.policy.
        initChildInfo();
        webView.loadUrl(mUrl);
        tvHeadTitle.setText(mTitle);

    }

    private void initChildInfo() {
        webView.addJavascriptInterface(new onHeadBackInterface(),"policy");
    }

    private boolean isArticleOrigin(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(mUrl)) {
            return false;
        }
        Uri article = Uri.parse(mUrl);
        Uri current = Uri.parse(url);
        return article.getHost() != null
                && article.getHost().equalsIgnoreCase(current.getHost())
                && article.getScheme() != null
                && article.getScheme().equalsIgnoreCase(current.getScheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the header views after the base class has built the root view; the Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    
    @OnClick(R.id.iv_head_back)
    public void onViewClicked() {
        // Subscribers to BackPress are notified before the fragment pop is requested.
        EventBus.getDefault().post(new BackPress());
        FragmentUtils.popFragment(getFragmentManager());
    }

    private class MyWebViewChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page's own title is ignored, and the header keeps mTitle whenever mTitle is
            // non-empty.
            if (!TextUtils.isEmpty(mTitle)) {
                tvHeadTitle.setText(mTitle);
            }
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation, including links to other hosts, loads in this same WebView;
            // returning true keeps the system from handling the URL.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Set when a page starts loading, so getMat checks the page being loaded rather than
            // the previous one.
            mCurrentUrl = url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Clears the base fragment's loading status when each page finishes.
            hideStatusView();
        }
    }

    private  class onHeadBackInterface{

        @JavascriptInterface
        public void onHeadBack(){
            // JavaScript calls arrive on a WebView background thread, so the back action is posted
            // to the UI thread through the WebView.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    onHeaderBackPressed();
                }
            });
        }

        @JavascriptInterface
        public String getMat(){
          // Pages whose scheme or host differ from the article URL, such as ones reached by
          // following links, get an empty string instead of the stored value. Unlike the other
          // bridge methods, this one answers on the bridge thread without posting.
          if (!isArticleOrigin(mCurrentUrl)) {
              return "";
          }
          return App.getString("mat","inm");
        }

        @JavascriptInterface
        public void shareWeChat(final String name) {
            // Sharing requires login; without it, LoginFragment opens and nothing is shared. The
            // link shared is always mUrl, not the page currently shown, and the page-supplied name
            // becomes the share title.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if(!UiCoreHelper.getProxy().isLogin()){
                        FragmentUtils.addFragment(getFragmentManager(), new LoginFragment(),BaseActivity.FCID);
                    }else {
                        UMImage image = new UMImage(mActivity,mPicUrl);
                        UMWeb web = new UMWeb(mUrl);
                        web.setTitle(name);//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription(mTitle);//描述
                        new ShareAction(mActivity)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(web)
                                .setCallback(shareListener)
                                .share();
                    }

                }
            });
        }


        @JavascriptInterface
        public void shareWeChatCircle(final String name) {

            // Works like shareWeChat, except the target platform is WEIXIN_CIRCLE and the share
            // title comes from mTitle rather than name.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if(!UiCoreHelper.getProxy().isLogin()){
                        FragmentUtils.addFragment(getFragmentManager(), new LoginFragment(),BaseActivity.FCID);
                    }else {
                        UMImage image = new UMImage(mActivity,mPicUrl);
                        UMWeb web = new UMWeb(mUrl);
                        web.setTitle(mTitle);//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription(mTitle);//描述
                        new ShareAction(mActivity)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(web)
                                .setCallback(shareListener)
                                .share();
                    }
                }
            });
        }

        @JavascriptInterface
        public void toLogin() {
            // Opens LoginFragment whatever the current login state is.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    FragmentUtils.addFragment(getFragmentManager(), new LoginFragment(),BaseActivity.FCID);
                }
            });
        }
    }
    
    /**
     * A single listener shared by both share actions. It shows a toast on success, on cancel and
     * on error (with the throwable's message), and does nothing on start.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mActivity, "成功了", Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mActivity, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mActivity, "取消了", Toast.LENGTH_LONG).show();

        }
    };
}
