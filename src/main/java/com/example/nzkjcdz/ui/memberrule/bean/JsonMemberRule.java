/*
 * Gson model of the member-level rules: each ServicePackageDTOSBean is one level, with its point
 * range and benefits.
 */
package com.example.nzkjcdz.ui.memberrule.bean;

import java.util.List;

/**
 * 会员等级规则: 各等级的积分区间和权益; integral、memberName 是会员本人的积分和当前等级。
 */
public class JsonMemberRule {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ServicePackageDTOSBean> servicePackageDTOS;

        public static class ServicePackageDTOSBean {
            private String name;
            /** 奖励金额 (元) */
            private String reward;
            /** 折扣 (%) */
            private String rate;
            /** 免费次数 */
            private int freeCount;
            /**
             * Public, unlike the benefit fields above, so callers read these directly rather than
             * through getters.
             */
            public int minPoints;
            public int maxPoints;
            public int integral;
            public String memberName;

            public String getName() {
                return name;
            }

            public String getReward() {
                return reward;
            }

            public String getRate() {
                return rate;
            }

            public int getFreeCount() {
                return freeCount;
            }
        }
    }
}
