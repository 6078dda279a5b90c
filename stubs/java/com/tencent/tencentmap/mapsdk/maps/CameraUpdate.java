/* Plain stand-in for the Tencent map SDK's CameraUpdate (the SDK needs the device's map renderer): a new zoom or a whole camera position. */
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;
    final float zoom;

    CameraUpdate(CameraPosition position, float zoom) {
        this.position = position;
        this.zoom = zoom;
    }
}
