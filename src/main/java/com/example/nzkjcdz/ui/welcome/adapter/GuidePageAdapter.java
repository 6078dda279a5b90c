/*
 * Serves a fixed list of prepared pages to a ViewPager. Each page is added to the container when
 * requested and removed when discarded, and the page View itself is the key the pager tracks.
 */
package com.example.nzkjcdz.ui.welcome.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 欢迎引导页: 每页一张图。
 */
public class GuidePageAdapter extends PagerAdapter {
    private final List<View> viewList;

    public GuidePageAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page View as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A page must not already have a parent, or addView throws; destroyItem removes it, so the
        // page can be added again when it comes back.
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
