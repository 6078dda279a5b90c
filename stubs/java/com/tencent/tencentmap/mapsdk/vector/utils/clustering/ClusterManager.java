/*
 * Plain stand-in for the Tencent map SDK's ClusterManager (the clustering utilities draw on the
 * SDK's map renderer): keeps the items, groups them with the algorithm at the camera's zoom after
 * each camera move, lets the renderer put the markers on the map and turns a marker tap into a
 * cluster or item click.
 */
package com.tencent.tencentmap.mapsdk.vector.utils.clustering;

import android.content.Context;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ClusterManager<T extends ClusterItem> implements TencentMap.OnCameraChangeListener,
        TencentMap.OnMarkerClickListener, TencentMap.OnInfoWindowClickListener, TencentMap.InfoWindowAdapter {

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private final TencentMap map;
    private final List<T> items = new ArrayList<>();
    private NonHierarchicalDistanceBasedAlgorithm<T> algorithm;
    private DefaultClusterRenderer<T> renderer;
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterItemClickListener<T> itemClickListener;

    public ClusterManager(Context context, TencentMap map) {
        this.map = map;
        algorithm = new NonHierarchicalDistanceBasedAlgorithm<>(context);
        renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public void setAlgorithm(NonHierarchicalDistanceBasedAlgorithm<T> algorithm) {
        this.algorithm = algorithm;
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        this.renderer = renderer;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    /**
     * Adding re-clusters and redraws at once here; in the library, addItems only stores the items
     * and the caller runs the public cluster() to redraw.
     */
    public void addItems(Collection<T> newItems) {
        items.addAll(newItems);
        cluster();
    }

    public void clearItems() {
        items.clear();
    }

    private void cluster() {
        renderer.render(algorithm.getClusters(items, map.getCameraPosition().zoom));
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }

    @Override
    public void onCameraChangeFinished(CameraPosition position) {
        cluster();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onMarkerClick(Marker marker) {
        Object shown = renderer.shownBy(marker);
        if (shown instanceof Cluster) {
            return clusterClickListener != null && clusterClickListener.onClusterClick((Cluster<T>) shown);
        }
        return shown != null && itemClickListener != null && itemClickListener.onClusterItemClick((T) shown);
    }
}
