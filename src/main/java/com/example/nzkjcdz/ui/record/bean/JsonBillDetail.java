/*
 * Bill detail reply holder: code and msg plus one DataBean. The money fields stay strings for
 * display as received, power is numeric, and invoice tells whether the bill has been invoiced.
 */
package com.example.nzkjcdz.ui.record.bean;

/**
 * 订单账单详情 (queryBillDetailTwo) 的返回; 金额为元。
 */
public class JsonBillDetail {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public long id;
        public String billNo;
        public String stationName;
        public String pileNo;
        public String gunNo;
        public String startTime;
        public String endTime;
        public String duration;
        public double power;
        public String elecMoney;
        public String serviceMoney;
        public String money;
        public boolean invoice;
    }
}
