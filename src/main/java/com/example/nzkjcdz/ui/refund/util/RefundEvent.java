/*
 * Immutable event object whose single flag, fixed at construction, reports that a refund was
 * submitted.
 */
package com.example.nzkjcdz.ui.refund.util;

/**
 * 退款申请已提交 (钱包余额随之变化)
 */
public class RefundEvent {
    private final boolean refunded;

    public RefundEvent(boolean refunded) {
        this.refunded = refunded;
    }

    public boolean isRefunded() {
        return refunded;
    }
}
