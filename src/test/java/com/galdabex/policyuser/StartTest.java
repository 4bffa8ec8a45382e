/*
 * Drives the app through its start path, its runtime permission prompt and its main tab bar, and
 * asserts on stored preferences, started intents, dialog texts and which fragment is visible. The
 * first test reuses Launcher.launch to walk the first-run screens, then checks that a later
 * WelcomeActivity goes straight to AppStartActivity. The second hands AppStartActivity a
 * permission result built by the test. The third switches tabs by clicks and by an EventBus post,
 * then ends with the double back press.
 */
package com.galdabex.policyuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.galdabex.policyuser.app.App;
import com.galdabex.policyuser.appstart.AppStartActivity;
import com.galdabex.policyuser.appstart.WelcomeActivity;
import com.galdabex.policyuser.event.StartToPolicy;
import com.galdabex.policyuser.ui.indextab.IndexFragment;
import com.galdabex.policyuser.ui.main.MainActivity;
import com.galdabex.policyuser.ui.minetab.MineFragment;
import com.galdabex.policyuser.ui.minetab.study.StudyFragment;
import com.galdabex.policyuser.ui.producttab.ProductFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class StartTest extends AppTest {

    @Test
    public void firstRunShowsTheGuideThenLaterRunsGoStraightToTheStartScreen() {
        MainActivity main = Launcher.launch(false);
        // The first-run walk must leave isFirst at 1; with default 0, a flag that was never
        // written fails here.
        assertEquals(1, App.getInt("isFirst", 0));
        // The main screen starts a new task, so back does not return to the start screens.
        int task = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking keeps only these two bits, so any other flags on the intent are ignored, but a
        // missing bit fails the check.
        assertEquals(task, main.getIntent().getFlags() & task);
        // Points the shared activity field at the main screen before waitShows is called.
        activity = main;
        waitShows("热门推荐");
        // Only the first nine characters are compared, so later longitude digits don't matter;
        // substring throws if the stored value is shorter than nine.
        assertEquals("116.39747", App.getString("lng", "").substring(0, 9));

        // Built after the first run has stored its flag, so this welcome screen must start
        // AppStartActivity rather than the guide.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle();
        assertEquals(AppStartActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedPermissionOffersToAskAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(start).getLastRequestedPermission();
        // Results follow the order the activity asked in: CAMERA denied, every other requested
        // permission granted, so only the camera refusal comes back.
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = Manifest.permission.CAMERA.equals(asked.requestedPermissions[i])
                    ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        // Robolectric records the request but never answers it, so the test delivers the result
        // itself under the same request code.
        start.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        idle();
        List<String> shown = new ArrayList<>();
        // Passing shown.toString() as the message prints every collected dialog text if the first
        // assertion fails.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("获取权限" + Manifest.permission.CAMERA + "失败，是否重新获取？"));
        assertTrue(shown.contains("重新获取"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tabsSwitchAndKeepTheirScreensAndBackTwiceExits() {
        MainActivity main = startMain();
        // Kept so the later return to the index tab can be checked with assertSame, meaning the
        // same instance is shown again, not a new one.
        Fragment index = shown(main);
        assertTrue(index instanceof IndexFragment);
        click(R.id.ll_maintab_product);
        assertTrue(shown(main) instanceof ProductFragment);
        click(R.id.ll_maintab_policy);
        assertTrue(shown(main) instanceof StudyFragment);
        click(R.id.ll_maintab_mine);
        assertTrue(shown(main) instanceof MineFragment);
        click(R.id.ll_maintab_index);
        assertSame(index, shown(main));
        assertEquals(main.getResources().getColor(R.color.black), ((TextView) view(R.id.tv_maintab_index)).getCurrentTextColor());

        waitShows("健康险");
        tap("健康险");
        assertTrue(shown(main) instanceof ProductFragment);
        // A StartToPolicy event on the default bus, with no click at all, must switch the main
        // screen to the study tab.
        EventBus.getDefault().post(new StartToPolicy());
        idle();
        assertTrue(shown(main) instanceof StudyFragment);

        // The first back press only shows the exit hint and keeps the activity; the second, made
        // right after, finishes it.
        main.onBackPressed();
        assertEquals("再按一次，退出程序", lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * Returns the first non-hidden fragment in the tab container, or null if none is visible;
     * fragments in other containers are skipped by their id.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragmentcontent && !f.isHidden()) return f;
        }
        return null;
    }
}
