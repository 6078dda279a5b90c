/*
 * Read-only result of checking a redemption code: an int failReason plus a message, both set only
 * by deserialization.
 */
package com.example.nzkjcdz.ui.couponcode.json;

/**
 * 验证兑换码的结果 (electricCardsExchange)
 */
public class JsonCouponcodeerdemption {
    private int failReason;
    private String message;

    public int getFailReason() {
        return failReason;
    }

    public String getMessage() {
        return message;
    }
}
