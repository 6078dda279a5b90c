/*
 * Read-only holder for a card's charging history: code and msg describe the reply, and data wraps
 * the records list. Fields are private with getters only, so their values can only come from
 * reflection-based deserialization.
 */
package com.example.nzkjcdz.ui.couponcode.json;

import java.util.List;

/**
 * 电卡的充电记录 (electricCardsChargingRecord), 金额单位: 分
 */
public class JsonCardChargingRecord {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String stationName;
            private String startTime;
            private double power;
            /**
             * money is a long in fen, so 1250 means 12.50 yuan; divide by 100.0 before showing it.
             */
            private long money;

            public String getStationName() {
                return stationName;
            }

            public String getStartTime() {
                return startTime;
            }

            public double getPower() {
                return power;
            }

            public long getMoney() {
                return money;
            }
        }
    }
}
