/*
 * Read-only reply of the payment-options call: which channels are offered, the scrolling notice
 * text, and a list of thresholds that each pair a balance with a message. Each channel comes as a
 * pair of ints, an _isUse flag and a value, and this code does not fix what those numbers mean.
 * The ZhiFuBao pair is public and has no getters, so callers read those two fields directly.
 */
package com.example.nzkjcdz.ui.money.bean;

import java.util.List;

/**
 * 可用的支付方式、跑马灯公告和大额充值提示 (isExistPayInterface)
 */
public class JsonExistPayInterface {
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
        private String carousel;
        private int weixin_isUse;
        private int weixin;
        private int yangchengtong_isUse;
        private int yangchengtong;
        public int ZhiFuBao_isUse;
        public int ZhiFuBao;
        private List<AndroidThresholdsBean> android_thresholds;

        public String getCarousel() {
            return carousel;
        }

        public int getWeixin_isUse() {
            return weixin_isUse;
        }

        public int getWeixin() {
            return weixin;
        }

        public int getYangchengtong_isUse() {
            return yangchengtong_isUse;
        }

        public int getYangchengtong() {
            return yangchengtong;
        }

        public List<AndroidThresholdsBean> getAndroid_thresholds() {
            return android_thresholds;
        }

        /**
         * One threshold entry, a balance value and its message; the unit of the balance is not
         * fixed here.
         */
        public static class AndroidThresholdsBean {
            private double balance;
            private String message;

            public double getBalance() {
                return balance;
            }

            public String getMessage() {
                return message;
            }
        }
    }
}
