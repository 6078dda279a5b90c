/*
 * Gson model for the station detail reply. Most counts and all prices arrive as strings, while the
 * super-fast gun counts are ints. stationImages lists image entries as strings, and isCollected
 * reports whether the user has saved the station.
 */
package com.example.nzkjcdz.ui.site.bean;

import java.util.ArrayList;

/**
 * queryStationDatil 的应答: 电站详情 (价格单位为元)。isCollected 为 "0" 表示已收藏。
 */
public class SiteDetailInfo {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String id;
        public String name;
        public String x;
        public String y;
        public String stationAddress;
        public String city;
        public String isCollected;
        public String stationRunType;
        public boolean stationAppointStatus;
        /**
         * String counts must be parsed before any arithmetic.
         */
        public String fastTotalCount;
        public String fastFreeCount;
        public String slowTotalCount;
        public String slowFreeCount;
        public String fastSlow;
        public String runType;
        /**
         * Unlike the counts above, these super-gun counts are ints and default to 0 when absent.
         */
        public int superGunFastCount;
        public int superFastFreeGunCount;
        public int superGunSlowCount;
        public int superSlowFreeGunCount;
        public String score;
        public ArrayList<String> stationImages;
        public String electricityPrice;
        public String servicePrice;
        public String appointPrice;
        public String parkingPrice;
        public String outstripPrice;
        public String subsidy;
        public String discount;
        public String company;
        public String phone;
        public String openTime;
    }
}
