/*
 * Binds ValidcardFragment's views by resource id into its fields and sends taps on the usage-guide
 * and customer-service links to its single onClick, then clears all of it in unbind.
 */
package com.example.nzkjcdz.ui.couponcode.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ValidcardFragment_ViewBinding implements Unbinder {
  private ValidcardFragment target;

  /**
   * This field and the next hold the two clickable views so that unbind can detach their
   * listeners.
   */
  private View view7f0803be;

  private View view7f0803ab;

  /**
   * Must run on the UI thread with a source containing every id below; a missing or wrongly typed
   * view throws an exception that quotes the description string.
   */
  @UiThread
  public ValidcardFragment_ViewBinding(final ValidcardFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_Guidelines_for_use, "field 'tv_Guidelines_for_use' and method 'onClick'");
    target.tv_Guidelines_for_use = Utils.castView(view, R.id.tv_Guidelines_for_use, "field 'tv_Guidelines_for_use'", TextView.class);
    view7f0803be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout's ll_show view is bound to the field emptyView, as the description string shows.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'emptyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_kf, "field 'tv_kf' and method 'onClick'");
    target.tv_kf = Utils.castView(view, R.id.tv_kf, "field 'tv_kf'", TextView.class);
    view7f0803ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yhqlist = Utils.findRequiredViewAsType(source, R.id.yhqlist, "field 'yhqlist'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ValidcardFragment target = this.target;
    // A second unbind call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Guidelines_for_use = null;
    target.emptyView = null;
    target.tv_kf = null;
    target.yhqlist = null;
    target.refreshLayout = null;

    // Detaching the listeners stops the views from calling onClick on a fragment whose view
    // references are now null.
    view7f0803be.setOnClickListener(null);
    view7f0803be = null;
    view7f0803ab.setOnClickListener(null);
    view7f0803ab = null;
  }
}
