/*
 * Plain holder of four public, mutable strings that identify one charging order, set through the
 * constructor in the order busId, pileNo, gunNo, orderId.
 */
package com.example.nzkjcdz.ui.scan.bean;

/**
 * 一次充电的订单标识 (业务号、桩号、枪号、订单号), 由充电页交给充电完成页。
 */
public class BillSendInfo {
    public String busId;
    public String pileNo;
    public String gunNo;
    public String orderId;

    public BillSendInfo(String busId, String pileNo, String gunNo, String orderId) {
        this.busId = busId;
        this.pileNo = pileNo;
        this.gunNo = gunNo;
        this.orderId = orderId;
    }
}
