/*
 * Binds six views of a SetconfigurationFragment layout to its fields and sends clicks on four
 * views, including tv_menu, which has no field, to the fragment's onClick; unbind detaches those
 * listeners and nulls everything. Each lookup throws if its id is missing under source or the view
 * has the wrong type, so the layout must contain all of these ids.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class SetconfigurationFragment_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null means the bindings were already cleared.
   */
  private SetconfigurationFragment target;

  private View view2131296537;

  private View view2131296553;

  private View view2131296383;

  private View view2131297497;

  @UiThread
  public SetconfigurationFragment_ViewBinding(SetconfigurationFragment target, View source) {
    this.target = target;

    View view;
    // The title bar and both seller inputs are bound without listeners, so this class routes none
    // of their clicks.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    view = Utils.findRequiredView(source, R.id.et_ip, "field 'etIp' and method 'onClick'");
    target.etIp = Utils.castView(view, R.id.et_ip, "field 'etIp'", EditText.class);
    view2131296537 = view;
    // Debounced: a click that arrives before the re-enable step posted by an earlier debounced
    // click has run is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_port, "field 'etPort' and method 'onClick'");
    target.etPort = Utils.castView(view, R.id.et_port, "field 'etPort'", EditText.class);
    view2131296553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_login_out, "field 'btnSaveLoginOut' and method 'onClick'");
    target.btnSaveLoginOut = Utils.castView(view, R.id.btn_save_login_out, "field 'btnSaveLoginOut'", Button.class);
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.etSellerno = Utils.findRequiredViewAsType(source, R.id.et_sellerno, "field 'etSellerno'", EditText.class);
    target.et_sellerId = Utils.findRequiredViewAsType(source, R.id.et_sellerId, "field 'et_sellerId'", EditText.class);
    // tv_menu has no fragment field, so its view is held only here; its click reaches the clear
    // branch of onClick.
    view = Utils.findRequiredView(source, R.id.tv_menu, "method 'onClick'");
    view2131297497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetconfigurationFragment target = this.target;
    // A second unbind throws rather than touching the already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etIp = null;
    target.etPort = null;
    target.btnSaveLoginOut = null;
    target.etSellerno = null;
    target.et_sellerId = null;

    // Removing the listeners drops the fragment reference that each anonymous listener captured
    // from the constructor parameter.
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
    view2131297497.setOnClickListener(null);
    view2131297497 = null;
  }
}
