package com.galdabex.policyuser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdabex.policyuser.appstart.WelcomeActivity;
import com.galdabex.policyuser.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of a start: launches WelcomeActivity, follows each activity the app starts,
 * prints what each screen shows and saves the main screen to target/screen.png.
 * Run by the README's start command; not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTest {

    /** Starts the app at its launcher and follows it to MainActivity, as a first-time user taps. */
    static MainActivity launch(boolean print) {
        Activity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        for (int i = 0; i < 5 && !(a instanceof MainActivity); i++) {
            Activity from = a;
            waitFor("the next screen after " + from.getLocalClassName(),
                    () -> shadowOf(from).peekNextStartedActivity() != null);
            Intent next = shadowOf(from).getNextStartedActivity();
            a = Robolectric.buildActivity(classOf(next), next).setup().get();
            idle();
            // The main screen is shown once its data is in (launch()).
            if (print && !(a instanceof MainActivity)) show(a);
            ViewPager guide = a.findViewById(R.id.view_pager);
            if (guide != null) {
                guide.setCurrentItem(guide.getAdapter().getCount() - 1);
                idle();
                for (View v : a.findViewById(android.R.id.content).getTouchables()) {
                    if (v.getId() == R.id.tv_come && v.isShown()) v.performClick();
                }
            }
        }
        return (MainActivity) a;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void show(Activity a) {
        List<String> texts = new ArrayList<>();
        collect(a.getWindow().getDecorView(), texts);
        System.out.println("[" + a.getLocalClassName() + "] " + String.join(" | ", texts));
    }

    @Test
    public void launch() throws Exception {
        MainActivity main = launch(true);
        RecyclerView products = main.findViewById(R.id.rv_product);
        waitFor("the home page's products", () -> products.getAdapter() != null
                && products.getAdapter().getItemCount() > 0);
        // A few seconds more for the images, which Glide loads in the background.
        long end = System.currentTimeMillis() + 6000;
        while (System.currentTimeMillis() < end) idle();
        show(main);
        View decor = main.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }
}
