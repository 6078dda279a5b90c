/*
 * Gson model for the charging-gun detail reply: a code and msg envelope whose data carries the
 * gun's identity, prices and state, plus live readings while it charges.
 */
package com.example.nzkjcdz.ui.scan.bean;

/**
 * queryGunDatil 的结果: 充电枪详情。价格为元/度, balance 未登录时为空;
 * 枪在充电时带 soc、voltage、current、outputPower、seconds。
 */
public class JsonGunDetail {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String gunCode;
        public String gunNo;
        public String pileNo;
        public String gunName;
        public String stationName;
        public String type;
        public double ratedPower;
        public String state;
        public double elecPrice;
        public double servicePrice;
        public String parkingFee;
        public double overtimeFee;
        public String minBalance;
        public String balance;
        /**
         * Boxed, so soc stays null when the reply leaves it out, while the primitive voltage,
         * current, outputPower and seconds fall back to 0.
         */
        public Integer soc;
        public int voltage;
        public int current;
        public double outputPower;
        public long seconds;
    }
}
