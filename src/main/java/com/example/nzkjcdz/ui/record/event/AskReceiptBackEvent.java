package com.example.nzkjcdz.ui.record.event;

/**
 * 开票成功后关闭开具电子发票页面。
 */
public class AskReceiptBackEvent {
}
