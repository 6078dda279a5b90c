/* Plain stand-in for the AMap location SDK's AMapLocationClientOption (the SDK reads the device's positioning hardware): options, kept by nobody. */
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean need) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        return this;
    }

    public AMapLocationClientOption setWifiActiveScan(boolean scan) {
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean enable) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        return this;
    }
}
