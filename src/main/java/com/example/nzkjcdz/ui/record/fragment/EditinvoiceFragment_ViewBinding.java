/*
 * Connects an EditinvoiceFragment to its layout. The constructor finds each required view under
 * source and stores it in the fragment's fields. For the five clickable views (bt_ok, bt_cancel,
 * rb_myself, rb_invoiceRise, enterprise_layout), it attaches a debounced listener that calls the
 * fragment's single onClick, which dispatches by view id. The same View objects are kept here so
 * unbind can detach those listeners after nulling the fragment's fields; a second unbind throws.
 */
package com.example.nzkjcdz.ui.record.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class EditinvoiceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null as its mark of a finished
   * binding.
   */
  private EditinvoiceFragment target;

  /**
   * These five references duplicate the fragment's fields, so listeners can still be removed after
   * those fields are set to null.
   */
  private View btOkView;

  private View btCancelView;

  private View rbMyselfView;

  private View rbInvoiceRiseView;

  private View enterpriseLayoutView;

  @UiThread
  public EditinvoiceFragment_ViewBinding(final EditinvoiceFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = Utils.castView(view, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.etInvoiceRise = Utils.findRequiredViewAsType(source, R.id.et_invoiceRise, "field 'etInvoiceRise'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etDutyParagraph = Utils.findRequiredViewAsType(source, R.id.et_dutyParagraph, "field 'etDutyParagraph'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // For a view that is both a field and a click target, one lookup serves both uses. The raw
    // View is kept for unbind and the cast copy goes into the fragment, and the description names
    // both uses for ButterKnife's error message.
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'bt_ok' and method 'onClick'");
    target.bt_ok = Utils.castView(view, R.id.bt_ok, "field 'bt_ok'", Button.class);
    btOkView = view;
    // All five listeners share one debounce, so a tap on one view ignores a tap on another that
    // lands before the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'bt_cancel' and method 'onClick'");
    target.bt_cancel = Utils.castView(view, R.id.bt_cancel, "field 'bt_cancel'", Button.class);
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_switch gets no listener here; the fragment attaches its own checked-change listener in
    // initData.
    target.tv_switch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tv_switch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.rb_myself, "field 'rbMyself' and method 'onClick'");
    target.rbMyself = Utils.castView(view, R.id.rb_myself, "field 'rbMyself'", RadioButton.class);
    rbMyselfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_invoiceRise, "field 'rbInvoiceRise' and method 'onClick'");
    target.rbInvoiceRise = Utils.castView(view, R.id.rb_invoiceRise, "field 'rbInvoiceRise'", RadioButton.class);
    rbInvoiceRiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicks on enterprise_layout reach onClick, which has no case for this id, so they have no
    // effect.
    view = Utils.findRequiredView(source, R.id.enterprise_layout, "field 'enterpriseLayout' and method 'onClick'");
    target.enterpriseLayout = Utils.castView(view, R.id.enterprise_layout, "field 'enterpriseLayout'", LinearLayout.class);
    enterpriseLayoutView = view;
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
    EditinvoiceFragment target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind throw rather
    // than repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etInvoiceRise = null;
    target.etEmail = null;
    target.etDutyParagraph = null;
    target.et_phone = null;
    target.bt_ok = null;
    target.bt_cancel = null;
    target.tv_switch = null;
    target.rbMyself = null;
    target.rbInvoiceRise = null;
    target.enterpriseLayout = null;

    // Each listener holds the fragment, so removing it drops the view's link back to the fragment.
    btOkView.setOnClickListener(null);
    btOkView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    rbMyselfView.setOnClickListener(null);
    rbMyselfView = null;
    rbInvoiceRiseView.setOnClickListener(null);
    rbInvoiceRiseView = null;
    enterpriseLayoutView.setOnClickListener(null);
    enterpriseLayoutView = null;
  }
}
