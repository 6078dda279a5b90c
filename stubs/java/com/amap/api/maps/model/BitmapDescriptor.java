/* Plain stand-in for the AMap map SDK's BitmapDescriptor (the SDK needs the device's map renderer): a marker icon, a drawable resource or a view. */
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptor {
    final int resId;
    final View view;

    BitmapDescriptor(int resId, View view) {
        this.resId = resId;
        this.view = view;
    }
}
