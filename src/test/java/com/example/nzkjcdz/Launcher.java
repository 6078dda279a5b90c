/*
 * Drives the app from its launch screen to Home under Robolectric with native graphics, and
 * records what each screen shows. start runs a StandInServer on a loopback port and writes that
 * host and port into the app's preferences. RequestURLTwo then reloads them, before any activity
 * is built, so the app's requests go to that server. It creates WelcomeActivity, clicks the
 * consent dialog's OK button, builds the activity Welcome started, and lets the main looper work.
 * Each screen goes to show, which prints its visible texts and writes a PNG.
 */
package com.example.nzkjcdz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.server.StandInServer;
import com.example.nzkjcdz.ui.welcome.activity.WelcomeActivity;
import com.example.nzkjcdz.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app the way its host does here (not a test; excluded from `mvn test`): Robolectric
 * launches WelcomeActivity with the Application App, against the back-end stand-in on 127.0.0.1
 * given to the app through its server setting. It accepts the consent, lands on Home, prints each
 * screen's activity and texts, and saves a screenshot of each under target/screens/.
 * Run: mvn -B test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer();
        // Port 0 lets start choose the port; the returned number is what the app must be given.
        int port = server.start(0);
        try {
            App app = App.getInstance();
            SPUtils.setSharedStringData(app, "new_Url", "127.0.0.1");
            SPUtils.setSharedStringData(app, "new_Port", String.valueOf(port));
            // Comes after both writes so that RequestURLTwo reads the new host and port.
            RequestURLTwo.reload(app);
            System.out.println("stand-in server on 127.0.0.1:" + port);

            Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            // The consent dialog if Welcome showed one, else null; in that case Welcome's own
            // window is captured.
            Dialog consent = ShadowDialog.getLatestDialog();
            show("consent", welcome, consent == null ? welcome.getWindow().getDecorView() : consent.getWindow().getDecorView());
            if (consent != null) {
                consent.findViewById(com.example.nzkjcdz.R.id.ok_btn).performClick();
            }
            // The shadow records the started Intent instead of launching it, so the next activity
            // is built by hand below; something must have been started here, or next is null and
            // the lines below throw.
            Intent next = shadowOf(welcome).getNextStartedActivity();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> homeClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // Built with the same Intent so Home gets the extras Welcome put in it.
            Activity home = Robolectric.buildActivity(homeClass, next).setup().get();
            // Runs posted main-looper work for 1.5 s of wall time, sleeping 20 ms between passes,
            // so answers arriving on network threads reach Home before the screenshot.
            long end = System.currentTimeMillis() + 1500;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            show("home", home, home.getWindow().getDecorView());
        } finally {
            // In finally, so the server is closed even when a screen throws.
            server.stop();
        }
    }

    /**
     * Prints the activity's class name and visible texts, then lays root out and saves it as
     * target/screens/<name>.png, overwriting an earlier file of that name.
     */
    private static void show(String name, Activity activity, View root) throws IOException {
        System.out.println("== " + name + ": " + activity.getClass().getName());
        printTexts(root);
        // A fixed exact size gives the tree real bounds, so getWidth and getHeight below are 1080
        // and 1920 and createBitmap, which rejects a zero size, gets a valid one.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs returns false when the folder already exists; the result is ignored.
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file.getPath());
    }

    /**
     * Walks the tree depth first, parent before children, printing each shown TextView with
     * non-empty text; isShown also checks every ancestor, so views inside a hidden parent print
     * nothing.
     */
    private static void printTexts(View v) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            System.out.println("   " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
