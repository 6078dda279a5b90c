/*
 * Walks the e-card detail screen, the station, offer, record and scan screens it opens, and the
 * exchange-code screen. card() signs a member in, seeds one card with id 7 and returns the Intent
 * the card screens expect; open idles the looper so delayed work runs, and next turns a click into
 * the Intent the activity started. One test replaces the "electricCardsDetails" handler with one
 * held by a latch, so its answer arrives only after the screen is torn down, and checks the latest
 * dialog ends up hidden. The redemption test checks a code works once and is refused the second
 * time without adding a card.
 */
package com.example.nzkjcdz.ui.couponcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.StandInTest;
import com.example.nzkjcdz.server.Json;
import com.example.nzkjcdz.server.StandInServer;
import com.example.nzkjcdz.ui.couponcode.activity.ApplicablesiteActivity;
import com.example.nzkjcdz.ui.couponcode.activity.CouponcoderedemptionActivity;
import com.example.nzkjcdz.ui.couponcode.activity.ElectricCardDetailsActivity;
import com.example.nzkjcdz.ui.couponcode.activity.ExclusiveoffersActivity;
import com.example.nzkjcdz.ui.scan.activity.ScanActivity;
import com.example.nzkjcdz.ui.site.activity.SiteDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/** The e-card screens that ask over the socket protocol: details, offers, stations, code redemption. */
public class CardSocketTest extends StandInTest {

    /**
     * Seeds one card running from now for 30 days and returns the extras the card screens read:
     * the card id as the String "7" and the tab label "有效卡".
     */
    private Intent card() {
        StandInServer.Member m = signIn("13900000031");
        List<Map<String, Object>> cards = new ArrayList<>();
        cards.add(Json.obj("id", 7, "type", "C100", "number", "880000000007", "money", 8000L,
                "startTime", server.now(), "endTime", server.now() + 30 * 24 * 3600 * 1000L));
        m.state.put("cards", cards);
        return new Intent().putExtra("cardId", "7").putExtra("cardtype", "有效卡");
    }

    private static Activity open(Class<? extends Activity> screen, Intent intent) {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return activity;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Clicks (after the looper has run, as ButterKnife lets one click through per frame). */
    private static Intent next(Activity from, View clicked) {
        // Returns null when the click started nothing, so a caller chaining getStringExtra or
        // getComponent would then throw.
        shadowOf(Looper.getMainLooper()).idle();
        clicked.performClick();
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void theCardDetailsShowTheCardAndLeadToItsStationsOffersAndRecords() {
        Activity details = open(ElectricCardDetailsActivity.class, card());
        waitFor(() -> "100元充电卡".equals(text(details.findViewById(R.id.tv_card_details_name))));
        assertEquals("80.00元", text(details.findViewById(R.id.tv_card_details_money)));
        // Two stations here matches the two rows the stations list is expected to show below.
        assertEquals("2个", text(details.findViewById(R.id.tv_sites_Number)));
        waitFor(() -> text(details.findViewById(R.id.tv_time)).startsWith("有效期: "));

        Intent sites = next(details, details.findViewById(R.id.ll_Applicable_site));
        assertEquals(ApplicablesiteActivity.class.getName(), sites.getComponent().getClassName());
        Activity stations = open(ApplicablesiteActivity.class, sites);
        ListView list = stations.findViewById(R.id.yhqlist);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("光谷软件园充电站", text(list.getAdapter().getView(0, null, list).findViewById(R.id.tv_site_name)));
        // A null view is enough since only position 1 and id 1 reach the listener; the second
        // station's id arrives at the site screen as the String "102".
        list.performItemClick(null, 1, 1);
        Intent site = shadowOf(stations).getNextStartedActivity();
        assertEquals(SiteDetailActivity.class.getName(), site.getComponent().getClassName());
        assertEquals("102", site.getStringExtra("siteId"));

        // The details activity stays open throughout, and each next() consumes only the Intent
        // started by its own click.
        Activity offers = open(ExclusiveoffersActivity.class, next(details, details.findViewById(R.id.ll_Exclusive_offers)));
        ListView offerList = offers.findViewById(R.id.yhqlist);
        waitFor(() -> offerList.getAdapter().getCount() == 2);
        assertEquals("服务费8折", text(offerList.getAdapter().getView(0, null, offerList).findViewById(R.id.tv_offer_name)));
        assertTrue(text(offers.findViewById(R.id.tv_des)).contains("优先扣除电卡余额"));

        assertEquals("7", next(details, details.findViewById(R.id.ll_Charging_record)).getStringExtra("cardId"));
        Intent scan = next(details, details.findViewById(R.id.rl_qr_code));
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner gets mark "1" from this screen and "0" from the redemption screen below.
        assertEquals("1", scan.getStringExtra("mark"));
    }

    @Test
    public void leavingTheStationsOrOffersBeforeTheirAnswerClosesThemQuietly() {
        Intent card = card();
        for (Class<? extends Activity> screen : Arrays.asList(ApplicablesiteActivity.class, ExclusiveoffersActivity.class)) {
            // A fresh latch per screen, so the second pass is not already released by the first
            // pass's countDown.
            CountDownLatch left = new CountDownLatch(1);
            // a slow network: the card's answer comes once the user has left the screen
            server.api("electricCardsDetails", c -> {
                // Blocks this request on the server side until the screen is gone; the map
                // returned is an empty but complete answer with no stations, no offers and an
                // empty desc.
                left.await();
                return Json.obj("failReason", 0, "message", "成功", "mapData", Json.obj("stations", new ArrayList<>(),
                        "exclusiveOffers", new ArrayList<>(), "virtualCardList", Json.obj("virtualCardConfigDto", Json.obj("desc", ""))));
            });
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, card).setup();
            // finish followed by pause, stop and destroy takes the activity through its whole
            // teardown before countDown lets the answer through.
            controller.get().finish();
            controller.pause().stop().destroy();
            left.countDown();
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void aCodeFromTheDataFileRedeemsOnceAndFailsTheSecondTime() {
        StandInServer.Member m = signIn("13900000032");
        Activity redeem = open(CouponcoderedemptionActivity.class, null);
        View ok = redeem.findViewById(R.id.btn_ok);
        // The OK button starts disabled while no code has been entered.
        assertFalse(ok.isEnabled());
        // the code comes back from the scanner
        Intent scan = next(redeem, redeem.findViewById(R.id.iv_qr_code));
        assertEquals("0", scan.getStringExtra("mark"));
        // Delivers the scan result for request code 1 with the code in the "result" extra; the
        // enabled check that follows depends on the screen taking the code from it.
        shadowOf(redeem).receiveResult(scan, 1, new Intent().putExtra("result", "DK100A2024"));
        assertTrue(ok.isEnabled());
        // Idles before the click so it is not swallowed, as next() does.
        shadowOf(Looper.getMainLooper()).idle();
        ok.performClick();
        waitFor(redeem::isFinishing);
        assertEquals("兑换成功,100元充电卡已存入您的电卡", ShadowToast.getTextOfLatestToast());
        // The successful redemption added exactly one card to the member's state.
        assertEquals(1, ((List<?>) m.state.get("cards")).size());

        Activity again = open(CouponcoderedemptionActivity.class, null);
        ((EditText) again.findViewById(R.id.et_qrcode)).setText("DK100A2024");
        again.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> "该兑换码已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        assertEquals(1, ((List<?>) m.state.get("cards")).size());
    }
}
