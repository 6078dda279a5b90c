/*
 * Shows RefundFragment as the whole content of an activity with no title bar.
 */
package com.example.nzkjcdz.ui.refund.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.refund.fragment.RefundFragment;

/**
 * 申请退款 (RefundFragment) 的页面; extras balance, balanceStr, refundInstruction 由 RefundFragment 读取
 */
public class RefundActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature can only be requested before the content view is set; requesting it
        // after setContentView raises an error.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_set);
        // After recreation the fragment manager restores RefundFragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.set, new RefundFragment()).commit();
        }
    }
}
