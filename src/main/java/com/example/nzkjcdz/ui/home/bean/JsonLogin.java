/*
 * Only nests DataBean, whose one value, token, is read through a getter.
 */
package com.example.nzkjcdz.ui.home.bean;

/**
 * 验证码登录的应答; data 是登录后的会员数据。
 */
public class JsonLogin {
    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
