/*
 * Plain stand-in for the Tencent map SDK's map object (the real one needs the device's native map
 * renderer): keeps the camera (target and zoom, Web Mercator), the markers and the listeners. A
 * tap on a marker's view calls the marker-click listener; each camera move calls the
 * camera-change listener at once; turning "my location" on activates the location source.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Point;
import android.location.Location;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinished(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** Info windows are not shown by the stand-in; the type is kept for the callers. */
    public interface OnInfoWindowClickListener {
    }

    /** Info windows are not shown by the stand-in; the type is kept for the callers. */
    public interface InfoWindowAdapter {
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<TencentMapGestureListener> gestureListeners = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.9042, 116.4074), 10, 0, 0);
    private LocationSource locationSource;
    private boolean locationActive;
    private boolean trafficEnabled;
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;

    TencentMap(MapView view) {
        this.view = view;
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
                    camera = new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom, 0, 0);
                    placeMarkers();
                }
            });
        } else {
            locationSource.deactivate();
        }
    }

    public void addTencentMapGestureListener(TencentMapGestureListener listener) {
        gestureListeners.add(listener);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position != null ? update.position : new CameraPosition(camera.target, update.zoom, 0, 0);
        placeMarkers();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinished(camera);
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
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
            markerClickListener.onMarkerClick(marker);
        }
    }

    void placeMarkers() {
        for (Marker marker : markers) {
            marker.place();
        }
    }

    /** Stand-in plumbing: the screen point of a position (Web Mercator, camera target in the middle). */
    public Point toScreen(LatLng p) {
        double scale = 256 * Math.pow(2, camera.zoom);
        return new Point((int) Math.round((x(p.longitude) - x(camera.target.longitude)) * scale + view.getWidth() / 2.0),
                (int) Math.round((y(p.latitude) - y(camera.target.latitude)) * scale + view.getHeight() / 2.0));
    }

    private static double x(double lng) {
        return (lng + 180) / 360;
    }

    private static double y(double lat) {
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
