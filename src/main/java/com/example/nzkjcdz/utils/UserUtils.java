/*
 * Logs out on this device only. It nulls the token and the login and person data held in App, and
 * writes "" to the saved token, userName and orderId. SPUtils also returns "" for a missing key,
 * so later reads look the same as if no one had ever logged in.
 */
package com.example.nzkjcdz.utils;

import com.example.nzkjcdz.app.App;

/**
 * 本机退出登录: 清掉 App 里的 token 和登录、个人信息, 以及保存的 token、userName、orderId。
 */
public class UserUtils {

    public static void clearUserStatus() {
        App app = App.getInstance();
        app.setToken(null);
        app.setLoginData(null);
        app.setLoginInfo(null);
        app.setPersonInfo(null);
        app.setPersonInfoTwo(null);
        SPUtils.setSharedStringData(app, "token", "");
        SPUtils.setSharedStringData(app, "userName", "");
        SPUtils.setSharedStringData(app, "orderId", "");
    }
}
