/*
 * Hosts the station detail as a SiteTwoFragment in the R.id.set container; the fragment reads the
 * activity's extras itself and the activity has no title bar or click handling of its own.
 */
package com.example.nzkjcdz.ui.site.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.site.fragment.SiteTwoFragment;

/**
 * 站点详情 (extras: siteId, name, izHaveVendingMachine, 可选 tag "1" 全天不开放), 内容是 SiteTwoFragment。
 */
public class SiteDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_site_detail;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    protected void initData() {
        // After recreation the fragment manager restores the earlier fragment, so adding only when
        // the container is empty avoids stacking a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.set) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.set, new SiteTwoFragment()).commit();
        }
    }

    @Override
    public void onClick(View v) {
    }
}
