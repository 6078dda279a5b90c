/*
 * Read-only holder for the refund page response. A code and message wrap DataBean, which carries
 * the refundable and non-refundable totals, a page count and two record lists.
 */
package com.example.nzkjcdz.ui.refund.bean;

import java.util.List;

/**
 * 申请退款页的数据 (refundList): 可退款、不可退款金额 (分), 总页数和本页的可退款、不可退款充值记录
 */
public class JosnRefund {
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
        private int refundableAmount;
        private long nonRefundableAmount;
        private int refundListPageSize;
        private List<RechargeListsBean> rechargeLists;
        private List<NotRefundListBean> notRefundList;

        public int getRefundableAmount() {
            return refundableAmount;
        }

        public long getNonRefundableAmount() {
            return nonRefundableAmount;
        }

        public int getRefundListPageSize() {
            return refundListPageSize;
        }

        public List<RechargeListsBean> getRechargeLists() {
            return rechargeLists;
        }

        public List<NotRefundListBean> getNotRefundList() {
            return notRefundList;
        }

        /**
         * Both record types extend JsonRefund.RechargeListsBean and add no members, so refundable
         * and non-refundable entries carry the same fields. Separate classes only give each list
         * and adapter its own element type.
         */
        public static class RechargeListsBean extends JsonRefund.RechargeListsBean {
        }

        public static class NotRefundListBean extends JsonRefund.RechargeListsBean {
        }
    }
}
