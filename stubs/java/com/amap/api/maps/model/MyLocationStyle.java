/* Plain stand-in for the AMap map SDK's MyLocationStyle (the SDK needs the device's map renderer): the look of "my location". */
package com.amap.api.maps.model;

public class MyLocationStyle {
    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        return this;
    }
}
