package com.example.nzkjcdz.ui.home.bean;

/**
 * 报文接口登录结果 (切换身份 roleList): 新 token 与账户余额 (分)。
 */
public class LoginInfo {
    public String token;
    public String accbalance;
}
