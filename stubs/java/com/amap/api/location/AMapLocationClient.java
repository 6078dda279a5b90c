/*
 * Plain stand-in for the AMap location SDK's AMapLocationClient (the SDK reads the device's
 * positioning hardware): startLocation reports one position, on the main thread, to the listener.
 * The position is a setting: the system properties standin.location.latitude, .longitude and
 * .city, by default the centre of Wuhan.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        final AMapLocation fix = new AMapLocation(
                Double.parseDouble(System.getProperty("standin.location.latitude", "30.5928")),
                Double.parseDouble(System.getProperty("standin.location.longitude", "114.3055")),
                System.getProperty("standin.location.city", "武汉市"));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(fix);
                }
            }
        });
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
