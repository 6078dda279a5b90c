/* Plain stand-in for the AMap map SDK's Projection (the SDK needs the device's map renderer): map position <-> screen point of the MapView. */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng latLng) {
        return map.toScreen(latLng);
    }

    public LatLng fromScreenLocation(Point point) {
        return map.fromScreen(point);
    }
}
