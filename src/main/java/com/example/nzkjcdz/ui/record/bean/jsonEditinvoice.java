/*
 * Read-only reply holder with only a status code and a message, exposed through getters.
 */
package com.example.nzkjcdz.ui.record.bean;

/**
 * 修改发票抬头 (modifyInvoiceTitle) 的返回。
 */
public class jsonEditinvoice {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
