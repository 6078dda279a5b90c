/*
 * Plain stand-in for the AMap map SDK's map object (the real one needs the device's native map
 * renderer): keeps the camera (target and zoom, Web Mercator), the markers and the listeners.
 * Markers are child views of the MapView; a tap on one calls the marker-click listener. Every
 * camera move calls the camera-change listener at once. Turning "my location" on activates the
 * location source, as the SDK does.
 */
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the SDK, this stub draws nothing: no tiles, traffic layer, 3D buildings or "my location"
 * dot. So setTrafficEnabled only keeps a flag, and showBuildings, setMyLocationType,
 * setMyLocationStyle and setMyLocationRotateAngle do nothing.
 */
public class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private LatLng target = new LatLng(39.9042, 116.4074);
    private float zoom = 10;
    private LocationSource locationSource;
    private boolean locationActive;
    private boolean trafficEnabled;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;

    AMap(MapView view) {
        this.view = view;
    }

    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        view.post(new Runnable() {
            @Override
            public void run() {
                listener.onMapLoaded();
            }
        });
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (locationSource == null || enabled == locationActive) {
            return;
        }
        locationActive = enabled;
        if (enabled) {
            locationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // the SDK draws the blue dot here
                }
            });
        } else {
            locationSource.deactivate();
        }
    }

    public void setMyLocationType(int type) {
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setMyLocationRotateAngle(float angle) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void showBuildings(boolean show) {
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            fit(update);
        } else {
            target = update.target;
        }
        CameraPosition position = getCameraPosition();
        placeMarkers();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(position);
            cameraChangeListener.onCameraChangeFinish(position);
        }
    }

    /**
     * The SDK animates the camera over time, but this stub jumps there at once through moveCamera.
     * So the change listener gets just one onCameraChange before onCameraChangeFinish.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, view, options);
        markers.add(marker);
        return marker;
    }

    /** Stand-in plumbing: a marker leaves the map. */
    public void removeMarker(Marker marker) {
        markers.remove(marker);
    }

    /** Stand-in plumbing: a marker's view was tapped. */
    public void clickMarker(Marker marker) {
        if (markerClickListener != null) {
            // The listener's result is ignored here, while in the SDK a false result lets the map
            // go on with its own default marker-click handling.
            markerClickListener.onMarkerClick(marker);
        }
    }

    void placeMarkers() {
        for (Marker marker : markers) {
            marker.place();
        }
    }

    // Web Mercator: world pixels at the current zoom (256dp tiles), the camera target in the view's middle.
    private double scale() {
        return tile() * Math.pow(2, zoom);
    }

    private double tile() {
        return 256 * view.getResources().getDisplayMetrics().density;
    }

    private static double x(double lng) {
        return (lng + 180) / 360;
    }

    private static double y(double lat) {
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    Point toScreen(LatLng p) {
        return new Point((int) Math.round((x(p.longitude) - x(target.longitude)) * scale() + view.getWidth() / 2.0),
                (int) Math.round((y(p.latitude) - y(target.latitude)) * scale() + view.getHeight() / 2.0));
    }

    LatLng fromScreen(Point p) {
        double wx = x(target.longitude) + (p.x - view.getWidth() / 2.0) / scale();
        double wy = y(target.latitude) + (p.y - view.getHeight() / 2.0) / scale();
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy)))), wx * 360 - 180);
    }

    private void fit(CameraUpdate update) {
        LatLng sw = update.bounds.southwest;
        LatLng ne = update.bounds.northeast;
        target = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
        double dx = (x(ne.longitude) - x(sw.longitude)) * tile();
        double dy = (y(sw.latitude) - y(ne.latitude)) * tile();
        int w = view.getWidth() - 2 * update.padding;
        int h = view.getHeight() - 2 * update.padding;
        if (w <= 0 || h <= 0) {
            zoom = Math.min(19, zoom + 2);
        } else if (dx == 0 && dy == 0) {
            zoom = 19;
        } else {
            double z = Math.min(dx == 0 ? 19 : log2(w / dx), dy == 0 ? 19 : log2(h / dy));
            zoom = (float) Math.max(3, Math.min(19, z));
        }
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
