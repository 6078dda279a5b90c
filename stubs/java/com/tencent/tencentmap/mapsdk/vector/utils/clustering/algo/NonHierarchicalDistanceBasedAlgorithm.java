/*
 * Plain stand-in for the Tencent map SDK's distance-based clustering algorithm (the clustering
 * utilities draw on the SDK's map renderer): each item joins the first cluster whose first item
 * lies within the maximum distance (screen pixels at the given zoom), else starts a new one.
 */
package com.tencent.tencentmap.mapsdk.vector.utils.clustering.algo;

import android.content.Context;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.Cluster;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.List;

public class NonHierarchicalDistanceBasedAlgorithm<T extends ClusterItem> {
    private int maxDistance = 35;

    public NonHierarchicalDistanceBasedAlgorithm(Context context) {
    }

    public void setMaxDistanceAtZoom(int maxDistance) {
        this.maxDistance = maxDistance;
    }

    /** Stand-in plumbing: the clusters of the items at this zoom. */
    public List<Cluster<T>> getClusters(List<T> items, float zoom) {
        double scale = 256 * Math.pow(2, zoom) / 360;
        List<Cluster<T>> clusters = new ArrayList<>();
        for (T item : items) {
            Cluster<T> home = null;
            for (Cluster<T> c : clusters) {
                LatLng a = c.getPosition();
                LatLng b = item.getPosition();
                double dx = (a.longitude - b.longitude) * scale;
                double dy = (a.latitude - b.latitude) * scale / Math.cos(Math.toRadians(a.latitude));
                if (Math.hypot(dx, dy) <= maxDistance) {
                    home = c;
                    break;
                }
            }
            if (home == null) {
                home = new Cluster<>(item.getPosition());
                clusters.add(home);
            }
            home.getItems().add(item);
        }
        return clusters;
    }
}
