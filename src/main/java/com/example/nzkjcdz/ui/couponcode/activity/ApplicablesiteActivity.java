/*
 * Hosts ApplicablesiteFragment in the set container with no title bar; the feature is requested
 * before super.onCreate. The fragment is added only on first creation, because after recreation
 * the fragment manager restores it.
 */
package com.example.nzkjcdz.ui.couponcode.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.couponcode.fragment.ApplicablesiteFragment;

/**
 * 电卡的适用站点 (ApplicablesiteFragment) 的页面; extra cardId
 */
public class ApplicablesiteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_set);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.set, new ApplicablesiteFragment()).commit();
        }
    }
}
