/*
 * Member profile reply with public fields, so callers read and write them directly; data holds the
 * member and its vehicles list.
 */
package com.example.nzkjcdz.ui.home.bean;

import java.util.List;

/**
 * 会员信息 (getMemberInfo): 余额、优惠券与电卡、会员类型、车辆。金额单位为分。
 */
public class PersonInfoTwo {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        // 0 个人; 1、2 车队 (2 无电卡与优惠券)
        public int memberType;
        public boolean izLeaguer;
        /**
         * Money values are strings in fen and need parsing before arithmetic, e.g. "1250" is 12.50
         * yuan.
         */
        public String electricCardsMoney;
        public int electricCardsNumber;
        /**
         * couponList is an int here, not a list.
         */
        public int couponList;
        public String accountBalance;
        public List<VehiclesBean> vehicles;
        public boolean hasInvoice;
        public String name;
        public String telephone;
        public String leaguerName;
        public String leaguerPhone;
        public String icon;
        public int memberCount;
    }

    public static class VehiclesBean {
        public String id;
        public int defaultVehicle;
        public String member;
        public String plateno;
        public String carTypeId;
        public String carBrandId;
        public String brandName;
        public String typeName;

        /**
         * Only member, plateno and carTypeId have setters; the other vehicle fields are set by
         * direct assignment.
         */
        public void setMember(String member) {
            this.member = member;
        }

        public void setPlateno(String plateno) {
            this.plateno = plateno;
        }

        public void setCarTypeId(String carTypeId) {
            this.carTypeId = carTypeId;
        }
    }
}
