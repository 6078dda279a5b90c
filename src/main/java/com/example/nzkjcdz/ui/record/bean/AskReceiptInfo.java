package com.example.nzkjcdz.ui.record.bean;

/**
 * 开具电子发票 (orderInvoice) 的返回: failReason 0 为成功, message 为结果说明。
 */
public class AskReceiptInfo {
    public int failReason;
    public String message;
}
