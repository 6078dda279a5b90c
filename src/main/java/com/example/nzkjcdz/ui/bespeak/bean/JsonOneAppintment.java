package com.example.nzkjcdz.ui.bespeak.bean;

/**
 * 进行中的预约 (getAppointBill)。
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
        private AppointBillDtoBean appointBillDto;

        public boolean isDataPresence() {
            return dataPresence;
        }

        public AppointBillDtoBean getAppointBillDto() {
            return appointBillDto;
        }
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
