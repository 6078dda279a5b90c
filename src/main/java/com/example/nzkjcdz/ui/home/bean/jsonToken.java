/*
 * Read-only reply where data is the token string itself, not a nested object.
 */
package com.example.nzkjcdz.ui.home.bean;

/**
 * getToken 的结果: data 为新的 token。
 */
public class jsonToken {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
