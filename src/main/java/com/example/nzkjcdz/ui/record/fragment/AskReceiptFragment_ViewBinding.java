/*
 * Wires AskReceiptFragment's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required view in source and assigns it to the matching fragment field.
 * For the nine views named in the fragment's @OnClick, it also attaches a debouncing listener that
 * forwards to onViewClicked. Those nine views are kept in private fields so unbind can detach
 * their listeners later. unbind nulls every field it set and may run only once; ButterKnife.bind
 * in onCreateView returns this object as the Unbinder stored in unbinder1.
 */
package com.example.nzkjcdz.ui.record.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.ScrollListView;
import com.example.nzkjcdz.view.TitleBarLayout;

public class AskReceiptFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are active; unbind clears it and uses it to detect a repeated call.
   */
  private AskReceiptFragment target;

  /**
   * Each view field below holds one view that received a click listener, so unbind can remove it;
   * views without listeners are not kept.
   */
  private View view2131296506;

  private View view2131296536;

  private View view2131296529;

  private View view2131296515;

  private View view2131297459;

  private View view2131296530;

  private View view2131296362;

  private View view2131297041;

  private View view2131297040;

  @UiThread
  public AskReceiptFragment_ViewBinding(final AskReceiptFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the description text if the id is missing
    // from the layout, so every listed id must exist.
    view = Utils.findRequiredView(source, R.id.empty, "field 'mViewEmpty' and method 'onViewClicked'");
    // castView checks that the view has the field's declared type before assigning it.
    target.mViewEmpty = Utils.castView(view, R.id.empty, "field 'mViewEmpty'", LinearLayout.class);
    view2131296506 = view;
    // The debouncing listener ignores a second click until the first has been handled, so rapid
    // taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a click handler are looked up and cast in one call and are not stored
    // here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.slConsumptionDetails = Utils.findRequiredViewAsType(source, R.id.sl_consumption_details, "field 'slConsumptionDetails'", ScrollListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.et_invoiceRise, "field 'etInvoiceRise' and method 'onViewClicked'");
    target.etInvoiceRise = Utils.castView(view, R.id.et_invoiceRise, "field 'etInvoiceRise'", EditText.class);
    view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_dutyParagraph, "field 'etDutyParagraph' and method 'onViewClicked'");
    target.etDutyParagraph = Utils.castView(view, R.id.et_dutyParagraph, "field 'etDutyParagraph'", EditText.class);
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise_layout, "field 'enterpriseLayout' and method 'onViewClicked'");
    target.enterpriseLayout = Utils.castView(view, R.id.enterprise_layout, "field 'enterpriseLayout'", LinearLayout.class);
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoiceMoney, "field 'tvInvoiceMoney' and method 'onViewClicked'");
    target.tvInvoiceMoney = Utils.castView(view, R.id.tv_invoiceMoney, "field 'tvInvoiceMoney'", TextView.class);
    view2131297459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_email, "field 'etEmail' and method 'onViewClicked'");
    target.etEmail = Utils.castView(view, R.id.et_email, "field 'etEmail'", EditText.class);
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.qqqq = Utils.findRequiredViewAsType(source, R.id.qqqq, "field 'qqqq'", LinearLayout.class);
    // The submit button; its click runs validation and the invoice request in the fragment.
    view = Utils.findRequiredView(source, R.id.btn_askbill, "field 'btnAskbill' and method 'onViewClicked'");
    target.btnAskbill = Utils.castView(view, R.id.btn_askbill, "field 'btnAskbill'", Button.class);
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.prompt = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'prompt'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", RelativeLayout.class);
    // The two radio buttons are the only place riseType is set.
    view = Utils.findRequiredView(source, R.id.rb_myself, "field 'rbMyself' and method 'onViewClicked'");
    // Clicks here set riseType to 1 in the fragment and hide the enterprise section.
    target.rbMyself = Utils.castView(view, R.id.rb_myself, "field 'rbMyself'", RadioButton.class);
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_invoiceRise, "field 'rbInvoiceRise' and method 'onViewClicked'");
    // Clicks here set riseType to 2 and show the enterprise section.
    target.rbInvoiceRise = Utils.castView(view, R.id.rb_invoiceRise, "field 'rbInvoiceRise'", RadioButton.class);
    view2131297040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.invoiceItemEnum = Utils.findRequiredViewAsType(source, R.id.invoiceItemEnum, "field 'invoiceItemEnum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskReceiptFragment target = this.target;
    // Protects against a second unbind, which would otherwise fail on the already cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call finds null and throws.
    this.target = null;

    // After this, fragment code running past onDestroyView sees null views; showEmpty, for
    // example, catches the resulting exception.
    target.mViewEmpty = null;
    target.titleBar = null;
    target.slConsumptionDetails = null;
    target.scrollView = null;
    target.etInvoiceRise = null;
    target.etDutyParagraph = null;
    target.enterpriseLayout = null;
    target.tvInvoiceMoney = null;
    target.etEmail = null;
    target.qqqq = null;
    target.btnAskbill = null;
    target.image = null;
    target.prompt = null;
    target.llEmpty = null;
    target.rbMyself = null;
    target.rbInvoiceRise = null;
    target.invoiceItemEnum = null;

    // Removing the listeners stops the retained views from calling onViewClicked after the
    // fragment's view is destroyed.
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
    view2131297459.setOnClickListener(null);
    view2131297459 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
  }
}
