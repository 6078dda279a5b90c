/* Plain stand-in for the Tencent map SDK's clustering utilities (they draw on the SDK's map renderer): items shown as one. */
package com.tencent.tencentmap.mapsdk.vector.utils.clustering;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Cluster<T extends ClusterItem> {
    private final LatLng position;
    private final List<T> items = new ArrayList<>();

    public Cluster(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public List<T> getItems() {
        return items;
    }

    public int getSize() {
        return items.size();
    }
}
