/*
 * Drives the login screen's two server calls through the model: requesting an SMS code, and
 * logging in with phone number and captcha. Each call shows a loading dialog first and closes it
 * in either callback, with a failure message shown as a toast. The callbacks touch the view only
 * while mView is non-null.
 */
package com.example.nzkjcdz.ui.login;

import com.example.nzkjcdz.base.mvp.BaseHandlerCallBack;
import com.example.nzkjcdz.base.mvp.BasePresenter;
import com.example.nzkjcdz.base.mvp.ResultJsonBean;
import com.example.nzkjcdz.ui.home.bean.JsonLogin;

public class LoginPresenter extends BasePresenter<ILoginView,ILoginModel>{

    public LoginPresenter(ILoginView iView, ILoginModel iModel) {
        super(iView, iModel);
    }

    @Override
    protected void init() {
    }

    /**
     * 发送验证码
     */
    public void getCode(String phoneNumber){
        mView.showLoadingDialog("获取验证码中");
        mModel.getCode(phoneNumber, new BaseHandlerCallBack<String>() {
            // A successful send needs no other UI change, because the activity already started its
            // countdown.
            @Override
            protected void onSuccess(ResultJsonBean<String> resultJsonBean) {
                if (mView != null){
                    mView.closeLoadingDialog();
                }
            }

            @Override
            protected void onFailed(String msg) {
                if (mView != null){
                    mView.closeLoadingDialog();
                    mView.showToast(msg);
                }
            }
        });
    }

    /**
     * 登录
     */
    public void login(final String phoneNumber, String captcha){
        // The dialog is shown before the request and closed in whichever callback runs.
        mView.showLoadingDialog("正在为您登录，请稍后...");
        mModel.login(phoneNumber, captcha, new BaseHandlerCallBack<JsonLogin.DataBean>() {
            @Override
            protected void onSuccess(ResultJsonBean<JsonLogin.DataBean> resultJsonBean) {
                if (mView != null){
                    mView.closeLoadingDialog();
                    // The toast shows the message the server returned with the successful result.
                    mView.showToast(resultJsonBean.getMsg());
                    // saveUserData is called with the phone number and returned data before
                    // loginSucceed posts the login events and finishes the screen.
                    mModel.saveUserData(phoneNumber,resultJsonBean.getData());
                    mView.loginSucceed();
                }
            }

            @Override
            protected void onFailed(String msg) {
                if (mView != null){
                    mView.closeLoadingDialog();
                    mView.showToast(msg);
                }
            }
        });
    }
}
