/*
 * Holds a parsed account reply: a result code plus data with the unpaid bills and the balance.
 */
package com.example.nzkjcdz.ui.welcome.bean;

import java.util.List;

/**
 * 账户明细 (getMemberBalanceBill): 未支付的订单和账户余额 (分, 欠费时为负)
 */
public class JsongetMemberBalanceBill {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Object> bills;
        /**
         * Kept as a String, so callers must convert it before comparing or doing arithmetic.
         */
        private String accountBalance;

        public List<Object> getBills() {
            return bills;
        }

        public String getAccountBalance() {
            return accountBalance;
        }
    }
}
