/*
 * Base screen setup. onCreate hides the system title, makes the status bar transparent and
 * inflates getLayoutId(). It then binds ButterKnife, pushes the getTitleBar() view down by the
 * status-bar height, and finally calls initData() and getNetworkRequest() in that order.
 * Subclasses may look up views in getTitleBar() and initData() because both run after
 * setContentView.
 */
package com.example.nzkjcdz.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.utils.StatusBarUtils;

/**
 * 页面基类: 没有系统标题栏, 透明状态栏, getTitleBar() 给出的标题栏向下让出状态栏的高度;
 * 绑定视图后依次调 initData() 和 getNetworkRequest()。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusTransparent(this, true);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        View titleBar = getTitleBar();
        if (titleBar != null) {
            // Adds to the existing top padding rather than replacing it: a title bar with 8px top
            // padding under a 24px status bar ends up with 32px.
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + getStatusBarHeight(this),
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
        initData();
        // Runs after initData, so overrides can rely on the views set up there; the default does
        // nothing.
        getNetworkRequest();
    }

    protected abstract int getLayoutId();

    /** 需要让出状态栏高度的标题栏; 自己处理的页面返回 null。 */
    protected abstract View getTitleBar();

    protected abstract void initData();

    protected void getNetworkRequest() {
    }

    public void showShortToast(String text) {
        // Built with the application context rather than this activity, and centred on screen.
        Toast toast = Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void finishActivity() {
        finish();
    }

    public int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }
}
