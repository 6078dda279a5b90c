/*
 * Station point for the map, parsed from the stations-on-map reply and fed to clustering through
 * ClusterItem, which reads its id and position.
 */
package com.example.nzkjcdz.ui.site.bean;

import com.amap.api.maps.model.LatLng;
import com.example.nzkjcdz.utils.gdamap.ClusterItem;

/**
 * 地图上的一个站点 (stationOnMap 的一项), 也是点聚合的一项。
 */
public class SiteInfo implements ClusterItem {
    public String id;
    public String latitude;
    public String longitude;
    public boolean izHaveVendingMachine;
    public String stationRunType;
    // 由客户端根据经纬度设置
    public transient LatLng mLatLng;

    @Override
    public LatLng getPosition() {
        return mLatLng;
    }

    @Override
    public String getID() {
        return id;
    }

    @Override
    public String toString() {
        // mLatLng and izHaveVendingMachine are not printed.
        return "SiteInfo{id=" + id + ", latitude=" + latitude + ", longitude=" + longitude
                + ", stationRunType=" + stationRunType + "}";
    }
}
