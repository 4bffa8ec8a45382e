/*
 * Drives the study tab's three sections, posters, articles and viewpoints, through the UI and
 * through the JavaScript bridge an article page registers. Poster tests open a poster's popup from
 * the pager's current page and act on its collect and share icons. Article tests replay the
 * WebView's page-start callback so the bridge named policy can be fetched, then call its methods
 * by reflection. Viewpoint tests read like and step counts as integers from a row's text. Backend
 * failures are switched on with Outage.fail and switched off in a finally block.
 */
package com.galdabex.policyuser.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdabex.policyuser.AppTest;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.app.App;
import com.galdabex.policyuser.ui.minetab.login.LoginFragment;
import com.galdabex.policyuser.ui.minetab.study.article.ArticleDetailWebFragment;
import com.galdabex.policyuser.ui.minetab.study.video.VideoFragment;
import com.whr.lib.baseui.refresh.RefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import backend.Outage;

public class StudyTabTest extends AppTest {
    /**
     * The viewpoint the like tests act on; its rows are found by this text.
     */
    private static final String V01 = "一次意外骨折，意外医疗险报销了90%的费用。";

    // ---- posters ----

    @Test
    public void postersByThemeCollectedAndShared() throws Exception {
        login("13900090003");
        openStudy();
        waitShows("早安，愿你健康每一天");
        assertTrue(shows("产品推介") && shows("节日祝福") && shows("我的收藏"));
        tap("节日祝福");
        // The page is looked up on each poll through the pager's current item, so the wait holds
        // until the festival list has loaded.
        waitFor("festival posters", () -> find(posterPage(), "中秋团圆，保障常伴") != null);
        PopupWindow popup = openPoster(0);
        popup.getContentView().findViewById(R.id.iv_poster_collect).performClick();
        waitFor("popup closed", () -> !popup.isShowing());

        tap("我的收藏");
        // The tapped poster now shows in the collection and the other festival poster does not, so
        // only the tapped one was collected.
        waitFor("collected poster listed", () -> find(posterPage(), "新春快乐，阖家安康") != null);
        assertNull(find(posterPage(), "中秋团圆，保障常伴"));
        PopupWindow again = openPoster(0);
        // In my collection, the popup's collect icon is drawn from the collected resource.
        assertEquals(R.drawable.ic_poster_iscollect, res(again.getContentView().findViewById(R.id.iv_poster_collect)));
        again.getContentView().findViewById(R.id.iv_wechat_contract).performClick();
        idle();
        assertEquals("成功了", lastToast());

        // Uncollected, the last poster leaves an empty collection on the next pull.
        PopupWindow last = openPoster(0);
        // Uncollecting closes the popup; autoRefresh then starts a pull as a user would, so the
        // list reloads and shows its empty text.
        last.getContentView().findViewById(R.id.iv_poster_collect).performClick();
        waitFor("popup closed", () -> !last.isShowing());
        ((RefreshLayout) posterPage().findViewById(R.id.recyclerView)).autoRefresh();
        waitFor("empty collection", () -> find(posterPage(), "您还没有收藏") != null);
    }

    @Test
    public void posterCollectAndShareNeedLogin() {
        openStudy();
        tap("我的收藏");
        // Without a session the collection tab shows its empty text.
        waitFor("empty collection", () -> find(posterPage(), "您还没有收藏") != null);
        tap("早安问候");
        waitFor("posters", () -> find(posterPage(), "早安，愿你健康每一天") != null);
        PopupWindow popup = openPoster(0);
        popup.getContentView().findViewById(R.id.iv_poster_collect).performClick();
        idle();
        // A guest's collect closes the popup and opens login instead of collecting.
        assertFalse(popup.isShowing());
        assertTrue(top() instanceof LoginFragment);
        activity.onBackPressed();
        idle();
        // Sharing a different poster as a guest also leads to login.
        openPoster(1).getContentView().findViewById(R.id.iv_wechat_circle).performClick();
        idle();
        assertTrue(top() instanceof LoginFragment);
    }

    // ---- articles ----

    @Test
    public void articleOpensWithSessionForLikesAndShares() throws Exception {
        login("13900090004");
        openStudy();
        tap("文章");
        waitShows("重疾险保额怎么定才够用");
        assertTrue(shows("986") && shows("给孩子买保险的正确顺序"));

        tap("重疾险保额怎么定才够用");
        assertTrue(top() instanceof ArticleDetailWebFragment);
        assertEquals("重疾险保额怎么定才够用", text(R.id.tv_head_title));
        WebView web = view(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url.endsWith("/h5/article/A02"));
        // The callback is replayed with the URL the WebView loaded, so the bridge sees the app's
        // own article page.
        Object bridge = pageStarted(web, url);
        String mat = (String) call(bridge, "getMat");
        // For the app's page getMat returns the stored session value, which starts with mat.
        assertTrue(mat.startsWith("mat") && mat.equals(App.getString("mat", "")));
        call(bridge, "shareWeChat", "重疾险保额");
        idle();
        assertEquals("成功了", lastToast());
        click(R.id.iv_head_back);
        // Back from the article leaves no fragment on top, so the article list shows again.
        assertNull(top());
        waitShows("给孩子买保险的正确顺序");
    }

    @Test
    public void articleBridgeKeepsSessionAndSharingGuarded() throws Exception {
        openStudy();
        tap("文章");
        tap("百万医疗险到底值不值得买？");
        WebView web = view(R.id.webview);
        // A page from another host gets an empty session from getMat, and a guest's share through
        // the bridge opens login.
        Object bridge = pageStarted(web, "http://other.example/like");
        assertEquals("", call(bridge, "getMat"));
        call(bridge, "shareWeChatCircle", "保单");
        idle();
        assertTrue(top() instanceof LoginFragment);
    }

    @Test
    public void failedArticleReloadEndsTheRefresh() {
        openStudy();
        tap("文章");
        // The refresh layout is reached by walking up from a row's title, because the list sits
        // inside it.
        RefreshLayout list = ancestor(near("重疾险保额怎么定才够用", R.id.tv_title), RefreshLayout.class);
        // Only the article list operation fails; finally ends the outage even if the wait times
        // out.
        Outage.fail(backend, "gate.article.app.list");
        try {
            list.autoRefresh();
            // The failed reload hides the list, and it must not be left refreshing.
            waitFor("failure", () -> list.getVisibility() != View.VISIBLE);
            assertFalse(list.isRefreshing());
        } finally {
            Outage.end(backend);
        }
    }

    // ---- viewpoints ----

    @Test
    public void viewpointLikedAndVideoOpened() throws Exception {
        login("13900090005");
        openStudy();
        tap("观点");
        // The count before clicking; the wait then expects exactly one more.
        int likes = count(V01, R.id.tv_like_num);
        near(V01, R.id.ll_like).performClick();
        waitFor("like counted", () -> count(V01, R.id.tv_like_num) == likes + 1);
        RefreshLayout list = ancestor(near(V01, R.id.ll_like), RefreshLayout.class);
        // Reloading, then checking the count and icon again, shows the like was stored and not
        // only drawn.
        list.autoRefresh();
        waitFor("reloaded", () -> !list.isRefreshing());
        idle();
        assertEquals(likes + 1, count(V01, R.id.tv_like_num));
        assertEquals(R.drawable.ic_like_true, res(near(V01, R.id.iv_like)));

        // The video row is at position 1; scrolling lays it out before it is tapped.
        list.getRecyclerView().scrollToPosition(1);
        idle();
        tap("三分钟看懂重疾险的轻症、中症与重症。");
        assertTrue(top() instanceof VideoFragment);
        assertTrue(shows("三分钟看懂重疾险的轻症、中症与重症。"));
    }

    @Test
    public void likeAndStepExcludeEachOtherAndNeedLogin() throws Exception {
        openStudy();
        tap("观点");
        near(V01, R.id.ll_like).performClick();
        // A guest's like gets the expired-login toast and is not counted.
        waitFor("refusal", () -> "登录已失效，请重新登录".equals(lastToast()));

        login("13900090006");
        int likes = count(V01, R.id.tv_like_num), steps = count(V01, R.id.tv_unlike_num);
        near(V01, R.id.ll_like).performClick();
        waitFor("liked", () -> count(V01, R.id.tv_like_num) == likes + 1);
        // With a like in place a step is refused; tapping like again undoes it, after which the
        // step counts.
        near(V01, R.id.ll_unLike).performClick();
        idle();
        assertEquals("当前不可踩哦!", lastToast());
        near(V01, R.id.ll_like).performClick();
        waitFor("unliked", () -> count(V01, R.id.tv_like_num) == likes);
        near(V01, R.id.ll_unLike).performClick();
        waitFor("stepped", () -> count(V01, R.id.tv_unlike_num) == steps + 1);
        near(V01, R.id.ll_like).performClick();
        idle();
        assertEquals("当前不可点赞哦!", lastToast());
        // Tapping a viewpoint's text opens nothing.
        near(V01, R.id.tv_content).performClick();
        idle();
        assertNull("only videos open a page", top());
    }

    // ---- helpers ----

    private void openStudy() {
        startMain();
        click(R.id.ll_maintab_policy);
    }

    /**
     * Gets the fragment for the pager's current item from the adapter and returns its view, which
     * is null before that fragment creates one.
     */
    private View posterPage() {
        ViewPager pager = view(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /**
     * Clicks the row at this position and returns the newest popup Robolectric recorded, failing
     * unless it is showing.
     */
    private PopupWindow openPoster(int position) {
        RecyclerView list = ((RefreshLayout) posterPage().findViewById(R.id.recyclerView)).getRecyclerView();
        row(list, position).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    /** Does what the WebView does when a page starts loading; returns the page's "policy" bridge. */
    private static Object pageStarted(WebView web, String url) {
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        // The object the page registered under policy, or null if none was added.
        return shadowOf(web).getJavascriptInterface("policy");
    }

    private static Object call(Object bridge, String name, String... args) throws Exception {
        // Bridge methods take no argument or one String, so the overload is chosen by whether args
        // is empty; more arguments are not handled.
        Method m = args.length == 0 ? bridge.getClass().getMethod(name) : bridge.getClass().getMethod(name, String.class);
        // setAccessible lets a public method be called even when the bridge class itself isn't
        // public.
        m.setAccessible(true);
        return m.invoke(bridge, (Object[]) args);
    }

    private int count(String text, int id) {
        // Throws NumberFormatException if the count's text is not a plain integer.
        return Integer.parseInt(((TextView) near(text, id)).getText().toString());
    }

    private static int res(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    private static <T> T ancestor(View v, Class<T> type) {
        while (!type.isInstance(v)) v = (View) v.getParent();
        return type.cast(v);
    }
}
