/*
 * Drives the policy screens under the Mine tab through the UI against the test backend. One test
 * walks the list, the detail web page, resubmitting a rejected policy and adding a new one; the
 * others check paging of the upload tab, the required fields, and what happens once the session
 * has ended. Each test logs in with its own phone number, then calls openPolicies before any tab
 * or list helper, because those helpers read the fragment on top. Photo picking depends on the
 * @Before step, which writes one PNG into a temporary folder and points imagepicker.dir at it;
 * pickPhoto then chooses that file through the library's picker activity.
 */
package com.galdabex.policyuser.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.GridView;

import com.galdabex.policyuser.AppTest;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.ui.indextab.addpolicy.AddPolicyFragment;
import com.galdabex.policyuser.ui.minetab.login.LoginFragment;
import com.galdabex.policyuser.ui.policytab.PolicyFragment;
import com.galdabex.policyuser.ui.policytab.PolifyDetailWebFragment;
import com.galdabex.policyuser.ui.policytab.changepolicy.ChangePolicyFragment;
import com.galdabex.policyuser.utils.URLEncoderUtils;
import com.galdabex.policyuser.widget.AddPolicyDialog;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.whr.lib.baseui.refresh.RefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** My policies (PolicyFragment) with detail, change and add from photos. */
public class MyPolicyTest extends AppTest {
    /**
     * JUnit gives each test a fresh folder and deletes it afterwards, so the picker sees only the
     * one file written in photos().
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void photos() throws Exception {
        File dir = tmp.newFolder("pics");
        // An 8×8 black image is enough, because the tests need a file for the picker to list and
        // never check its content.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "policy.png"));
        // pickPhoto relies on this property to find the photo, so it has to be set before any
        // picker is started.
        System.setProperty("imagepicker.dir", dir.getAbsolutePath());
    }

    @Test
    public void listDetailChangeAndAdd() throws Exception {
        login("13900260021");
        openPolicies();
        // Tapping the policy title opens its detail as a WebView page, and the loaded URL must
        // contain /h5/policy/.
        tap("平和人寿·安心百万医疗险");
        assertTrue(top() instanceof PolifyDetailWebFragment);
        assertTrue(shadowOf(first(root(), WebView.class)).getLastLoadedUrl().contains("/h5/policy/"));
        // Pops the detail at once so that the next taps land on the policy list again.
        activity.getSupportFragmentManager().popBackStackImmediate();

        // 未通过 marks a rejected policy; tapping it opens ChangePolicyFragment with the backend's
        // rejection reason.
        tap("未通过");
        waitShows("未通过原因：照片模糊，请重新上传清晰的保单照片");
        assertTrue(top() instanceof ChangePolicyFragment);
        pickPhoto();
        type(R.id.edt_memo, "13800260021");
        click(R.id.tv_commit);
        // After the resubmit, the policy shows the pending text and the toast confirms the submit.
        waitShows("已重新提交，等待审核");
        assertEquals("提交成功", lastToast());
        // Tapping a policy that is under review gives a toast asking the user to wait.
        tap("审核中");
        assertEquals("正在审核中，请耐心等待", lastToast());

        click(R.id.tv_add_policy);
        assertTrue(top() instanceof AddPolicyFragment);
        pickPhoto();
        type(R.id.edt_phone, "13800260022");
        click(R.id.tv_commit);
        // Submitting a new policy shows an AddPolicyDialog, and its 查看保单 button must lead back to
        // the PolicyFragment list, where the new upload shows as pending.
        waitFor("success dialog", () -> successDialog() != null);
        assertTrue(tapIn(successDialog().getWindow().getDecorView(), "查看保单"));
        assertTrue(top() instanceof PolicyFragment);
        waitShows("保单照片已上传，等待审核");
    }

    @Test
    public void eachTabPagesOnItsOwn() throws Exception {
        login("13900260025");
        // The final assert expects 35 rows, one more than the 34 uploads added here, so this
        // account starts with one upload of its own.
        for (int i = 0; i < 34; i++) {
            ApiHelper.api().requestAddPolicy("gate.insurance.add", URLEncoderUtils.getEnCode(
                    "{\"imagePath\":\"p" + i + ".png\",\"phone\":\"13800260025\"}")).execute();
        }
        openPolicies();
        tap("上传记录");
        RecyclerView uploads = tab(1).getRecyclerView();
        // Opening the page refreshes each tab; a list that is refreshing asks for no next page.
        waitFor("page 1", () -> !tab(1).isRefreshing() && uploads.getAdapter().getItemCount() >= 10);
        // waitFor keeps calling scrolledToEnd, and each call scrolls to the last row again until
        // the next page has arrived.
        waitFor("page 2", () -> scrolledToEnd(uploads) >= 20);
        // A refresh of the other tab leaves this tab's paging alone.
        tab(0).autoRefresh();
        waitFor("refreshed", () -> !tab(0).isRefreshing());
        waitFor("every page", () -> scrolledToEnd(uploads) >= 35);
        // idle lets any late page load settle, so the exact count of 35 shows that no page was
        // loaded twice and none was skipped.
        idle();
        assertEquals(35, uploads.getAdapter().getItemCount());
    }

    /** Scrolls to the last row (which asks for the next page) and gives the row count. */
    private static int scrolledToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The count is read right after the scroll, so a page that this scroll asked for shows up
        // only on a later call.
        return list.getAdapter().getItemCount();
    }

    @Test
    public void photosAndPhoneAreRequired() throws Exception {
        login("13900260023");
        openPolicies();
        tap("未通过");
        waitShows("未通过原因：照片模糊，请重新上传清晰的保单照片");
        // On the change form, a commit with no new photo is refused.
        click(R.id.tv_commit);
        assertEquals("请上传保单照片", lastToast());
        activity.getSupportFragmentManager().popBackStackImmediate();

        click(R.id.tv_add_policy);
        type(R.id.edt_phone, "13800260023");
        click(R.id.tv_commit);
        assertEquals("请上传保单照片", lastToast());
        // The add form checks the photo first, then an empty phone number, then its format.
        pickPhoto();
        type(R.id.edt_phone, "");
        click(R.id.tv_commit);
        assertEquals("请填写手机号", lastToast());
        // 1380026 has only 7 digits, so it is refused as an incorrect phone number.
        type(R.id.edt_phone, "1380026");
        click(R.id.tv_commit);
        assertEquals("请输入正确的手机号", lastToast());
        // None of the refusals leaves the add form.
        assertTrue(top() instanceof AddPolicyFragment);
    }

    @Test
    public void endedSessionRefusesTheListAndAddNeedsLogin() throws Exception {
        login("13900260024");
        openPolicies();
        // The logout goes straight through the Api, so the app still believes it is logged in and
        // its next list request is refused.
        ApiHelper.api().requestLoginOut("gate.user.logout").execute();
        tap("上传记录");
        waitFor("refusal", () -> "登录已失效，请重新登录".equals(lastToast()));
        click(R.id.tv_add_policy);
        // After that refusal, the add button leads to the login screen.
        assertTrue(top() instanceof LoginFragment);
    }

    /**
     * Waits for a known policy title, so the list has loaded before the caller taps anything.
     */
    private void openPolicies() {
        startMain();
        click(R.id.ll_maintab_mine);
        waitShows("已售保单");
        click(R.id.iv_policy_manage);
        waitShows("平和人寿·安心百万医疗险");
    }

    /** Picks the one photo of the picker's folder through the picker screen. */
    private void pickPhoto() {
        click(R.id.tv_add_image);
        // Robolectric only records the picker intent, so the test builds the picker activity
        // itself and feeds its result back.
        ShadowActivity.IntentForResult req = shadowOf(activity).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(ImageGridActivity.class, req.intent).setup().get();
        first(picker.getWindow().getDecorView(), GridView.class).performItemClick(null, 0, 0);
        // The done label 完成(1/9) confirms that one photo is selected out of the nine allowed.
        assertTrue(tapIn(picker.getWindow().getDecorView(), "完成(1/9)"));
        shadowOf(activity).receiveResult(req.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // idle lets the app handle the picker result before the caller goes on.
        idle();
    }

    private RefreshLayout tab(int i) {
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so i is the
        // page position in the ViewPager.
        Fragment f = top().getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + i);
        return f.getView().findViewById(R.id.refreshLayout);
    }

    private static Dialog successDialog() {
        // Only a dialog that is still showing counts, so this returns null until the success
        // dialog is up; waitFor polls on it.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof AddPolicyDialog && d.isShowing()) return d;
        return null;
    }
}
