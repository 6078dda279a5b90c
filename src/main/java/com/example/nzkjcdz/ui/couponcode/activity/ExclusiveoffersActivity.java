/*
 * Hosts ExclusiveoffersFragment in the set container without a title bar, requesting that before
 * super.onCreate. The fragment is added only when savedInstanceState is null, since recreation
 * restores it through the fragment manager.
 */
package com.example.nzkjcdz.ui.couponcode.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.couponcode.fragment.ExclusiveoffersFragment;

/**
 * 电卡的专享优惠 (ExclusiveoffersFragment) 的页面; extra cardId
 */
public class ExclusiveoffersActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_set);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.set, new ExclusiveoffersFragment()).commit();
        }
    }
}
