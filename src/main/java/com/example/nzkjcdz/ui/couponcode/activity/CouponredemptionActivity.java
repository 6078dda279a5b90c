/*
 * Shows the user's cards by placing ValidcardFragment in the set container under a title bar that
 * has only a back button.
 */
package com.example.nzkjcdz.ui.couponcode.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.couponcode.fragment.ValidcardFragment;
import com.example.nzkjcdz.view.TitleBarLayout;

/**
 * 我的电卡: 有效电卡列表 (ValidcardFragment)
 */
public class CouponredemptionActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_couponredemption;
    }

    @Override
    protected View getTitleBar() {
        return findViewById(R.id.titleBar);
    }

    @Override
    protected void initData() {
        TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.titleBar);
        titleBar.setTitle("我的电卡");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        // Checks the container rather than savedInstanceState, so a fragment that was already
        // restored is not added a second time.
        if (getSupportFragmentManager().findFragmentById(R.id.set) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.set, new ValidcardFragment()).commit();
        }
    }

    @Override
    public void onClick(View v) {
        // Only clicks on iv_back finish the page; any other click is ignored.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
