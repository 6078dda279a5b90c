/*
 * Public-field holder for a finished charge bill: code and message around DataBean. In DataBean,
 * power is a double, while money and couponMoney stay strings as the server sends them.
 */
package com.example.nzkjcdz.ui.scan.bean;

/**
 * querySuccessChargDatil 的结果: 已完成充电的账单。时间为毫秒, 金额为元。
 */
public class JsonChargeDetail {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String billNo;
        public String orderId;
        public String stationName;
        public String pileNo;
        public String gunNo;
        public long startTime;
        public long endTime;
        public double power;
        public String money;
        public String couponMoney;
        public boolean commented;
    }
}
