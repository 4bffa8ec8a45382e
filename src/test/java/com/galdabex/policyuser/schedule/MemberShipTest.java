/*
 * Drives the team screen under the Mine tab: it walks down two levels through 下级, then goes back
 * to the top through the first breadcrumb, iv_one. The top level is compared as a complete list of
 * texts, so its order and contents are fixed by the backend data for this user. The second test
 * taps the top and then a member's 下级 before the top's reply arrives, and checks that the
 * breadcrumb names stay shown.
 */
package com.galdabex.policyuser.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdabex.policyuser.AppTest;
import com.galdabex.policyuser.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The team (organization) from the Mine tab's 我的团队 menu. */
public class MemberShipTest extends AppTest {

    @Test
    public void walksDownTheTeamAndBack() throws Exception {
        login("13900220003");
        startMain();
        click(R.id.ll_maintab_mine);
        tap("我的团队");
        waitShows("张伟");
        // Sorted by the names' pinyin initials: L, W, Z.
        List<String> top = Arrays.asList("组织关系", "李娜", "事业部经理", "王芳", "事业部经理", "下级", "张伟", "主管", "下级");
        assertEquals(top, texts());

        nextLevel("张伟");
        waitShows("刘洋");
        // The second breadcrumb shows the member whose level is open.
        assertEquals("张伟", text(R.id.tv_name_two));
        assertTrue(shows("陈静") && shows("市场总监") && !shows("李娜"));

        nextLevel("刘洋");
        waitShows("赵敏");
        assertTrue(shows("张伟") && shows("刘洋") && !shows("陈静"));

        // The first breadcrumb returns to the top, which must match the first list exactly.
        click(R.id.iv_one);
        waitShows("李娜");
        assertEquals(top, texts());
    }

    @Test
    public void deeperLevelsAfterTheTopKeepTheSecondName() throws Exception {
        login("13900220004");
        startMain();
        click(R.id.ll_maintab_mine);
        tap("我的团队");
        waitShows("张伟");
        nextLevel("张伟");
        waitShows("刘洋");
        // The top is tapped, then 下级 of a member still listed before the top's list comes.
        view(R.id.iv_one).performClick();
        rowOf("刘洋").findViewById(R.id.tv_next).performClick();
        // Both breadcrumb names stay visible even though the top was tapped first.
        assertEquals(View.VISIBLE, view(R.id.tv_name_two).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.tv_name_three).getVisibility());
        // Either reply may be the one shown at the end, so the test only waits for one of them.
        waitFor("replies", () -> shows("赵敏") || shows("李娜"));
    }

    /** Taps 下级 in the row of this member. */
    private void nextLevel(String name) {
        rowOf(name).findViewById(R.id.tv_next).performClick();
        idle();
    }

    private View rowOf(String name) {
        RecyclerView rv = view(R.id.recyclerView);
        // Only rows that are currently laid out are searched, so the member has to be on screen.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(name)) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }
}
