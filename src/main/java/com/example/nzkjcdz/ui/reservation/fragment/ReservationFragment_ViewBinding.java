/*
 * Connects ReservationFragment to its inflated layout: the constructor looks up the title bar and
 * nine TextView fields in the source view, failing if any is absent, and attaches click listeners
 * to four views that all forward to the fragment's onClick. The views carrying listeners are kept
 * in fields so unbind can detach them later. unbind clears every field reference and listener, and
 * a second call throws.
 */
package com.example.nzkjcdz.ui.reservation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class ReservationFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    private ReservationFragment target;

    /**
     * Views that received click listeners, kept so unbind can remove those listeners.
     */
    private View view2131296711;
    private View view2131296892;
    private View view2131296647;
    private View view2131297507;

    @UiThread
    public ReservationFragment_ViewBinding(final ReservationFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup casts to the field's type, and the quoted description names the field in the
        // error when the id is missing or has the wrong type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
        target.tv_station_name = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'tv_station_name'", TextView.class);
        target.tv_pileNo = Utils.findRequiredViewAsType(source, R.id.tv_pileNo, "field 'tv_pileNo'", TextView.class);
        target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_reservation_time = Utils.findRequiredViewAsType(source, R.id.tv_reservation_time, "field 'tv_reservation_time'", TextView.class);
        target.tv_reservation_money = Utils.findRequiredViewAsType(source, R.id.tv_reservation_money, "field 'tv_reservation_money'", TextView.class);
        target.tv_reserved_money = Utils.findRequiredViewAsType(source, R.id.tv_reserved_money, "field 'tv_reserved_money'", TextView.class);
        target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_ok, "method 'onClick'");
        view2131296711 = view;
        // DebouncingOnClickListener ignores repeated clicks delivered in quick succession, so a
        // fast double tap on submit reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_reservation_time, "method 'onClick'");
        view2131296892 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view2131296647 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_navigation, "method 'onClick'");
        view2131297507 = view;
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
        // Clearing this.target before the fields are reset means a repeated call hits the null
        // check and throws.
        ReservationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the fragment's old views be released after its layout
        // is torn down.
        target.titleBar = null;
        target.tv_station_name = null;
        target.tv_pileNo = null;
        target.tv_distance = null;
        target.tv_time = null;
        target.tv_address = null;
        target.tv_reservation_time = null;
        target.tv_reservation_money = null;
        target.tv_reserved_money = null;
        target.tv_total_money = null;

        // Listeners are removed before the references are dropped because each one captures
        // target.
        view2131296711.setOnClickListener(null);
        view2131296711 = null;
        view2131296892.setOnClickListener(null);
        view2131296892 = null;
        view2131296647.setOnClickListener(null);
        view2131296647 = null;
        view2131297507.setOnClickListener(null);
        view2131297507 = null;
    }
}
