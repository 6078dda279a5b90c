/*
 * Supplies a marker background for a cluster, given how many items it holds.
 */
package com.example.nzkjcdz.utils.gdamap;

import android.graphics.drawable.Drawable;

/**
 * 聚合点的背景, 按聚合的个数。
 */
public interface ClusterRender {
    Drawable getDrawAble(int clusterNum);
}
