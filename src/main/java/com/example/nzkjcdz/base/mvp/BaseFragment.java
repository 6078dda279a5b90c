/*
 * Platform (android.app) fragment counterpart of BaseActivity. It inflates and binds the layout in
 * onCreateView and hands the view to initView, creates and initialises the presenter in
 * onActivityCreated, and in onDestroy closes the loading dialog and detaches the presenter. The
 * IBaseView calls use the activity captured in onCreate.
 */
package com.example.nzkjcdz.base.mvp;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.nzkjcdz.utils.LoadUtils;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements IBaseView {
    protected Activity mActivity;
    protected P mPresenter;
    private long lastClickTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once here and used as the context for loading dialogs and toasts.
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // With a layout id of 0 or less, the platform default is returned, which creates no view,
        // and initView is not called.
        if (getLayoutId() > 0) {
            View v = inflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this, v);
            initView(v);
            return v;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected abstract int getLayoutId();

    /**
     * 获取xml中的控件列表
     *
     * @param view
     */
    protected abstract void initView(View view);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated comes after onCreateView, so mPresenter is still null inside initView.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.init();
        }
    }

    protected abstract P createPresenter();


    @Override
    public void onDestroy() {
        super.onDestroy();
        closeLoadingDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void showLoadingDialog(String msg) {
        LoadUtils.showWaitProgress(mActivity, msg);
    }

    @Override
    public void closeLoadingDialog() {
        LoadUtils.dissmissWaitProgress();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the same 500 ms window as BaseActivity.isDoubleClick, with its own separate timestamp
     * for each fragment.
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
