/* Plain stand-in for the AMap map SDK's LatLng (the SDK needs the device's map renderer): a position value class. */
package com.amap.api.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** The SDK's third argument says whether to check the range; the stand-in keeps the values as given. */
    public LatLng(double latitude, double longitude, boolean isCheck) {
        this(latitude, longitude);
    }
}
