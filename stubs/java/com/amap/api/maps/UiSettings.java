/* Plain stand-in for the AMap map SDK's UiSettings (the SDK needs the device's map renderer): the map controls' switches. */
package com.amap.api.maps;

public class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setScaleControlsEnabled(boolean enabled) {
    }
}
