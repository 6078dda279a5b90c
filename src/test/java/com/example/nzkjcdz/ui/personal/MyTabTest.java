/*
 * Checks what the My tab shows and opens for signed-out, ordinary and fleet members, and that it
 * reloads after a sign-in, a token refresh and a top-up. Each test seeds a member in
 * StandInServer, opens the tab with myTab and waits for the balance text before asserting, because
 * the loads answer asynchronously. Balances are set in hundredths, so 12345 is expected as 123.45.
 */
package com.example.nzkjcdz.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.discount.activity.CouponManagementActivity;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.home.event.LoginEvent;
import com.example.nzkjcdz.ui.invitefriends.activity.InviteFriendsActivity;
import com.example.nzkjcdz.ui.money.event.PayMoneyEvent;
import com.example.nzkjcdz.server.Json;
import com.example.nzkjcdz.server.StandInServer;
import com.example.nzkjcdz.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyTabTest extends MyScreensTest {

    @Test
    public void signedOutTabShowsPlaceholdersUntilSignIn() {
        View tab = myTab();
        // Even signed out, the tab asks for member info once; waiting for that call makes the
        // placeholders below the settled state.
        waitFor(() -> server.count("getMemberInfo") == 1);
        assertEquals("--", text(tab, R.id.tv_balance));
        assertEquals("--", text(tab, R.id.tv_yhj));
        assertEquals("--", text(tab, R.id.tv_electricCardsMoney));
        // Signed out, the carousel shows a demo card.
        assertEquals("示例品牌", card(tab, R.id.tv_plateno));
        assertEquals("演示中", card(tab, R.id.tv_member));
        click(tab.findViewById(R.id.tv_suerName));
        // For a signed-out user the name row leads to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        signIn("13800000100").balance = 900;
        // Signing in alone does not refresh the open tab; posting LoginEvent does, and 900
        // hundredths then shows as 9.00.
        EventBus.getDefault().post(new LoginEvent(true));
        waitFor(() -> "9.00".equals(text(tab, R.id.tv_balance)));
    }

    @Test
    public void signedInTabShowsMemberBalanceAndCarsAndOpensCoupons() {
        StandInServer.Member m = signIn("13800000101");
        m.name = "张三";
        m.balance = 12345;
        List<Map<String, Object>> cars = new ArrayList<>();
        cars.add(car("7", "鄂A12345"));
        m.state.put("cars", cars);
        List<Map<String, Object>> cards = new ArrayList<>();
        // One card valid for an hour and one already expired; only the first counts, so 3000 reads
        // as 30.00 and the count is one card.
        cards.add(Json.obj("money", 3000, "endTime", server.now() + 3600000));
        cards.add(Json.obj("money", 800, "endTime", server.now() - 1));
        m.state.put("cards", cards);
        View tab = myTab();
        waitFor(() -> "123.45".equals(text(tab, R.id.tv_balance)));
        assertEquals("1", text(tab, R.id.tv_yhj));
        assertEquals("30.00", text(tab, R.id.tv_electricCardsMoney));
        assertEquals("共1张电卡", text(tab, R.id.tv_electricCardsNumber));
        assertEquals("鄂A12345", card(tab, R.id.tv_plateno));
        assertEquals("张三", card(tab, R.id.tv_member));
        // An ordinary member sees the electric card row.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_Electric_card).getVisibility());
        click(tab.findViewById(R.id.rl_youhq));
        assertEquals(CouponManagementActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownTokenIsRefreshedAndTheTabLoads() {
        StandInServer.Member m = signIn("13800000102");
        View tab = myTab();
        waitFor(() -> "50.00".equals(text(tab, R.id.tv_balance)));
        String old = m.token;
        // The token the app holds stops being recognised; tapping the tab again reloads it, and
        // the balance of 700 can only show as 7.00 after a new token is fetched by phone number.
        server.expireToken(m);
        m.balance = 700;
        click(tabHost.get().findViewById(R.id.rb_personal));
        waitFor(() -> "7.00".equals(text(tab, R.id.tv_balance)));
        assertEquals("13800000102", server.lastCall("getToken").params.get("phoneNo"));
        assertNotEquals(old, app.getToken());
        assertEquals(m.token, app.getToken());
        // The new token is also written to shared preferences.
        assertEquals(m.token, SPUtils.getSharedStringData(app, "token"));
    }

    @Test
    public void topUpReloadsTheBalance() {
        StandInServer.Member m = signIn("13800000105");
        View tab = myTab();
        waitFor(() -> "50.00".equals(text(tab, R.id.tv_balance)));
        // the tab loads twice when it opens: let the second load's answer arrive first
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        // 15050 hundredths is 150.50; after the top-up event the tab is expected to show 150.5,
        // with one decimal place unlike the 50.00 of the first load.
        m.balance = 15050;
        EventBus.getDefault().post(new PayMoneyEvent(true, "100.5"));
        waitFor(() -> "150.5".equals(text(tab, R.id.tv_balance)));
    }

    @Test
    public void fleetMemberCannotAddCars() {
        // A team entry in the member's state makes this a fleet member.
        signIn("13900000009").state.put("team", Json.obj("teamName", "江城物流车队"));
        View tab = myTab();
        waitFor(() -> "50.00".equals(text(tab, R.id.tv_balance)));
        // A fleet member does not get the electric card row.
        assertEquals(View.GONE, tab.findViewById(R.id.ll_Electric_card).getVisibility());
        RecyclerView cars = (RecyclerView) tab.findViewById(R.id.recyclerview);
        // The result is ignored: the call lays out the carousel so the add button below exists.
        card(tab, R.id.tv_add_car);
        click(cars.getChildAt(0).findViewById(R.id.tv_add_car));
        assertEquals("车队无需添加车辆!", ShadowToast.getTextOfLatestToast());
        // No activity is started; the toast takes the place of the form.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void inviteHandsAppNameAndPhoneToTheShareSheet() {
        signIn("13800000104");
        InviteFriendsActivity invite = start(InviteFriendsActivity.class, new Intent(app, InviteFriendsActivity.class));
        click(invite.findViewById(R.id.btn_share));
        // The share button starts a chooser wrapping a SEND intent, so the text is read from its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(app.getString(R.string.app_name)) && text.contains("13800000104"));
    }
}
