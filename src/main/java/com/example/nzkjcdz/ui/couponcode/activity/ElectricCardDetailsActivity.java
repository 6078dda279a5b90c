/*
 * Hosts SElectricCardDetailsFragment in the set container without a title bar, requesting that
 * before super.onCreate. The fragment is added only on first creation; after recreation the
 * fragment manager brings it back, and it reads its extras from this activity's intent.
 */
package com.example.nzkjcdz.ui.couponcode.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.couponcode.fragment.SElectricCardDetailsFragment;

/**
 * 电卡详情 (SElectricCardDetailsFragment) 的页面; extras cardId, cardtype
 */
public class ElectricCardDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_set);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.set, new SElectricCardDetailsFragment()).commit();
        }
    }
}
