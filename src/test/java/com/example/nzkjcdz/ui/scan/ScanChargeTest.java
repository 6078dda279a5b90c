/*
 * Tests a charge from scanning a gun to its bill. scan opens ScanActivity with a mark and a typed
 * code; mark "1" leads to the gun's TerminalDetailsFragment and its start button. The intent that
 * button starts is then used to build ChargeActivity directly. Between start and ChargeActivity
 * the server's clock is moved forward so the session has progressed, and finishScreen waits for
 * ChargeFinishFragment and its amount. Assertions read both the screens and the server's Member
 * fields (charging, balance, bills), whose money values are in fen.
 */
package com.example.nzkjcdz.ui.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.StandInTest;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.ui.scan.activity.ChargeActivity;
import com.example.nzkjcdz.ui.scan.activity.ScanActivity;
import com.example.nzkjcdz.ui.scan.fragment.ChargeFinishFragment;
import com.example.nzkjcdz.ui.site.fragment.TerminalDetailsFragment;
import com.example.nzkjcdz.server.StandInServer;
import com.example.nzkjcdz.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScanChargeTest extends StandInTest {

    /** Records the IsCharing messages the charge screens post for Home. */
    public static class Events {
        /**
         * Messages in arrival order; the test of a session the server ended looks for "0" among
         * them.
         */
        final List<String> msgs = new ArrayList<>();

        /**
         * EventBus calls this for each IsCharing posted while the instance is registered.
         */
        @Subscribe
        public void on(IsCharing event) {
            msgs.add(event.getMsg());
        }
    }

    /**
     * Clicks, then runs every task queued on the main looper, so the screen's reaction is in place
     * when the caller looks.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Home's scan button: ScanActivity with mark "1", the code typed in place of the camera. */
    private ScanActivity scan(String mark, String code) {
        // setup takes the activity to resumed before the code is typed; bt_ok then submits the
        // code.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, new Intent().putExtra("mark", mark)).setup().get();
        ((EditText) scan.findViewById(R.id.et_code)).setText(code);
        click(scan.findViewById(R.id.bt_ok));
        return scan;
    }

    /** Types the gun's code and waits for its detail (name shown). */
    private View gunDetail(ScanActivity scan) {
        // Waits for both the fragment type and a non-empty gun name, since the name is only filled
        // in once the gun data arrives.
        waitFor(() -> scan.getSupportFragmentManager().findFragmentById(R.id.set) instanceof TerminalDetailsFragment
                && text(scan.getSupportFragmentManager().findFragmentById(R.id.set).getView(), R.id.tv_gun_name).length() > 0);
        return scan.getSupportFragmentManager().findFragmentById(R.id.set).getView();
    }

    /** Scans the gun and taps "开始充电"; returns the intent that opens ChargeActivity. */
    private Intent startCharging(String code) {
        ScanActivity scan = scan("1", code);
        click(gunDetail(scan).findViewById(R.id.bt_openCharge));
        // Starting is asynchronous; peek leaves the intent in place for the get that follows.
        waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
        return shadowOf(scan).getNextStartedActivity();
    }

    private static View finishScreen(ChargeActivity charge) {
        waitFor(() -> {
            Fragment f = charge.getSupportFragmentManager().findFragmentById(R.id.set);
            // Waits both for the finish fragment and for its amount to be filled in.
            return f instanceof ChargeFinishFragment && text(f.getView(), R.id.tv_amount).length() > 0;
        });
        return charge.getSupportFragmentManager().findFragmentById(R.id.set).getView();
    }

    @Test
    public void typedCodeGunDetailStartChargeStopShowsTheBill() {
        StandInServer.Member m = signIn("13900000001");
        ScanActivity scan = scan("1", "10100011");
        View detail = gunDetail(scan);
        assertEquals("1号直流桩 1号枪", text(detail, R.id.tv_gun_name));
        assertEquals("空闲", text(detail, R.id.tv_state));
        assertEquals("1.40元/度", text(detail, R.id.tv_price));
        // The member's 5000 fen balance shows as 50.00元.
        assertEquals("50.00元", text(detail, R.id.tv_balance));

        click(detail.findViewById(R.id.bt_openCharge));
        waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent intent = shadowOf(scan).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), intent.getComponent().getClassName());
        // The start intent carries the busId and the pile number as one-item string lists, and the
        // order id is saved in shared preferences under "orderId".
        assertEquals(m.charging.get("busId"), intent.getStringArrayListExtra("busId").get(0));
        assertEquals("1010001", intent.getStringArrayListExtra("pileno").get(0));
        assertEquals(m.charging.get("orderId"), SPUtils.getSharedStringData(app, "orderId"));
        // ScanActivity closes itself once charging has started.
        assertTrue(scan.isFinishing());

        // Moves the server's clock ten minutes ahead before the charge screen first asks about the
        // session.
        server.advanceClock(10 * 60 * 1000);
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class, intent).setup().get();
        waitFor(() -> text(charge.getWindow().getDecorView(), R.id.tv_power).length() > 0);
        // 10 minutes at 60 kW (plus the real seconds the test takes): 10 kWh at 1.40 yuan, SOC 30% -> 46%
        assertTrue(text(charge.getWindow().getDecorView(), R.id.tv_power).startsWith("10.0"));
        assertTrue(text(charge.getWindow().getDecorView(), R.id.tv_money).startsWith("14.0"));
        assertEquals("46%", text(charge.getWindow().getDecorView(), R.id.tv_soc));

        click(charge.findViewById(R.id.bt_stop));
        // The stop button asks for confirmation; the positive button of that dialog ends the
        // charge.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        View bill = finishScreen(charge);
        long money = (Long) m.bills.get(0).get("money");
        // The range allows for the real seconds the test takes. At 60 kW and 1.40 yuan per kWh,
        // each second adds about 2.3 fen, so the 50 fen margin covers about 21 seconds.
        assertTrue(money >= 1400 && money < 1450);
        assertEquals(String.format("%.2f元", money / 100.0), text(bill, R.id.tv_amount));
        assertEquals("光谷软件园充电站", text(bill, R.id.tv_stationname));
        assertTrue(text(bill, R.id.tv_power).startsWith("10.0"));
        // The server has cleared the session and taken exactly the billed money from the 5000 fen
        // balance.
        assertNull(m.charging);
        assertEquals(5000 - money, m.balance);
    }

    @Test
    public void sessionTheServerEndedShowsTheBillFromHomeExtrasAndSendsTheRating() {
        StandInServer.Member m = signIn("13900000002");
        Intent intent = startCharging("10100021");
        // The balance drops to 1000 fen after the start. Three hours later the server has ended
        // the session itself, so the screen opens straight on a bill of 10.00元 and the balance is
        // 0.
        m.balance = 1000;
        server.advanceClock(3 * 60 * 60 * 1000);
        Events events = new Events();
        // Registered only for this test and unregistered in finally, because the default EventBus
        // is one instance shared by the whole process.
        EventBus.getDefault().register(events);
        try {
            ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class, intent).setup().get();
            View bill = finishScreen(charge);
            assertEquals("10.00元", text(bill, R.id.tv_amount));
            assertEquals(0, m.balance);
            assertTrue(events.msgs.contains("0"));

            // The fourth score option shows its label; the tag picked next becomes the tags text
            // stored on the bill.
            click(bill.findViewById(R.id.tv_four));
            assertEquals("满意", text(bill, R.id.tv_branch));
            click(bill.findViewById(R.id.tv_convenient));
            ((EditText) bill.findViewById(R.id.et_release_content)).setText("很快");
            click(bill.findViewById(R.id.btn_ok));
            waitFor(charge::isFinishing);
            @SuppressWarnings("unchecked")
            Map<String, Object> comment = (Map<String, Object>) m.bills.get(0).get("comment");
            // The stored score is a Long, so it is compared with 4L.
            assertEquals(4L, comment.get("score"));
            assertEquals("充电方便", comment.get("tags"));
            assertEquals("很快", comment.get("content"));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void startIsRefusedWithTheServersMsgOnABusyGunAndALowBalance() {
        StandInServer.Member m = signIn("13900000003");
        ScanActivity busy = scan("1", "10200012");
        View detail = gunDetail(busy);
        // This gun is already charging; the server's refusal text appears as a toast and no screen
        // is started.
        assertEquals("充电中", text(detail, R.id.tv_state));
        click(detail.findViewById(R.id.bt_openCharge));
        waitFor(() -> "该充电枪正在使用中,请选择其他充电枪".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(busy).getNextStartedActivity());

        // 499 fen is one fen under the 5.00元 the refusal names, so the start is refused and no
        // session is created.
        m.balance = 499;
        ScanActivity low = scan("1", "10100012");
        click(gunDetail(low).findViewById(R.id.bt_openCharge));
        waitFor(() -> "账户余额不足5.00元,请充值后再充电".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(m.charging);
        assertNull(shadowOf(low).getNextStartedActivity());
    }

    @Test
    public void faultReportSendsTheGunToFeedback() {
        signIn("13900000004");
        View detail = gunDetail(scan("1", "10300011"));
        click(detail.findViewById(R.id.iv_fix_error));
        // Confirming the dialog sends one feedback whose content names the gun and its code.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> server.count("addFeedback") == 1);
        assertEquals("充电枪故障报修: 1号交流桩 1号枪 (编码 10300011)", server.lastCall("addFeedback").params.get("content"));
    }

    @Test
    public void unknownCodeIsRefusedAndASignedOutStartGoesToLogin() {
        // This test signs no member in. An unknown code gets a toast and no detail fragment.
        ScanActivity scan = scan("1", "12345");
        waitFor(() -> "未找到该充电枪,请核对编码".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(scan.getSupportFragmentManager().findFragmentById(R.id.set));

        ((EditText) scan.findViewById(R.id.et_code)).setText("10100011");
        click(scan.findViewById(R.id.bt_ok));
        // With nobody signed in, the start button opens LoginActivity and the start request is
        // never sent.
        click(gunDetail(scan).findViewById(R.id.bt_openCharge));
        assertEquals(LoginActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, server.count("startChargeVersionTwo"));
    }

    @Test
    public void markZeroHandsTheTypedCodeBack() {
        ScanActivity scan = scan("0", "ABC123");
        assertTrue(scan.isFinishing());
        // Mark "0" skips the gun lookup and returns the typed code under "result" with result code
        // 1.
        assertEquals(1, shadowOf(scan).getResultCode());
        assertEquals("ABC123", shadowOf(scan).getResultIntent().getStringExtra("result"));
        assertEquals(0, server.count("queryGunDatil"));
    }
}
