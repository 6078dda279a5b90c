/*
 * Immutable event announcing a recharge outcome, with a success flag and the amount as text, both
 * set once at construction.
 */
package com.example.nzkjcdz.ui.money.event;

/**
 * 充值成功: 金额 (元)。
 */
public class PayMoneyEvent {
    private final boolean success;
    private final String money;

    public PayMoneyEvent(boolean success, String money) {
        this.success = success;
        this.money = money;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMoney() {
        return money;
    }
}
