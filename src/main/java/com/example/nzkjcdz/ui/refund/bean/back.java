/*
 * Immutable event object whose single flag, fixed at construction, asks for the refund page to
 * close.
 */
package com.example.nzkjcdz.ui.refund.bean;

/**
 * 关闭申请退款页的事件
 */
public class back {
    private final boolean finish;

    public back(boolean finish) {
        this.finish = finish;
    }

    public boolean isFinish() {
        return finish;
    }
}
