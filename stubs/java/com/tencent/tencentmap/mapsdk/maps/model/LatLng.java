/* Plain stand-in for the Tencent map SDK's LatLng (the SDK needs the device's map renderer): a position value class. */
package com.tencent.tencentmap.mapsdk.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
