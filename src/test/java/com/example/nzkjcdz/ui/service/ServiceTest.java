/*
 * Robolectric tests for the service tab: the fragment is hosted in a bare FragmentActivity, its
 * grouped service grid is read, and one entry is tapped to check where it leads. The second test
 * detaches and reattaches the same fragment instance to check that its groups are not listed
 * twice.
 */
package com.example.nzkjcdz.ui.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.GridLayout;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.UnrealizedActivity;
import com.example.nzkjcdz.ui.service.fragment.ServiceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The service tab: every service opens the "not available yet" screen. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    @Test
    public void aServiceEntryOpensTheNotAvailableScreen() {
        // A plain FragmentActivity hosts the fragment, so only the fragment's own layout and
        // handlers are exercised.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ServiceFragment()).commitNow();
        // Runs pending main-looper work so the adapter has bound its rows before the views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView groups = home.findViewById(R.id.recyclerView);
        assertEquals(3, groups.getAdapter().getItemCount());
        // The grid is taken from the first on-screen group row, so it belongs to the group whose
        // title is checked next.
        GridLayout vehicle = groups.getChildAt(0).findViewById(R.id.gl_service);
        assertEquals("车辆", ((TextView) groups.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(6, vehicle.getChildCount());
        assertEquals("洗车", ((TextView) vehicle.getChildAt(0)).getText().toString());

        vehicle.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the started intent instead of launching it; the screen is then built
        // from that same intent so its extras reach it.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(UnrealizedActivity.class.getName(), next.getComponent().getClassName());
        UnrealizedActivity screen = Robolectric.buildActivity(UnrealizedActivity.class, next).setup().get();
        assertEquals("该功能暂未开放，敬请期待", ((TextView) screen.findViewById(R.id.tv_unrealized)).getText().toString());
    }

    @Test
    public void aRecreatedViewListsEachGroupOnce() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceFragment service = new ServiceFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, service).commitNow();
        // as a FragmentPagerAdapter does with a page it leaves and comes back to
        home.getSupportFragmentManager().beginTransaction().detach(service).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(service).commitNow();
        RecyclerView groups = home.findViewById(R.id.recyclerView);
        // Three, not six, shows the group list is rebuilt rather than appended to the data the
        // first view loaded.
        assertEquals(3, groups.getAdapter().getItemCount());
    }
}
