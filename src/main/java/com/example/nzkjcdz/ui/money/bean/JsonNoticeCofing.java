/*
 * Read-only reply holding the stored balance-reminder settings: a status code and message, with
 * data holding the on/off switch, the config id and the alert amount, all as plain ints.
 */
package com.example.nzkjcdz.ui.money.bean;

/**
 * 余额提醒设置 (getNoticeConfigByMemberId): inform 0 开启 1 关闭, balancealert 提醒金额 (元)
 */
public class JsonNoticeCofing {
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
        private int inform;
        private int id;
        private int balancealert;

        public int getInform() {
            return inform;
        }

        public int getId() {
            return id;
        }

        public int getBalancealert() {
            return balancealert;
        }
    }
}
