/*
 * Carries only the code and message returned when a refund request is submitted.
 */
package com.example.nzkjcdz.ui.refund.bean;

/**
 * 退款申请的结果 (refundApply)
 */
public class JsonRefundTwo {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
