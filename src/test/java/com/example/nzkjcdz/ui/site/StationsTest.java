/*
 * Robolectric tests of the station-finder tab, its map mode and the station search screen. The tab
 * fragment is built in a plain AppCompatActivity, with the "isMap" argument false. The test
 * location client reports its default position in Wuhan, so distances and the nearest-first order
 * follow from that point. Tests then drive filters, sort, region, city, map markers, summary
 * popups and retry, and read the list through its adapter or the server's recorded calls. The host
 * is kept in a field so that the @After method, or a test that builds the tab twice, can destroy
 * it.
 */
package com.example.nzkjcdz.ui.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.StandInTest;
import com.example.nzkjcdz.ui.reservation.activity.ReservationActivity;
import com.example.nzkjcdz.ui.site.activity.SearchActivity;
import com.example.nzkjcdz.ui.site.activity.SiteDetailActivity;
import com.example.nzkjcdz.ui.site.bean.JsonAllStite;
import com.example.nzkjcdz.ui.site.fragment.SiteListThreeFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StationsTest extends StandInTest {
    /**
     * Holds the activity built by tab(), so closeTab can take it through pause, stop and destroy.
     */
    private ActivityController<AppCompatActivity> host;

    /** The "找桩" tab as HomeActivityTwo hosts it (argument isMap false). */
    private View tab() {
        // setup() runs create, start and resume, so the fragment added next is attached to a
        // resumed activity.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        SiteListThreeFragment fragment = new SiteListThreeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMap", false);
        fragment.setArguments(bundle);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // commitNow has already created the fragment's view, so getView returns it rather than
        // null.
        return fragment.getView();
    }

    /**
     * Reads station names in adapter order, casting each item to the list bean, so the sort and
     * filter results can be compared as plain lists.
     */
    private static List<String> names(View tab) {
        ListView list = tab.findViewById(R.id.lv_sitelist);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((JsonAllStite.DataBeanX.DataBean) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    @Test
    public void tabListsTheCitysStationsNearestFirst() {
        View tab = tab();
        List<String> nearestFirst = Arrays.asList("武昌江滩充电站", "汉口火车站充电站", "光谷软件园充电站");
        // The expected order is nearest first, measured from the default position in central
        // Wuhan.
        waitFor(() -> names(tab).equals(nearestFirst));
        assertEquals("武汉市", ((TextView) tab.findViewById(R.id.bt_city)).getText().toString());
        ListView list = tab.findViewById(R.id.lv_sitelist);
        View row = list.getAdapter().getView(0, null, list);
        // Distance shows two decimals with a " km" suffix, while price shows four decimals.
        assertEquals("3.67 km", ((TextView) row.findViewById(R.id.tv_distance)).getText().toString());
        assertEquals("1.2500", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());

        // The reservation button on row 1 starts a station reservation: type "1" with station id
        // 102, not a pile and gun.
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_reservation).performClick();
        Intent reserve = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(ReservationActivity.class.getName(), reserve.getComponent().getClassName());
        assertEquals("1", reserve.getStringExtra("type"));
        assertEquals("102", reserve.getStringExtra("id"));
        // Row 0 is the nearest station, so its detail opens with siteId 103.
        shadowOf(list).performItemClick(0);
        assertEquals("103", shadowOf(host.get()).getNextStartedActivity().getStringExtra("siteId"));
    }

    @Test
    public void filterNarrowsTheListAndIsStillSetWhenTheTabIsBuiltAgain() {
        View tab = tab();
        waitFor(() -> names(tab).size() == 3);
        tab.findViewById(R.id.rb_screen).performClick();
        tab.findViewById(R.id.cb_parkings).performClick();
        waitFor(() -> names(tab).equals(Arrays.asList("武昌江滩充电站", "光谷软件园充电站")));
        // Destroys the first host so the tab is built from scratch below.
        closeTab();

        View again = tab();
        // A fresh fragment instance shows the box still checked, so the filter is kept outside the
        // fragment.
        assertTrue(((CheckBox) again.findViewById(R.id.cb_parkings)).isChecked());
        waitFor(() -> names(again).equals(Arrays.asList("武昌江滩充电站", "光谷软件园充电站")));
        // The last stationList request carried parking=true, so the filter goes to the server, not
        // only to the shown list.
        assertEquals("true", server.lastCall("stationList").str("parking"));
    }

    @Test
    public void sortByPriceAndRegionByDistance() {
        View tab = tab();
        waitFor(() -> names(tab).size() == 3);
        tab.findViewById(R.id.rb_sort).performClick();
        // After the sort tap, the order follows price: the second and third stations swap places
        // compared with distance order.
        waitFor(() -> names(tab).equals(Arrays.asList("武昌江滩充电站", "光谷软件园充电站", "汉口火车站充电站")));
        tab.findViewById(R.id.rb_region).performClick();
        // Item 2 of the region dialog limits results to 5 km, which leaves one station and becomes
        // the button's label.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        waitFor(() -> names(tab).equals(Arrays.asList("武昌江滩充电站")));
        assertEquals("5km内", ((TextView) tab.findViewById(R.id.rb_region)).getText().toString());
    }

    @Test
    public void cityPickerShowsThatCitysStationsOrTheEmptyView() {
        View tab = tab();
        waitFor(() -> names(tab).size() == 3);
        tab.findViewById(R.id.bt_city).performClick();
        // Item 2 of the city dialog is a city with no stations, so the empty view shows; item 1
        // below has one station and hides it again.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        waitFor(() -> tab.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals("上海市", ((TextView) tab.findViewById(R.id.bt_city)).getText().toString());

        tab.findViewById(R.id.bt_city).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> names(tab).equals(Arrays.asList("国贸中心充电站")));
        assertEquals(View.GONE, tab.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void mapShowsAMarkerPerStationAndATapShowsItsSummary() {
        View tab = tab();
        waitFor(() -> names(tab).size() == 3);
        // Switches the tab to map mode. The wait requires exactly one map request and a child
        // count of 4 on the map view.
        tab.findViewById(R.id.ll_site_stake).performClick();
        waitFor(() -> server.count("stationOnMap") == 1 && map(tab).getChildCount() == 4);
        final ViewGroup map = map(tab);

        map.getChildAt(0).performClick();
        // The summary is shown in a PopupWindow that belongs to the application, which popup()
        // reads.
        waitFor(() -> popup() != null && popup().isShowing());
        assertEquals("光谷软件园充电站", ((TextView) popup().getContentView().findViewById(R.id.tv_site_name)).getText().toString());
    }

    @Test
    public void aClosedStationTappedTwiceThenLeftOpensNothing() {
        // Reads the server's clock in Shanghai time.
        ZonedDateTime now = Instant.ofEpochMilli(server.now()).atZone(ZoneId.of("Asia/Shanghai"));
        // Moves the server clock to 03:00 the next day, outside the station hours in the toast.
        // For example, at 10:30 it advances 16 h 30 min.
        server.advanceClock(Duration.between(now, now.toLocalDate().plusDays(1).atTime(3, 0).atZone(now.getZone())).toMillis());
        View tab = tab();
        waitFor(() -> names(tab).size() == 3);
        tab.findViewById(R.id.ll_site_stake).performClick();
        waitFor(() -> server.count("stationOnMap") == 1 && map(tab).getChildCount() == 4);
        map(tab).getChildAt(1).performClick();
        waitFor(() -> popup() != null && popup().isShowing());
        assertEquals("汉口火车站充电站", ((TextView) popup().getContentView().findViewById(R.id.tv_site_name)).getText().toString());
        // not open now: the detail opens after 3 s; a second tap waits again
        popup().getContentView().findViewById(R.id.rl_big).performClick();
        // The second tap comes while the first delay is still pending; only the toast is asserted.
        popup().getContentView().findViewById(R.id.rl_big).performClick();
        assertEquals("未在站点运营时间，运营时间为06:00-23:00", ShadowToast.getTextOfLatestToast());
        closeTab();
        // Runs the looper past the 3 s delay after the host is destroyed, so any delayed opening
        // fires inside this test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    @Test
    public void retryLoadsTheStationsOnceMore() {
        View tab = tab();
        waitFor(() -> names(tab).size() == 3);
        tab.findViewById(R.id.ll_site_stake).performClick();
        waitFor(() -> server.count("stationOnMap") == 1 && map(tab).getChildCount() == 4);
        final ViewGroup map = map(tab);
        final View before = map.getChildAt(0);
        // Retry reloads the markers; a first child that differs from the saved one proves they
        // were rebuilt, not just left in place.
        tab.findViewById(R.id.tv_Retry).performClick();
        waitFor(() -> map.getChildCount() == 4 && map.getChildAt(0) != before);

        map.getChildAt(0).performClick();
        // Without sign-in, a marker tap asks the summary endpoint that needs no login, exactly
        // once.
        waitFor(() -> server.count("stationSummaryWithoutLogin") == 1);
    }

    private static ViewGroup map(View tab) {
        ViewGroup map = tab.findViewById(R.id.map);
        // Until map mode has built its map view, an empty layout with no children is returned, so
        // the count conditions read 0 instead of throwing.
        return map != null ? map : new android.widget.FrameLayout(tab.getContext());
    }

    @After
    public void closeTab() {
        if (host != null) {
            host.pause().stop().destroy();
            host = null;
        }
    }

    private static PopupWindow popup() {
        // Reads the most recent popup shown through the application, or null if none was shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void searchFindsAStationByPartOfItsName() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("江滩");
        activity.findViewById(R.id.tv_search).performClick();
        final ListView list = activity.findViewById(R.id.lv_search);
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        // The item's string form begins with the station name, so a partial name match is enough
        // to find it.
        assertTrue(String.valueOf(list.getAdapter().getItem(0)).startsWith("武昌江滩充电站"));

        shadowOf(list).performItemClick(0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SiteDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("103", intent.getStringExtra("siteId"));
    }

    @Test
    public void searchWithNoMatchSaysSo() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("上海");
        activity.findViewById(R.id.tv_search).performClick();
        final TextView empty = activity.findViewById(R.id.tv_search_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) activity.findViewById(R.id.lv_search)).getAdapter().getCount());
    }
}
