/* Plain stand-in for the AMap map SDK's LocationSource (the SDK needs the device's map renderer): the map's source of "my location". */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
