/*
 * Base activity for the MVP screens. onCreate sets up the status bar, sets and binds the layout,
 * calls initView, then creates and initialises the presenter. onDestroy closes any loading dialog
 * and detaches the presenter, and the IBaseView calls go through LoadUtils and Toast.
 */
package com.example.nzkjcdz.base.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.StatusBarUtils;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements IBaseView {
    protected Activity self;
    protected P mPresenter;
    private long lastClickTime;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        StatusBarUtils.setStatusTransparent(this, true);

        // A layout id of 0 or less skips setContentView and binding, yet initView still runs.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }

        initView();


        // Created after initView, so initView cannot use mPresenter; createPresenter may return
        // null.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.init();
        }
    }

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void initView();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeLoadingDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }


    @Override
    public void showLoadingDialog(String msg) {
        LoadUtils.showWaitProgress(this, msg);
    }

    @Override
    public void closeLoadingDialog() {
        LoadUtils.dissmissWaitProgress();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(self,msg,Toast.LENGTH_SHORT).show();
    }


    /**
     * Returns true when a call comes within 500 ms of the previous one; calls at 1000 and 1300 ms
     * give false, then true. The first call always returns false, and each call records its own
     * time.
     */
    public boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        if (lastClickTime > 0 && time - lastClickTime < 500) {
            lastClickTime = time;
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }
}
