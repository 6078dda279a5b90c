/*
 * Gson model for a single station summary; its data reuses every field and getter of the
 * station-list entry through an empty subclass.
 */
package com.example.nzkjcdz.ui.site.bean;

/**
 * stationSummary / stationSummaryWithoutLogin 的返回: 一个站点的概要, 与站点列表的一项相同。
 */
public class JsonAllAmapDetail {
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

    /**
     * Empty on purpose, so every field and getter comes from the station-list bean.
     */
    public static class DataBean extends JsonAllStite.DataBeanX.DataBean {
    }
}
