/*
 * Gson model of the queryInvoiceOrder response, read by MyInvoiceHistoryActivity. When code is 0,
 * data holds the records; otherwise msg carries the error text.
 */
package com.example.nzkjcdz.ui.invoicebillhistory.bean;

import java.util.List;

/**
 * 开票记录 (queryInvoiceOrder) 的返回: 每张发票的金额 (元)、订单数、状态和所用的发票抬头。
 */
public class JsonInvoiceHistory {
    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public long id;
        public String time;
        public String invoiceMoney;
        public int orderCount;
        public String state;
        /**
         * Id of the invoice title, sent as the "id" extra when that title is edited.
         */
        public long titleId;
        /** 1 企业, 2 个人 (与 EditinvoiceFragment 一致) */
        public String invoiceRiseType;
        public String invoiceRise;
        public String dutyParagraph;
        public String email;
        public boolean isDefault;
    }
}
