/*
 * Drives the login screen end to end through the UI helpers inherited from AppTest. openLogin
 * reaches the login fragment from the mine tab, and sendCode enters a mobile and waits for the
 * resend countdown. logIn chains both, then types the code the test backend last issued for that
 * mobile. Each test uses its own mobile number, so codes and sessions in the shared backend do not
 * mix between tests. The tests cover a successful login with its stored session, the input checks,
 * the countdown, a session ended on the backend side, and the agreement page.
 */
package com.galdabex.policyuser.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.galdabex.policyuser.AppTest;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.app.App;
import com.galdabex.policyuser.ui.main.WebViewFragment;
import com.galdabex.policyuser.ui.minetab.login.LoginFragment;
import com.galdabex.policyuser.ui.minetab.userinfo.UserInfoFragment;
import com.whr.lib.baseui.helper.UiCoreHelper;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

/** Login by SMS code through the screens, and the user agreement. */
public class LoginTest extends AppTest {

    /**
     * The assertion fails early if the tap lands anywhere but the login fragment, so later steps
     * never type into the wrong screen.
     */
    private void openLogin() {
        startMain();
        click(R.id.ll_maintab_mine);
        tap("登录/注册");
        assertTrue(top() instanceof LoginFragment);
    }

    /**
     * Seeing the countdown text means the send request was accepted, so backend.lastCode can be
     * read right after this returns.
     */
    private void sendCode(String mobile) {
        type(R.id.telephone_edittext, mobile);
        click(R.id.send_code_textview);
        waitShows("60s后重发");
    }

    /**
     * The typed code is whatever the backend last produced for this mobile, so sendCode must run
     * first; the wait ends on the success toast.
     */
    private void logIn(String mobile) {
        openLogin();
        sendCode(mobile);
        type(R.id.code_edittext, backend.lastCode(mobile));
        click(R.id.lbtn_login);
        waitFor("login", () -> "登录成功!".equals(lastToast()));
    }

    @Test
    public void logsInBySmsCodeAndSendsTheSessionBack() {
        // A build that is not debuggable writes no request or reply (code, session) to the log.
        List<String> logged = new ArrayList<>();
        // Collects every message that OkHttp's java.util.logging logger publishes while the login
        // runs; flush and close have nothing to release.
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger okhttp = Logger.getLogger(OkHttpClient.class.getName());
        okhttp.addHandler(handler);
        try {
            logIn("13900130001");
        } finally {
            // Removing the handler in finally keeps a failed login from leaving it on the shared
            // logger for later tests.
            okhttp.removeHandler(handler);
        }
        assertEquals(0, logged.size());
        assertTrue(UiCoreHelper.getProxy().isLogin());
        // Reads the persisted value back through App.getString, so a login that set the flag
        // without storing the session still fails here.
        assertTrue(App.getString("mat", "inm").startsWith("mat"));
        // The mine page reloads after the login screen closes; only a known session gets the user's nick.
        waitShows("用户0001");
        assertFalse(shows("登录/注册"));
    }

    @Test
    public void refusesWrongPhoneEmptyFieldsAndWrongCode() {
        openLogin();
        assertFalse(view(R.id.lbtn_login).isEnabled());
        // Ten digits, one short of a mobile number, leaves the send button disabled.
        type(R.id.telephone_edittext, "1390013000");
        assertFalse(view(R.id.send_code_textview).isEnabled());
        // Eleven digits but starting with 12 is still refused.
        type(R.id.telephone_edittext, "12900130002");
        assertFalse(view(R.id.send_code_textview).isEnabled());
        type(R.id.code_edittext, "123456");
        // With a code typed but a bad number, the login button is pressed anyway and the refusal
        // arrives as a toast.
        click(R.id.lbtn_login);
        assertEquals("请输入正确的手机号!", lastToast());

        sendCode("13900130002");
        // Picks a code that differs from the real one: 000000, or 111111 when the backend happened
        // to issue 000000.
        String wrong = backend.lastCode("13900130002").equals("000000") ? "111111" : "000000";
        type(R.id.code_edittext, wrong);
        click(R.id.lbtn_login);
        waitFor("refusal", () -> "验证码错误".equals(lastToast()));
        assertTrue(top() instanceof LoginFragment);
        assertFalse(UiCoreHelper.getProxy().isLogin());
    }

    @Test
    public void countdownGivesTheSendButtonBack() {
        openLogin();
        sendCode("13900130003");
        TextView send = view(R.id.send_code_textview);
        assertFalse(send.isEnabled());
        // Advances Robolectric's main looper by one second of scheduled work, so the count drops
        // from 60 to 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s后重发", send.getText().toString());
        // Another 60 seconds runs past the end of the count, which restores the label and
        // re-enables the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isEnabled());
    }

    @Test
    public void expiredSessionLogsTheUserOut() throws Exception {
        logIn("13900130004");
        waitShows("用户0004");
        // The session ends on the backend (as from another device) while the app still holds it.
        ApiHelper.api().requestLoginOut("gate.user.logout").execute();
        tap("用户0004");
        assertTrue(top() instanceof UserInfoFragment);
        // Opening the user info page sends a request the backend refuses, and the app then clears
        // its login state.
        waitFor("code 129", () -> "登录已失效，请重新登录".equals(lastToast()));
        assertFalse(UiCoreHelper.getProxy().isLogin());
        activity.getSupportFragmentManager().popBackStackImmediate();
        waitShows("登录/注册");
    }

    @Test
    public void agreementOpensInAWebPage() {
        openLogin();
        click(R.id.tv_agreement);
        assertTrue(top() instanceof WebViewFragment);
        assertEquals("用户协议", ((TextView) view(R.id.tv_head_title)).getText().toString());
        WebView web = view(R.id.webview);
        // The loaded address is read from the WebView's Robolectric shadow.
        assertEquals("http://web.example/borrow.html", shadowOf(web).getLastLoadedUrl());
        click(R.id.iv_head_back);
        assertTrue(top() instanceof LoginFragment);
    }
}
