/* Plain stand-in for the AMap map SDK's CameraUpdate (the SDK needs the device's map renderer): where the camera goes. */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    final LatLng target;
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLng target, LatLngBounds bounds, int padding) {
        this.target = target;
        this.bounds = bounds;
        this.padding = padding;
    }
}
