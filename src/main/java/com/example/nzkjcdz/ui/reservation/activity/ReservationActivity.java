/*
 * Hosts ReservationFragment in the set container of its layout, with no title bar view and no
 * click handling.
 */
package com.example.nzkjcdz.ui.reservation.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.reservation.fragment.ReservationFragment;

/**
 * 确认预约 (extras: stationname, distance, time, address, x, y, id, type "1" 电站 / "0" 电桩, gunno, pileid),
 * 内容是 ReservationFragment。
 */
public class ReservationActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reservation;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    protected void initData() {
        // Checking the container rather than the saved state keeps a restored ReservationFragment
        // from being added a second time after recreation.
        if (getSupportFragmentManager().findFragmentById(R.id.set) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.set, new ReservationFragment()).commit();
        }
    }

    @Override
    public void onClick(View v) {
    }
}
