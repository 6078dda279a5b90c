/*
 * Looks up AMapFragment's views by id in the given source view and stores them in the fragment's
 * fields. It routes clicks on the retry view to the fragment's onClick. unbind clears these fields
 * and detaches that listener.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.example.nzkjcdz.R;

public class AMapFragment_ViewBinding implements Unbinder {
    private AMapFragment target;

    /**
     * Kept here so unbind can still detach the click listener after the fragment's own tv_Retry
     * field has been nulled.
     */
    private View tvRetryView;

    @UiThread
    public AMapFragment_ViewBinding(final AMapFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from source, and the quoted text names
        // the field in that error.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
        target.mFlNearPop = Utils.findRequiredViewAsType(source, R.id.fl_near_pop, "field 'mFlNearPop'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_Retry, "field 'tv_Retry' and method 'onClick'");
        target.tv_Retry = Utils.castView(view, R.id.tv_Retry, "field 'tv_Retry'", TextView.class);
        tvRetryView = view;
        // The debouncing listener makes a quick double tap reach target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cb_position = Utils.findRequiredViewAsType(source, R.id.cb_position, "field 'cb_position'", CheckBox.class);
        target.cb_jiaotongdeng = Utils.findRequiredViewAsType(source, R.id.cb_jiaotongdeng, "field 'cb_jiaotongdeng'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AMapFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields lets the old views be collected while the fragment object lives
        // on.
        target.mMapView = null;
        target.mFlNearPop = null;
        target.tv_Retry = null;
        target.cb_position = null;
        target.cb_jiaotongdeng = null;

        tvRetryView.setOnClickListener(null);
        tvRetryView = null;
    }
}
