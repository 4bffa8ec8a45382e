/*
 * Drives the renewal screen, which opens as a separate MyRenewalActivity. The tests build that
 * activity from the started intent and store it in the activity field, so that later helpers act
 * on it. One test checks the rate, the receivable list, the paid list by month and the lapsed
 * list; the other makes the backend fail the renewal call and checks that a refresh still ends,
 * with an error toast.
 */
package com.galdabex.policyuser.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;

import com.galdabex.policyuser.AppTest;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.ui.minetab.myrenewal.MyRenewalActivity;
import com.galdabex.policyuser.ui.minetab.myrenewal.income.IncomeFragment;
import com.whr.lib.baseui.refresh.RefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;

import backend.Outage;

/** Renewals from the Mine tab's 续期管理 menu. */
public class RenewalTest extends AppTest {

    @Test
    public void showsRateAndReceivableIncomeAndLostPolicies() throws Exception {
        login("13900220002");
        startMain();
        click(R.id.ll_maintab_mine);
        tap("续期管理");
        // Robolectric only records the started intent, so the activity is built here and replaces
        // activity.
        activity = Robolectric.buildActivity(MyRenewalActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // 4 renewed of the 5 policies that fell due (one lapsed).
        waitShows("上月继续率：80.0%");
        waitShows("HT2023000201");
        assertTrue(shows("5860.00"));

        tap("实收保单");
        LocalDate paid = LocalDate.now().minusDays(6);
        // Month tabs read year年month月 with no leading zero; the paid policy is dated six days ago,
        // which picks its tab.
        String month = paid.getYear() + "年" + paid.getMonthValue() + "月";
        View income = null;
        // The paid list lives in IncomeFragment's own view, so it is searched there rather than in
        // the whole screen.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof IncomeFragment) income = f.getView();
        }
        // A final copy lets the lambdas below use the view.
        View in = income;
        waitFor("income months", () -> tapIn(in, month));
        waitFor("income row", () -> texts(in).contains("HT2023000204"));
        assertTrue(texts(in).contains(paid.toString()));

        tap("失效保单");
        waitShows("HT2023000207");
    }

    @Test
    public void failedReloadEndsTheRefresh() throws Exception {
        login("13900220006");
        startMain();
        click(R.id.ll_maintab_mine);
        waitShows("用户0006");
        tap("续期管理");
        activity = Robolectric.buildActivity(MyRenewalActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitShows("HT2023000201");
        View v = find(root(), "HT2023000201");
        while (!(v instanceof RefreshLayout)) v = (View) v.getParent();
        RefreshLayout list = (RefreshLayout) v;
        Outage.fail(backend, "gate.saleContractDay.app.renewal");
        try {
            list.autoRefresh();
            waitFor("refresh ended", () -> !list.isRefreshing());
            assertEquals("服务器错误", lastToast());
        } finally {
            Outage.end(backend);
        }
    }
}
