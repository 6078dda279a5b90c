/* Plain stand-in for the Tencent map SDK's UiSettings (the SDK needs the device's map renderer): gesture switches. */
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {
    public void setTiltGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
