/*
 * Placeholder screen showing only the title "敬请期待" and a back control that closes it.
 */
package com.example.nzkjcdz.ui;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.view.TitleBarLayout;

/**
 * 尚未开放的功能 (服务页的各项服务): 提示敬请期待。
 */
public class UnrealizedActivity extends BaseActivity {
    private TitleBarLayout titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unrealized;
    }

    @Override
    protected View getTitleBar() {
        // Assigned here because BaseActivity calls getTitleBar before initData, which uses
        // titleBar.
        return titleBar = (TitleBarLayout) findViewById(R.id.titleBar);
    }

    @Override
    protected void initData() {
        titleBar.setTitle("敬请期待");
        titleBar.setBackOnClick(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
