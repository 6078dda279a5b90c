/*
 * Connects SiteTwoFragment to the views of its inflated layout. The constructor looks up each id
 * in source and stores the view in the fragment's field; six views also get a click listener that
 * forwards to target.onClick. The views that get listeners are also kept in this object's own
 * fields, because unbind needs them to detach the listeners. The constructor runs once per layout
 * and unbind at most once afterwards; a second unbind throws IllegalStateException.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.youth.banner.Banner;

public class SiteTwoFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment while bound. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private SiteTwoFragment target;

    /**
     * One field per clicked view, kept only so unbind can clear its listener; ivBackClickView has
     * no matching fragment field.
     */
    private View btnSiteCollectionClickView;
    private View tvDistanceClickView;
    private View rlKfClickView;
    private View rlScanClickView;
    private View rlReservationClickView;
    private View ivBackClickView;

    @UiThread
    public SiteTwoFragment_ViewBinding(final SiteTwoFragment target, View source) {
        this.target = target;

        View view;
        // Looked up once as a plain View so the same object can be cast into the field, remembered
        // for unbind, and given a listener.
        view = Utils.findRequiredView(source, R.id.btn_site_collection, "field 'mBtnSiteCollection' and method 'onClick'");
        target.mBtnSiteCollection = Utils.castView(view, R.id.btn_site_collection, "field 'mBtnSiteCollection'", ImageView.class);
        btnSiteCollectionClickView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. All six
        // listeners forward the clicked view, so onClick must switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_fast_number = Utils.findRequiredViewAsType(source, R.id.tv_fast_number, "field 'tv_fast_number'", TextView.class);
        target.tv_show_number = Utils.findRequiredViewAsType(source, R.id.tv_show_number, "field 'tv_show_number'", TextView.class);
        target.tv_fastSlow_number = Utils.findRequiredViewAsType(source, R.id.tv_fastSlow_number, "field 'tv_fastSlow_number'", TextView.class);
        target.tv_fastSlow = Utils.findRequiredViewAsType(source, R.id.tv_fastSlow, "field 'tv_fastSlow'", TextView.class);
        target.tv_site_name = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'tv_site_name'", TextView.class);
        target.tv_site_names = Utils.findRequiredViewAsType(source, R.id.tv_site_names, "field 'tv_site_names'", TextView.class);
        target.rating_bar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'rating_bar'", RatingBar.class);
        target.tv_reservation = Utils.findRequiredViewAsType(source, R.id.tv_reservation, "field 'tv_reservation'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        // Bound without a type check, as a plain View.
        target.ll_fastSlow = Utils.findRequiredView(source, R.id.ll_fastSlow, "field 'll_fastSlow'");
        view = Utils.findRequiredView(source, R.id.tv_distance, "field 'tv_distance' and method 'onClick'");
        target.tv_distance = Utils.castView(view, R.id.tv_distance, "field 'tv_distance'", TextView.class);
        tvDistanceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.ll_show_number = Utils.findRequiredViewAsType(source, R.id.ll_show_number, "field 'll_show_number'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_kf, "field 'rl_kf' and method 'onClick'");
        target.rl_kf = Utils.castView(view, R.id.rl_kf, "field 'rl_kf'", RelativeLayout.class);
        rlKfClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_scan, "field 'rl_scan' and method 'onClick'");
        target.rl_scan = Utils.castView(view, R.id.rl_scan, "field 'rl_scan'", RelativeLayout.class);
        rlScanClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_Reservation, "field 'rl_Reservation' and method 'onClick'");
        target.rl_Reservation = Utils.castView(view, R.id.rl_Reservation, "field 'rl_Reservation'", RelativeLayout.class);
        rlReservationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Click-only binding: the view is not stored in the fragment, so the description mentions
        // only the method.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is cleared before anything else, so a second call hits the null check and
        // throws instead of clearing twice.
        SiteTwoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields lets the view hierarchy be collected while the fragment
        // object lives on.
        target.mBtnSiteCollection = null;
        target.tv_fast_number = null;
        target.tv_show_number = null;
        target.tv_fastSlow_number = null;
        target.tv_fastSlow = null;
        target.tv_site_name = null;
        target.tv_site_names = null;
        target.rating_bar = null;
        target.tv_reservation = null;
        target.tv_address = null;
        target.ll_fastSlow = null;
        target.tv_distance = null;
        target.appbar = null;
        target.collapsingToolbarLayout = null;
        target.mBanner = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.ll_show_number = null;
        target.rl_kf = null;
        target.rl_scan = null;
        target.rl_Reservation = null;

        // Removing the listeners drops the views' references to the fragment, since each anonymous
        // listener captures target.
        btnSiteCollectionClickView.setOnClickListener(null);
        btnSiteCollectionClickView = null;
        tvDistanceClickView.setOnClickListener(null);
        tvDistanceClickView = null;
        rlKfClickView.setOnClickListener(null);
        rlKfClickView = null;
        rlScanClickView.setOnClickListener(null);
        rlScanClickView = null;
        rlReservationClickView.setOnClickListener(null);
        rlReservationClickView = null;
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
    }
}
