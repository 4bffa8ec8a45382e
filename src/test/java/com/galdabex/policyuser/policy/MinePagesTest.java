/*
 * Covers screens reached from the mine tab: sold policies and their detail page, payment figures,
 * collecting products from search and removing them in my collection, and the about-us and call-us
 * pages with map navigation. Outage.fail is set on one API method, and Outage.end runs in finally
 * so later tests get a working backend. The private helpers read the rows of a RefreshLayout's
 * RecyclerView and compare collection icons by drawable state. They also find labelled figures in
 * the two payment lists and read the last URL a WebView loaded.
 */
package com.galdabex.policyuser.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdabex.policyuser.AppTest;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.ui.main.WebViewFragment;
import com.galdabex.policyuser.ui.minetab.callus.companyaddress.AdressFragment;
import com.galdabex.policyuser.ui.minetab.login.LoginFragment;
import com.galdabex.policyuser.ui.minetab.payment.PaymentFragment;
import com.galdabex.policyuser.ui.policytab.PolifyDetailWebFragment;
import com.whr.lib.baseui.helper.UiCoreHelper;
import com.whr.lib.baseui.refresh.RefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import backend.Outage;

/** Sold policies, payment, my collection, about us and call us, from the Mine tab. */
public class MinePagesTest extends AppTest {

    @Test
    public void soldPoliciesListAndDetail() throws Exception {
        login("13900260011");
        startMain();
        click(R.id.ll_maintab_mine);
        tap("已售保单");
        waitShows("HT2024000101");
        assertTrue(shows("周敏 守护e生重疾险"));
        assertTrue(shows("5860.00"));
        // The sale date is three days before today, so the expected text comes from
        // LocalDate.now() rather than a fixed date.
        assertTrue(shows(LocalDate.now().minusDays(3).toString()));
        row(0).performClick();
        idle();
        assertTrue(top() instanceof PolifyDetailWebFragment);
        assertTrue(shows("保单详情"));
        // The detail page is checked by the URL suffix that carries the sold policy's id, D01.
        assertTrue(webUrl().endsWith("/h5/sold/D01"));
    }

    @Test
    public void soldPoliciesFailureStopsTheSpinner() throws Exception {
        login("13900260015");
        Outage.fail(backend, "gate.saleContractDay.app.list");
        try {
            startMain();
            click(R.id.ll_maintab_mine);
            tap("已售保单");
            RefreshLayout list = view(R.id.refreshLayout);
            // With the list request failing, the refresh spinner must stop and a server error
            // toast must appear.
            waitFor("spinner stopped", () -> !list.isRefreshing());
            assertEquals("服务器错误", lastToast());
        } finally {
            Outage.end(backend);
        }
    }

    @Test
    public void paymentCountsSalesAndNewCustomers() throws Exception {
        login("13900260012");
        // The one customer added here is the single new customer that the payment page must count.
        addCustomer("王五", "13800260012");
        startMain();
        click(R.id.ll_maintab_mine);
        tap("薪酬账单");
        waitShows("你好，用户0012");
        waitShows("2309.00");
        // The heading uses the current month number, so the expected text is built at run time.
        assertTrue(shows(LocalDate.now().getMonthValue() + "月总计薪酬"));
        assertTrue(shows("事业部经理"));
        // Four sales within 30 days: 8436.00 premium, 25% commission plus 50 a policy.
        assertEquals("8436.00", quantityOf("标准保费"));
        assertEquals("1", quantityOf("新增客户"));
        // 25% of 8436.00 is 2109.00; adding 4 × 50 for the four policies gives the 2309.00 total
        // awaited above.
        assertEquals("2109.00", quantityOf("首年佣金"));
    }

    @Test
    public void paymentOfAnEndedSessionShowsTheRefusal() throws Exception {
        login("13900260013");
        startMain();
        click(R.id.ll_maintab_mine);
        waitShows("薪酬账单");
        // The session is ended on the backend before the tap, so the payment screen opens, shows
        // the refusal, and the app drops its login.
        ApiHelper.api().requestLoginOut("gate.user.logout").execute();
        tap("薪酬账单");
        waitShows("登录已失效，请重新登录");
        assertTrue(top() instanceof PaymentFragment);
        assertFalse(UiCoreHelper.getProxy().isLogin());
    }

    @Test
    public void collectFromSearchThenUncollectInMyCollection() throws Exception {
        login("13900260014");
        startMain();
        click(R.id.ll_maintab_mine);
        click(R.id.rl_my_collection);
        // A new user has no collections, so the empty view becomes visible.
        waitFor("empty view", () -> view(R.id.rl_emptyview).getVisibility() == View.VISIBLE);
        assertTrue(shows("暂无收藏"));
        activity.getSupportFragmentManager().popBackStackImmediate();
        click(R.id.ll_maintab_index);
        click(R.id.tv_search_expanded);
        type(R.id.et_search, "重疾");
        click(R.id.tv_serch);
        // Searching 重疾 yields three results; rows 0 and 2 are collected and row 1 is left alone.
        waitFor("results", () -> list().getAdapter().getItemCount() == 3);
        for (int i : new int[]{0, 2}) {
            row(i).findViewById(R.id.iv_collection).performClick();
            waitFor("collected " + i, () -> collected(row(i)));
        }
        activity.getSupportFragmentManager().popBackStackImmediate();
        click(R.id.ll_maintab_mine);
        // The badge on the mine page counts collected items; contentEquals compares the
        // CharSequence without converting it.
        waitFor("badge 2", () -> "2".contentEquals(((TextView) view(R.id.tv_collection_num)).getText()));
        click(R.id.rl_my_collection);
        waitShows("少儿重疾守护");
        assertEquals(2, list().getAdapter().getItemCount());
        // My collection lists 少儿重疾守护 first, so removing row 0 leaves 守护e生重疾险.
        assertEquals("少儿重疾守护", name(0));
        assertEquals("守护e生重疾险", name(1));
        row(0).findViewById(R.id.iv_collection).performClick();
        waitFor("uncollected", () -> !collected(row(0)));
        activity.getSupportFragmentManager().popBackStackImmediate();
        waitFor("badge 1", () -> "1".contentEquals(((TextView) view(R.id.tv_collection_num)).getText()));
        click(R.id.rl_my_collection);
        waitShows("守护e生重疾险");
        assertEquals(1, list().getAdapter().getItemCount());
    }

    @Test
    public void myCollectionNeedsLogin() throws Exception {
        startMain();
        click(R.id.ll_maintab_mine);
        click(R.id.rl_my_collection);
        // Without a session, my collection opens login instead of the list.
        assertTrue(top() instanceof LoginFragment);
    }

    @Test
    public void aboutUsAndCallUsWithMapNavigation() throws Exception {
        startMain();
        click(R.id.ll_maintab_mine);
        click(R.id.sav_about_us);
        assertTrue(shows("当前版本号：1.0"));
        // The company profile needs the address that the about page fetches, so the test waits
        // until the fragment's private aboutUsUrl field is set.
        waitFor("about addresses", () -> field(top(), "aboutUsUrl") != null);
        click(R.id.sav_company_profile);
        assertTrue(top() instanceof WebViewFragment);
        assertTrue(webUrl().endsWith("/h5/about/us"));
        activity.getSupportFragmentManager().popBackStackImmediate();
        // Two pops close the web page and then the about page.
        activity.getSupportFragmentManager().popBackStackImmediate();

        click(R.id.sav_call_us);
        waitShows("上海市浦东新区世纪大道100号20层");
        click(R.id.tv_server_phone);
        // tapIn must find the confirm button; confirming starts a dial intent with the service
        // number.
        assertTrue(tapIn(dialog(), "确定"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-820-6688", dial.getDataString());
        // Tapping the email copies it to the clipboard, checked through the system
        // ClipboardManager.
        click(R.id.tv_ems);
        assertEquals("成功复制到粘贴板!", lastToast());
        assertEquals("service@policy.example",
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        click(R.id.ll_adress_map);
        assertTrue(top() instanceof AdressFragment);
        assertTrue(shows("公司地址"));
        click(R.id.iv_navigation);
        // The navigation choice popup is the latest PopupWindow that Robolectric recorded for the
        // application.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // No map app is installed, so only the web map is offered.
        assertEquals(View.GONE, pop.getContentView().findViewById(R.id.ll_baidu).getVisibility());
        pop.getContentView().findViewById(R.id.btn_select_web).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        // The web map intent carries the company coordinates in its position parameter.
        assertTrue(web.getDataString().startsWith("https://uri.amap.com/marker?position=120.061104,30.247182"));
    }

    private RecyclerView list() {
        return ((RefreshLayout) view(R.id.refreshLayout)).getRecyclerView();
    }

    private View row(int i) {
        return row(list(), i);
    }

    private String name(int i) {
        return ((TextView) row(i).findViewById(R.id.tv_policy_name)).getText().toString();
    }

    private boolean collected(View row) {
        ImageView iv = row.findViewById(R.id.iv_collection);
        // A freshly loaded drawable is a new object, so the icon is compared by ConstantState,
        // which drawables loaded from the same resource share.
        return iv.getDrawable().getConstantState().equals(activity.getDrawable(R.drawable.ic_collection_true).getConstantState());
    }

    /** The number shown beside this row label of the payment lists. */
    private String quantityOf(String label) {
        // Searches the attached children of both payment lists; a label whose row is not laid out
        // is not found and fails the test.
        for (int id : new int[]{R.id.recyclerViewOne, R.id.recyclerViewTwo}) {
            RecyclerView rv = view(id);
            for (int i = 0; i < rv.getChildCount(); i++) {
                View r = rv.getChildAt(i);
                if (label.contentEquals(((TextView) r.findViewById(R.id.tv_type_name)).getText())) {
                    return ((TextView) r.findViewById(R.id.tv_num)).getText().toString();
                }
            }
        }
        throw new AssertionError("no row " + label);
    }

    private String webUrl() {
        // Takes the first WebView under the root view.
        return shadowOf(first(root(), WebView.class)).getLastLoadedUrl();
    }

    /**
     * Looks only at fields declared on the object's own class, so inherited fields are not found;
     * any reflection failure becomes an AssertionError.
     */
    static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
