/* Plain stand-in for the AMap location SDK's AMapLocationListener (the SDK reads the device's positioning hardware). */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
