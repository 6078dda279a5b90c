/*
 * Drives the reservation flow end to end against StandInServer. reserve opens ReservationActivity
 * with the extras the station detail passes, picks one of three durations, confirms, and returns
 * the Intent it started, or null when refused. Each test checks the member's state on the server
 * (reservation, reservations list, balance) alongside the screens. The tests cover the countdown
 * and cancel on BespeakDetailsActivity, the list and its cancel on MyBespeakActivity, and a held
 * gun refused until the server clock passes the hold.
 */
package com.example.nzkjcdz.ui.bespeak;

import static com.example.nzkjcdz.ui.site.StationDetailTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.StandInTest;
import com.example.nzkjcdz.server.StandInServer;
import com.example.nzkjcdz.ui.bespeak.activity.BespeakDetailsActivity;
import com.example.nzkjcdz.ui.bespeak.activity.MyBespeakActivity;
import com.example.nzkjcdz.ui.reservation.activity.ReservationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

public class ReservationTest extends StandInTest {

    /**
     * Builds and resumes the activity, then advances the main looper 300 ms so delayed work posted
     * during setup runs.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Reserves through ReservationActivity as the station detail starts it; returns the detail intent it opens. */
    private Intent reserve(String type, String pileId, String gunNo, int rule) {
        Intent intent = new Intent(app, ReservationActivity.class).putExtra("stationname", "光谷软件园充电站")
                .putExtra("distance", "3").putExtra("time", "0").putExtra("address", "武汉市洪山区光谷大道77号")
                .putExtra("x", "30.505").putExtra("y", "114.4").putExtra("id", "101").putExtra("type", type)
                .putExtra("pileid", pileId).putExtra("gunno", gunNo);
        // Clears earlier toasts so the wait below only sees one raised by this reservation.
        ShadowToast.reset();
        final ReservationActivity activity = start(ReservationActivity.class, intent);
        // the durations come with appointTime; until they are there the picker opens empty
        waitFor(() -> {
            // Each pass opens the duration picker again; the newest dialog is the one just opened.
            click(activity.findViewById(R.id.ll_reservation_time));
            GridView g = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_reservation);
            if (g.getAdapter().getCount() == 3) {
                return true;
            }
            // Dismissed while empty so the next pass opens a picker built from the loaded
            // durations.
            ShadowDialog.getLatestDialog().dismiss();
            return false;
        });
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.gv_reservation).getRootView();
        GridView grid = (GridView) dialog.findViewById(R.id.gv_reservation);
        // Clicks ll_reservationtwo in a view the adapter makes for index rule (0 to 2), then
        // confirms with bt_ok.
        grid.getAdapter().getView(rule, null, grid).findViewById(R.id.ll_reservationtwo).performClick();
        dialog.findViewById(R.id.bt_ok).performClick();
        click(activity.findViewById(R.id.iv_ok));
        // Success finishes the activity; a refusal shows a toast instead.
        waitFor(() -> activity.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        // Null when no activity was started, as after a refusal.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void reservationShowsItsCountdownAndIsGoneAfterCancel() {
        StandInServer.Member m = signIn("13700000001");
        // Type "1" with no pile or gun, choosing the second duration.
        Intent detail = reserve("1", "", "", 1);
        assertEquals(1, ((List<?>) m.state.get("reservations")).size());
        assertEquals(1, server.count("addAppointBill"));
        assertEquals(BespeakDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4900, m.balance);
        assertEquals(String.valueOf(m.reservation.get("id")), detail.getStringExtra("appointBillId"));
        final BespeakDetailsActivity activity = start(BespeakDetailsActivity.class, detail);
        // Waits until the countdown shows mm:ss.
        waitFor(() -> text(activity, R.id.tv_time).matches("\\d\\d:\\d\\d"));
        // Both sides are two-digit mm:ss, so string order matches time order: more than 29 minutes
        // remain.
        assertTrue(text(activity, R.id.tv_time).compareTo("29:00") > 0);
        assertEquals("预约中", text(activity, R.id.tv_AppointStatusEnum));
        assertEquals("1号直流桩 1号枪", text(activity, R.id.tv_yycw));
        click(activity.findViewById(R.id.bt_cancel));
        waitFor(() -> "已取消".equals(text(activity, R.id.tv_AppointStatusEnum)));
        // Cancelling clears the member's reservation on the server.
        assertNull(m.reservation);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_time).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_renew).getVisibility());
    }

    @Test
    public void myReservationsListsItAndCancelsIt() {
        StandInServer.Member m = signIn("13700000002");
        reserve("0", "1010002", "1", 0);
        assertNotNull(m.reservation);
        final MyBespeakActivity activity = start(MyBespeakActivity.class, new Intent(app, MyBespeakActivity.class));
        final ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.elv_bespeak);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        // Asks the adapter for a fresh child view, so it reflects the adapter's current data
        // rather than what is on screen.
        View row = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        assertEquals("电桩号:2号交流桩 - B枪", ((TextView) row.findViewById(R.id.btv_name)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_soc).getVisibility());
        // The row's cancel control; the wait then needs both the server reservation cleared and
        // the success toast.
        row.findViewById(R.id.btv_qxyy_ImageView).performClick();
        waitFor(() -> m.reservation == null && "取消预约成功".equals(ShadowToast.getTextOfLatestToast()));
        // The list refreshes asynchronously, so the state text is polled until it reads 取消预约.
        waitFor(() -> {
            View again = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
            return "取消预约".equals(((TextView) again.findViewById(R.id.bspeask_state)).getText().toString());
        });
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aHeldGunCannotBeReservedAgainAndTheReservationTimesOut() {
        StandInServer.Member first = signIn("13700000003");
        reserve("0", "1010001", "1", 0);
        assertNotNull(first.reservation);
        // Signing in the second member replaces the app's token, so the next reserve is made as
        // that member.
        StandInServer.Member second = signIn("13700000004");
        // Same pile and gun while the first member holds it: refused, so nothing is started.
        assertNull(reserve("0", "1010001", "1", 0));
        assertEquals("该电枪当前不可预约", ShadowToast.getTextOfLatestToast());
        assertNull(second.reservation);
        // Moves the server clock 16 minutes on, past the first member's hold; that reservation
        // then ends with reason ChaoShi and the gun can be reserved again.
        server.advanceClock(16 * 60 * 1000);
        assertNotNull(reserve("0", "1010001", "1", 0));
        assertNotNull(second.reservation);
        assertNull(first.reservation);
        assertEquals("ChaoShi", ((List<Map<?, ?>>) first.state.get("reservations")).get(0).get("reason"));
    }
}
