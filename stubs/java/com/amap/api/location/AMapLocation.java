/* Plain stand-in for the AMap location SDK's AMapLocation (the SDK reads the device's positioning hardware): one fix. */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final String city;

    public AMapLocation(double latitude, double longitude, String city) {
        super("lbs");
        setLatitude(latitude);
        setLongitude(longitude);
        setAccuracy(30);
        this.city = city;
    }

    public int getErrorCode() {
        return 0;
    }

    public String getErrorInfo() {
        return "success";
    }

    public int getLocationType() {
        return 1;
    }

    public String getCity() {
        return city;
    }
}
