/* Plain stand-in for the AMap navigation SDK's NaviLatLng (the SDK needs the device's map engine): a value class. */
package com.amap.api.navi.model;

public class NaviLatLng {
    private final double latitude;
    private final double longitude;

    public NaviLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
