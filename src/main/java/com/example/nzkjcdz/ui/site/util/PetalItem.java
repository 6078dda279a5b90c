package com.example.nzkjcdz.ui.site.util;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterItem;

/**
 * 自定义的点聚合类
 */
public class PetalItem implements ClusterItem {

    private final LatLng mLatLng;
    private int mDrawableResourceId;
    private String SiteId;

    /**
     * Latitude comes before longitude; siteId is returned by getSiteId. The position is final and
     * cannot change after construction.
     */
    public PetalItem(double lat, double lng, String siteId) {
        mLatLng = new LatLng(lat, lng);
        SiteId = siteId;
    }

    @Override
    public LatLng getPosition() {
        return mLatLng;
    }

    public int getDrawableResourceId() {
        return mDrawableResourceId;
    }

    public String getSiteId(){return SiteId;}


}
