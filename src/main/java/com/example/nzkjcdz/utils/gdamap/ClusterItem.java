/*
 * An item ClusterOverlay can place on the map; its position is projected to the screen for
 * clustering.
 */
package com.example.nzkjcdz.utils.gdamap;

import com.amap.api.maps.model.LatLng;

/**
 * 点聚合的一项。
 */
public interface ClusterItem {
    LatLng getPosition();

    String getID();
}
