/*
 * Base class for the My-tab tests: it builds activities through Robolectric, records each
 * controller it builds and tears all of them down after every test. myTab opens the home screen
 * and taps the My tab, and tab finds that tab's fragment. card forces a layout of the carousel so
 * its first card can be read, and car builds a car record in the shape the server keeps.
 */
package com.example.nzkjcdz.ui.personal;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.StandInTest;
import com.example.nzkjcdz.ui.home.fragment.MyFragmentThree;
import com.example.nzkjcdz.ui.welcome.activity.HomeActivityTwo;
import com.example.nzkjcdz.server.Json;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The screens of the My tab as the app starts them, with the stand-in behind. */
public abstract class MyScreensTest extends StandInTest {
    /**
     * Every controller built by myTab and controller, in build order; destroyScreens walks this
     * list after each test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /** The activity that shows the My tab. */
    protected ActivityController<HomeActivityTwo> tabHost;

    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : started) {
            // Pause, stop, destroy, in lifecycle order.
            controller.pause().stop().destroy();
        }
    }

    /** The My tab: the home screen with its "我的" tab tapped. */
    protected View myTab() {
        tabHost = Robolectric.buildActivity(HomeActivityTwo.class).setup();
        started.add(tabHost);
        click(tabHost.get().findViewById(R.id.rb_personal));
        // The fragment is added and inflated after the tap, so wait for both the fragment and its
        // view.
        waitFor(() -> tab() != null && tab().getView() != null);
        return tab().getView();
    }

    /**
     * Scans the host's fragments for the My tab's one; returns null until it has been added.
     */
    private MyFragmentThree tab() {
        for (Fragment fragment : tabHost.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyFragmentThree) {
                return (MyFragmentThree) fragment;
            }
        }
        return null;
    }

    /**
     * Builds the activity through setup and records its controller for teardown; start is the same
     * but returns the activity.
     */
    protected <T extends android.app.Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller;
    }

    protected <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        return controller(type, intent).get();
    }

    /** Clicks like a finger: then lets ButterKnife's click debouncing re-enable itself. */
    static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of view id on the carousel's first card (after a layout pass). */
    static String card(View tab, int id) {
        RecyclerView cars = (RecyclerView) tab.findViewById(R.id.recyclerview);
        // The RecyclerView is measured and laid out at a fixed 1080 by 400 so that it creates its
        // children; if it has no child, the empty string comes back instead.
        cars.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        cars.layout(0, 0, 1080, 400);
        return cars.getChildCount() == 0 ? "" : text(cars.getChildAt(0), id);
    }

    static Map<String, Object> car(String id, String plate) {
        // Brand 1, type 11, marked as the default vehicle; the tests vary only the id and the
        // plate.
        return Json.obj("id", id, "plateno", plate, "carBrandId", "1", "brandName", "比亚迪", "carTypeId", "11", "typeName", "秦", "defaultVehicle", 1);
    }
}
