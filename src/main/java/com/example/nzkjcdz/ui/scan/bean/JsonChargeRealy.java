package com.example.nzkjcdz.ui.scan.bean;

/**
 * 开始充电、实时数据 (querChargeRealy) 与停止充电的结果。chargeStatus "Charging" 为充电中,
 * 其他为已结束; power 为已充电量 (度), money 为金额 (元)。
 */
public class JsonChargeRealy {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String chargeStatus;
        public String busId;
        public String orderId;
        public String pileNo;
        public String gunNo;
        public String stationName;
        public double power;
        public String money;
        public int soc;
        public int voltage;
        public int current;
        public long seconds;
    }
}
