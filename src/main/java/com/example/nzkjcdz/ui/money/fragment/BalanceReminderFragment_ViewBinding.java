/*
 * Binds BalanceReminderFragment's title bar, amount text, switch and seek bar into its fields and
 * sends back-arrow clicks to its onClick through a debouncing listener. unbind must be called
 * exactly once; it clears those fields and removes the listener.
 */
package com.example.nzkjcdz.ui.money.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.warkiz.widget.IndicatorSeekBar;

public class BalanceReminderFragment_ViewBinding implements Unbinder {
  private BalanceReminderFragment target;

  private View ivBackView;

  @UiThread
  public BalanceReminderFragment_ViewBinding(final BalanceReminderFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.tv_nomoney = Utils.findRequiredViewAsType(source, R.id.tv_nomoney, "field 'tv_nomoney'", TextView.class);
    target.switch_balance = Utils.findRequiredViewAsType(source, R.id.switch_balance, "field 'switch_balance'", Switch.class);
    target.indicatorSeekBar = Utils.findRequiredViewAsType(source, R.id.indicatorSeekBar, "field 'indicatorSeekBar'", IndicatorSeekBar.class);
    // The back arrow has no field of its own; it is looked up only to attach the click listener
    // and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    BalanceReminderFragment target = this.target;
    // A second unbind call throws instead of passing without effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_nomoney = null;
    target.switch_balance = null;
    target.indicatorSeekBar = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
