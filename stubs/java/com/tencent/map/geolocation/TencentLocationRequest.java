/* Plain stand-in for the Tencent location SDK's TencentLocationRequest (the SDK reads the device's positioning hardware): options, kept by nobody. */
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        return this;
    }

    public TencentLocationRequest setRequestLevel(int level) {
        return this;
    }

    public TencentLocationRequest setAllowGPS(boolean allow) {
        return this;
    }
}
