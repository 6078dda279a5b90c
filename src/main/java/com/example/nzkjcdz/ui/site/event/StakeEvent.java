/*
 * Event carrying a loaded SiteDetailInfo so other fragments on the station screen can reuse the
 * same detail object.
 */
package com.example.nzkjcdz.ui.site.event;

import com.example.nzkjcdz.ui.site.bean.SiteDetailInfo;

/**
 * 电站详情已加载 (SiteDetailsFragment 发出, SiteTwoFragment 据此填充头部)。
 */
public class StakeEvent {
    private SiteDetailInfo info;

    public StakeEvent(SiteDetailInfo info) {
        this.info = info;
    }

    public SiteDetailInfo getInfo() {
        return info;
    }
}
