/*
 * Drives the appointment screens under the Mine tab. The tests cover booking through the form,
 * marking a visit and saving a remark, the detail and its delete, the form's field checks and a
 * server refusal, paging of the 未来30天 and 历史预约 tabs, and logging in again after the session ends.
 * Customers and appointments are set up either through the UI (addCustomer, book) or directly
 * through the Api (customerId, schedule), and then checked in the UI. book fills the form in the
 * order customer, date, time, content, the same order in which the form's checks complain. The tab
 * helpers find each tab fragment by its type argument, so they work only while AppointmentFragment
 * is on top.
 */
package com.galdabex.policyuser.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.galdabex.policyuser.AppTest;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.ui.minetab.appointmenttab.AppointmentFragment;
import com.galdabex.policyuser.ui.minetab.appointmenttab.addappointment.AddAppointFragment;
import com.galdabex.policyuser.utils.URLEncoderUtils;
import com.whr.lib.baseui.helper.UiCoreHelper;
import com.whr.lib.baseui.refresh.RefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.List;

/** Appointments from the Mine tab's 约见日程 menu. */
public class AppointmentTest extends AppTest {

    @Test
    public void booksVisitsRemarksAndDeletesAppointments() throws Exception {
        login("13900220001");
        addCustomer("李明", "13900220101");
        addCustomer("王红", "13900220102");
        openAppointments();
        assertTrue(shows("+添加预约"));
        // The bookings are made in reverse time order: 王红 at slot 3, which the later assert places
        // at 09:30 (08:00 + 3×30 min), and 李明 at slot 0, 08:00. The index check therefore proves
        // the list is sorted by time, not by booking order.
        book("王红", 3, "递送保单");
        book("李明", 0, "讲解重疾险");
        String today = LocalDate.now().toString();
        List<String> t = texts();
        assertTrue(t.indexOf(today + " 08:00") < t.indexOf(today + " 09:30"));
        // In a row's texts, the content sits three places after the customer's name.
        assertEquals("讲解重疾险", t.get(t.indexOf("李明") + 3));

        // 我已拜访 marks the visit as done, after which the row offers 回访反馈.
        tap("我已拜访");
        waitShows("回访反馈");
        tap("回访反馈");
        // The remark form is a PopupWindow, so it is reached through the application's latest
        // popup rather than through the activity's views.
        PopupWindow remark = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        remark.getContentView().findViewById(R.id.btn_true).performClick();
        // An empty remark is refused with a toast, and the same popup takes the second try.
        assertEquals("内容不能为空!", lastToast());
        ((EditText) remark.getContentView().findViewById(R.id.ed_content)).setText("客户有意向");
        remark.getContentView().findViewById(R.id.btn_true).performClick();
        // Once the remark is saved, the row no longer offers 回访反馈.
        waitFor("remark saved", () -> !shows("回访反馈"));

        tap("讲解重疾险");
        // The joined texts are searched so that the remark is found even inside a longer text
        // view.
        waitFor("detail", () -> texts().toString().contains(" 客户有意向"));
        assertTrue(shows(today + " 08:00") && shows("13900220101"));
        // The header's right icon deletes the appointment after a confirmation dialog, which
        // leaves only the other booking.
        click(R.id.iv_head_right);
        dialogTap("确定");
        waitFor("back to list", () -> top() instanceof AppointmentFragment && !shows("讲解重疾险"));
        assertTrue(shows("递送保单"));
    }

    @Test
    public void newAppointmentChecksEachFieldAndShowsRefusal() throws Exception {
        login("13900220011");
        addCustomer("赵强", "13900220111");
        openAppointments();
        click(R.id.iv_head_right);
        // The four refusals come in this order, and after each one the loop fills the field it
        // named, so the next commit fails on the next field.
        String[] asks = {"请选择客户", "请选择预约日期", "请选择预约时间", "请填写预约内容"};
        for (int i = 0; i < asks.length; i++) {
            click(R.id.tv_commit);
            assertEquals(asks[i], lastToast());
            if (i == 0) pickCustomer("赵强");
            // -1 leaves the date wheel where it starts, which book treats as today.
            if (i == 1) pick(R.id.ll_date, -1);
            if (i == 2) pick(R.id.ll_time, 1);
        }
        type(R.id.edt_content, "回访");
        // The customer is deleted through the Api after being chosen in the form, so the form's
        // own checks pass and the server refuses the commit.
        String id = ApiHelper.api().requestCustomerList("gate.user.customerList", URLEncoderUtils.getEnCode("{}"))
                .execute().body().response.data.list.get(0).customerId;
        ApiHelper.api().requestDeleteCustomer("gate.user.delCust",
                URLEncoderUtils.getEnCode("{\"customerId\":\"" + id + "\"}")).execute();
        click(R.id.tv_commit);
        waitFor("refusal", () -> "客户不存在".equals(lastToast()));
        assertTrue(top() instanceof AddAppointFragment);
    }

    @Test
    public void eachTabPagesOnAfterLoadMoreAndAFinishedVisit() throws Exception {
        login("13900220021");
        addCustomer("孙丽", "13900220121");
        String id = customerId();
        // Eleven appointments ten days ahead and eleven two days back make one more than a page of
        // ten for both the future tab and the history tab.
        for (int i = 0; i < 11; i++) {
            schedule(id, LocalDate.now().plusDays(10), i);
            schedule(id, LocalDate.now().minusDays(2), i);
        }
        openAppointments();
        tap("未来30天");
        // Type 2 is the 未来30天 tab and type 3 is the history tab.
        loadMore(tabList(2));
        tap("历史预约");
        RecyclerView history = tabList(3);
        loadMore(history);
        // Marking the first history row as visited reloads that tab from its first page: ten rows
        // again, with that row now offering 回访反馈. The next loadMore then proves that paging still
        // works after the reload.
        row(history, 0).findViewById(R.id.tv_visit_status).performClick();
        waitFor("list reloaded", () -> history.getAdapter().getItemCount() == 10 && find(row(history, 0), "回访反馈") != null);
        loadMore(history);
    }

    @Test
    public void emptyTabOffersAddingAfterTheSessionIsRenewed() throws Exception {
        login("13900220031");
        addCustomer("钱进", "13900220131");
        schedule(customerId(), LocalDate.now(), 0);
        openAppointments();
        // The session is ended through the Api, so the app only finds out on its next request, the
        // 我已拜访 tap.
        ApiHelper.api().requestLoginOut("gate.user.logout").execute();
        tap("我已拜访");
        waitFor("session ended", () -> !UiCoreHelper.getProxy().isLogin());
        click(R.id.iv_head_right);
        type(R.id.telephone_edittext, "13900220031");
        click(R.id.send_code_textview);
        waitShows("60s后重发");
        // The backend keeps the code it sent, so the test reads it there instead of receiving an
        // SMS.
        type(R.id.code_edittext, backend.lastCode("13900220031"));
        click(R.id.lbtn_login);
        waitFor("back to the list", () -> top() instanceof AppointmentFragment);
        tap("未来7天");
        // The only appointment is today, so the 未来7天 tab is expected to be empty and to offer
        // +添加预约.
        waitFor("add offered on the empty tab", () -> find(tabPage(1), "+添加预约") != null);
    }

    /**
     * Takes the first customer in the list; each test that calls this has added exactly one
     * customer.
     */
    private static String customerId() throws Exception {
        return ApiHelper.api().requestCustomerList("gate.user.customerList", URLEncoderUtils.getEnCode("{}"))
                .execute().body().response.data.list.get(0).customerId;
    }

    /** Books through the Api on this day at 08:00 plus the given hours. */
    private static void schedule(String custId, LocalDate day, int hours) throws Exception {
        // The hour is 8 plus hours, zero-padded, so hours 1 gives "<day> 09:00" and hours 10 gives
        // "<day> 18:00". The content 回访<hours> tells the bookings apart.
        ApiHelper.api().requestNewSchedule("gate.user.newSchedule", URLEncoderUtils.getEnCode("{\"custId\":\"" + custId
                + "\",\"date\":\"" + day + "\",\"times\":\"" + day + String.format(" %02d:00", 8 + hours)
                + "\",\"content\":\"回访" + hours + "\"}")).execute();
    }

    /** The page of the tab with this type (0 今日预约, 1 未来7天, ...). */
    private View tabPage(int type) {
        // Only tab fragments the pager has already created can be found; any other type ends in an
        // AssertionError.
        for (Fragment f : top().getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("type") == type) return f.getView();
        }
        throw new AssertionError("no tab " + type);
    }

    private RecyclerView tabList(int type) {
        return ((RefreshLayout) tabPage(type).findViewById(R.id.refreshLayout)).getRecyclerView();
    }

    /** Scrolls a list of a full first page to its end and waits for the eleventh row. */
    private static void loadMore(RecyclerView list) {
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        // row(list, 9) reaches the tenth row, the last of the first page, which makes the list ask
        // for the next page; 11 rows means the second page held the one remaining item.
        row(list, 9);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 11);
    }

    private void openAppointments() {
        startMain();
        click(R.id.ll_maintab_mine);
        tap("约见日程");
        idle();
    }

    /** Books today at the time slot with this index, for the customer picked by name. */
    private void book(String name, int slot, String content) {
        click(R.id.iv_head_right);
        pickCustomer(name);
        // The date is left at its first value, and the time wheel is set to the slot index.
        pick(R.id.ll_date, -1);
        pick(R.id.ll_time, slot);
        type(R.id.edt_content, content);
        click(R.id.tv_commit);
        // Waits until the form has closed back to the list and the new content is shown.
        waitFor("booked", () -> top() instanceof AppointmentFragment && shows(content));
    }

    private void pickCustomer(String name) {
        click(R.id.ll_customer);
        tap(name);
        assertTrue(shows(name));
    }

    /** Opens the picker behind this row, moves its first wheel to value (unless -1), taps 确定. */
    private void pick(int row, int value) {
        click(row);
        // Only the first NumberPicker in the dialog is set, so any other wheels keep their start
        // values.
        if (value >= 0) first(dialog(), NumberPicker.class).setValue(value);
        dialogTap("确定");
    }

    private void dialogTap(String text) {
        assertTrue(tapIn(dialog(), text));
    }
}
