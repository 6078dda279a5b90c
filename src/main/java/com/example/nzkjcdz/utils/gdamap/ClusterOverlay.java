/*
 * Clusters map items in screen space. Each item, in list order, is projected to screen pixels and
 * joins the first cluster whose seed point lies within mClusterSize pixels; if none is near, it
 * starts a new cluster. Each cluster becomes one marker at its first item's position, with an icon
 * drawn from a TextView showing the count. All markers are rebuilt from scratch in the
 * constructor, on renderer or item changes, and after every camera move, and mMarkers maps each
 * marker to its items for click lookup.
 */
package com.example.nzkjcdz.utils.gdamap;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 高德地图点聚合: 屏幕上相距不超过 clusterSize 像素的项聚成一个点, 点上显示个数;
 * 每次地图移动或缩放后重新聚合。点击聚合点回调 ClusterClickListener。
 */
public class ClusterOverlay implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {
    private final AMap mAMap;
    private final Context mContext;
    private final int mClusterSize;
    private List<ClusterItem> mClusterItems;
    private ClusterRender mClusterRender;
    private ClusterClickListener mClusterClickListener;
    /**
     * Keyed by the Marker objects that addMarker returns, so a tapped marker finds its items
     * directly.
     */
    private final Map<Marker, List<ClusterItem>> mMarkers = new LinkedHashMap<>();

    public ClusterOverlay(AMap amap, List<ClusterItem> clusterItems, int clusterSize, Context context) {
        mAMap = amap;
        mContext = context;
        mClusterSize = clusterSize;
        // A copy, so later changes to the caller's list have no effect until setClusterItems is
        // called.
        mClusterItems = new ArrayList<>(clusterItems);
        // The overlay takes over the map's camera-change and marker-click callbacks.
        amap.setOnCameraChangeListener(this);
        amap.setOnMarkerClickListener(this);
        // This first pass runs before any renderer is set, so markers have no background until
        // setClusterRenderer clusters again.
        assignClusters();
    }

    public void setClusterRenderer(ClusterRender render) {
        mClusterRender = render;
        assignClusters();
    }

    public void setOnClusterClickListener(ClusterClickListener clusterClickListener) {
        mClusterClickListener = clusterClickListener;
    }

    public void setClusterItems(List<ClusterItem> clusterItems) {
        mClusterItems = new ArrayList<>(clusterItems);
        assignClusters();
    }

    /**
     * After this the item list is empty, so later camera events build no markers.
     */
    public void onDestroy() {
        clearMarkers();
        mClusterItems.clear();
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        assignClusters();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        List<ClusterItem> items = mMarkers.get(marker);
        if (items != null && mClusterClickListener != null) {
            mClusterClickListener.onClick(marker, items);
        }
        // Reports the click as handled for every marker, including ones this overlay did not add.
        return true;
    }

    private void clearMarkers() {
        for (Marker marker : mMarkers.keySet()) {
            marker.remove();
        }
        mMarkers.clear();
    }

    private void assignClusters() {
        // Old markers are removed first so each pass starts from an empty map.
        clearMarkers();
        List<Point> centers = new ArrayList<>();
        List<List<ClusterItem>> clusters = new ArrayList<>();
        for (ClusterItem item : mClusterItems) {
            Point p = mAMap.getProjection().toScreenLocation(item.getPosition());
            List<ClusterItem> home = null;
            // Distance is measured to each cluster's seed point, not its centre. With size 100,
            // A(0,0) seeds a cluster and B(80,0) joins it, but C(170,0) starts a new one even
            // though it is 90 from B.
            for (int i = 0; i < centers.size(); i++) {
                Point c = centers.get(i);
                if (Math.hypot(c.x - p.x, c.y - p.y) <= mClusterSize) {
                    home = clusters.get(i);
                    break;
                }
            }
            if (home == null) {
                home = new ArrayList<>();
                centers.add(p);
                clusters.add(home);
            }
            home.add(item);
        }
        for (List<ClusterItem> cluster : clusters) {
            TextView textView = new TextView(mContext);
            // A cluster of one item shows no number, only its background.
            if (cluster.size() > 1) {
                textView.setText(String.valueOf(cluster.size()));
            }
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            // setMinWidth and setMinHeight take pixels, so the icon is at least 40 by 40 px.
            textView.setMinWidth(40);
            textView.setMinHeight(40);
            if (mClusterRender != null) {
                textView.setBackground(mClusterRender.getDrawAble(cluster.size()));
            }
            // The marker sits at the first item's position, not at the average of the cluster.
            Marker marker = mAMap.addMarker(new MarkerOptions()
                    .position(cluster.get(0).getPosition())
                    .icon(BitmapDescriptorFactory.fromView(textView)));
            mMarkers.put(marker, cluster);
        }
    }
}
