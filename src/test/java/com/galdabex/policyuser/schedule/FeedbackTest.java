/*
 * Drives the feedback screens under the Mine tab. One test sends two feedbacks, one of them with
 * two pictures, then checks that the detail lists both pictures, that the backend stored each file
 * byte for byte, and that tapping a picture opens the pager at it. The other test checks that the
 * entry needs a login. The pictures come from a temporary folder that the picker finds through
 * imagepicker.dir, each one a single-colour PNG written by png, so the two files differ. send
 * first checks the empty-content refusal, then fills the form and waits for the list.
 */
package com.galdabex.policyuser.schedule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.galdabex.policyuser.AppTest;
import com.galdabex.policyuser.R;
import com.galdabex.policyuser.ui.main.ImagePagerActivity;
import com.galdabex.policyuser.ui.minetab.feedback.FeedBackFragment;
import com.galdabex.policyuser.ui.minetab.feedback.myfeedback.MyFeedBackAdapter;
import com.galdabex.policyuser.ui.minetab.login.LoginFragment;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

/** Feedback from the Mine tab's 意见反馈 entry. */
public class FeedbackTest extends AppTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void sendsFeedbackWithPicturesAndShowsThemInTheDetail() throws Exception {
        File dir = tmp.newFolder("pics");
        // Different colours give the two files different bytes, so the byte comparison below can
        // tell them apart.
        png(new File(dir, "a.png"), 0xff0000);
        png(new File(dir, "b.png"), 0x00ff00);
        System.setProperty("imagepicker.dir", dir.getAbsolutePath());
        login("13900220004");
        startMain();
        click(R.id.ll_maintab_mine);
        click(R.id.sav_feedback);
        send("首页加载慢", false);
        send("保单照片上传太慢", true);
        List<String> t = texts();
        // The newer feedback is listed above the older one.
        assertTrue(t.indexOf("保单照片上传太慢") < t.indexOf("首页加载慢"));

        tap("保单照片上传太慢");
        waitShows("我的反馈：保单照片上传太慢");
        RecyclerView grid = view(R.id.recyclerView);
        List<String> urls = ((MyFeedBackAdapter) grid.getAdapter()).getData();
        assertEquals(2, urls.size());
        for (String url : urls) {
            // The stored name ends with the local file name after its last '_', so a URL ending in
            // _a.png is compared with a.png.
            String name = url.substring(url.lastIndexOf('_') + 1);
            // The backend's key for an upload is everything after /oss/ in the URL.
            assertArrayEquals(Files.readAllBytes(new File(dir, name).toPath()),
                    backend.uploaded(url.substring(url.indexOf("/oss/") + 5)));
        }
        // Tapping the second picture opens ImagePagerActivity at that picture, so the indicator
        // reads 2/2.
        row(grid, 1).performClick();
        Activity pager = Robolectric.buildActivity(ImagePagerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("2/2", ((TextView) pager.findViewById(R.id.tv_indicator)).getText().toString());
    }

    @Test
    public void feedbackNeedsLogin() {
        startMain();
        click(R.id.ll_maintab_mine);
        click(R.id.sav_feedback);
        assertTrue(top() instanceof LoginFragment);
    }

    /** Writes a feedback on 我要反馈, with both pictures of the gallery when asked. */
    private void send(String content, boolean pictures) {
        click(R.id.ll_to_feedback);
        click(R.id.tv_commit);
        // Each send first commits the empty form to check the content refusal.
        assertEquals("请输入反馈内容", lastToast());
        type(R.id.edt_content, content);
        if (pictures) {
            click(R.id.tv_add_image);
            ShadowActivity.IntentForResult req = shadowOf(activity).getNextStartedActivityForResult();
            Activity picker = Robolectric.buildActivity(ImageGridActivity.class, req.intent).setup().get();
            GridView gallery = first(picker.getWindow().getDecorView(), GridView.class);
            // Selects the first two grid items, which the done label 完成(2/9) then confirms.
            gallery.performItemClick(null, 0, 0);
            gallery.performItemClick(null, 1, 1);
            assertTrue(tapIn(picker.getWindow().getDecorView(), "完成(2/9)"));
            shadowOf(activity).receiveResult(req.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            idle();
        }
        click(R.id.tv_commit);
        // Waits until the form has closed back to the list and the new content is shown.
        waitFor("list", () -> top() instanceof FeedBackFragment && shows(content));
        assertEquals("提交成功", lastToast());
    }

    static void png(File f, int rgb) throws Exception {
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 8; y++) for (int x = 0; x < 8; x++) img.setRGB(x, y, rgb);
        ImageIO.write(img, "png", f);
    }
}
