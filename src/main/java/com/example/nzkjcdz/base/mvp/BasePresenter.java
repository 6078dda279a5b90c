package com.example.nzkjcdz.base.mvp;

/**
 * MVP 的 Presenter 基类: 持有页面 (mView) 与数据层 (mModel); 页面销毁时 detachView。
 */
public abstract class BasePresenter<V extends IBaseView, M extends IBaseModel> {
    protected V mView;
    protected M mModel;

    public BasePresenter(V view, M model) {
        this.mView = view;
        this.mModel = model;
    }

    protected abstract void init();

    public void detachView() {
        mView = null;
        if (mModel != null) {
            mModel.remove();
        }
    }
}
