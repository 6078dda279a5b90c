/*
 * Connects BespeakDetailsFragment's fields to views found in a given root view, and sends taps on
 * five of them to the fragment's onClick method. The constructor does every lookup and all
 * listener wiring at once, on the UI thread. unbind later clears every field and listener, so the
 * fragment no longer refers to those views. Construction must come before unbind, and a binding
 * can be cleared only once.
 */
package com.example.nzkjcdz.ui.bespeak.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class BespeakDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private BespeakDetailsFragment target;

  /**
   * Each of these five fields keeps a view that received a click listener, so unbind can detach
   * that listener after the fragment's own fields have been cleared.
   */
  private View btCancelClickView;

  private View tvItemListNavClickView;

  private View llSiteDetailClickView;

  private View btRenewClickView;

  private View btChargeClickView;

  @UiThread
  public BespeakDetailsFragment_ViewBinding(BespeakDetailsFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'bt_cancel' and method 'onClick'");
    target.bt_cancel = Utils.castView(view, R.id.bt_cancel, "field 'bt_cancel'", TextView.class);
    btCancelClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores a tap that follows another before the UI
    // thread has moved on, so a quick double tap calls onClick once. Each of the five click views
    // passes the tapped view to the same target.onClick method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_list_nav, "field 'tv_item_list_nav' and method 'onClick'");
    target.tv_item_list_nav = Utils.castView(view, R.id.tv_item_list_nav, "field 'tv_item_list_nav'", TextView.class);
    tvItemListNavClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_site_detail, "field 'll_site_detail' and method 'onClick'");
    target.ll_site_detail = Utils.castView(view, R.id.ll_site_detail, "field 'll_site_detail'", LinearLayout.class);
    llSiteDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_renew, "field 'bt_renew' and method 'onClick'");
    target.bt_renew = Utils.castView(view, R.id.bt_renew, "field 'bt_renew'", TextView.class);
    btRenewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_AppointStatusEnum = Utils.findRequiredViewAsType(source, R.id.tv_AppointStatusEnum, "field 'tv_AppointStatusEnum'", TextView.class);
    target.tv_yycw = Utils.findRequiredViewAsType(source, R.id.tv_yycw, "field 'tv_yycw'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.tv_ddzt = Utils.findRequiredViewAsType(source, R.id.tv_ddzt, "field 'tv_ddzt'", TextView.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", RelativeLayout.class);
    target.ll_appintment = Utils.findRequiredViewAsType(source, R.id.ll_appintment, "field 'll_appintment'", RelativeLayout.class);
    target.tv_blsj = Utils.findRequiredViewAsType(source, R.id.tv_blsj, "field 'tv_blsj'", TextView.class);
    target.tv_Ruless = Utils.findRequiredViewAsType(source, R.id.tv_Ruless, "field 'tv_Ruless'", TextView.class);
    target.tv_Traveltime = Utils.findRequiredViewAsType(source, R.id.tv_Traveltime, "field 'tv_Traveltime'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_charge, "field 'bt_charge' and method 'onClick'");
    target.bt_charge = Utils.castView(view, R.id.bt_charge, "field 'bt_charge'", TextView.class);
    btChargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_ylbalance = Utils.findRequiredViewAsType(source, R.id.tv_ylbalance, "field 'tv_ylbalance'", TextView.class);
    target.tv_startTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tv_startTime'", TextView.class);
    target.tv_appointment_Time = Utils.findRequiredViewAsType(source, R.id.tv_appointment_Time, "field 'tv_appointment_Time'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.tv_fwf = Utils.findRequiredViewAsType(source, R.id.tv_fwf, "field 'tv_fwf'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local before the field is nulled, so the fragment's fields can still
    // be cleared through it. A second unbind finds null here and throws IllegalStateException.
    BespeakDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the fragment stops referring to the bound views.
    target.titleBar = null;
    target.bt_cancel = null;
    target.tv_item_list_nav = null;
    target.ll_site_detail = null;
    target.tv_time = null;
    target.bt_renew = null;
    target.tv_order_number = null;
    target.tv_AppointStatusEnum = null;
    target.tv_yycw = null;
    target.tv_name = null;
    target.tv_addr = null;
    target.tv_ddzt = null;
    target.ll_time = null;
    target.ll_appintment = null;
    target.tv_blsj = null;
    target.tv_Ruless = null;
    target.tv_Traveltime = null;
    target.tv_distance = null;
    target.bt_charge = null;
    target.tv_ylbalance = null;
    target.tv_startTime = null;
    target.tv_appointment_Time = null;
    target.tv_total_money = null;
    target.tv_fwf = null;

    // Removing each listener also drops its reference to the fragment, which the anonymous
    // listener captured in the constructor.
    btCancelClickView.setOnClickListener(null);
    btCancelClickView = null;
    tvItemListNavClickView.setOnClickListener(null);
    tvItemListNavClickView = null;
    llSiteDetailClickView.setOnClickListener(null);
    llSiteDetailClickView = null;
    btRenewClickView.setOnClickListener(null);
    btRenewClickView = null;
    btChargeClickView.setOnClickListener(null);
    btChargeClickView = null;
  }
}
