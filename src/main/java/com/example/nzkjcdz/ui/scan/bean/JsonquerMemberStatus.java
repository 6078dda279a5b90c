/*
 * Gson model for the member-status reply: an envelope whose data holds the charge status and one
 * entry per running bill.
 */
package com.example.nzkjcdz.ui.scan.bean;

import java.util.List;

/**
 * querMemberStatus 的结果: 会员是否在充电 (chargeStatus "Free" / "Charging") 及正在充电的枪。
 */
public class JsonquerMemberStatus {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String chargeStatus;
        /**
         * Each entry pairs a bill's busId with the pile and gun it runs on.
         */
        public List<BillRunBindInfoS> billList;

        public static class BillRunBindInfoS {
            public String busId;
            public String pileNo;
            public String gunNo;
        }
    }
}
