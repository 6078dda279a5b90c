/*
 * Event carrying a list of stations as SiteInfo; SiteListThreeFragment posts one after each page
 * of results loads.
 */
package com.example.nzkjcdz.ui.site.event;

import com.example.nzkjcdz.ui.site.bean.SiteInfo;

import java.util.List;

/**
 * 筛选后的站点, 地图据此重新点聚合。
 */
public class ScreenEvent {
    private final List<SiteInfo> infoList;

    public ScreenEvent(List<SiteInfo> infoList) {
        this.infoList = infoList;
    }

    public List<SiteInfo> getInfoList() {
        return infoList;
    }
}
