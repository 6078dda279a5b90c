/*
 * Drives the car screens end to end against StandInServer: adding a car from the My tab's
 * carousel, editing and deleting one in MyCarListActivity, and refusing a bad or duplicate plate.
 * choose and fill work the AddCarActivity form as a user would: they pick brand and type from list
 * dialogs, type a plate and tap save. Each test then checks what the screens show and also what
 * ended up in the member's server-side state, which the test holds by reference.
 */
package com.example.nzkjcdz.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.server.StandInServer;
import com.example.nzkjcdz.ui.personal.activity.AddCarActivity;
import com.example.nzkjcdz.ui.personal.activity.MyCarListActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CarsTest extends MyScreensTest {

    /** Taps the row until its choice list has loaded, then picks the item. */
    static void choose(View row, int item) {
        // The row is tapped again on every poll, and the newest dialog is read each time; the wait
        // ends only when that dialog lists more than item entries, so an index past the list's end
        // keeps waiting.
        waitFor(() -> {
            click(row);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog.getListView().getAdapter().getCount() > item;
        });
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    /**
     * Picks brand, then type, by list position, sets the plate and taps save; the caller judges
     * the outcome, which may be a refusal toast rather than a finished activity.
     */
    static AddCarActivity fill(AddCarActivity add, int brand, int type, String plate) {
        choose(add.findViewById(R.id.tv_brand), brand);
        choose(add.findViewById(R.id.tv_type), type);
        ((EditText) add.findViewById(R.id.et_plateno)).setText(plate);
        click(add.findViewById(R.id.btn_save));
        return add;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void addedCarShowsOnTheTabAndInTheList() {
        StandInServer.Member m = signIn("13800000201");
        View tab = myTab();
        waitFor(() -> "50.00".equals(text(tab, R.id.tv_balance)));
        // The result is ignored: the call lays out the carousel so that getChildAt(0) below finds
        // its first card.
        card(tab, R.id.tv_add_car);
        click(((RecyclerView) tab.findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.tv_add_car));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // A new car is opened with modify false; the default of true means a missing extra would
        // fail this check.
        assertEquals(false, intent.getBooleanExtra("modify", true));
        // Brand 1 and type 0 with a lower-case plate; the checks below expect the plate shown
        // upper-cased and carTypeId 21 stored for this choice.
        AddCarActivity add = fill(start(AddCarActivity.class, intent), 1, 0, "鄂a54321");
        waitFor(add::isFinishing);
        waitFor(() -> "鄂A54321".equals(card(tab, R.id.tv_plateno)));
        assertEquals("特斯拉 Model 3", card(tab, R.id.tv_car_type));
        assertEquals("21", ((List<Map<String, Object>>) m.state.get("cars")).get(0).get("carTypeId"));
        ListView list = (ListView) start(MyCarListActivity.class, new Intent(app, MyCarListActivity.class)).findViewById(R.id.lv_car);
        // The list fills from the server after the screen starts, so wait for its single row
        // before building that row's view.
        waitFor(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("鄂A54321", text(row, R.id.tv_plateno));
        assertEquals("特斯拉 Model 3", text(row, R.id.tv_car_type));
    }

    @Test
    public void addCarBeforeTheMemberInfoArrivesOpensTheForm() {
        View tab = myTab(); // signed out: the demo card
        card(tab, R.id.tv_add_car);
        signIn("13800000203"); // signed in, the member info not yet there
        // Tapping add must open the form even though the member info for the fresh sign-in has not
        // loaded yet.
        click(((RecyclerView) tab.findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.tv_add_car));
        assertEquals(AddCarActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listEditsAndDeletesACar() {
        StandInServer.Member m = signIn("13800000202");
        List<Map<String, Object>> cars = new ArrayList<>();
        cars.add(car("7", "鄂A12345"));
        // Seeding the state before the list opens makes its first load return this one car.
        m.state.put("cars", cars);
        // Kept as a controller so the screen can be paused and resumed later, which makes it load
        // again.
        ActivityController<MyCarListActivity> controller = controller(MyCarListActivity.class, new Intent(app, MyCarListActivity.class));
        MyCarListActivity screen = controller.get();
        ListView list = (ListView) screen.findViewById(R.id.lv_car);
        waitFor(() -> list.getAdapter().getCount() == 1);
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.tv_edit));
        Intent edit = shadowOf(screen).getNextStartedActivity();
        // Editing opens the same form with modify true; the default of false makes a missing extra
        // fail.
        assertTrue(edit.getBooleanExtra("modify", false));
        AddCarActivity add = start(AddCarActivity.class, edit);
        // The form is prefilled from the chosen car.
        assertEquals("鄂A12345", ((EditText) add.findViewById(R.id.et_plateno)).getText().toString());
        // Brand 0 and type 1 replace the seeded values; cars is the list the server edits, so the
        // asserts read its first entry directly.
        fill(add, 0, 1, "鄂B88888");
        waitFor(add::isFinishing);
        assertEquals(1, server.count("updateCarInfo"));
        assertEquals("鄂B88888", cars.get(0).get("plateno"));
        assertEquals("汉", cars.get(0).get("typeName"));

        // Pausing and resuming makes the list fetch again and pick up the edited plate.
        controller.pause().resume();
        waitFor(() -> "鄂B88888".equals(text(list.getAdapter().getView(0, null, list), R.id.tv_plateno)));
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.tv_delete));
        // Deleting asks for confirmation first; the positive button sends the request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_empty).getVisibility());
        assertTrue(cars.isEmpty());
    }

    @Test
    public void wrongPlateIsRefusedAndTheServersRefusalIsShown() {
        StandInServer.Member m = signIn("13800000203");
        List<Map<String, Object>> cars = new ArrayList<>();
        cars.add(car("7", "鄂A12345"));
        m.state.put("cars", cars);
        // The plate A123 is refused by the form with a toast; the single carImport call counted
        // below shows that this attempt never reached the server.
        AddCarActivity add = fill(start(AddCarActivity.class, new Intent(app, AddCarActivity.class).putExtra("modify", false)), 0, 0, "A123");
        assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_plateno)).setText("鄂A12345");
        click(add.findViewById(R.id.btn_save));
        // This plate matches the seeded car, so the server refuses it; its message appears as a
        // toast, the car list keeps one entry and the form stays open.
        waitFor(() -> "该车辆已添加".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.count("carImport"));
        assertEquals(1, cars.size());
        assertTrue(!add.isFinishing());
    }
}
