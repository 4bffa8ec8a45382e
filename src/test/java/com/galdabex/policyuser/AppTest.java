package com.galdabex.policyuser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.app.App;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.Result;
import com.galdabex.policyuser.ui.main.MainActivity;
import com.galdabex.policyuser.utils.URLEncoderUtils;
import com.whr.lib.baseui.activity.BaseActivity;
import com.whr.lib.baseui.helper.UiCoreHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Runs the app under Robolectric against the backend stand-in, started once on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final Backend backend = new Backend(0);

    static {
        // Retrofit hands replies to the main thread only on a VM it takes for Android's.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        backend.start();
        System.setProperty("policy.baseUrl", backend.baseUrl());
    }

    protected FragmentActivity activity;

    @Before
    public void resetBus() throws Exception {
        // Screens of an earlier test must not receive this test's events.
        Field f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        // As the installer and a user who allows every request would.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** Logs in through the app's own Api with the SMS code the backend sent, as LoginFragment does. */
    protected void login(String mobile) throws Exception {
        ApiHelper.api().requestPhoneCode("gate.user.smsSend",
                URLEncoderUtils.getEnCode("{\"mobile\":\"" + mobile + "\"}")).execute();
        Result<NullData> r = ApiHelper.api().requestPhoneLogin("gate.user.loginBySms",
                URLEncoderUtils.getEnCode("{\"mobile\":\"" + mobile + "\",\"validCode\":\""
                        + backend.lastCode(mobile) + "\"}")).execute().body();
        App.saveString("mat", r.meta.mat);
        UiCoreHelper.getProxy().login(true);
    }

    protected MainActivity startMain() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity = a;
        idle();
        return a;
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Lets the main looper run until the condition holds (replies come on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The screen on top: the last one opened over the activity content, else null. */
    protected Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(BaseActivity.FCID);
    }

    /** The root to search: the top screen's view, or the activity's content. */
    protected View root() {
        Fragment f = top();
        return f != null && f.getView() != null ? f.getView() : activity.getWindow().getDecorView();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        View v = root().findViewById(id);
        if (v == null) throw new AssertionError("no view " + activity.getResources().getResourceName(id));
        return (T) v;
    }

    protected void click(int id) {
        View v = view(id);
        v.performClick();
        idle();
    }

    protected void type(int id, String text) {
        ((EditText) view(id)).setText(text);
        idle();
    }

    /**
     * Waits until a shown view has exactly this text and the screen is laid out (a list whose data
     * just changed ignores taps on its old rows), then taps it (or its clickable parent).
     */
    protected void tap(String text) {
        waitFor("'" + text + "' on screen", () -> find(root(), text) != null && !root().isLayoutRequested());
        View v = find(root(), text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    protected boolean shows(String text) {
        return find(root(), text) != null;
    }

    protected void waitShows(String text) {
        waitFor("'" + text + "' on screen", () -> shows(text));
    }

    /** The texts shown under the root, in tree order. */
    protected List<String> texts() {
        return texts(root());
    }

    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The view with this id in the nearest row around the text. */
    protected View near(String text, int id) {
        waitShows(text);
        View v = find(root(), text);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    /** Taps the shown text under v (e.g. in a dialog or popup); false if none is there or it has no click listener. */
    protected static boolean tapIn(View v, String text) {
        View t = find(v, text);
        boolean clicked = t != null && t.performClick();
        idle();
        return clicked;
    }

    /** The content of the dialog shown last. */
    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return (T) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T f = first(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }

    /** Adds a customer of the logged-in user through the app's own Api. */
    protected static void addCustomer(String name, String mobile) throws Exception {
        ApiHelper.api().requestAddNewCustomer("gate.user.newCust", URLEncoderUtils.getEnCode(
                "{\"name\":\"" + name + "\",\"mobile\":\"" + mobile + "\",\"sex\":\"1\"}")).execute();
    }

    /** Row i of a list, scrolled to and laid out. */
    protected static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        waitFor("row " + i, () -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static View find(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
