package com.example.nzkjcdz.ui.money.bean;

/**
 * 账户查询 (queryAccountTwo): data.accblance 为余额 (分)。
 */
public class AccountInfo {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String accblance;
    }
}
