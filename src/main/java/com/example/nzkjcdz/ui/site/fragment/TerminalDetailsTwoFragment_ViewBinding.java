/*
 * Binds a smaller set of layout views to TerminalDetailsTwoFragment and sends clicks on eight
 * views to the fragment's onClick, in the same way as the binding for TerminalDetailsFragment. The
 * constructor resolves each id in the source view and fails at once if one is missing or of the
 * wrong type. unbind then clears the fragment fields and the listeners, and may be called only
 * once.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.CustomCircleProgressBar;

/**
 * Many ids shared with the other binding, such as tv_gun_name and bt_openCharge, map to fields of
 * the same names. Here, though, iv_back, iv_refresh and rl_mode are click targets only, with no
 * fragment field.
 */
public class TerminalDetailsTwoFragment_ViewBinding implements Unbinder {
  private TerminalDetailsTwoFragment target;

  /**
   * Kept so unbind can remove the listeners. Only bt_openCharge, iv_fix_error and ll_pay also have
   * a fragment field; the other five views are reachable only through these references.
   */
  private View btOpenChargeView;

  private View ivFixErrorView;

  private View llPayView;

  private View rlModeView;

  private View ivBackView;

  private View ivRefreshView;

  private View llDetailsView;

  private View rlPayTypeView;

  /**
   * source must contain every id below. The first missing or mistyped one stops binding with an
   * exception and leaves the fields assigned before it already set.
   */
  @UiThread
  public TerminalDetailsTwoFragment_ViewBinding(TerminalDetailsTwoFragment target, View source) {
    this.target = target;

    View view;
    // No listener is set on views bound this way.
    target.tv_gun_name = Utils.findRequiredViewAsType(source, R.id.tv_gun_name, "field 'tv_gun_name'", TextView.class);
    target.tv_fast = Utils.findRequiredViewAsType(source, R.id.tv_fast, "field 'tv_fast'", TextView.class);
    target.tv_power = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tv_power'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_openCharge, "field 'bt_openCharge' and method 'onClick'");
    target.bt_openCharge = Utils.castView(view, R.id.bt_openCharge, "field 'bt_openCharge'", Button.class);
    btOpenChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick receives the clicked view and must branch on it, since all eight listeners call
        // the same method.
        target.onClick(p0);
      }
    });
    target.tv_parkingPrice = Utils.findRequiredViewAsType(source, R.id.tv_parkingPrice, "field 'tv_parkingPrice'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_quota = Utils.findRequiredViewAsType(source, R.id.tv_quota, "field 'tv_quota'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fix_error, "field 'iv_fix_error' and method 'onClick'");
    target.iv_fix_error = Utils.castView(view, R.id.iv_fix_error, "field 'iv_fix_error'", ImageView.class);
    ivFixErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_models = Utils.findRequiredViewAsType(source, R.id.tv_models, "field 'tv_models'", TextView.class);
    target.mFlNearPop = Utils.findRequiredViewAsType(source, R.id.fl_near_pop, "field 'mFlNearPop'", FrameLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.am_progressbar_two, "field 'circleProgressBar'", CustomCircleProgressBar.class);
    target.tv_progressBar_bg = Utils.findRequiredViewAsType(source, R.id.tv_progressBar_bg, "field 'tv_progressBar_bg'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay, "field 'll_pay' and method 'onClick'");
    target.ll_pay = Utils.castView(view, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    llPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_overtimeFee = Utils.findRequiredViewAsType(source, R.id.rl_overtimeFee, "field 'rl_overtimeFee'", RelativeLayout.class);
    target.tv_overtimeFee = Utils.findRequiredViewAsType(source, R.id.tv_overtimeFee, "field 'tv_overtimeFee'", TextView.class);
    // Only the listener is attached here; the view is not stored on the fragment, so the fragment
    // has to look it up by id if it needs it.
    view = Utils.findRequiredView(source, R.id.rl_mode, "method 'onClick'");
    rlModeView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onClick'");
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_details, "method 'onClick'");
    llDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_type, "method 'onClick'");
    rlPayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call once after binding; afterwards the fragment's bound fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    TerminalDetailsTwoFragment target = this.target;
    // A repeat call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_gun_name = null;
    target.tv_fast = null;
    target.tv_power = null;
    target.tv_price = null;
    target.bt_openCharge = null;
    target.tv_parkingPrice = null;
    target.tv_balance = null;
    target.tv_quota = null;
    target.iv_fix_error = null;
    target.tv_models = null;
    target.mFlNearPop = null;
    target.scroll_view = null;
    target.circleProgressBar = null;
    target.tv_progressBar_bg = null;
    target.tv_pay_type = null;
    target.ll_pay = null;
    target.rl_overtimeFee = null;
    target.tv_overtimeFee = null;

    // Listeners are removed through the saved views because the fragment fields are already null
    // and five of these views never had one. Clearing them also drops the fragment reference each
    // listener captured.
    btOpenChargeView.setOnClickListener(null);
    btOpenChargeView = null;
    ivFixErrorView.setOnClickListener(null);
    ivFixErrorView = null;
    llPayView.setOnClickListener(null);
    llPayView = null;
    rlModeView.setOnClickListener(null);
    rlModeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    llDetailsView.setOnClickListener(null);
    llDetailsView = null;
    rlPayTypeView.setOnClickListener(null);
    rlPayTypeView = null;
  }
}
