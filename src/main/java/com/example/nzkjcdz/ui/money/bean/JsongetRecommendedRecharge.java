/*
 * Read-only reply of the recharge bonus rule: a status code and, in data, two amounts kept as
 * strings, which callers must parse before doing any arithmetic.
 */
package com.example.nzkjcdz.ui.money.bean;

/**
 * 充值赠送规则 (getRecommendedRecharge): 手续费和赠送金额 (元)
 */
public class JsongetRecommendedRecharge {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String div;
        private String recharge;

        public String getDiv() {
            return div;
        }

        public String getRecharge() {
            return recharge;
        }
    }
}
