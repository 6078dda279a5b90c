/*
 * Tests the low-balance reminder settings and the refund flow, reading what the screens saved
 * straight out of the member's state on the server. The reminder test toggles the switch and drags
 * the seek bar, waits for each change to reach noticeConfig, then reopens the screen to see both
 * read back. The refund tests apply for the 50.00 shown as refundable: one checks that a
 * successful application empties the balance and appears in the records, the other that a balance
 * changed after the amount was shown gets the application refused.
 */
package com.example.nzkjcdz.ui.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.StandInTest;
import com.example.nzkjcdz.server.StandInServer;
import com.example.nzkjcdz.ui.money.activity.BalanceReminderActivity;
import com.example.nzkjcdz.ui.refund.activity.RefundActivity;
import com.example.nzkjcdz.ui.refundrecord.activity.RefundRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/** Low-balance reminder and refunds. */
public class ReminderAndRefundTest extends StandInTest {

    /** Opens a screen whose fragment asks the server 300 ms after it is shown. */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // 400 ms covers the 300 ms delay with room to spare; idleFor moves looper time forward
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> config(StandInServer.Member m) {
        // Null until the screen has saved a config, which is why the first wait below checks for
        // null before reading inform.
        return (Map<String, Object>) m.state.get("noticeConfig");
    }

    @Test
    public void reminderSwitchAndThresholdAreSavedAndReadBack() {
        StandInServer.Member m = signIn("13900000011");
        Activity screen = open(BalanceReminderActivity.class, null);
        waitFor(() -> server.count("getNoticeConfigByMemberId") == 1);
        Switch on = screen.findViewById(R.id.switch_balance);
        // One tap is expected to save inform as 0, and the reopened screen is then expected to
        // show the switch checked.
        on.performClick();
        waitFor(() -> config(m) != null && ((Number) config(m).get("inform")).intValue() == 0);

        SeekBar seekBar = screen.findViewById(R.id.indicatorSeekBar);
        assertEquals(View.VISIBLE, seekBar.getVisibility());
        // The touch callbacks are called by hand around setProgress because setProgress alone does
        // not fire onStartTrackingTouch or onStopTrackingTouch.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        seekBar.setProgress(30);
        drag.onStopTrackingTouch(seekBar);
        waitFor(() -> ((Number) config(m).get("balancealert")).intValue() == 30);

        Activity again = open(BalanceReminderActivity.class, null);
        // The saved threshold 30 reads back as the plain text "30" and as the seek bar's progress.
        waitFor(() -> "30".equals(((TextView) again.findViewById(R.id.tv_nomoney)).getText().toString()));
        assertTrue(((Switch) again.findViewById(R.id.switch_balance)).isChecked());
        assertEquals(30, ((SeekBar) again.findViewById(R.id.indicatorSeekBar)).getProgress());
    }

    @Test
    public void aRefundApplicationTakesTheRefundableMoneyAndShowsInTheRecords() {
        StandInServer.Member m = signIn("13900000012");
        Intent intent = new Intent().putExtra("refundInstruction", "原路退回");
        Activity refund = open(RefundActivity.class, intent);
        TextView refundable = refund.findViewById(R.id.tv_money);
        waitFor(() -> "50.00".equals(refundable.getText().toString()));
        // The refund screen lists one entry in its RecyclerView before any application.
        assertEquals(1, ((android.support.v7.widget.RecyclerView) refund.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        refund.findViewById(R.id.bt_ok).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the dialog's positive button sends the application; the screen finishing is
        // what the wait keys on.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(refund::isFinishing);
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
        // The balance is 0 afterwards, the 50.00 taken in full.
        assertEquals(0, m.balance);

        Activity after = open(RefundActivity.class, intent);
        // Reopened, the screen shows ll_tv_Noorder and 0.00 refundable, and the same entry appears
        // under the non-refundable tab marked "不可退款".
        waitFor(() -> after.findViewById(R.id.ll_tv_Noorder).getVisibility() == View.VISIBLE);
        assertEquals("0.00", ((TextView) after.findViewById(R.id.tv_money)).getText().toString());
        after.findViewById(R.id.ll_Non_refundable).performClick();
        ListView notRefundable = after.findViewById(R.id.listview);
        assertEquals(1, notRefundable.getAdapter().getCount());
        assertEquals("不可退款", ((TextView) notRefundable.getAdapter().getView(0, null, notRefundable)
                .findViewById(R.id.tv_can_refund)).getText().toString());
        // tv_menu opens the records screen and passes the refundInstruction extra on to it.
        after.findViewById(R.id.tv_menu).performClick();
        Intent records = shadowOf(after).getNextStartedActivity();
        assertEquals(RefundRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("原路退回", records.getStringExtra("refundInstruction"));

        Activity list = Robolectric.buildActivity(RefundRecordActivity.class, records).setup().get();
        ListView rows = list.findViewById(R.id.listView);
        waitFor(() -> rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("50.00元", ((TextView) row.findViewById(R.id.tv_record_money)).getText().toString());
        assertEquals("退款 审核中", ((TextView) row.findViewById(R.id.tv_record_title)).getText().toString());
    }

    @Test
    public void aStaleRefundAmountIsRefused() {
        StandInServer.Member m = signIn("13900000013");
        // Opened with a null Intent, so no refundInstruction extra is set.
        Activity refund = open(RefundActivity.class, null);
        waitFor(() -> "50.00".equals(((TextView) refund.findViewById(R.id.tv_money)).getText().toString()));
        // Changing the balance after 50.00 is on screen makes the amount sent stale; the server
        // refuses it and the balance stays at 1000.
        m.balance = 1000; // spent on charging meanwhile
        refund.findViewById(R.id.bt_ok).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "可退款金额有误,请刷新后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1000, m.balance);
    }
}
