/*
 * Covers the customer screens of the mine tab: the customer lists by level with their letter side
 * bar, search, the add and modify forms with family member rows, the customer card with visits and
 * policies, the policy lists by due date, and how each list ends its spinner when its request
 * fails. Customers and schedules are set up by calling the API directly with URL-encoded JSON
 * through ApiHelper, so the UI only has to read them. Form pickers go through pick, which turns
 * NumberPicker wheels through their internal setter so the listeners fire, then taps 确定. Lists and
 * pages are found among the top fragment's child fragments, by argument or class name.
 */
package com.galdabex.policyuser.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.galdabex.policyuser.AppTest;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.ui.minetab.customer.addcustomer.AddCustomFragment;
import com.galdabex.policyuser.ui.minetab.customer.mdfcustomer.MdfCustomFragment;
import com.galdabex.policyuser.ui.minetab.customer.usercard.UserCardFragment;
import com.galdabex.policyuser.ui.minetab.customer.usercard.policydetail.PolifyDetailWebFragment;
import com.galdabex.policyuser.ui.minetab.appointmenttab.addappointment.AddAppointFragment;
import com.galdabex.policyuser.utils.URLEncoderUtils;
import com.galdabex.policyuser.widget.slidbar.SideBar;
import com.whr.lib.baseui.refresh.RefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Outage;

public class CustomerTest extends AppTest {

    @Test
    public void listsByLevelWithLetterIndexAndChangesLevel() throws Exception {
        login("13900180001");
        String[] names = {"周敏", "Bob", "陈静", "安娜", "周一", "周二", "周三", "周四", "周五", "周六"};
        // The index is appended to the mobile prefix, giving ten distinct numbers; for i = 3 that
        // is 13800180013.
        for (int i = 0; i < names.length; i++) newCustomer(names[i], "1380018001" + i);
        openCustomers();
        RecyclerView common = list(0);
        // All ten new customers are expected in list(0).
        waitFor("common list", () -> common.getAdapter().getItemCount() == 10);
        idle();
        // Rows are ordered by initial letter with Chinese names placed by their pinyin initial: 安娜
        // (A), Bob (B), 陈静 (C), 周敏 (Z).
        assertEquals(Arrays.asList("安娜", "Bob", "陈静", "周敏"), names(common).subList(0, 4));

        View bar = sideBar(common);
        // Touching letter 2, C, shows the letter overlay and scrolls so 陈静 at position 2 is the
        // first visible row.
        touch(bar, MotionEvent.ACTION_DOWN, 2);
        assertTrue(shows("C"));
        assertEquals(2, ((LinearLayoutManager) common.getLayoutManager()).findFirstVisibleItemPosition());
        // Lifting the finger hides the overlay.
        touch(bar, MotionEvent.ACTION_UP, 2);
        assertFalse(shows("C"));

        // Touching A scrolls back to the top, so Bob's row at position 1 is laid out before its
        // star is clicked.
        touch(bar, MotionEvent.ACTION_DOWN, 0);
        touch(bar, MotionEvent.ACTION_UP, 0);
        star(common, 1).performClick();
        // The star is read again on each poll because the row may be rebound; null means it is not
        // laid out yet.
        waitFor("key star on Bob", () -> star(common, 1) != null
                && shadowOf(star(common, 1).getDrawable()).getCreatedFromResId() == R.drawable.ic_collection_true);
        tap("重点客户");
        // Marking Bob as key moves him: he must show in list(1) and leave list(0).
        waitFor("Bob among key customers", () -> names(list(1)).equals(Arrays.asList("Bob")));
        waitFor("Bob gone from common", () -> !names(list(0)).contains("Bob"));
    }

    @Test
    public void searchesCustomers() throws Exception {
        login("13900180002");
        newCustomer("陈静", "13800180021");
        newCustomer("Bob", "13800180022");
        openCustomers();
        tap("搜索客户");
        // An empty search is refused with a toast.
        click(R.id.tv_serch);
        assertEquals("搜索内容不能为空哦", lastToast());
        type(R.id.et_search, "王");
        click(R.id.tv_serch);
        waitShows("没有找到相关客户");
        // Part of a mobile number is enough to find Bob, whose number ends in 0022.
        type(R.id.et_search, "0022");
        click(R.id.tv_serch);
        tap("Bob");
        assertTrue(top() instanceof UserCardFragment);
        // The card loads asynchronously, so the wait polls until the phone field shows Bob's
        // number.
        waitFor("card", () -> "13800180022".contentEquals(((TextView) view(R.id.tv_user_phone)).getText()));
    }

    @Test
    public void addsAndModifiesCustomerWithFamily() throws Exception {
        login("13900180003");
        openCustomers();
        fillAddForm("李雷", "13800180031");
        View member = addMember();
        ((EditText) member.findViewById(R.id.edt_family_name)).setText("李小雪");
        ((EditText) member.findViewById(R.id.edt_family_age)).setText("8");
        // Relation index 1 and sex index 1 read back on the card as 子女 and 女.
        pickRelation(member, 1);
        member.findViewById(R.id.ll_family_sex).performClick();
        pick(1);
        // The icon on the only row adds a second row, which is then read as child 1 of the list.
        member.findViewById(R.id.iv_add_family).performClick();
        idle();
        View second = ((RecyclerView) view(R.id.recyclerView)).getChildAt(1);
        ((EditText) second.findViewById(R.id.edt_family_name)).setText("韩梅");
        ((EditText) second.findViewById(R.id.edt_family_age)).setText("35");
        pickRelation(second, 0);
        second.findViewById(R.id.ll_family_sex).performClick();
        pick(1);
        click(R.id.lbtn_commit);
        waitFor("add screen closed", () -> !(top() instanceof AddCustomFragment));
        tap("李雷");
        waitFor("card", () -> "李雷".contentEquals(((TextView) view(R.id.tv_user_name)).getText()));
        // Sex index 0 reads back as 男 and the typed age 36 as 36岁; the birthday is shown with
        // slashes.
        assertEquals(Arrays.asList("男", "36岁", "1990/05/20"), Arrays.asList(text(R.id.tv_user_sex), text(R.id.tv_user_age), text(R.id.tv_user_birthday)));
        assertTrue(texts().containsAll(Arrays.asList("李小雪", "子女", "女", "8", "韩梅", "配偶", "35")));

        // This header icon opens the modify form, filled from the card.
        click(R.id.iv_head_right_two);
        assertTrue(top() instanceof MdfCustomFragment);
        waitFor("detail in form", () -> "李雷".contentEquals(((TextView) view(R.id.edt_name)).getText()));
        type(R.id.edt_name, "李磊");
        type(R.id.edt_age, "37");
        click(R.id.lbtn_commit);
        waitFor("modify screen closed", () -> top() instanceof UserCardFragment);
        waitFor("card reloaded", () -> "李磊".contentEquals(((TextView) view(R.id.tv_user_name)).getText()));
        assertEquals("37岁", text(R.id.tv_user_age));
        // Both family members are still on the card after the modify.
        assertTrue(texts().containsAll(Arrays.asList("李小雪", "子女", "韩梅", "配偶")));
    }

    @Test
    public void addCustomerRefusesBadInput() throws Exception {
        login("13900180004");
        newCustomer("韩梅梅", "13800180041");
        openCustomers();
        click(R.id.fab_add);
        // The checks run in order: name first, then mobile, then the family rows.
        click(R.id.lbtn_commit);
        assertEquals("请填写用户姓名", lastToast());
        type(R.id.edt_name, "韩雪");
        // A ten-digit number is refused as a wrong mobile.
        type(R.id.edt_mobile, "1380018004");
        click(R.id.lbtn_commit);
        assertEquals("请输入正确的手机号", lastToast());
        type(R.id.edt_mobile, "13800180041");
        click(R.id.ll_sex);
        pick(1);
        click(R.id.ll_birthday);
        // Three values turn the year, month and day wheels in the order the wheels were found.
        pick(1995, 1, 2);
        type(R.id.edt_age, "31");
        addMember();
        click(R.id.lbtn_commit);
        // An unfilled member row blocks the commit.
        assertEquals("请完善家庭成员信息", lastToast());
        // After this tap the form passes its own checks; the server then refuses the mobile
        // newCustomer already used, through the big toast, and the form stays open.
        click(R.id.iv_add_item);
        click(R.id.lbtn_commit);
        waitFor("refusal", () -> "该手机号的客户已存在".equals(bigToast()));
        assertTrue(top() instanceof AddCustomFragment);
    }

    @Test
    public void customerCardShowsVisitsAndPoliciesAndDeletes() throws Exception {
        login("13900180005");
        newCustomer("周敏", "13800000001");
        // The only customer of this login is read back through the list request to get its id.
        String id = ApiHelper.api().requestCustomerList("gate.user.customerList", enc("{\"level\":\"5\"}"))
                .execute().body().response.data.list.get(0).customerId;
        // A schedule dated today is created and then finished, so the card's visit record shows it
        // as visited.
        ApiHelper.api().requestNewSchedule("gate.user.newSchedule", enc("{\"custId\":\"" + id + "\",\"date\":\""
                + LocalDate.now() + "\",\"times\":\"" + LocalDate.now() + " 10:00\",\"content\":\"续保面谈\"}")).execute();
        int scheduleId = ApiHelper.api().requestAppointList("gate.user.scheduleList", enc("{\"type\":\"0\"}"))
                .execute().body().response.data.getList().get(0).getId();
        ApiHelper.api().requestFinishSchedule("gate.user.finishSchedule", enc("{\"scheduleId\":\"" + scheduleId + "\"}")).execute();
        openCustomers();
        tap("周敏");
        waitFor("card", () -> "2张".contentEquals(((TextView) view(R.id.tv_order_total)).getText()));
        tap("拜访记录");
        waitShows("已拜访：续保面谈");
        tap("保单信息");
        tap("守护e生重疾险");
        assertTrue(top() instanceof PolifyDetailWebFragment);
        assertTrue(shadowOf((WebView) view(R.id.webview)).getLastLoadedUrl().endsWith("/h5/holder/0"));
        click(R.id.iv_head_back);
        assertTrue(top() instanceof UserCardFragment);

        click(R.id.iv_head_right);
        // Deleting asks for confirmation; 确定 in the dialog carries it out.
        tapIn(dialog(), "确定");
        waitFor("card closed", () -> !(top() instanceof UserCardFragment));
        assertEquals("已删除", bigToast());
        // With its only customer gone, the common list shows its empty view, found beside the list
        // in its parent.
        waitFor("list emptied", () -> ((View) list(0).getParent()).findViewById(R.id.rl_emptyview).getVisibility() == View.VISIBLE);
    }

    @Test
    public void customerPoliciesByDueAndAppointment() throws Exception {
        login("13900180006");
        newCustomer("周敏", "13800000001");
        newCustomer("吴刚", "13800000002");
        startMain();
        click(R.id.ll_maintab_mine);
        tap("客户保单");
        waitShows("康宁终身重疾险");
        // The all-policies page lists four rows for the two customers added.
        assertEquals(4, policyList(0).getAdapter().getItemCount());
        assertTrue(texts().containsAll(Arrays.asList("守护e生重疾险", "宝贝健康少儿医疗", "保障中")));

        tap("续保(7天内)");
        RecyclerView overdue = policyList(1);
        // Only 守护e生重疾险 is due within 7 days, and its row offers an appointment button.
        waitFor("due within 7 days", () -> row(overdue, "守护e生重疾险") != null);
        assertEquals(1, overdue.getAdapter().getItemCount());
        row(overdue, "守护e生重疾险").findViewById(R.id.tv_to_appoint).performClick();
        idle();
        assertTrue(top() instanceof AddAppointFragment);
        assertEquals("周敏", text(R.id.tv_customer_name));
        // The appointment screen opened with the customer already filled in; after booking, the
        // same row hides its button.
        bookRenewalVisit();
        idle();
        waitFor("booked row", () -> row(policyList(1), "守护e生重疾险") != null
                && row(policyList(1), "守护e生重疾险").findViewById(R.id.tv_to_appoint).getVisibility() == View.GONE);

        tap("续保(30天内)");
        waitFor("due within 30 days", () -> row(policyList(2), "安心百万医疗险") != null);
        assertEquals(2, policyList(2).getAdapter().getItemCount());
        // The booked policy's button stays hidden on the 30-day page too, while the other due
        // policy still shows one.
        assertEquals(View.GONE, row(policyList(2), "守护e生重疾险").findViewById(R.id.tv_to_appoint).getVisibility());
        assertEquals(View.VISIBLE, row(policyList(2), "安心百万医疗险").findViewById(R.id.tv_to_appoint).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h1200dp") // every member row on screen
    public void familyRowsKeepTheirInputWhenOneIsDeletedAndOneAdded() throws Exception {
        login("13900180007");
        openCustomers();
        fillAddForm("孙立", "13800180071");
        // Row 0 is filled, its icon adds row 1 and row 1's icon adds row 2, which becomes 孙二; row
        // 1 stays empty until dropSecondAndAddOne removes it, so 孙二 must keep its input as it
        // moves up.
        addMember();
        fillMember(0, "孙一");
        memberIcon(0);
        memberIcon(1);
        fillMember(2, "孙二");
        dropSecondAndAddOne("孙三");
        click(R.id.lbtn_commit);
        waitFor("add screen closed", () -> !(top() instanceof AddCustomFragment));
        tap("孙立");
        waitFor("card", () -> texts().containsAll(Arrays.asList("孙一", "孙二", "孙三")));

        // With the relations request failing, the modify commit is refused with 数据有误 and the form
        // stays open; finally ends the outage even if an assertion fails.
        Outage.fail(backend, "gate.base.relas");
        try {
            click(R.id.iv_head_right_two);
            waitFor("detail in form", () -> "孙立".contentEquals(((TextView) view(R.id.edt_name)).getText()));
            click(R.id.lbtn_commit);
            assertEquals("数据有误", lastToast());
            assertTrue(top() instanceof MdfCustomFragment);
        } finally {
            Outage.end(backend);
        }
        // Leaves the form unsaved and reopens it now that relations load.
        activity.onBackPressed();
        idle();
        click(R.id.iv_head_right_two);
        waitFor("detail in form", () -> "孙立".contentEquals(((TextView) view(R.id.edt_name)).getText()));
        // This time the second row, 孙二, is dropped, so the card must lose it and gain 孙四.
        dropSecondAndAddOne("孙四");
        click(R.id.lbtn_commit);
        waitFor("card reloaded", () -> top() instanceof UserCardFragment && texts().contains("孙四"));
        assertTrue(texts().containsAll(Arrays.asList("孙一", "孙三")));
        assertFalse(texts().contains("孙二"));
    }

    @Test
    public void failedListsStopTheirSpinners() throws Exception {
        login("13900180008");
        newCustomer("周敏", "13800000001");
        // All three list operations fail at once; each page must still end its spinner.
        for (String op : new String[]{"gate.user.saleInsuranceList", "gate.user.customerVisitorList", "gate.user.customerOrderList"}) {
            Outage.fail(backend, op);
        }
        try {
            startMain();
            click(R.id.ll_maintab_mine);
            tap("客户保单");
            // Opening the 30-day tab gives its fragment a view, which spinning needs before it can
            // report false.
            tap("续保(30天内)");
            for (String page : new String[]{"AllPolicyFragment", "OverDuPolicyFragment", "OverDuMonthFragment"}) {
                waitFor(page + " settled", () -> !spinning(page));
            }
            activity.onBackPressed();
            tap("客户管理");
            tap("周敏");
            tap("拜访记录");
            tap("保单信息");
            for (String page : new String[]{"VisitRecordFragment", "PolicyInfoFragment"}) {
                waitFor(page + " settled", () -> !spinning(page));
            }
        } finally {
            Outage.end(backend);
        }
    }

    @Test
    public void overdueTabsPageOnAfterAnAppointment() throws Exception {
        login("13900180009");
        newCustomer("孙强", "13800000004");
        startMain();
        click(R.id.ll_maintab_mine);
        tap("客户保单");
        tap("续保(30天内)");
        tap("续保(7天内)");
        // The first page holds ten rows; the later wait for eleven shows that one more page
        // loaded.
        waitFor("due within 7 days", () -> policyList(1).getAdapter().getItemCount() == 10);
        AppTest.row(policyList(1), 0).findViewById(R.id.tv_to_appoint).performClick();
        idle();
        bookRenewalVisit();
        // After booking, pages 1 and 2 must reload with the booked row first and its button gone,
        // then page on from row 9.
        for (int page = 1; page <= 2; page++) {
            RecyclerView list = policyList(page);
            waitFor("reloaded", () -> list.getAdapter().getItemCount() == 10
                    && AppTest.row(list, 0).findViewById(R.id.tv_to_appoint).getVisibility() == View.GONE);
            // Reaching row 9, the last of the first page, must make the list load one more row.
            AppTest.row(list, 9);
            waitFor("second page", () -> list.getAdapter().getItemCount() == 11);
        }
    }

    // ---- helpers ----

    /** Whether the list of the child page with this class name still shows its refresh spinner. */
    private boolean spinning(String page) {
        // Returns true while no child of that class has a view, so waitFor keeps polling until the
        // page exists and has stopped refreshing.
        for (Fragment f : top().getChildFragmentManager().getFragments()) {
            if (f.getView() != null && f.getClass().getSimpleName().equals(page)) {
                return ((RefreshLayout) f.getView().findViewById(R.id.refreshLayout)).isRefreshing();
            }
        }
        return true;
    }

    /**
     * Child i of the member list; only laid-out rows are children, which is why a tall screen is
     * set for the test that needs every row.
     */
    private View member(int i) {
        return ((RecyclerView) view(R.id.recyclerView)).getChildAt(i);
    }

    /** Taps the add/delete icon of member row i. */
    private void memberIcon(int i) {
        member(i).findViewById(R.id.iv_add_family).performClick();
        RecyclerView rows = view(R.id.recyclerView);
        // Waits until every adapter row has a laid-out child, so member can reach each of them.
        waitFor("rows laid out", () -> rows.getChildCount() == rows.getAdapter().getItemCount());
    }

    /** Fills member row i: the name, age 30, the first relation, 男. */
    private void fillMember(int i, String name) throws Exception {
        ((EditText) member(i).findViewById(R.id.edt_family_name)).setText(name);
        ((EditText) member(i).findViewById(R.id.edt_family_age)).setText("30");
        // Relation 0 and sex 0 are chosen, the latter showing as 男.
        pickRelation(member(i), 0);
        member(i).findViewById(R.id.ll_family_sex).performClick();
        pick(0);
    }

    /** With three member rows: deletes the second (the first row's icon), adds a row and fills it. */
    private void dropSecondAndAddOne(String name) throws Exception {
        // With three rows, row 0's icon deletes row 1; row 1's icon then adds a third row, filled
        // as index 2.
        memberIcon(0);
        memberIcon(1);
        fillMember(2, name);
    }

    private void newCustomer(String name, String mobile) throws Exception {
        // Creates the customer straight through the API, bypassing the form, with a fixed sex, age
        // and birth date, and runs the call synchronously.
        ApiHelper.api().requestAddNewCustomer("gate.user.newCust", enc("{\"name\":\"" + name + "\",\"mobile\":\""
                + mobile + "\",\"sex\":\"1\",\"age\":\"30\",\"birthDate\":\"1996/01/01\"}")).execute();
    }

    private static String enc(String json) {
        return URLEncoderUtils.getEnCode(json);
    }

    /** On the add-appointment screen: books the first date at the fifth time slot. */
    private void bookRenewalVisit() throws Exception {
        click(R.id.ll_date);
        // With no values no wheel turns and only 确定 is tapped, keeping the picker's initial date.
        pick();
        click(R.id.ll_time);
        // Time wheel index 4 is the fifth slot.
        pick(4);
        type(R.id.edt_content, "续保提醒");
        click(R.id.tv_commit);
        waitFor("appointment added", () -> "添加成功".equals(lastToast()));
    }

    /** Opens the add form and fills in the customer (male, born 1990-05-20, 36). */
    private void fillAddForm(String name, String mobile) throws Exception {
        click(R.id.fab_add);
        type(R.id.edt_name, name);
        type(R.id.edt_mobile, mobile);
        click(R.id.ll_sex);
        pick(0);
        click(R.id.ll_birthday);
        pick(1990, 5, 20);
        type(R.id.edt_age, "36");
    }

    private void openCustomers() {
        startMain();
        click(R.id.ll_maintab_mine);
        tap("客户管理");
    }

    /** The customer list of the given level (1 重点客户, 0 普通客户). */
    private RecyclerView list(int level) {
        for (Fragment f : top().getChildFragmentManager().getFragments()) {
            // Each child fragment carries its level in the StatusType argument; the first match is
            // returned.
            if (f.getArguments().getInt("StatusType") == level) return f.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError("no list of level " + level);
    }

    private static List<String> names(RecyclerView rv) {
        // Runs pending work first so the adapter and holders reflect the latest data.
        idle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            // Positions that are not laid out have no holder and are skipped, so only rows on
            // screen are listed.
            if (h != null) out.add(((TextView) h.itemView.findViewById(R.id.tv_userName)).getText().toString());
        }
        return out;
    }

    private static ImageView star(RecyclerView rv, int position) {
        idle();
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        // Null when the row at this position is not laid out.
        return h == null ? null : h.itemView.findViewById(R.id.iv_impot_icon);
    }

    private static View sideBar(RecyclerView rv) {
        // The bar sits inside hintSideBar, a sibling of the list; its first SideBar child is used.
        ViewGroup hint = ((View) rv.getParent()).findViewById(R.id.hintSideBar);
        for (int i = 0; i < hint.getChildCount(); i++) if (hint.getChildAt(i) instanceof SideBar) return hint.getChildAt(i);
        throw new AssertionError("no side bar");
    }

    /** Touches the side bar on the letter with this index (A = 0). */
    private static void touch(View bar, int action, int letter) {
        // The bar is split into 27 equal slots and y is the middle of the chosen one; letter 2 on
        // a bar 540 px high gives 2.5 × 540 / 27 = 50.
        float y = (letter + 0.5f) * bar.getHeight() / 27;
        // The event is placed at the bar's horizontal middle, with zero times and no meta state.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.getWidth() / 2f, y, 0));
        idle();
    }

    /** Page i (全部保单, 续保(7天内), 续保(30天内)) of the customer policies screen. */
    private View policyPage(int page) {
        // The page index selects a fragment by its simple class name; fragments without a view yet
        // are skipped.
        String name = new String[]{"AllPolicyFragment", "OverDuPolicyFragment", "OverDuMonthFragment"}[page];
        for (Fragment f : top().getChildFragmentManager().getFragments()) {
            if (f.getView() != null && f.getClass().getSimpleName().equals(name)) return f.getView();
        }
        throw new AssertionError("no policy page " + page);
    }

    private RecyclerView policyList(int page) {
        return ((RefreshLayout) policyPage(page).findViewById(R.id.refreshLayout)).getRecyclerView();
    }

    private static View row(RecyclerView rv, String text) {
        idle();
        // Only laid-out children are searched; null when no row on screen shows the text.
        for (int i = 0; i < rv.getChildCount(); i++) if (find(rv.getChildAt(i), text) != null) return rv.getChildAt(i);
        return null;
    }

    /** Adds a family member row on the add/modify form and returns it. */
    private View addMember() {
        click(R.id.iv_add_item);
        // The new row is read as child 0, so this returns the right row only on a form with no
        // member rows yet.
        return ((RecyclerView) view(R.id.recyclerView)).getChildAt(0);
    }

    /** Picks a relation for the member once the relations have come. */
    private void pickRelation(View member, int index) throws Exception {
        // The relation picker can open before the relations arrive, leaving an empty wheel; such a
        // dialog is dismissed and the row tapped again on the next poll.
        waitFor("relations", () -> {
            member.findViewById(R.id.ll_relationship).performClick();
            if (first(dialog(), NumberPicker.class).getMaxValue() > 0) return true;
            ShadowDialog.getLatestDialog().dismiss();
            return false;
        });
        pick(index);
    }

    /** Turns the wheels of the picker shown last (as a finger does, telling its listener) and taps 确定. */
    private void pick(int... values) throws Exception {
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(dialog(), wheels);
        // setValueInternal with true tells the value-change listener, which setValue does not; it
        // is private to NumberPicker, so it is reached by reflection.
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        // Values go to the wheels in the depth-first order they were found; wheels beyond the
        // values given keep their values.
        for (int i = 0; i < values.length; i++) turn.invoke(wheels.get(i), values[i], true);
        tapIn(dialog(), "确定");
    }

    private static void wheels(View v, List<NumberPicker> out) {
        // Depth-first collection of every NumberPicker under v.
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
    }

    /** The text of the latest BigToastUtil toast (a toast with its own view). */
    private static String bigToast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // A toast without its own view gives null, as does a view that has no toast_msg.
        if (t == null || t.getView() == null) return null;
        TextView msg = t.getView().findViewById(R.id.toast_msg);
        return msg == null ? null : msg.getText().toString();
    }
}
