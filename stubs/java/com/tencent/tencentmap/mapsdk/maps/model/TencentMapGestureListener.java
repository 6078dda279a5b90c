/* Plain stand-in for the Tencent map SDK's TencentMapGestureListener (the SDK needs the device's map renderer); the stand-in map makes no gestures. */
package com.tencent.tencentmap.mapsdk.maps.model;

public interface TencentMapGestureListener {
    boolean onSingleTap(float x, float y);

    boolean onDown(float x, float y);

    boolean onUp(float x, float y);

    boolean onScroll(float x, float y);

    boolean onFling(float x, float y);

    boolean onDoubleTap(float x, float y);

    boolean onLongPress(float x, float y);

    void onMapStable();
}
