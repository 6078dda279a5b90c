/*
 * Read-only reply of the unified WeChat order; its data inherits every launch parameter from
 * JsonWechatPay.DataBean and adds the order number.
 */
package com.example.nzkjcdz.ui.money.bean;

/**
 * 微信统一下单 (unifiedOrder): 订单号和拉起微信支付的参数
 */
public class JsonWechatPayTwo {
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

    public static class DataBean extends JsonWechatPay.DataBean {
        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }
    }
}
