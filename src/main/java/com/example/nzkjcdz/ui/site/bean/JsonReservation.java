/*
 * Gson model for the reservation-time reply: a description and the list of time and cost rules,
 * each rule carrying a UI-only selection flag.
 */
package com.example.nzkjcdz.ui.site.bean;

import java.util.List;

/**
 * appointTime 的应答: 预约时长与费用 (ruleTwo, cost 单位为分) 和预约说明。
 */
public class JsonReservation {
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
        private String desc;
        private List<RuleTwoBean> ruleTwo;

        public String getDesc() {
            return desc;
        }

        public List<RuleTwoBean> getRuleTwo() {
            return ruleTwo;
        }

        public static class RuleTwoBean {
            private int time;
            private int cost;
            // 界面上的选中状态
            public transient boolean isChecked;

            public int getTime() {
                return time;
            }

            public int getCost() {
                return cost;
            }
        }
    }
}
