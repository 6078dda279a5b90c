/* Plain stand-in for the AMap map SDK's CameraPosition (the SDK needs the device's map renderer): a value class. */
package com.amap.api.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
