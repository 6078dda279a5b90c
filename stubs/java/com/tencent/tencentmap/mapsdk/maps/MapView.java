/*
 * Plain stand-in for the Tencent map SDK's MapView (the SDK draws with the device's native map
 * renderer, which does not run here): a FrameLayout holding one TencentMap whose markers are small
 * clickable child views.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private TencentMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TencentMap getMap() {
        if (map == null) {
            map = new TencentMap(this);
        }
        return map;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (map != null) {
            map.placeMarkers();
        }
    }
}
