/*
 * Host with no title bar that adds the order-list fragment on first creation only; after
 * recreation the fragment manager restores it, so no second copy is added.
 */
package com.example.nzkjcdz.ui.record.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.record.fragment.OrderFragment;

/**
 * 我的订单 (OrderFragment) 的页面。
 */
public class OrderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.set, new OrderFragment()).commit();
        }
    }
}
