/*
 * Paged order reply: getData() returns the DataBeanX wrapper, and its own getData() returns the
 * orders, so the order list sits two data levels down. Each order carries transient UI flags next
 * to its parsed fields.
 */
package com.example.nzkjcdz.ui.home.bean;

import java.util.List;

/**
 * 我的订单 (orderByMember) 的返回: 开票规则 info, 总页数 pages, 当页订单 data。
 */
public class jsonMyOrder {
    private int code;
    private String msg;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private InfoBean info;
        /**
         * Page count for the whole result; it stays 0 when the key is absent.
         */
        private int pages;
        private List<DataBean> data;

        public InfoBean getInfo() {
            return info;
        }

        public int getPages() {
            return pages;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class InfoBean {
            /** 开票最低金额 (分) */
            public String minAmount;
            public boolean enabledState;
            /** 发票类目 */
            public String invoiceContent;
        }

        public static class DataBean {
            private long id;
            private String busId;
            /** 1 充电订单 */
            private int consumeType;
            private String stationName;
            private String pileNo;
            private String gunNo;
            /**
             * power is a double, while actualMoney below is an int in fen, e.g. 1250 for 12.50
             * yuan.
             */
            private double power;
            /** 实付金额 (分) */
            private int actualMoney;
            private boolean invoice;
            /** 0 无欠费 */
            public int arrears;
            private String time;
            /**
             * Gson and Java serialization skip transient fields, so isCheck and isOrder always
             * start false after parsing and hold only screen state.
             */
            private transient boolean isCheck;
            private transient boolean isOrder;

            public long getId() {
                return id;
            }

            public String getBusId() {
                return busId;
            }

            public int getConsumeType() {
                return consumeType;
            }

            public String getStationName() {
                return stationName;
            }

            public String getPileNo() {
                return pileNo;
            }

            public String getGunNo() {
                return gunNo;
            }

            public double getPower() {
                return power;
            }

            public int getActualMoney() {
                return actualMoney;
            }

            public boolean isInvoice() {
                return invoice;
            }

            public String getTime() {
                return time;
            }

            public boolean getisCheck() {
                return isCheck;
            }

            /**
             * isCheck and isOrder are the only fields with setters; everything else is fixed at
             * parse time.
             */
            public void setCheck(boolean check) {
                isCheck = check;
            }

            public boolean isOrder() {
                return isOrder;
            }

            public void setOrder(boolean order) {
                isOrder = order;
            }
        }
    }
}
