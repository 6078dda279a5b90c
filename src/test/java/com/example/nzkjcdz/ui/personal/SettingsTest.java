/*
 * Covers the settings screen and the screens it opens: the agreement page, logout and account
 * cancellation, the version check and download, the server-port setting, complaints, corrections
 * and the permission list. Unlike the My-tab tests, it builds each activity directly with
 * Robolectric and does not tear them down. The class is registered on EventBus only during the
 * logout test, and its two subscriber methods keep the last IsCharing and DropOutEvent posted so
 * that test can assert on them after unregistering.
 */
package com.example.nzkjcdz.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.nzkjcdz.BuildConfig;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.StandInTest;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.server.StandInServer;
import com.example.nzkjcdz.ui.home.activity.AgreeActivity;
import com.example.nzkjcdz.ui.home.event.DropOutEvent;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.ui.kf.activity.KfActivity;
import com.example.nzkjcdz.ui.personal.activity.AuthorityActivity;
import com.example.nzkjcdz.ui.personal.activity.CorrectedMessageActivity;
import com.example.nzkjcdz.ui.personal.activity.SafetyComplaintActivity;
import com.example.nzkjcdz.ui.personal.activity.SetActivity;
import com.example.nzkjcdz.ui.personal.activity.SetconfigurationActivity;
import com.example.nzkjcdz.ui.personal.activity.VersionActivity;
import com.example.nzkjcdz.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SettingsTest extends StandInTest {
    /**
     * The last IsCharing delivered while registered; JUnit makes a new instance per test, so this
     * stays null outside the logout test.
     */
    private IsCharing isCharing;
    private DropOutEvent dropOut;

    @Subscribe
    public void onEvent(IsCharing event) {
        isCharing = event;
    }

    @Subscribe
    public void onEvent(DropOutEvent event) {
        dropOut = event;
    }

    private SetActivity openSettings() {
        // Each call builds a fresh settings screen.
        return Robolectric.buildActivity(SetActivity.class).setup().get();
    }

    /** Clicks and lets the click debouncer re-enable clicks, as the main looper does between taps. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the alert dialog with this title (the wait dialog shows first). */
    private static void waitForDialog(String title) {
        // String.valueOf turns a missing title into the text null, so an untitled wait dialog
        // never matches.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
    }

    @Test
    public void agreementRowShowsThePageWithItsTitle() {
        SetActivity set = openSettings();
        click(set.findViewById(R.id.rl_privacy_Agreement));
        Intent intent = shadowOf(set).getNextStartedActivity();
        // Builds the agreement page from the intent the row fired, which carries its title and
        // address.
        AgreeActivity agree = Robolectric.buildActivity(AgreeActivity.class, intent).setup().get();

        assertEquals("隐私协议", agree.getTitle().toString());
        assertEquals(RequestURLTwo.privacyPolicy, shadowOf((WebView) agree.findViewById(R.id.webView)).getLastLoadedUrl());
        // The privacy address lies under the test server's base URL.
        assertTrue(RequestURLTwo.privacyPolicy.startsWith(server.baseUrl()));
    }

    @Test
    public void logoutClearsTheTokenAndTellsTheApp() {
        StandInServer.Member m = signIn("13800000002");
        String token = m.token;
        // Unregistered in finally, so the default EventBus does not keep this instance when an
        // assert inside fails.
        EventBus.getDefault().register(this);
        try {
            SetActivity set = openSettings();
            click(set.findViewById(R.id.btn_set_login_out));
            // Confirms the logout in the dialog.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor(set::isFinishing);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertNull(app.getToken());
        assertEquals("", SPUtils.getSharedStringData(app, "token"));
        // Logout posts IsCharing with 404 and a DropOutEvent saying the user dropped out, and the
        // server no longer knows the old token.
        assertEquals("404", isCharing.getMsg());
        assertTrue(dropOut.isDropOut());
        assertNull(server.memberByToken(token));
    }

    @Test
    public void cancellingTheAccountDeletesItOnTheServer() {
        StandInServer.Member m = signIn("13800000004");
        SetActivity set = openSettings();
        // The second button cancels the account and also asks for confirmation.
        click(set.findViewById(R.id.btn_set_login_out2));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(set::isFinishing);
        assertNull(app.getToken());
        assertNull(server.memberIfExists(m.phone));
        // Cancellation deletes the member without also calling the logout endpoint.
        assertEquals(0, server.count("logoutTwo"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void versionRowOffersANewerVersionElseShowsTheInstalledOne() {
        // Storage permission is granted up front for the version flow.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SetActivity set = openSettings();
        click(set.findViewById(R.id.rl_versions));
        // The row asks the server first, so the activity starts only after that answer.
        waitFor(() -> shadowOf(set).peekNextStartedActivity() != null);
        Intent intent = shadowOf(set).getNextStartedActivity();
        assertEquals(VersionActivity.class.getName(), intent.getComponent().getClassName());
        VersionActivity version = Robolectric.buildActivity(VersionActivity.class, intent).setup().get();
        // With no newer version on the server, the row opens the version page showing the
        // installed 1.0.5.5.
        assertEquals("当前已是最新版本\nv1.0.5.5", ((TextView) version.findViewById(R.id.tv_version)).getText().toString());

        // each part counts as a number, whatever its digits or the number of parts
        for (String newer : new String[]{"1.0.5.6", "1.0.10", "1.1"}) {
            ((Map<String, Object>) server.data().get("appVersion")).put("version", newer);
            click(set.findViewById(R.id.rl_versions));
            waitForDialog("发现新版本 V" + newer);
        }
        // Every newer version showed a dialog, and none started an activity.
        assertNull(shadowOf(set).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void downloadThatIsNotThisAppsSignedPackageIsRefused() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((Map<String, Object>) server.data().get("appVersion")).put("version", "1.0.6");
        SetActivity set = openSettings();
        click(set.findViewById(R.id.rl_versions));
        waitForDialog("发现新版本 V1.0.6");
        // Accepting the update starts the download, and the dialog that follows holds the progress
        // bar.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));

        ProgressBar bar = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.horizontalProgressBar);
        File apk = new File(app.getFilesDir(), "nzkj.apk");
        waitFor(() -> "下载出错,请确保网络正常!".equals(ShadowToast.getTextOfLatestToast()));
        // The bar reaches 100, yet the file does not exist afterwards, the error toast is shown
        // and no install screen is started.
        assertEquals(100, bar.getProgress());
        assertFalse(apk.exists());
        assertNull(shadowOf(set).getNextStartedActivity());
    }

    @Test
    public void savedServerSettingTakesTheNextRequestElsewhereAndClearingRestoresTheDefault() throws Exception {
        StandInServer other = new StandInServer();
        // Port 0 lets the system pick a free port, and start returns the port actually bound.
        String port = String.valueOf(other.start(0));
        try {
            SetconfigurationActivity config = Robolectric.buildActivity(SetconfigurationActivity.class).setup().get();
            EditText etPort = config.findViewById(R.id.et_port);
            // The port field starts with the current setting.
            assertEquals(RequestURLTwo.new_Port, etPort.getText().toString());
            etPort.setText(port);
            click(config.findViewById(R.id.btn_save_login_out));
            assertTrue(config.isFinishing());

            // KfActivity requests sellerBaseConfigResult on start; that request must now reach the
            // other server only.
            Robolectric.buildActivity(KfActivity.class).setup();
            waitFor(() -> other.count("sellerBaseConfigResult") == 1);
            assertEquals(0, server.count("sellerBaseConfigResult"));

            config = Robolectric.buildActivity(SetconfigurationActivity.class).setup().get();
            // tv_menu clears the saved port; once the screen finishes, the addresses are back at
            // the build's defaults.
            click(config.findViewById(R.id.tv_menu));
            assertEquals("", SPUtils.getSharedStringData(app, "new_Port"));
            config.finish();
            assertEquals(BuildConfig.URL, RequestURLTwo.new_Url);
            assertEquals(BuildConfig.SELLERPORT, RequestURLTwo.new_Port);
        } finally {
            // The second server is stopped even when an assert fails.
            other.stop();
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void complaintAndCorrectionsReachTheServerAndPermissionsAreListed() {
        StandInServer.Member m = signIn("13800000003");
        SetActivity set = openSettings();
        click(set.findViewById(R.id.rl_Complaint));
        SafetyComplaintActivity complaint = Robolectric.buildActivity(SafetyComplaintActivity.class,
                shadowOf(set).getNextStartedActivity()).setup().get();
        ((EditText) complaint.findViewById(R.id.et_content)).setText("充电枪外壳破损");
        click(complaint.findViewById(R.id.btn_submit));
        waitFor(complaint::isFinishing);
        // The complaint text is stored as the first feedback entry in the member's state.
        assertEquals("充电枪外壳破损", ((List<Map<String, Object>>) m.state.get("feedback")).get(0).get("content"));

        click(set.findViewById(R.id.rl_Information));
        CorrectedMessageActivity info = Robolectric.buildActivity(CorrectedMessageActivity.class,
                shadowOf(set).getNextStartedActivity()).setup().get();
        ((EditText) info.findViewById(R.id.et_content)).setText("张三");
        click(info.findViewById(R.id.btn_submit));
        waitFor(info::isFinishing);
        // The correction form's text becomes the member's name.
        assertEquals("张三", m.name);

        // CALL_PHONE is granted so its row reads 已开启, while at least one other row must read 未开启.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(set.findViewById(R.id.rl_authority));
        AuthorityActivity authority = Robolectric.buildActivity(AuthorityActivity.class,
                shadowOf(set).getNextStartedActivity()).setup().get();
        ListView list = authority.findViewById(R.id.lv_authority);
        List<String> rows = new ArrayList<>();
        // Collects each row's item as text.
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(String.valueOf(list.getItemAtPosition(i)));
        }
        // The collected rows are the failure message, so a failing check shows the whole list.
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.contains("CALL_PHONE") && r.endsWith("已开启")));
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.endsWith("未开启")));
        // Tapping a row opens the system's app-details settings.
        shadowOf(list).performItemClick(0);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(authority).getNextStartedActivity().getAction());
    }
}
