/*
 * Plain stand-in for the Tencent location SDK's TencentLocationManager (the SDK reads the device's
 * positioning hardware): requestLocationUpdates reports one position, on the given looper, to the
 * listener. The position is a setting: the system properties standin.location.latitude,
 * .longitude and .city, by default the centre of Wuhan.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TencentLocationManager {
    private static TencentLocationManager instance;
    private Handler handler;

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener, Looper looper) {
        final double latitude = Double.parseDouble(System.getProperty("standin.location.latitude", "30.5928"));
        final double longitude = Double.parseDouble(System.getProperty("standin.location.longitude", "114.3055"));
        final String city = System.getProperty("standin.location.city", "武汉市");
        handler = new Handler(looper);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(new TencentLocation() {
                    public String getCity() {
                        return city;
                    }

                    public String getProvider() {
                        return "network";
                    }

                    public double getLatitude() {
                        return latitude;
                    }

                    public double getLongitude() {
                        return longitude;
                    }

                    public float getAccuracy() {
                        return 30;
                    }

                    public float getBearing() {
                        return 0;
                    }
                }, TencentLocation.ERROR_OK, "");
            }
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
