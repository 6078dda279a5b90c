/*
 * Read-only reply with a code and msg, set only by deserialization.
 */
package com.example.nzkjcdz.ui.home.bean;

/**
 * logoutTwo 的应答。
 */
public class Jsonlogout {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
