/*
 * Exercises the e-card and coupon screens against the inherited server, seeding member state
 * directly before an activity opens and then reading rows straight from list adapters. giveCard
 * puts one card into the member's "cards" state, which the valid-card list, its pull-to-refresh
 * and the card's charging records all read. The coupon list relies on whatever the server gives a
 * newly signed-in member. Screens with delayed work are idled 400 ms on the main looper before
 * rows waits for a non-empty adapter.
 */
package com.example.nzkjcdz.ui.couponcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.StandInTest;
import com.example.nzkjcdz.server.Json;
import com.example.nzkjcdz.server.StandInServer;
import com.example.nzkjcdz.ui.couponcode.activity.CardChargingRecordActivity;
import com.example.nzkjcdz.ui.couponcode.activity.CouponredemptionActivity;
import com.example.nzkjcdz.ui.couponcode.activity.ElectricCardDetailsActivity;
import com.example.nzkjcdz.ui.discount.activity.CouponManagementActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** E-cards (list, charging records) and coupons. */
public class CardAndCouponTest extends StandInTest {
    /**
     * Milliseconds in a day, made long by 24L so that 30 * DAY, which is 2,592,000,000 and past
     * Integer.MAX_VALUE, is computed without int overflow.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /** Gives the member a card of data.json's type C100, as a redeemed exchange code leaves it. */
    void giveCard(StandInServer.Member m, int id) {
        // Replaces the whole "cards" list, so each call leaves exactly one card; its window runs
        // from a day before server.now() to 30 days after, so it counts as current. Its money of
        // 8000 shows below as "80.00元", the value divided by 100.
        List<Map<String, Object>> cards = new ArrayList<>();
        cards.add(Json.obj("id", id, "type", "C100", "number", "880000000007", "money", 8000L,
                "startTime", server.now() - DAY, "endTime", server.now() + 30 * DAY));
        m.state.put("cards", cards);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Blocks until the adapter exists and has at least one row, so callers can call getView(0,
     * ...) at once.
     */
    private static ListView rows(Activity screen, int id) {
        ListView list = screen.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void theValidCardsListShowsTheMembersCardAndOpensIt() {
        giveCard(signIn("13900000021"), 7);
        Activity screen = Robolectric.buildActivity(CouponredemptionActivity.class).setup().get();
        // Advances the main looper 400 ms so work the screen queued with a delay at open has run
        // before rows starts polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ListView list = rows(screen, R.id.yhqlist);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("100元充电卡", text(row, R.id.tv_card_name));
        assertEquals("80.00元", text(row, R.id.tv_card_money));

        // Position 0 and id 0 are passed; the asserted extras show the card id travels as the
        // String "7" and the list's tab as "有效卡".
        list.performItemClick(row, 0, 0);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(ElectricCardDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("7", details.getStringExtra("cardId"));
        assertEquals("有效卡", details.getStringExtra("cardtype"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRefreshAfterTheOnlyCardExpiredEmptiesTheList() {
        StandInServer.Member m = signIn("13900000024");
        giveCard(m, 7);
        Activity screen = Robolectric.buildActivity(CouponredemptionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ListView list = rows(screen, R.id.yhqlist);

        ((List<Map<String, Object>>) m.state.get("cards")).get(0).put("endTime", server.now() - DAY);
        ((RefreshLayout) screen.findViewById(R.id.refreshLayout)).autoRefresh();
        // ll_show turning visible marks the reload having answered with no cards; the adapter is
        // then checked to have been emptied as well.
        waitFor(() -> screen.findViewById(R.id.ll_show).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void aCardsChargingRecordsAreTheChargesAtItsStations() {
        StandInServer.Member m = signIn("13900000022");
        giveCard(m, 7);
        long now = server.now();
        // Two bills at different stations, of which only one is expected in the card's records,
        // giving a count of 1; its money 1750 becomes "17.50元" and its power 12.5 is shown as
        // "12.5度".
        m.bills.add(Json.obj("stationId", 101L, "stationName", "光谷软件园充电站", "startTime", now - 3600000, "power", 12.5, "money", 1750L));
        m.bills.add(Json.obj("stationId", 103L, "stationName", "武昌江滩充电站", "startTime", now - 3600000, "power", 3.0, "money", 400L));
        Activity screen = Robolectric.buildActivity(CardChargingRecordActivity.class,
                new Intent().putExtra("cardId", "7")).setup().get();
        ListView list = rows(screen, R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("光谷软件园充电站  12.5度", text(row, R.id.tv_record_title));
        assertEquals("17.50元", text(row, R.id.tv_record_money));
    }

    @Test
    public void theCouponListShowsTheMembersCoupons() {
        // No coupons are seeded here; the row checked is what the server gives this member on its
        // own.
        signIn("13900000023");
        Activity screen = Robolectric.buildActivity(CouponManagementActivity.class).setup().get();
        ListView list = rows(screen, R.id.listView);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("新人充电券  满30.00元可用", text(row, R.id.tv_record_title));
        assertEquals("￥5.00", text(row, R.id.tv_record_money));
    }
}
