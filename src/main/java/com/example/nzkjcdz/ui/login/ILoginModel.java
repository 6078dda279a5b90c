/*
 * Model contract for SMS-code login. The caller requests a code, logs in with it, and then
 * persists the result through saveUserData.
 */
package com.example.nzkjcdz.ui.login;

import com.example.nzkjcdz.base.mvp.IBaseModel;
import com.example.nzkjcdz.mvp.model.viewcallback.BaseCallBack;
import com.example.nzkjcdz.ui.home.bean.JsonLogin;

public interface ILoginModel extends IBaseModel {

    /** 发送短信验证码 */
    void getCode(String phoneNumber, BaseCallBack back);

    /** 验证码登录 */
    void login(String phoneNumber, String captcha, BaseCallBack back);

    /** 保存登录后的令牌与手机号 */
    void saveUserData(String phoneNumber, JsonLogin.DataBean data);
}
