/*
 * Read-only result of exchanging for a card: failReason and message, filled only by
 * deserialization.
 */
package com.example.nzkjcdz.ui.couponcode.json;

/**
 * 兑换电卡的结果 (electricCardsExchange)
 */
public class JsonOktoUse {
    private int failReason;
    private String message;

    public int getFailReason() {
        return failReason;
    }

    public String getMessage() {
        return message;
    }
}
