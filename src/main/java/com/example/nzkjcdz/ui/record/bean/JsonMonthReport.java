/*
 * Month report reply holder: totals kept as strings for direct display, count as an int, and the
 * month's orders in the bean type the order list adapter renders.
 */
package com.example.nzkjcdz.ui.record.bean;

import com.example.nzkjcdz.ui.home.bean.jsonMyOrder;

import java.util.List;

/**
 * 月账单 (queryMonthReportTwo) 的返回: 当月合计 (金额为元, 电量为度) 和当月订单。
 */
public class JsonMonthReport {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String month;
        public int count;
        public String power;
        public String money;
        public String elecMoney;
        public String serviceMoney;
        public List<jsonMyOrder.DataBeanX.DataBean> data;
    }
}
