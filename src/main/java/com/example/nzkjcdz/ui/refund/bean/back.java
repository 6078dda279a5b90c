package com.example.nzkjcdz.ui.refund.bean;

/**
 * 关闭申请退款页的事件
 */
public class back {
    private final boolean msg;

    public back(boolean msg) {
        this.msg = msg;
    }

    public boolean getMsg() {
        return msg;
    }
}
