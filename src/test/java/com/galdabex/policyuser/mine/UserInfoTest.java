/*
 * Exercises the user info screen and the two-step change of mobile number. openUserInfo logs in,
 * taps the nickname on the mine tab and waits until the profile shows the mobile, so each test
 * starts from loaded data. The change first passes ConfirmationFragment, which sends a code to the
 * old number. It then passes ChangeMobileFragment, which sends a code to the new number and
 * submits. Correct codes come from backend.lastCode, and wrong ones are picked to differ from
 * them. Each test uses its own numbers.
 */
package com.galdabex.policyuser.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.galdabex.policyuser.AppTest;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.ui.minetab.login.LoginFragment;
import com.galdabex.policyuser.ui.minetab.userinfo.UserInfoFragment;
import com.galdabex.policyuser.ui.minetab.userinfo.changemobile.ChangeMobileFragment;
import com.galdabex.policyuser.ui.minetab.userinfo.confirmation.ConfirmationFragment;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

/** User info (profile, avatar, nickname and sex, log out) and changing the mobile number. */
public class UserInfoTest extends AppTest {

    private void openUserInfo(String mobile) throws Exception {
        login(mobile);
        startMain();
        click(R.id.ll_maintab_mine);
        tap("用户" + mobile.substring(7));
        assertTrue(top() instanceof UserInfoFragment);
        waitFor("profile", () -> mobile.equals(text(R.id.tv_mobile)));
    }

    @Test
    public void savesNickSexAndAvatar() throws Exception {
        openUserInfo("13900130021");
        // A single space is refused as an empty nickname.
        type(R.id.edt_nick, " ");
        click(R.id.tv_save);
        assertEquals("请填写昵称", lastToast());
        type(R.id.edt_nick, "王小明");
        click(R.id.rl_sex);
        // Sets the dialog's first NumberPicker to index 1, which shows as 女 once confirmed.
        first(dialog(), NumberPicker.class).setValue(1);
        tapIn(dialog(), "确定");
        assertEquals("女", text(R.id.tv_sex));

        // An 8x8 PNG in a temp file serves as the picked avatar image.
        File png = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(R.id.rl_avatar);
        ImageItem item = new ImageItem();
        item.path = png.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Answers the picker activity that the screen started with one ImageItem pointing at the
        // PNG, in the result format of the image picker library; the save toast comes after the
        // upload.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        waitFor("saved", () -> "保存成功".equals(lastToast()));

        // After leaving and reopening the page from the new nickname, the nick and sex come back
        // from the backend.
        activity.getSupportFragmentManager().popBackStackImmediate();
        tap("王小明");
        waitFor("profile", () -> "王小明".equals(((EditText) view(R.id.edt_nick)).getText().toString()));
        assertEquals("女", text(R.id.tv_sex));
        // Fetches the profile directly and downloads its icon address; the bytes must equal the
        // uploaded file, so the avatar was stored unchanged.
        String icon = ApiHelper.api().requestUserCenterInfo("gate.user.simpleInfo").execute().body().response.data.getIcon();
        try (InputStream in = new URL(icon).openStream()) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void logsOutAndGuardsTheProfile() throws Exception {
        openUserInfo("13900130022");
        click(R.id.tv_logout);
        tapIn(dialog(), "确定");
        waitFor("logged out", () -> "已退出登录".equals(lastToast()));
        waitShows("登录/注册");
        // After logout the mine page shows a not-logged-in entry, and tapping it must open login.
        tap("未登录");
        assertTrue(top() instanceof LoginFragment);
    }

    @Test
    public void changesMobileWithCodes() throws Exception {
        openUserInfo("13900130023");
        click(R.id.rl_mobile);
        assertTrue(top() instanceof ConfirmationFragment);
        // The confirm screen fills in the current mobile by itself.
        assertEquals("13900130023", text(R.id.edt_mobile));
        click(R.id.send_code_textview);
        waitShows("60s后重发");
        type(R.id.edt_msgcode, backend.lastCode("13900130023"));
        click(R.id.lbtn_next);
        assertTrue(top() instanceof ChangeMobileFragment);
        type(R.id.edt_mobile, "13900130024");
        click(R.id.send_code_textview);
        waitShows("60s后重发");
        String code = backend.lastCode("13900130024");
        // A wrong code for the new number is refused first, and the user stays on the screen to
        // retry with the real code.
        type(R.id.edt_msgcode, code.equals("000000") ? "111111" : "000000");
        click(R.id.lbtn_next);
        waitFor("refusal", () -> "验证码错误".equals(lastToast()));
        type(R.id.edt_msgcode, code);
        click(R.id.lbtn_next);
        // Success returns to the user info screen, which then reloads and shows the new mobile.
        waitFor("changed", () -> "修改成功!".equals(lastToast()) && top() instanceof UserInfoFragment);
        waitFor("new mobile shown", () -> "13900130024".equals(text(R.id.tv_mobile)));
    }

    @Test
    public void theCountdownsStopWithTheirScreens() throws Exception {
        openUserInfo("13900130027");
        click(R.id.rl_mobile);
        click(R.id.send_code_textview);
        waitShows("60s后重发");
        type(R.id.edt_msgcode, backend.lastCode("13900130027"));
        click(R.id.lbtn_next);
        type(R.id.edt_mobile, "13900130028");
        click(R.id.send_code_textview);
        waitShows("60s后重发");
        type(R.id.edt_msgcode, backend.lastCode("13900130028"));
        click(R.id.lbtn_next);
        waitFor("changed", () -> top() instanceof UserInfoFragment && "13900130028".equals(text(R.id.tv_mobile)));
        // Runs the looper past both 60-second countdowns after their screens have closed; the user
        // info page must still show the new mobile afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("13900130028", text(R.id.tv_mobile));
    }

    @Test
    public void changeMobileChecksTheOldNumbersCode() throws Exception {
        openUserInfo("13900130025");
        click(R.id.rl_mobile);
        // Submitting before any code was sent is refused at once, and the screen stays open.
        type(R.id.edt_msgcode, "123456");
        click(R.id.lbtn_next);
        assertEquals("请先获取验证码", lastToast());
        assertTrue(top() instanceof ConfirmationFragment);
        click(R.id.send_code_textview);
        waitShows("60s后重发");
        String old = backend.lastCode("13900130025");
        // A wrong code for the old number still lets the flow move on to the second screen; the
        // refusal comes at the final submit and names the old number.
        type(R.id.edt_msgcode, old.equals("000000") ? "111111" : "000000");
        click(R.id.lbtn_next);
        type(R.id.edt_mobile, "13900130026");
        click(R.id.send_code_textview);
        waitShows("60s后重发");
        type(R.id.edt_msgcode, backend.lastCode("13900130026"));
        click(R.id.lbtn_next);
        waitFor("refusal", () -> "原手机号验证码错误".equals(lastToast()));
        // Reads the profile straight from the backend to prove the mobile did not change.
        assertEquals("13900130025", ApiHelper.api().requestUserCenterInfo("gate.user.simpleInfo").execute().body().response.data.getMobile());
    }
}
