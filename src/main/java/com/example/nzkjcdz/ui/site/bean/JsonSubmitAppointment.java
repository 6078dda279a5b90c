/*
 * Gson model for the add-appointment reply: a code and msg envelope around the new appointment's
 * id and status string.
 */
package com.example.nzkjcdz.ui.site.bean;

/**
 * addAppointBill 的应答: 新预约单的 id 与状态。
 */
public class JsonSubmitAppointment {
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
        private String id;
        private String appointStatus;

        public String getId() {
            return id;
        }

        public String getAppointStatus() {
            return appointStatus;
        }
    }
}
