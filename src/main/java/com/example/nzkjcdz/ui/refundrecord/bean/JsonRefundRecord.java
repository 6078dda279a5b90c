/*
 * Read-only holder for the refund history response: a code, a message and a data object that wraps
 * the list of refund entries.
 */
package com.example.nzkjcdz.ui.refundrecord.bean;

import java.util.List;

/**
 * 退款记录 (refundListHis), 金额单位: 分
 */
public class JsonRefundRecord {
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
        private List<RefundListBean> refundList;

        public List<RefundListBean> getRefundList() {
            return refundList;
        }

        /**
         * One refund application. money is a long count of fen, while state and applyTime are
         * strings that the record row prints as received.
         */
        public static class RefundListBean {
            private String serialNumber;
            private long money;
            private String applyTime;
            private String state;

            public String getSerialNumber() {
                return serialNumber;
            }

            public long getMoney() {
                return money;
            }

            public String getApplyTime() {
                return applyTime;
            }

            public String getState() {
                return state;
            }
        }
    }
}
