/*
 * Sends the SMS-code and login requests as maps through BaseModel.post, each tagged with the
 * shared sellerNo. Stores the login token and phone number both in App memory and in
 * SharedPreferences.
 */
package com.example.nzkjcdz.ui.login;

import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.mvp.BaseModel;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.model.viewcallback.BaseCallBack;
import com.example.nzkjcdz.ui.home.bean.JsonLogin;
import com.example.nzkjcdz.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginModel extends BaseModel implements ILoginModel {

    @Override
    public void getCode(String phoneNumber, BaseCallBack back) {
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNo", phoneNumber);
        map.put("sellerNo", RequestURLTwo.sellerNo);
        // The response reaches the caller only through back; nothing is stored at this step.
        post(RequestURLTwo.idCodeTwo, map, back);
    }

    @Override
    public void login(String phoneNumber, String captcha, BaseCallBack back) {
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNo", phoneNumber);
        map.put("vcode", captcha);
        map.put("sellerNo", RequestURLTwo.sellerNo);
        post(RequestURLTwo.vcodeLogin, map, back);
    }

    /** 令牌放进 App 与 "token", 手机号放进 "userName" (首页刷新令牌时用)。 */
    @Override
    public void saveUserData(String phoneNumber, JsonLogin.DataBean data) {
        App app = App.getInstance();
        // Kept in memory and in SharedPreferences, so the token survives a restart and "userName"
        // feeds InviteFriendsActivity's message.
        app.setToken(data.getToken());
        app.setPhoneNo(phoneNumber);
        SPUtils.setSharedStringData(app, "token", data.getToken());
        SPUtils.setSharedStringData(app, "userName", phoneNumber);
    }
}
