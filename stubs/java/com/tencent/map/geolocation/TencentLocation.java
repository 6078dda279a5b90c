/* Plain stand-in for the Tencent location SDK's TencentLocation (the SDK reads the device's positioning hardware): one fix. */
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;

    String getCity();

    String getProvider();

    double getLatitude();

    double getLongitude();

    float getAccuracy();

    float getBearing();
}
