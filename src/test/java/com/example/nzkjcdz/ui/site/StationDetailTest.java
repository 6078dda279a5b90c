/*
 * Robolectric tests of the station detail screen against the test server that the base class
 * provides. Each test opens the screen for a station id, waits until both the station name and the
 * pile list are filled, then taps the banner, pile rows, the collection star or the service entry.
 * It checks the started intents, the shown fragment, toasts and the server-side member state.
 * Signing in first, or not, decides whether taps lead on or to the login screen.
 */
package com.example.nzkjcdz.ui.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.StandInTest;
import com.example.nzkjcdz.server.StandInServer;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.other.activity.LookBigPictureActivity;
import com.example.nzkjcdz.ui.reservation.activity.ReservationActivity;
import com.example.nzkjcdz.ui.site.activity.SiteDetailActivity;
import com.example.nzkjcdz.ui.site.fragment.TerminalDetailsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class StationDetailTest extends StandInTest {

    /**
     * Opens the detail screen for one station and returns only once both the name view and the
     * pile list have content, so callers can read either.
     */
    private SiteDetailActivity open(String siteId) {
        Intent intent = new Intent(app, SiteDetailActivity.class).putExtra("siteId", siteId)
                .putExtra("name", "光谷软件园充电站").putExtra("izHaveVendingMachine", false);
        final SiteDetailActivity activity = Robolectric.buildActivity(SiteDetailActivity.class, intent).setup().get();
        // Lets the screen's delayed start-up work run before the wait begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_site_names)).getText().length() > 0
                && ((ListView) activity.findViewById(R.id.lv_piles)).getAdapter().getCount() > 0);
        return activity;
    }

    /** A click through ButterKnife's debouncing listener, which is ready again once the looper ran. */
    public static void click(View view) {
        // Asserting true makes sure a click listener is actually attached, so a missing binding
        // fails here and not at a later assertion.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void detailShowsTheStationAndItsPiles() {
        // Signs in with this phone number before the screen opens, so the screen starts as a
        // logged-in member.
        signIn("13900000001");
        SiteDetailActivity activity = open("101");
        assertEquals("光谷软件园充电站", ((TextView) activity.findViewById(R.id.tv_site_names)).getText().toString());
        assertEquals("武汉市洪山区光谷大道77号", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("闲2/共2", ((TextView) activity.findViewById(R.id.tv_fast_number)).getText().toString());
        assertEquals("027-00000001", ((TextView) activity.findViewById(R.id.tv_call)).getText().toString());
        // the banner shows the station's picture; tapping it opens the picture viewer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The banner's first child is its pager, and the pager's first child is the page that
        // shows the picture.
        ViewGroup bannerPager = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        bannerPager.getChildAt(0).performClick();
        Intent pictures = shadowOf(activity).getNextStartedActivity();
        // The picture address is built on the test server's base URL, so the viewer receives the
        // server's own image path.
        assertEquals(server.baseUrl() + "/img/station101.png", pictures.getStringArrayListExtra("image_urls").get(0));
        LookBigPictureActivity viewer = Robolectric.buildActivity(LookBigPictureActivity.class, pictures).setup().get();
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.tv_index)).getText().toString());
        ListView piles = (ListView) activity.findViewById(R.id.lv_piles);
        assertEquals(3, piles.getAdapter().getCount());
        // getView with a null convertView builds row 2 straight from the adapter, whether or not
        // the list has laid it out.
        View row = piles.getAdapter().getView(2, null, piles);
        assertEquals("2号交流桩 1号枪", ((TextView) row.findViewById(R.id.tv_gun_name)).getText().toString());
        assertEquals("空闲", ((TextView) row.findViewById(R.id.tv_gun_state)).getText().toString());
        // a free gun is reserved as a pile reservation of that gun
        row.findViewById(R.id.tv_gun_reserve).performClick();
        Intent reserve = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReservationActivity.class.getName(), reserve.getComponent().getClassName());
        // Type "0" marks a pile reservation that carries pileid and gunno; the station list uses
        // "1" with a station id instead.
        assertEquals("0", reserve.getStringExtra("type"));
        assertEquals("1010002", reserve.getStringExtra("pileid"));
        assertEquals("1", reserve.getStringExtra("gunno"));
        // a free gun opens its gun detail over the station
        piles.performItemClick(piles.getAdapter().getView(0, null, piles), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.set);
        assertTrue(top instanceof TerminalDetailsFragment);
        // The gun code is pile 1010001 followed by gun 1, the same pile and gun that HomeStartTest
        // charges on.
        assertEquals("10100011", top.getArguments().getString("gunCode"));
    }

    /**
     * Opens the screen without the vending-machine extra and without signing in, then taps the
     * distance view before and after the details have loaded.
     */
    @Test
    public void goingThereWaitsForTheDetails() {
        Intent intent = new Intent(app, SiteDetailActivity.class).putExtra("siteId", "101").putExtra("name", "光谷软件园充电站");
        SiteDetailActivity activity = Robolectric.buildActivity(SiteDetailActivity.class, intent).setup().get();
        // At this point the details have not arrived, so the tap must do nothing visible: no toast
        // follows.
        click(activity.findViewById(R.id.tv_distance));
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_site_names)).getText().length() > 0);
        click(activity.findViewById(R.id.tv_distance));
        // Once the details are loaded the tap tries to open a map app; Robolectric has none
        // installed, so the app shows its no-map toast.
        assertEquals("您的手机没有安装地图应用", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Signs in a second member, then taps the collection star twice and checks both the drawable
     * and the member's collection list held by the server.
     */
    @Test
    public void collectThenUncollectFlipsTheStar() {
        StandInServer.Member m = signIn("13900000002");
        SiteDetailActivity activity = open("102");
        View star = activity.findViewById(R.id.btn_site_collection);
        // getCreatedFromResId tells which drawable resource backs the star, so the on/off state is
        // checked without reading pixels.
        assertEquals(R.drawable.selector_title_bar_collection_no, shadowOf(star.getBackground()).getCreatedFromResId());
        click(star);
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.selector_title_bar_collection_yes, shadowOf(star.getBackground()).getCreatedFromResId());
        // The server-side list for this member must hold station 102 after collecting and lose it
        // after uncollecting.
        assertTrue(((List<?>) m.state.get("collections")).contains("102"));
        click(star);
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.selector_title_bar_collection_no, shadowOf(star.getBackground()).getCreatedFromResId());
        assertFalse(((List<?>) m.state.get("collections")).contains("102"));
    }

    /**
     * Without signing in, both the customer-service row and a gun's reserve button must start the
     * login screen, not the feature.
     */
    @Test
    public void serviceAndReservationNeedLogin() {
        SiteDetailActivity activity = open("101");
        click(activity.findViewById(R.id.rl_kf));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ListView piles = (ListView) activity.findViewById(R.id.lv_piles);
        piles.getAdapter().getView(0, null, piles).findViewById(R.id.tv_gun_reserve).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
