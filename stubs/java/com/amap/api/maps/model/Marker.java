/*
 * Plain stand-in for the AMap map SDK's Marker (the SDK needs the device's map renderer): a small
 * clickable view in the MapView, centred on the marker's screen point, showing its icon.
 */
package com.amap.api.maps.model;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps.AMap;

public class Marker {
    private final AMap map;
    private final FrameLayout view;
    private LatLng position;

    /** Stand-in plumbing: made by AMap.addMarker. */
    public Marker(AMap map, ViewGroup mapView, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        view = new FrameLayout(mapView.getContext());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Marker.this.map.clickMarker(Marker.this);
            }
        });
        setIcon(options.icon);
        mapView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                place();
            }
        });
        place();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        position = latLng;
        place();
    }

    public void setIcon(BitmapDescriptor icon) {
        view.removeAllViews();
        if (icon == null) {
            return;
        }
        View content = icon.view;
        if (content == null) {
            ImageView image = new ImageView(view.getContext());
            image.setImageResource(icon.resId);
            content = image;
        } else if (content.getParent() != null) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        view.addView(content);
    }

    public void remove() {
        map.removeMarker(this);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Stand-in plumbing: puts the view on the marker's screen point. */
    public void place() {
        Point p = map.getProjection().toScreenLocation(position);
        // The stub centres the view on the point, but the SDK's default anchor is the icon's
        // bottom middle, so icons here sit half an icon lower than in the SDK.
        view.setTranslationX(p.x - view.getWidth() / 2f);
        view.setTranslationY(p.y - view.getHeight() / 2f);
    }
}
