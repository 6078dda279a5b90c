/*
 * Connects ServiceFragment to its inflated layout: the constructor fills the fragment's view
 * fields and attaches click listeners to the three section radio buttons, and unbind reverses
 * both. Each listener forwards to the fragment's single onClick, which tells the buttons apart by
 * view id. The button views are kept in fields only so that unbind can detach their listeners.
 */
package com.example.nzkjcdz.ui.service.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class ServiceFragment_ViewBinding implements Unbinder {

    private ServiceFragment target;

    private View rbVehicleView;
    private View rbInsuranceView;
    private View rbFacilitateView;

    @UiThread
    public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view has another type,
        // so the layout and the fields must stay in sync.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mRgComment = Utils.findRequiredViewAsType(source, R.id.rg_comment, "field 'mRgComment'", RadioGroup.class);

        View rbVehicleView = Utils.findRequiredView(source, R.id.rb_vehicle, "method 'onClick'");
        this.rbVehicleView = rbVehicleView;
        // DebouncingOnClickListener drops a click that follows too quickly after one it has just
        // handled, so a fast double tap scrolls only once.
        rbVehicleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View rbInsuranceView = Utils.findRequiredView(source, R.id.rb_insurance, "method 'onClick'");
        this.rbInsuranceView = rbInsuranceView;
        rbInsuranceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View rbFacilitateView = Utils.findRequiredView(source, R.id.rb_facilitate, "method 'onClick'");
        this.rbFacilitateView = rbFacilitateView;
        rbFacilitateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, so fragment code must not touch them
        // once bindings are cleared.
        target.titleBar = null;
        target.recyclerView = null;
        target.mRgComment = null;

        this.rbVehicleView.setOnClickListener(null);
        this.rbVehicleView = null;
        this.rbInsuranceView.setOnClickListener(null);
        this.rbInsuranceView = null;
        this.rbFacilitateView.setOnClickListener(null);
        this.rbFacilitateView = null;
    }
}
