/*
 * Read-only reply of the Alipay order call: a status code and, in data, the order number with its
 * signed order string; nothing here can set the fields.
 */
package com.example.nzkjcdz.ui.money.bean;

/**
 * 支付宝下单 (alipay): 订单号和签名后的订单串
 */
public class JsonAliPay {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String signOrderStr;
        private String orderNo;

        public String getSignOrderStr() {
            return signOrderStr;
        }

        public String getOrderNo() {
            return orderNo;
        }
    }
}
