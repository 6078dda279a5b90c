/*
 * Read-only model of a member's coupons, parsed with Gson by the coupon list screen: code and msg
 * describe the reply, and data holds the coupons list.
 */
package com.example.nzkjcdz.ui.discount.bean;

import java.util.List;

/**
 * 会员的优惠券 (couponList), 金额单位: 分
 */
public class JsonCoupon {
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
        private List<CouponsBean> coupons;

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public static class CouponsBean {
            private String name;
            /**
             * money is the coupon's value and condition the spend it needs, both in fen; money 500
             * with condition 3000 reads as a 5.00 coupon usable from 30.00.
             */
            private long money;
            private long condition;//满多少可用
            private String endTime;

            public String getName() {
                return name;
            }

            public long getMoney() {
                return money;
            }

            public long getCondition() {
                return condition;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
