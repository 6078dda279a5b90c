/*
 * Binds TXMapFragment to its layout: six views are stored in fragment fields, and five views get a
 * click listener that forwards to target.onClick. Only tv_Retry is both a field and a click
 * target. ll_back, iv_back, et_list_key and iv_home are click-only, so the references kept here
 * are the only way unbind can reach them. Each lookup is required, so a missing id throws during
 * construction; unbind works once and throws on a second call.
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

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public class TXMapFragment_ViewBinding implements Unbinder {
    private TXMapFragment target;

    /**
     * Click views kept for unbind; of these, only tvRetryView is also a fragment field.
     */
    private View llBackView;

    private View ivBackView;

    private View etListKeyView;

    private View tvRetryView;

    private View ivHomeView;

    @UiThread
    public TXMapFragment_ViewBinding(final TXMapFragment target, View source) {
        this.target = target;

        View view;
        // The map view and the two check boxes are bound for the fragment to use directly; no
        // listener is attached to them here.
        target.mv = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mv'", MapView.class);
        target.cb_jiaotongdeng = Utils.findRequiredViewAsType(source, R.id.cb_jiaotongdeng, "field 'cb_jiaotongdeng'", CheckBox.class);
        target.cb_position = Utils.findRequiredViewAsType(source, R.id.cb_position, "field 'cb_position'", CheckBox.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_Retry, "field 'tv_Retry' and method 'onClick'");
        target.tv_Retry = Utils.castView(view, R.id.tv_Retry, "field 'tv_Retry'", TextView.class);
        tvRetryView = view;
        // Every listener passes the clicked view, so target.onClick must tell the five sources
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mFlNearPop = Utils.findRequiredViewAsType(source, R.id.fl_near_pop, "field 'mFlNearPop'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_list_key, "method 'onClick'");
        etListKeyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_home, "method 'onClick'");
        ivHomeView = view;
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
        TXMapFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mv = null;
        target.cb_jiaotongdeng = null;
        target.cb_position = null;
        target.titleBar = null;
        target.tv_Retry = null;
        target.mFlNearPop = null;

        // Each listener is cleared and its reference dropped; the order does not matter.
        llBackView.setOnClickListener(null);
        llBackView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        etListKeyView.setOnClickListener(null);
        etListKeyView = null;
        tvRetryView.setOnClickListener(null);
        tvRetryView = null;
        ivHomeView.setOnClickListener(null);
        ivHomeView = null;
    }
}
