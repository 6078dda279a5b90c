/*
 * Robolectric tests of app start-up: the first-launch consent dialog, the version check and its
 * update dialog, the charging ball, the reservation countdown, token refresh after expiry, and the
 * home pager. Tests change the server's data or its clock, or call its API directly with OkHttp to
 * set member state before the home screen starts. They then read visible texts, dialogs, toasts,
 * started intents, shared preferences and EventBus registrations. The texts and collect helpers
 * walk the view tree depth first, so results come in layout order.
 */
package com.example.nzkjcdz.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.StandInTest;
import com.example.nzkjcdz.server.StandInServer;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.ui.home.event.LoginEvent;
import com.example.nzkjcdz.ui.scan.activity.ChargeActivity;
import com.example.nzkjcdz.ui.welcome.activity.HomeActivityTwo;
import com.example.nzkjcdz.ui.welcome.activity.WelcomeActivity;
import com.example.nzkjcdz.utils.SPUtils;
import com.example.nzkjcdz.view.NoScrollViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeStartTest extends StandInTest {

    /**
     * Collects the text of each TextView whose own visibility is VISIBLE, depth first. A visible
     * view inside a hidden parent is still included.
     */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** A request straight to the stand-in (what another screen of the app would have sent). */
    private String call(String name, String token, String form) {
        // Sends a synchronous form POST with the member's token header and fails the test unless
        // the body contains code 0.
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.baseUrl() + "/api/" + name).header("token", token)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/x-www-form-urlencoded"), form)).build()).execute()) {
            String body = r.body().string();
            assertTrue(body, body.contains("\"code\":0"));
            return body;
        } catch (java.io.IOException e) {
            // IOException becomes an AssertionError so a failed request fails the test instead of
            // needing a throws clause.
            throw new AssertionError(e);
        }
    }

    private HomeActivityTwo startHome() {
        // setup() takes the home activity through create, start and resume; the controller is not
        // kept, so these homes are never destroyed.
        ActivityController<HomeActivityTwo> controller = Robolectric.buildActivity(HomeActivityTwo.class).setup();
        return controller.get();
    }

    @Test
    public void consentOnFirstLaunchThenStraightToHome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ok_btn).performClick();

        // Accepting stores "0" under the privacy key, and the welcome screen then starts home and
        // finishes itself.
        assertEquals("0", SPUtils.getSharedStringData(app, "privacy"));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(HomeActivityTwo.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // Clears the recorded dialogs, so the null check below only sees a dialog from the second
        // launch.
        ShadowDialog.reset();
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(HomeActivityTwo.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void newerServerVersionShowsTheUpdateDialog() {
        // each part counts as a number, whatever its digits or the number of parts
        for (String newer : new String[]{"1.0.6.0", "1.0.10", "1.1"}) {
            // Each version starts a new home after clearing dialogs, so the dialog read below
            // belongs to this iteration.
            ShadowDialog.reset();
            ((Map<String, Object>) server.data().get("appVersion")).put("version", newer);
            startHome();
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The dialog must show the server's version prefixed with "V".
            assertTrue(texts(dialog.getWindow().getDecorView()).toString().contains("V" + newer));
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void updateDownloadStaysOutOfSharedStorage() {
        // With storage permission granted, confirming the update goes straight to the download.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((Map<String, Object>) server.data().get("appVersion")).put("version", "1.0.6.0");
        HomeActivityTwo home = startHome();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "下载出错,请确保网络正常!".equals(ShadowToast.getTextOfLatestToast()));
        // The failed download leaves no apk in the external storage root, and no installer
        // activity is started.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "nzkj.apk").exists());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void sameVersionShowsNoDialog() {
        startHome();
        // First waits for the version request itself, then 500 ms of wall time so a late dialog
        // would have shown by now.
        waitFor(() -> server.count("getAppVersion") == 1);
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void chargingBallOpensTheChargingScreen() {
        StandInServer.Member m = signIn("13900000001");
        // Starts charging on gun 10100011 for this member and saves an order id, so home has a
        // running charge to show.
        call("startChargeVersionTwo", m.token, "gunCode=10100011");
        SPUtils.setSharedStringData(app, "orderId", "O1");
        HomeActivityTwo home = startHome();
        // The ball is found before it becomes visible, and the wait then follows its visibility.
        ImageView ball = findBall(home);
        waitFor(() -> ball.getVisibility() == View.VISIBLE);
        ball.performClick();

        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), intent.getComponent().getClassName());
        // Each list extra holds the running charge: the server's busId, pile 1010001 and gun 1,
        // plus the saved order id.
        assertEquals(m.charging.get("busId"), intent.getStringArrayListExtra("busId").get(0));
        assertEquals("1010001", intent.getStringArrayListExtra("pileno").get(0));
        assertEquals("1", intent.getStringArrayListExtra("gunno").get(0));
        assertEquals("O1", intent.getStringExtra("orderId"));
    }

    @Test
    public void reservationShowsItsCountdown() {
        StandInServer.Member m = signIn("13900000002");
        // Books a 15-minute reservation on pile 1010001, gun 1.
        call("addAppointBill", m.token, "appointTime=15&pileId=1010001&gunNo=1");
        HomeActivityTwo home = startHome();
        waitFor(() -> texts(home.getWindow().getDecorView()).toString().contains("剩余时间"));
        String shown = null;
        for (String t : texts(home.getWindow().getDecorView())) {
            if (t.startsWith("剩余时间")) {
                shown = t;
            }
        }
        // The last matching text is kept; depending on elapsed time the countdown reads 14 or 15
        // minutes.
        assertTrue(shown, shown.startsWith("剩余时间14:") || shown.startsWith("剩余时间15:"));
    }

    public static class LoginRecorder {
        boolean login;

        @Subscribe
        public void onLoginEvent(LoginEvent event) {
            login = event.isLogin();
        }
    }

    @Test
    public void expiredTokenOnTheReservationQueryIsRefreshedAndAClosedHomeHearsNoMoreEvents() {
        StandInServer.Member m = signIn("13900000004");
        ActivityController<HomeActivityTwo> controller = Robolectric.buildActivity(HomeActivityTwo.class).setup();
        waitFor(() -> server.count("getAppointBill") == 1 && server.count("querMemberStatus") >= 1);
        long end = System.currentTimeMillis() + 500;
        // Another 500 ms lets start-up requests finish, so the count asserted below is not mixed
        // with them.
        waitFor(() -> System.currentTimeMillis() > end);
        String old = m.token;
        server.expireToken(m);
        // Posting this event makes home query the reservation again, now with the expired token.
        EventBus.getDefault().post(new IsCharing("2"));
        waitFor(() -> !old.equals(m.token) && m.token.equals(app.getToken()));
        // Two queries in all: the start-up one and the one the event caused.
        assertEquals(2, server.count("getAppointBill"));

        controller.pause().stop().destroy();
        // Destroying the home must unregister it from the default bus, so posts after this reach
        // no closed screen.
        assertFalse(EventBus.getDefault().isRegistered(controller.get()));
    }

    @Test
    public void expiredTokenIsRefreshedWithTheSavedPhone() {
        StandInServer.Member m = signIn("13900000003");
        String old = m.token;
        server.expireToken(m);
        LoginRecorder recorder = new LoginRecorder();
        // Registered before home starts, so the refresh's LoginEvent cannot be missed; the finally
        // keeps it off the shared bus for later tests.
        EventBus.getDefault().register(recorder);
        try {
            startHome();
            // Home and the My tab may each refresh: wait until the app holds the newest token
            waitFor(() -> recorder.login && m.token.equals(app.getToken()));
        } finally {
            EventBus.getDefault().unregister(recorder);
        }
        assertNotNull(m.token);
        assertFalse(old.equals(m.token));
        assertEquals(m.token, app.getToken());
        // The new token is held in memory by the app and also saved in shared preferences.
        assertEquals(m.token, SPUtils.getSharedStringData(app, "token"));
    }

    @Test
    public void findSiteEntrySwitchesToTheStationTab() {
        HomeActivityTwo home = startHome();
        NoScrollViewPager pager = home.findViewById(R.id.viewPager);
        // Home opens on page 0; the find-site entry must switch the pager to page 1.
        assertEquals(0, pager.getCurrentItem());
        home.findViewById(R.id.tv_find_site).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * The ball is taken to be an ImageView with no id whose parent is the drag view; if none is
     * found the test fails.
     */
    private static ImageView findBall(HomeActivityTwo home) {
        List<View> found = new ArrayList<>();
        collect(home.getWindow().getDecorView(), found);
        for (View v : found) {
            if (v instanceof ImageView && v.getId() == View.NO_ID && v.getParent() instanceof com.example.nzkjcdz.ui.home.activity.SonnyJackDragView) {
                return (ImageView) v;
            }
        }
        throw new AssertionError("no charging ball");
    }

    /**
     * Adds the view before its children, so the list is in pre-order.
     */
    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
