/*
 * Exercises the product tab: its category tabs, the collect icon on product rows, the per-category
 * list screen, the product web page with its share board, and the login screen a guest reaches by
 * collecting. Tests that need a session each log in with a different number. Collection state is
 * always read through collected, from the resource the icon next to a product was drawn from, and
 * is then checked again on a freshly loaded list to show that it was stored.
 */
package com.galdabex.policyuser.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;

import com.galdabex.policyuser.AppTest;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.ui.minetab.login.LoginFragment;
import com.galdabex.policyuser.ui.producttab.productchild.ProductWebFragment;
import com.galdabex.policyuser.ui.producttab.producttype.ProductTypeFragment;
import com.whr.lib.baseui.refresh.RefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

public class ProductTabTest extends AppTest {

    @Test
    public void categoriesListsCollectMoreAndShare() throws Exception {
        login("13900090001");
        startMain();
        click(R.id.ll_maintab_product);
        waitShows("安心百万医疗险");
        assertTrue(shows("健康险") && shows("意外险") && shows("人寿险") && shows("少儿险"));
        tap("人寿险");
        waitShows("家庭顶梁柱定期寿险");
        tap("健康险");

        // Collected on the 健康险 list; the category screen opened next loads its own rows, so a
        // collected icon there proves the state came back from storage.
        near("安心百万医疗险", R.id.iv_collection).performClick();
        waitFor("collected icon", () -> collected("安心百万医疗险"));

        near("医疗险", R.id.ll_product_type).performClick();
        idle();
        assertTrue(top() instanceof ProductTypeFragment);
        waitShows("小额门诊医疗险");
        assertTrue(shows("医疗险") && !shows("守护e生重疾险"));
        assertTrue("stored collection comes back", collected("安心百万医疗险"));
        assertFalse(collected("小额门诊医疗险"));

        tap("小额门诊医疗险");
        assertTrue(top() instanceof ProductWebFragment);
        assertEquals("小额门诊医疗险", text(R.id.tv_head_title));
        // Only the end of the path is checked, so the host the page is served from doesn't matter.
        assertTrue(shadowOf((WebView) view(R.id.webview)).getLastLoadedUrl().endsWith("/h5/product/P004"));
        click(R.id.iv_header_share);
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("[微信, 微信朋友圈]", Arrays.toString(shadowOf(board).getItems()));
        // Item 1 is the second entry on the board, 微信朋友圈.
        shadowOf(board).clickOnItem(1);
        idle();
        assertEquals("成功", lastToast());
    }

    @Test
    public void collectNeedsLoginThenToggles() throws Exception {
        startMain();
        click(R.id.ll_maintab_product);
        // Without a session, collecting opens the login screen instead of changing the icon.
        near("守护e生重疾险", R.id.iv_collection).performClick();
        idle();
        assertTrue(top() instanceof LoginFragment);

        login("13900090002");
        // Back from login returns to the same product list, so the row can be tapped again now
        // that a session exists.
        activity.onBackPressed();
        idle();
        near("守护e生重疾险", R.id.iv_collection).performClick();
        waitFor("collected", () -> collected("守护e生重疾险"));
        near("守护e生重疾险", R.id.iv_collection).performClick();
        waitFor("uncollected", () -> !collected("守护e生重疾险"));

        near("重疾险", R.id.ll_product_type).performClick();
        idle();
        waitShows("康宁终身重疾险");
        // The category screen loads its rows anew, so an uncollected icon here shows the uncollect
        // was stored.
        assertFalse("uncollect stored", collected("守护e生重疾险"));
    }

    @Test
    public void uncollectInMyCollectionReloadsTheCategoryOnce() throws Exception {
        login("13900090003");
        startMain();
        click(R.id.ll_maintab_product);
        tap("人寿险");
        for (String product : new String[]{"家庭顶梁柱定期寿险", "传家宝终身寿险"}) {
            near(product, R.id.iv_collection).performClick();
            waitFor("collected " + product, () -> collected(product));
        }
        // The row count is taken before leaving the tab, so the reload can be compared with it.
        RecyclerView rows = ((RefreshLayout) near("传家宝终身寿险", R.id.rv_product)).getRecyclerView();
        int count = rows.getAdapter().getItemCount();

        click(R.id.ll_maintab_mine);
        click(R.id.rl_my_collection);
        near("传家宝终身寿险", R.id.iv_collection).performClick();
        waitFor("uncollected in my collection", () -> !collected("传家宝终身寿险"));
        // Pops the my-collection screen so the product tab can be selected again.
        activity.getSupportFragmentManager().popBackStackImmediate();
        click(R.id.ll_maintab_product);
        waitFor("category reloaded", () -> !collected("传家宝终身寿险"));
        // An unchanged count rules out a second load being appended to the first.
        assertEquals(count, rows.getAdapter().getItemCount());
        assertTrue(collected("家庭顶梁柱定期寿险"));
    }

    /**
     * Compares the resource id Robolectric records for the icon's drawable; any other icon counts
     * as not collected.
     */
    private boolean collected(String product) {
        ImageView icon = (ImageView) near(product, R.id.iv_collection);
        return shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_collection_true;
    }
}
