/*
 * Draws the map markers for a Tencent map cluster manager that holds PetalItem points. A group of
 * points gets an icon inflated from map_customicon_layout with the group's size written into it,
 * and a single point always gets the same mipmap icon. The constructor prepares the icon
 * generators and sets the size threshold that the base renderer uses to choose between those two
 * paths.
 */
package com.example.nzkjcdz.ui.site.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.Cluster;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterManager;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.view.DefaultClusterRenderer;
import com.tencent.tencentmap.mapsdk.vector.utils.ui.IconGenerator;

/**
 * 自定义图标
 */
public class CustomIconClusterRenderer extends DefaultClusterRenderer<PetalItem>{

    //图标生成器
    private IconGenerator mIconGenerator;
    private IconGenerator mClusterIconGenerator;

    private ImageView mItemImageView;
    private ImageView mClusterImageView;

    public CustomIconClusterRenderer(Context context, TencentMap map, ClusterManager clusterManager) {
        super(context, map, clusterManager);
        // Both generators are built from the application context rather than the context passed
        // in. Only mIconGenerator is given a content view below.
        mIconGenerator = new IconGenerator(App.getContext());
        mClusterIconGenerator = new IconGenerator(App.getContext());

        mItemImageView = new ImageView(App.getContext());
        mClusterImageView = new ImageView(App.getContext());

        // The sizes are raw pixels, so the item image is 100×100 px whatever the screen density.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(100,100);

        mItemImageView.setLayoutParams(layoutParams);

        mIconGenerator.setContentView(mItemImageView);
        // Sets the threshold of 1 that the base renderer compares a group's size against when it
        // chooses between onBeforeClusterRendered and onBeforeClusterItemRendered.
        setMinClusterSize(1);

    }

    /**
     * 点聚合后的样式
     * @param cluster
     * @param markerOptions
     */
    @Override
    public void onBeforeClusterRendered(Cluster<PetalItem> cluster, MarkerOptions markerOptions) {
        // The label shows the exact number of items in the cluster.
        int itemNum = cluster.getSize();
        markerOptions.icon(getBitmapDes(itemNum));
    }

    /**
     * Inflates a new layout on every call, so no view is shared between cluster icons; for
     * example, 12 becomes the text "12" in tv_size before fromView turns the view into a bitmap.
     */
    private BitmapDescriptor getBitmapDes(int itemNum) {
        View inflate = View.inflate(App.getContext(), R.layout.map_customicon_layout, null);
        TextView tv = (TextView) inflate.findViewById(R.id.tv_size);
        tv.setText(itemNum+"");
        return BitmapDescriptorFactory.fromView(inflate);
    }

    /**
     * 单个点的样式
     * @param petalItem
     * @param markerOptions
     */
    @Override
    public void onBeforeClusterItemRendered(PetalItem petalItem, MarkerOptions markerOptions) {
        // The icon is fixed for every item; the item's getDrawableResourceId value is not used
        // here.
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.new_map_un_icon));
    }

}
