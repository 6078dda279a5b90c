/*
 * Builds Universal Image Loader display options. Every public getter goes through one private
 * builder, which uses a single placeholder for loading, an empty URI and failure, and turns on
 * memory and disk caching with RGB_565 bitmaps. The getters differ only in which placeholder they
 * pass, and the round version adds a circle displayer.
 */
package com.example.nzkjcdz.utils;

import android.graphics.Bitmap;

import com.example.nzkjcdz.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * Universal Image Loader 的显示选项: 加载中、地址为空和失败时都显示占位图。
 */
public class ImageLoadUtils {

    /** placeholder 作占位图。 */
    public static DisplayImageOptions getNormalOptions(int placeholder) {
        return builder(placeholder).build();
    }

    /** 圆形头像。 */
    public static DisplayImageOptions getRoundnessOptions() {
        return builder(R.mipmap.u_default_head).displayer(new CircleBitmapDisplayer()).build();
    }

    /** 站点详情的大图。 */
    public static DisplayImageOptions getSiteDeailsIcon() {
        return builder(R.mipmap.u_site_details_default).build();
    }

    /** 站点列表每行的小图。 */
    public static DisplayImageOptions getSiteListItemIcon() {
        return builder(R.mipmap.u_site_list_default).build();
    }

    /**
     * Each call makes a new builder. RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888,
     * so it halves bitmap memory, but it keeps no alpha channel.
     */
    private static DisplayImageOptions.Builder builder(int placeholder) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }
}
