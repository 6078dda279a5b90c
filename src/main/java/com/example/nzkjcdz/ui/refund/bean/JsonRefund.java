/*
 * Defines the fields of one recharge record, which both JosnRefund record lists share. The outer
 * class only serves as a namespace for RechargeListsBean.
 */
package com.example.nzkjcdz.ui.refund.bean;

import java.io.Serializable;

/**
 * 一笔充值记录及其退款情况 (金额单位: 分)
 */
public class JsonRefund {

    /**
     * Serializable, so a whole record can go into a Bundle or an Intent extra.
     */
    public static class RechargeListsBean implements Serializable {
        private String accounNumber;//账号
        /**
         * canRefund, refunded and balance are long counts of fen; the adapters divide by 100 to
         * show yuan.
         */
        private long canRefund;//可退款金额
        private long refunded;//已退款金额
        private long balance;//充值金额
        private String serialNumber;//流水号
        private String auditopinion;//退款理由
        private String rechargeTypeEnum;//充值方式
        private String createTime;//充值时间

        public String getAccounNumber() {
            return accounNumber;
        }

        public long getCanRefund() {
            return canRefund;
        }

        public long getRefunded() {
            return refunded;
        }

        public long getBalance() {
            return balance;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public String getAuditopinion() {
            return auditopinion;
        }

        public String getRechargeTypeEnum() {
            return rechargeTypeEnum;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
