/*
 * Immutable event carrying a WeChat payment outcome, a finish flag and the result code, both fixed
 * at construction.
 */
package com.example.nzkjcdz.ui.money.event;

/**
 * 微信支付的结果: code 0 成功, -1 失败, -2 取消。
 */
public class FinishActivityEvent {
    private final boolean finish;
    private final int code;

    public FinishActivityEvent(boolean finish, int code) {
        this.finish = finish;
        this.code = code;
    }

    public boolean isFinish() {
        return finish;
    }

    public int getCode() {
        return code;
    }
}
