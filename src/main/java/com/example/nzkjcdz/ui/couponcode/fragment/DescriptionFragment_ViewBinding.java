/*
 * Binds a DescriptionFragment to its layout. The constructor finds the two offer rows and the time
 * text and stores them in the fragment. It also hooks both rows to the fragment's onClick through
 * debouncing listeners. unbind nulls the fields, detaches both listeners, and throws if it runs a
 * second time.
 */
package com.example.nzkjcdz.ui.couponcode.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;

public class DescriptionFragment_ViewBinding implements Unbinder {
  private DescriptionFragment target;

  private View view2131296786;

  private View view2131296783;

  /**
   * Must run on the UI thread. Each required lookup throws if its id is not found under source,
   * and the description string names the field in that error.
   */
  @UiThread
  public DescriptionFragment_ViewBinding(final DescriptionFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_Exclusive_offers, "field 'll_Exclusive_offers' and method 'onClick'");
    target.ll_Exclusive_offers = Utils.castView(view, R.id.ll_Exclusive_offers, "field 'll_Exclusive_offers'", LinearLayout.class);
    view2131296786 = view;
    // A click that comes in while an earlier click is still being handled is dropped. The clicked
    // view is passed through so that onClick can tell the two rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Applicable_site, "field 'll_Applicable_site' and method 'onClick'");
    target.ll_Applicable_site = Utils.castView(view, R.id.ll_Applicable_site, "field 'll_Applicable_site'", LinearLayout.class);
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared before the fields are touched, so a repeated unbind fails at the
    // check instead of working on stale state.
    DescriptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_Exclusive_offers = null;
    target.ll_Applicable_site = null;
    target.tv_time = null;

    // Both listeners are removed because each one holds the fragment and would otherwise keep it
    // reachable from the views.
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
    view2131296783.setOnClickListener(null);
    view2131296783 = null;
  }
}
