/*
 * Drives the app's evaluation flows end to end under Robolectric, through helpers inherited from
 * AppTest such as login, click, tap, type, text, texts, find, waitFor and idle. Each test logs in
 * under a phone number of its own. Where a test needs entries on the list page, seed posts those
 * evaluations straight through the API instead of walking the wizard. Wizard answers go through
 * pick, which waits for a label on the ViewPager page now shown, taps its clickable holder and
 * idles. result then waits until the detail fragment is filled, so the assertions that follow read
 * a finished page.
 */
package com.galdabex.policyuser.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.galdabex.policyuser.AppTest;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.ui.indextab.familyavalut.childrenavalut.ChildAvalutionFragment;
import com.galdabex.policyuser.ui.indextab.familyavalut.parentavalution.ParentAvalutionFragment;
import com.galdabex.policyuser.ui.indextab.insureevalutdetail.EvalutDetailFragment;
import com.galdabex.policyuser.ui.indextab.insureevalutlist.EvalutionListFragment;
import com.galdabex.policyuser.ui.minetab.login.LoginFragment;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.Arrays;

/** The evaluation wizards (self, spouse, children, parents), the list, the result and re-evaluation. */
public class EvaluationTest extends AppTest {

    @Test
    public void selfEvaluationFromHome() throws Exception {
        login("13900050001");
        home();
        click(R.id.iv_evalution);
        pick("配偶");
        pick("下一步");
        pick("男");
        pickYear(1985);
        pick("下一步");
        pick("很少运动");
        pick("企事业单位职员");
        pick("10万-30万");
        pick("50%-80%");
        pick("50万-100万");
        pick("无社保");
        pick("提交测评");
        // result() returns only once the detail fragment is on top with a non-empty user type, so
        // the texts read below belong to this submission.
        result();
        assertEquals("本人", text(R.id.tv_user_type));
        assertTrue(text(R.id.tv_health_safe), text(R.id.tv_health_safe).startsWith("高风险"));
        // 75万 of debt + 75% of 20万 a year for 10 years
        assertEquals("缺口225万", text(R.id.tv_money_safe));
        // containsAll passes whatever order the labels are laid out in; the 225万 cover repeats the
        // gap asserted just above.
        assertTrue(texts().containsAll(Arrays.asList("无社保", "缺少锻炼", "有负债", "人寿险", "保额225万", "保额300万")));
    }

    @Test
    public void wizardChecksAndResultFollowsAnswers() throws Exception {
        login("13900050002");
        home();
        click(R.id.iv_evalution);
        // Pressing 下一步 twice with nothing chosen must end on the gender warning; lastToast reads
        // only the most recent toast, so each check sits right after the press it concerns.
        pick("下一步");
        pick("下一步");
        assertEquals("请选择性别", lastToast());
        pick("女");
        pick("下一步");
        assertEquals("请选择出生年月", lastToast());
        pickYear(1990);
        pick("下一步");
        pick("经常运动");
        pick("自由职业者");
        pick("50万以上");
        pick("80%以上");
        pick("100万以上");
        pick("提交测评");
        // Submitting with the last question unanswered must be refused with this toast, and no
        // result page may open.
        assertEquals("请选择最后一题哦~", lastToast());
        pick("有社保");
        pick("提交测评");
        result();
        assertTrue(text(R.id.tv_health_safe), text(R.id.tv_health_safe).startsWith("低风险"));
        assertEquals("缺口740万", text(R.id.tv_money_safe));

        tap("重新测评");
        popup("重新测评");
        // The re-evaluation must reopen on the exercise question, not on the gender or birth
        // pages, so the wait keys on a label from that page.
        waitFor("the wizard", () -> top() != null && find(page(), "经常运动") != null);
        assertNull("no way back before the first question", find(page(), "上一题"));
        pick("很少运动");
        // After 退休或无业 the test goes to result() with no submit press, so that answer alone must
        // end the wizard; the gap then reads 暂无缺口 and the earlier 有社保 answer no longer shows.
        pick("退休或无业");
        result();
        assertTrue(text(R.id.tv_health_safe), text(R.id.tv_health_safe).startsWith("高风险"));
        assertEquals("暂无缺口", text(R.id.tv_money_safe));
        assertTrue(texts().containsAll(Arrays.asList("高风险职业", "缺少锻炼")));
        assertFalse(texts().contains("有社保"));
    }

    @Test
    public void spouseAtHomeSkipsMoneyQuestions() throws Exception {
        login("13900050003");
        // list() waits for the home icon that marks a finished evaluation, so one evaluation is
        // seeded before the list is opened.
        seed("{\"type\":\"1\",\"sex\":\"1\",\"birthYear\":\"1986\",\"exercise\":\"2\",\"job\":\"1\"}");
        list();
        click(R.id.iv_add_evalution);
        popup("配偶");
        waitShows("为爱人测评");
        pick("下一步");
        pick("女");
        pickYear(1988);
        pick("下一步");
        pick("偶尔运动");
        pick("全职家庭");
        // With 全职家庭 chosen the wizard must offer 完成测评 straight away, skipping the money questions;
        // the result below checks this with 暂无缺口.
        pick("完成测评");
        // The name field is required: the first press is refused, and only the press after typing
        // a name opens the result.
        assertEquals("请输入姓名哦~", lastToast());
        type(R.id.edt_name, "王芳");
        pick("完成测评");
        result();
        assertEquals("王芳", text(R.id.tv_user_type));
        assertEquals("暂无缺口", text(R.id.tv_money_safe));
        assertTrue(texts().containsAll(Arrays.asList("配偶", "高风险职业")));
    }

    @Test
    public void childEvaluationFromList() throws Exception {
        login("13900050004");
        seed("{\"type\":\"1\",\"sex\":\"0\",\"birthYear\":\"1987\",\"exercise\":\"1\",\"job\":\"2\"}");
        list();
        click(R.id.iv_add_evalution);
        popup("子女");
        // The child wizard is recognised by its fragment class rather than by a label.
        waitFor("the child wizard", () -> top() instanceof ChildAvalutionFragment);
        pick("女儿");
        pickYear(2016);
        pick("有社保");
        pick("无学平险");
        type(R.id.edt_name, "小雨");
        pick("完成测评");
        result();
        assertEquals("小雨", text(R.id.tv_user_type));
        assertTrue(text(R.id.tv_safe_contentTwo), text(R.id.tv_safe_contentTwo).startsWith("女儿健康风险"));
        assertTrue(texts().containsAll(Arrays.asList("女儿", "有社保", "无学平险", "保额50万")));
        back();
        // Going back must show the new entry on the list as "name · age岁", with the age worked out
        // by age() so the label matches in any year.
        waitShows("小雨 · " + age(2016) + "岁");
    }

    @Test
    public void parentEvaluationFromList() throws Exception {
        login("13900050005");
        seed("{\"type\":\"1\",\"sex\":\"1\",\"birthYear\":\"1982\",\"exercise\":\"2\",\"job\":\"3\"}");
        list();
        click(R.id.iv_add_evalution);
        popup("父母");
        // The parent wizard takes only the relation, birth year and social insurance before the
        // name, unlike the self and spouse wizards.
        waitFor("the parent wizard", () -> top() instanceof ParentAvalutionFragment);
        pick("父亲");
        pickYear(1956);
        pick("无社保");
        type(R.id.edt_name, "张建国");
        pick("完成测评");
        result();
        assertEquals("张建国", text(R.id.tv_user_type));
        assertTrue(text(R.id.tv_safe_contentTwo), text(R.id.tv_safe_contentTwo).startsWith("父亲健康风险"));
        assertTrue(texts().containsAll(Arrays.asList("父亲", "无社保", "医疗险", "保额300万")));
        back();
        waitShows("张建国 · " + age(1956) + "岁");
    }

    @Test
    public void listDetailTabsAndReEvaluation() throws Exception {
        login("13900050006");
        seed("{\"type\":\"1\",\"sex\":\"1\",\"birthYear\":\"1984\",\"exercise\":\"2\",\"job\":\"1\"}");
        // A second seeded entry gives the list two rows, and the one named 李秀英 is opened below.
        seed("{\"type\":\"3\",\"sex\":\"0\",\"birthYear\":\"1960\",\"socialInsu\":\"2\",\"name\":\"李秀英\"}");
        list();
        waitShows("本人 · " + age(1984) + "岁");
        tap("李秀英 · " + age(1960) + "岁");
        result();
        assertEquals("李秀英", text(R.id.tv_user_type));
        // Kept so the text after re-evaluation can be shown to differ.
        String before = text(R.id.tv_safe_contentTwo);
        assertTrue(texts().contains("无社保"));
        tap("财务风险");
        // Tapping the 财务风险 tab must move the detail pager to its second page, index 1.
        assertEquals(1, ((ViewPager) view(R.id.view_pager)).getCurrentItem());
        assertTrue(texts().containsAll(Arrays.asList("推荐保障", "医疗险", "保额300万", "意外险")));

        tap("重新测评");
        // 取消 must leave the detail page on top, with no wizard opened.
        popup("取消");
        assertTrue(top() instanceof EvalutDetailFragment);
        tap("重新测评");
        popup("重新测评");
        waitFor("the parent wizard", () -> top() instanceof ParentAvalutionFragment);
        assertNull("no way back before the first question", find(page(), "上一题"));
        pickYear(1966);
        pick("有社保");
        // The name is typed again because the parent wizard asks for it before 完成测评 is accepted.
        type(R.id.edt_name, "李秀英");
        pick("完成测评");
        result();
        assertTrue(texts().contains("有社保"));
        assertFalse(text(R.id.tv_safe_contentTwo).equals(before));
        back();
        waitShows("李秀英 · " + age(1966) + "岁");
        // Two rows still: the re-evaluation must replace the opened entry, not add a third.
        assertEquals(2, ((RecyclerView) view(R.id.refreshLayout)).getAdapter().getItemCount());
    }

    @Test
    public void addOptionsFollowWhoIsEvaluated() throws Exception {
        login("13900050007");
        seed("{\"type\":\"1\",\"sex\":\"1\",\"birthYear\":\"1980\",\"exercise\":\"2\",\"job\":\"1\"}");
        seed("{\"type\":\"2\",\"sex\":\"0\",\"birthYear\":\"1982\",\"exercise\":\"2\",\"job\":\"1\",\"name\":\"王芳\"}");
        seed("{\"type\":\"3\",\"sex\":\"1\",\"birthYear\":\"1950\",\"socialInsu\":\"1\",\"name\":\"张建国\"}");
        seed("{\"type\":\"3\",\"sex\":\"0\",\"birthYear\":\"1952\",\"socialInsu\":\"1\",\"name\":\"李秀英\"}");
        seed("{\"type\":\"4\",\"sex\":\"1\",\"birthYear\":\"2010\",\"socialInsu\":\"1\",\"schooInsurance\":\"1\",\"name\":\"小明\"}");
        list();
        click(R.id.iv_add_evalution);
        popup("配偶");
        // popup() taps in the most recently shown popup window; after each refusal no other popup
        // appears, so the next option is tapped in the same add popup without reopening it.
        waitFor("refusal", () -> "当前不能再添加爱人哦!".equals(lastToast()));
        popup("父母");
        waitFor("refusal", () -> "当前不能再添加父母哦!".equals(lastToast()));
        popup("子女");
        waitFor("the child wizard", () -> top() instanceof ChildAvalutionFragment);
        // With these five seeded entries, the child wizard must offer 女儿 but not 儿子.
        assertNull(find(page(), "儿子"));
        assertNotNull(find(page(), "女儿"));
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        home();
        click(R.id.iv_evalution);
        // Without a login, the home icon must open LoginFragment; the message shows whatever
        // fragment is on top if it does not.
        assertTrue(String.valueOf(top()), top() instanceof LoginFragment);
    }

    // ---- helpers ----

    private void home() {
        // The 健康险 menu label is taken as the sign that the home page has loaded.
        startMain();
        waitShows("健康险");
    }

    /** From the home page of a user who has evaluated himself to the evaluation list. */
    private void list() {
        home();
        // The icon's drawable must come from ic_evalu_finish before it is clicked; the list wait
        // also needs at least one adapter item, and idle then settles any pending work.
        waitFor("evaluated icon", () -> shadowOf(((android.widget.ImageView) view(R.id.iv_evalution)).getDrawable())
                .getCreatedFromResId() == R.drawable.ic_evalu_finish);
        click(R.id.iv_evalution);
        waitFor("the list", () -> top() instanceof EvalutionListFragment
                && ((RecyclerView) view(R.id.refreshLayout)).getAdapter().getItemCount() > 0);
        idle();
    }

    private static void seed(String json) throws Exception {
        // execute() sends the request synchronously, and the assertion fails the test on any HTTP
        // error status; the JSON is URL-encoded with the app's own encoder first.
        assertTrue(ApiHelper.api().requestCommitEvalution("gate.user.newPersonalEvaluation",
                URLEncoderUtils.getEnCode(json)).execute().isSuccessful());
    }

    private static int age(int year) {
        // Only years are compared, not months; for a birth year ten years before the current year
        // it returns 10, as the list labels are expected to show.
        return LocalDate.now().getYear() - year;
    }

    private void result() {
        // A detail fragment on top is not enough, since its fields are filled later; the non-empty
        // user type shows the reply has arrived.
        waitFor("the result", () -> top() instanceof EvalutDetailFragment && text(R.id.tv_user_type).length() > 0);
        idle();
    }

    private void back() {
        // popBackStack is asynchronous, so the idle after it is what actually pops the fragment.
        activity.getSupportFragmentManager().popBackStack();
        idle();
    }

    /** The wizard page now shown. */
    private View page() {
        ViewPager vp = view(R.id.view_pager);
        // Looks up the page fragment by the tag FragmentPagerAdapter gives it,
        // "android:switcher:<pager id>:<position>", in the child fragment manager of the fragment
        // on top.
        Fragment f = top().getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + vp.getCurrentItem());
        return f.getView();
    }

    /** Waits until the current wizard page shows the text, then taps it. */
    private void pick(String text) {
        waitFor("'" + text + "' on the page", () -> find(page(), text) != null);
        // The label is found again after the wait, and the walk up its parents reaches the
        // clickable row or button that holds it.
        View v = find(page(), text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /** Taps an option of the popup last shown. */
    private static void popup(String text) {
        // Robolectric's shadow application keeps the last PopupWindow shown, whether or not it is
        // still open.
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        find(pw.getContentView(), text).performClick();
        idle();
    }

    /** Picks a birth year on the date picker of the current page. */
    private void pickYear(int year) {
        waitFor("the date field", () -> page().findViewById(R.id.ll_birthday) != null);
        page().findViewById(R.id.ll_birthday).performClick();
        // Only the first NumberPicker in the dialog is set, which the year fields of these tests
        // rely on; 确定 then confirms it.
        first(dialog(), NumberPicker.class).setValue(year);
        tapIn(dialog(), "确定");
    }
}
