package com.example.nzkjcdz.ui.site.bean;

import java.util.List;

/**
 * stationOnMap 的返回: 地图上的全部站点。
 */
public class JsonAllAmap {
    /**
     * Gson model for the map-stations reply: code and msg with a list of SiteInfo points.
     */
    private int code;
    private String msg;
    public List<SiteInfo> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
