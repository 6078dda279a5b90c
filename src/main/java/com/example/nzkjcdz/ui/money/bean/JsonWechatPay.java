/*
 * Read-only reply of the order call that returns the strings needed to launch WeChat Pay, along
 * with a code and message. Its DataBean is also the base of JsonWechatPayTwo's data, so any change
 * to these fields reaches both replies.
 */
package com.example.nzkjcdz.ui.money.bean;

/**
 * 羊城通下单 (yctongOrder): 拉起微信支付的参数
 */
public class JsonWechatPay {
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
        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
