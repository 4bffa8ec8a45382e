/*
 * Tests the home tab: banner pages, menu shortcuts into the product tab, the customer-service
 * popup, the hot product list with its collect toggles, the search page with paging, and actions
 * that need a login when none is present. Outage.fail makes a named gateway call fail until
 * Outage.end; each use wraps only the steps that need the failure in try/finally, so the later
 * steps see a working backend. Helpers find the banner's inner ViewPager, the hot and search lists
 * and their rows. A row counts as collected when its icon's drawable state equals that of
 * ic_collection_true.
 */
package com.galdabex.policyuser.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdabex.policyuser.AppTest;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.ui.minetab.login.LoginFragment;
import com.galdabex.policyuser.ui.policytab.PolifyDetailWebFragment;
import com.galdabex.policyuser.ui.producttab.ProductFragment;
import com.galdabex.policyuser.ui.producttab.productchild.ProductWebFragment;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.whr.lib.baseui.refresh.BaseRvAdapter;
import com.whr.lib.baseui.refresh.RefreshLayout;

import org.junit.Test;

import backend.Outage;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class IndexTest extends AppTest {

    @Test
    public void homePageOpensBannerContactAndProduct() {
        startMain();
        waitShows("宝贝健康少儿医疗");
        assertTrue(texts().containsAll(Arrays.asList("健康险", "新", "意外险", "人寿险", "少儿险",
                "安心百万医疗险", "守护e生重疾险", "畅行交通意外险", "家庭顶梁柱定期寿险")));

        // A menu opens the product tab; once that tab exists, on the menu's own category.
        tap("人寿险");
        // get() fails the test if no ProductFragment was added by the menu tap.
        ProductFragment products = (ProductFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProductFragment).findFirst().get();
        assertTrue(products.isVisible());
        ViewPager categories = products.getView().findViewById(R.id.view_pager);
        waitFor("categories", () -> categories.getAdapter() != null);
        click(R.id.ll_maintab_index);
        tap("人寿险");
        // The second tap happens once the product tab exists, and its pager must land on 人寿险's
        // category, index 2.
        assertEquals(2, categories.getCurrentItem());
        click(R.id.ll_maintab_index);

        bannerPage(0).performClick();
        waitFor("banner page", () -> top() instanceof PolifyDetailWebFragment);
        assertTrue(shows("家庭保障规划，一键测评"));
        // The banner opens a web page, whose last loaded URL must end with the banner's own path.
        assertTrue(shadowOf((WebView) view(R.id.webview)).getLastLoadedUrl().endsWith("/h5/banner/B01"));
        back();

        click(R.id.iv_server);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView phone = popup.getContentView().findViewById(R.id.tv_telephone);
        assertEquals("400-820-6688", phone.getText().toString());
        phone.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-820-6688", dial.getData().toString());
        // Tapping the number must start an ACTION_DIAL intent with a tel: URI and close the popup.
        assertFalse(popup.isShowing());

        tap("守护e生重疾险");
        assertTrue(top() instanceof ProductWebFragment);
        assertEquals("守护e生重疾险", text(R.id.tv_head_title));
        assertTrue(shadowOf((WebView) view(R.id.webview)).getLastLoadedUrl().endsWith("/h5/product/P002"));
        click(R.id.iv_head_back);
        // The back icon must pop the product page, leaving no fragment over the main tabs.
        assertNull(top());
    }

    @Test
    public void serviceNumberComesWithTheBannerReply() {
        Outage.fail(backend, "gate.user.homme");
        try {
            startMain();
            waitFor("failed banner", () -> "服务器错误".equals(lastToast()));
            // The service button is pressed while the banner call still fails; the first popup is
            // only dismissed, and the number is checked after a refresh succeeds.
            click(R.id.iv_server);
        } finally {
            Outage.end(backend);
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.dismiss();
        // Now that the outage has ended, the refresh asks for the banner again, and its reply
        // brings the service number.
        pullToRefresh();
        waitShows("宝贝健康少儿医疗");
        click(R.id.iv_server);
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("400-820-6688", ((TextView) popup.getContentView().findViewById(R.id.tv_telephone)).getText().toString());
    }

    @Test
    public void homeSummaryRefreshAndCollect() throws Exception {
        login("13900030001");
        addCustomer("张三", "13800030001");
        startMain();
        waitFor("summary", () -> "1".contentEquals(((TextView) view(R.id.tv_customer_total)).getText()));

        hotRow(1);
        // The current data list is kept by reference so the wait below can see it replaced.
        List<?> hotList = ((BaseRvAdapter<?, ?>) hot().getAdapter()).getData();
        addCustomer("李四", "13800030002");
        pullToRefresh();
        waitFor("refreshed summary", () -> "2".contentEquals(((TextView) view(R.id.tv_customer_total)).getText()));
        // A collect made before the refreshed list comes would be replaced by it.
        waitFor("refreshed hot list", () -> ((BaseRvAdapter<?, ?>) hot().getAdapter()).getData() != hotList);

        hotRow(1).findViewById(R.id.iv_collection).performClick();
        waitFor("collected", () -> collected(hotRow(1)));
        startMain();
        // After the main page is started again, the collect must still show on row 1 and nowhere
        // on row 0.
        assertTrue(collected(hotRow(1)) && !collected(hotRow(0)));
        hotRow(1).findViewById(R.id.iv_collection).performClick();
        waitFor("uncollected", () -> !collected(hotRow(1)));
    }

    @Test
    public void searchPagesAndCollects() throws Exception {
        login("13900030002");
        startMain();
        click(R.id.tv_search_expanded);
        search("重疾");
        assertEquals(3, searchList().getAdapter().getItemCount());
        assertTrue(texts().containsAll(Arrays.asList("守护e生重疾险", "康宁终身重疾险", "少儿重疾守护")));
        searchRow(1).findViewById(R.id.iv_collection).performClick();
        waitFor("collected", () -> collected(searchRow(1)));

        search("险");
        // The first page of results holds 10 rows; scrolling to the last one must load page 2,
        // bringing the total to 12.
        assertEquals(10, searchList().getAdapter().getItemCount());
        searchList().scrollToPosition(9);
        waitFor("page 2", () -> searchList().getAdapter().getItemCount() == 12);
        searchRow(11);
        assertTrue(shows("银龄意外险"));

        search("重疾");
        // Searching again reloads the rows, so the collect made earlier must come back from the
        // server.
        assertTrue(collected(searchRow(1)) && !collected(searchRow(0)));
    }

    @Test
    public void wrongInputsAndLoggedOutUsers() {
        startMain();
        waitShows("安心百万医疗险");
        bannerPage(2).performClick();
        idle();
        assertTrue(top() instanceof LoginFragment);
        back();

        click(R.id.tv_search_expanded);
        click(R.id.tv_serch);
        assertEquals("搜索不能为空哦!", lastToast());
        Outage.fail(backend, "gate.product.home");
        try {
            search("意外");
        } finally {
            Outage.end(backend);
        }
        assertEquals("服务器错误", lastToast());
        search("理财");
        assertTrue(shows("暂无相关产品"));
        // When nothing matches, the empty text shows and the result list is hidden with GONE.
        assertEquals(View.GONE, view(R.id.refreshLayout).getVisibility());
        search("重疾");
        searchRow(0).findViewById(R.id.iv_collection).performClick();
        idle();
        assertTrue(top() instanceof LoginFragment);
        back();
        // The first back closes the login page and the second closes the search page, which leaves
        // the home page on top.
        back();

        // Logging in from the guarded collect refreshes the home page for the new user.
        hotRow(0).findViewById(R.id.iv_collection).performClick();
        idle();
        assertTrue(top() instanceof LoginFragment);
        type(R.id.telephone_edittext, "13900030003");
        click(R.id.send_code_textview);
        waitFor("code", () -> backend.lastCode("13900030003") != null);
        type(R.id.code_edittext, backend.lastCode("13900030003"));
        click(R.id.lbtn_login);
        waitFor("home again", () -> top() == null);
        // The new user's policy total must reach 3 once home reloads after the login.
        waitFor("user's summary", () -> "3".contentEquals(((TextView) view(R.id.tv_policy_total)).getText()));
    }

    private void search(String keyword) {
        type(R.id.et_search, keyword);
        click(R.id.tv_serch);
        // The search is done when the RefreshLayout stops refreshing; idle then lets the rows
        // bind.
        waitFor("results for " + keyword, () -> !((RefreshLayout) view(R.id.refreshLayout)).isRefreshing());
        idle();
    }

    private void pullToRefresh() {
        ((PullToRefreshScrollView) view(R.id.ptrsv)).setRefreshing();
        idle();
    }

    private void back() {
        // Pops at once, unlike the asynchronous pop in the evaluation tests.
        activity.getSupportFragmentManager().popBackStackImmediate();
        idle();
    }

    private RecyclerView hot() {
        return activity.findViewById(R.id.rv_product);
    }

    private View hotRow(int i) {
        return row(hot(), i);
    }

    private RecyclerView searchList() {
        return ((RefreshLayout) view(R.id.refreshLayout)).getRecyclerView();
    }

    private View searchRow(int i) {
        return row(searchList(), i);
    }

    private boolean collected(View row) {
        ImageView icon = row.findViewById(R.id.iv_collection);
        // Constant states are compared rather than drawables, because each getDrawable call may
        // return a new object.
        return icon.getDrawable().getConstantState()
                .equals(activity.getDrawable(R.drawable.ic_collection_true).getConstantState());
    }

    /** The banner's page at this position, brought on screen. */
    private View bannerPage(int i) {
        waitFor("banner", () -> ((ViewGroup) activity.findViewById(R.id.bn_cybercafe)).getChildAt(0) instanceof ViewPager
                && ((ViewPager) ((ViewGroup) activity.findViewById(R.id.bn_cybercafe)).getChildAt(0)).getAdapter() != null);
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.bn_cybercafe)).getChildAt(0);
        // The banner turns its pages by itself: try again if it turned meanwhile.
        for (int tries = 0; tries < 5; tries++) {
            pager.setCurrentItem(i, false);
            idle();
            for (int c = 0; c < pager.getChildCount(); c++) {
                View page = pager.getChildAt(c);
                // A page counts as on screen when its left edge equals the pager's scroll offset
                // and the current item is i; setCurrentItem(i, false) jumps there without
                // animation.
                if (pager.getCurrentItem() == i && page.getLeft() == pager.getScrollX()) return page;
            }
        }
        // Five tries in which the banner kept turning away, or never showed page i, end the test.
        throw new AssertionError("no banner page " + i);
    }
}
