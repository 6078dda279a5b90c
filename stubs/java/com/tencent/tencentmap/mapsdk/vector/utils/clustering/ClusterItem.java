/* Plain stand-in for the Tencent map SDK's clustering utilities (they draw on the SDK's map renderer): an item on the map. */
package com.tencent.tencentmap.mapsdk.vector.utils.clustering;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();
}
