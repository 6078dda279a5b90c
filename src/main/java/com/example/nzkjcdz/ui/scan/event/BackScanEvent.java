package com.example.nzkjcdz.ui.scan.event;

/**
 * 扫码页返回事件 (AskReceiptFragment 收到后退出)。
 */
public class BackScanEvent {
}
