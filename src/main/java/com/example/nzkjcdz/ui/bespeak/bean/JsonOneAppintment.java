/*
 * Reply model for the one in-progress appointment: data wraps a presence flag and the bill, and
 * the bill carries an id, the remaining seconds and a status string. Every field is private with a
 * getter only, so values come from deserialization.
 */
package com.example.nzkjcdz.ui.bespeak.bean;

/**
 * getAppointBill 的应答: 进行中的预约 (appointDuration 为剩余秒数); 没有时 dataPresence 为 false。
 */
public class JsonOneAppintment {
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
        private boolean dataPresence;
        /**
         * Check isDataPresence before reading this; when that flag is false, no bill is carried
         * here.
         */
        private AppointBillDtoBean appointBillDto;

        public boolean isDataPresence() {
            return dataPresence;
        }

        public AppointBillDtoBean getAppointBillDto() {
            return appointBillDto;
        }

        public static class AppointBillDtoBean {
            private int id;
            private int appointDuration;
            private String appointStatus;

            public int getId() {
                return id;
            }

            public int getAppointDuration() {
                return appointDuration;
            }

            public String getAppointStatus() {
                return appointStatus;
            }
        }
    }
}
