/*
 * Tests the mine tab for a logged-in user: the header, the menu grid and the cache size, the
 * routes of each menu, saving the business card signature, and the back-stack listener across
 * pause and resume. openMine logs in, opens the mine tab and waits for the nickname built from the
 * mobile's last four digits. mine finds views inside the MineFragment, so ids that pushed screens
 * reuse do not collide. openMenu retaps a label until a fragment sits on top. Each test uses its
 * own mobile number.
 */
package com.galdabex.policyuser.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galdabex.policyuser.AppTest;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.ui.main.MainActivity;
import com.galdabex.policyuser.ui.minetab.MineFragment;
import com.galdabex.policyuser.ui.minetab.appointmenttab.AppointmentFragment;
import com.galdabex.policyuser.ui.minetab.businesscard.BusniessCardFragment;
import com.galdabex.policyuser.ui.minetab.customer.CustomerFragment;
import com.galdabex.policyuser.ui.minetab.customerpolicy.CustomPolicyFragment;
import com.galdabex.policyuser.ui.minetab.membership.MemberShipFragment;
import com.galdabex.policyuser.ui.minetab.myrenewal.MyRenewalActivity;
import com.galdabex.policyuser.ui.minetab.payment.PaymentFragment;
import com.galdabex.policyuser.ui.minetab.saledpolicy.SaledPolicyFragment;
import com.galdabex.policyuser.ui.minetab.study.StudyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

/** The mine page and the business card signature. */
public class MineTest extends AppTest {

    private void openMine(String mobile) throws Exception {
        login(mobile);
        startMain();
        click(R.id.ll_maintab_mine);
        // For example, 13900130011 gives substring(7) = "0011" and so the nickname 用户0011, which
        // appears once the profile has loaded.
        waitShows("用户" + mobile.substring(7));
    }

    private <T extends View> T mine(int id) {
        // Returns the view from the first MineFragment in the support fragment manager; if none is
        // present, the test fails.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView().findViewById(id);
        }
        throw new AssertionError("no mine page");
    }

    /** Taps a menu until its screen is on top (the grid is rebuilt each time the page reloads). */
    private Fragment openMenu(String name) {
        // The tap sits inside the waited condition, so each retry taps again; a non-null top()
        // means some screen was pushed.
        waitFor(name + " opened", () -> {
            tap(name);
            return top() != null;
        });
        return top();
    }

    @Test
    public void showsUserDataAndClearsTheCache() throws Exception {
        // A 3000-byte file in the app cache makes the cache size non-zero before the page measures
        // it.
        File junk = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[3000]);
        }
        openMine("13900130011");
        assertFalse(shows("登录/注册"));
        assertEquals(9, ((RecyclerView) mine(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("0", ((TextView) mine(R.id.tv_customer_total)).getText().toString());
        assertTrue(((TextView) mine(R.id.tv_cache)).getText().toString().endsWith("KB"));
        tap("清除缓存");
        assertEquals("清除成功!", lastToast());
        // After clearing, the label reads 0K and the seeded file is deleted.
        assertEquals("0K", ((TextView) mine(R.id.tv_cache)).getText().toString());
        assertFalse(junk.exists());
        // A second clear finds nothing and reports that there is no cache instead of success.
        tap("清除缓存");
        assertEquals("暂无缓存!", lastToast());
    }

    @Test
    public void menuKeysOpenTheirScreens() throws Exception {
        openMine("13900130012");
        // Renewal management starts an activity instead of pushing a fragment, so it is checked
        // through the next started intent.
        tap("续期管理");
        assertEquals(MyRenewalActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Object[][] menus = {{"客户管理", CustomerFragment.class}, {"客户保单", CustomPolicyFragment.class},
                {"约见日程", AppointmentFragment.class}, {"展业学习", StudyFragment.class},
                {"名片签名", BusniessCardFragment.class}, {"我的团队", MemberShipFragment.class},
                {"薪酬账单", PaymentFragment.class}, {"已售保单", SaledPolicyFragment.class}};
        // Each pair is a menu label and its expected fragment class, and the label doubles as the
        // assertion message. Popping and idling must leave nothing on top, so the next menu is
        // tapped from the mine page.
        for (Object[] m : menus) {
            assertEquals((String) m[0], m[1], openMenu((String) m[0]).getClass());
            activity.getSupportFragmentManager().popBackStackImmediate();
            idle();
            assertNull(top());
        }
    }

    @Test
    public void savesTheSignature() throws Exception {
        openMine("13900130013");
        assertTrue(openMenu("名片签名") instanceof BusniessCardFragment);
        // Text made only of spaces counts as an empty signature.
        type(R.id.ed_content, "   ");
        click(R.id.lbtn_commit);
        assertEquals("签名不能为空哦!", lastToast());
        type(R.id.ed_content, "专注家庭保障十年");
        // The counter shows typed characters against 20; this signature has 8 characters, so it
        // reads 8/20.
        assertEquals("8/20", ((TextView) view(R.id.tv_font_count)).getText().toString());
        click(R.id.lbtn_commit);
        // A successful save closes the screen, so top() becomes null.
        waitFor("saved", () -> "修改成功!".equals(lastToast()) && top() == null);
        openMenu("名片签名");
        waitFor("signature loaded", () -> "专注家庭保障十年".equals(((EditText) view(R.id.ed_content)).getText().toString()));
    }

    @Test
    public void pauseWithoutStopAddsNoSecondBackStackListener() throws Exception {
        login("13900130014");
        // Built by hand instead of through startMain so the test holds the ActivityController and
        // can drive lifecycle calls.
        org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        click(R.id.ll_maintab_mine);
        waitShows("用户0014");
        // As when a window partly covers the screen: paused and resumed, never stopped.
        main.pause().resume();
        idle();
        Fragment mine = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = f;
        }
        // Reads the support FragmentManager's private listener list by reflection; the
        // MineFragment must appear exactly once, so a resume without a stop must not register it
        // again.
        java.lang.reflect.Field f = activity.getSupportFragmentManager().getClass().getDeclaredField("mBackStackChangeListeners");
        f.setAccessible(true);
        assertEquals(1, java.util.Collections.frequency((java.util.List<?>) f.get(activity.getSupportFragmentManager()), mine));
    }
}
