/*
 * Hosts BespeakDetailsFragment in the R.id.set container. It returns no title bar, so BaseActivity
 * adds no status-bar padding.
 */
package com.example.nzkjcdz.ui.bespeak.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.bespeak.fragment.BespeakDetailsFragment;

/**
 * 预约详情 (extras: appointBillId, AppointStatusEnum), 内容是 BespeakDetailsFragment。
 */
public class BespeakDetailsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bespeak_details;
    }

    @Override
    protected View getTitleBar() {
        // Null makes BaseActivity skip the status-bar padding, leaving the layout to handle it.
        return null;
    }

    @Override
    protected void initData() {
        // After recreation, such as a rotation, the fragment manager restores the earlier
        // fragment, so adding only when none is present avoids a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.set) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.set, new BespeakDetailsFragment()).commit();
        }
    }

    @Override
    public void onClick(View v) {
    }
}
