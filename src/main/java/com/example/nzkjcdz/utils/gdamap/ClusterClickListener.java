/*
 * Callback that ClusterOverlay fires when one of its markers is tapped, passing the item list it
 * stored for that marker.
 */
package com.example.nzkjcdz.utils.gdamap;

import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * 点击聚合点: clusterItems 为该点聚合的全部项 (单个站点时只有一项)。
 */
public interface ClusterClickListener {
    void onClick(Marker marker, List<ClusterItem> clusterItems);
}
