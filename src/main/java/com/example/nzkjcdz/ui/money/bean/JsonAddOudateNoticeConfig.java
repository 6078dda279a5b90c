/*
 * Holds only the code and message returned when saving balance reminders.
 */
package com.example.nzkjcdz.ui.money.bean;

/**
 * 保存余额提醒设置的结果 (addOrUpdateNoticeConfig)
 */
public class JsonAddOudateNoticeConfig {
    public int code;
    public String msg;
}
