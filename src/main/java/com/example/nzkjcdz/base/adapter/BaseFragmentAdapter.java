/*
 * Pager adapter that serves a fixed list of BaseFragment pages, and optional tab titles, by
 * position.
 */
package com.example.nzkjcdz.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.nzkjcdz.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BaseFragmentAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragmentList=new ArrayList<>();
    private List<String> mTitles;

    public BaseFragmentAdapter(FragmentManager fm, List<BaseFragment> list) {
        super(fm);
        // The given list replaces the empty default and is kept by reference, so getCount follows
        // later changes to it. A null list makes getCount throw.
        fragmentList=list;
    }

    public BaseFragmentAdapter(FragmentManager fm, List<BaseFragment> list, List<String> titles) {
        super(fm);
        fragmentList=list;
        mTitles=titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With null or empty titles, every tab gets "". Otherwise the titles list needs an entry
        // at each position, or get throws.
        return isNullOrEmpty(mTitles)?"":mTitles.get(position);
    }


    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
    /**
     * Treats null the same as empty: null gives true, [] gives true, and ["A"] gives false.
     */
    public static boolean isNullOrEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }
}
