/*
 * Binds the fragment's annotated fields to views in the inflated layout and sends taps on
 * ll_qr_code to the fragment's onClick through a debouncing listener. unbind clears those fields
 * and detaches the listener, and a second call throws.
 */
package com.example.nzkjcdz.ui.couponcode.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class ApplicablesiteFragment_ViewBinding implements Unbinder {
    private ApplicablesiteFragment target;

    private View llQrCodeView;

    @UiThread
    public ApplicablesiteFragment_ViewBinding(final ApplicablesiteFragment target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
        View view;
        // Butter Knife's findRequiredView throws when the id is missing from the layout, so the
        // layout must contain ll_qr_code.
        view = Utils.findRequiredView(source, R.id.ll_qr_code, "field 'll_qr_code' and method 'onClick'");
        target.ll_qr_code = Utils.castView(view, R.id.ll_qr_code, "field 'll_qr_code'", LinearLayout.class);
        // The view is kept so that unbind can remove its click listener later.
        llQrCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.yhqlist = Utils.findRequiredViewAsType(source, R.id.yhqlist, "field 'yhqlist'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplicablesiteFragment target = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.ll_qr_code = null;
        target.yhqlist = null;

        // The listener is removed because it holds a reference to the fragment.
        llQrCodeView.setOnClickListener(null);
        llQrCodeView = null;
    }
}
