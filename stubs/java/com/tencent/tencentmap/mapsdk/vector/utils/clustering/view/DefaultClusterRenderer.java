/*
 * Plain stand-in for the Tencent map SDK's DefaultClusterRenderer (the clustering utilities draw on
 * the SDK's map renderer): a cluster of at least the minimum size becomes one marker, the items of
 * a smaller one each their own; the hooks set the markers' icons.
 */
package com.tencent.tencentmap.mapsdk.vector.utils.clustering.view;

import android.content.Context;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.Cluster;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterItem;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DefaultClusterRenderer<T extends ClusterItem> {
    private static final int[] BUCKETS = {10, 20, 50, 100, 200, 500, 1000};
    private final TencentMap map;
    private final Map<Marker, Object> shown = new LinkedHashMap<>();
    private int minClusterSize = 4;

    public DefaultClusterRenderer(Context context, TencentMap map, ClusterManager<T> clusterManager) {
        this.map = map;
    }

    public void setMinClusterSize(int minClusterSize) {
        this.minClusterSize = minClusterSize;
    }

    protected int getBucket(Cluster<T> cluster) {
        int size = cluster.getSize();
        if (size < BUCKETS[0]) {
            return size;
        }
        for (int i = BUCKETS.length - 1; i > 0; i--) {
            if (size >= BUCKETS[i]) {
                return BUCKETS[i];
            }
        }
        return BUCKETS[0];
    }

    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    /** Stand-in plumbing: replaces the markers by those of these clusters. */
    public void render(List<Cluster<T>> clusters) {
        for (Marker marker : shown.keySet()) {
            marker.remove();
        }
        shown.clear();
        for (Cluster<T> cluster : clusters) {
            if (cluster.getSize() >= minClusterSize) {
                MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
                onBeforeClusterRendered(cluster, options);
                shown.put(map.addMarker(options), cluster);
            } else {
                for (T item : cluster.getItems()) {
                    MarkerOptions options = new MarkerOptions().position(item.getPosition());
                    onBeforeClusterItemRendered(item, options);
                    shown.put(map.addMarker(options), item);
                }
            }
        }
    }

    /** Stand-in plumbing: the cluster or item a marker shows. */
    public Object shownBy(Marker marker) {
        return shown.get(marker);
    }
}
