/*
 * Wires an AskReceiptsFragment to its inflated layout. The constructor looks up each required view
 * under source by id and stores it in the fragment's fields. It also attaches debounced click
 * listeners that forward to the fragment's onClick and onViewClicked. unbind reverses this: it
 * clears the fragment's view fields and detaches both listeners, and it may run only once per
 * binding.
 */
package com.example.nzkjcdz.ui.record.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AskReceiptsFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; setting it to null on unbind also marks the
   * binding as finished.
   */
  private AskReceiptsFragment target;

  /**
   * Kept only so unbind can remove the click listener from the ll_invoiceRise view, since the
   * fragment has no field for that view.
   */
  private View llInvoiceRiseView;

  private View tvMenuView;

  @UiThread
  public AskReceiptsFragment_ViewBinding(final AskReceiptsFragment target, View source) {
    this.target = target;

    View view;
    // titleBar is found and then cast in two steps, while the other fields use
    // findRequiredViewAsType, which does lookup and type check in one call. The quoted text names
    // the field in the error ButterKnife throws if the view is missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = Utils.castView(view, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.etInvoiceRise = Utils.findRequiredViewAsType(source, R.id.et_invoiceRise, "field 'etInvoiceRise'", EditText.class);
    target.etDutyParagraph = Utils.findRequiredViewAsType(source, R.id.et_dutyParagraph, "field 'etDutyParagraph'", EditText.class);
    target.enterpriseLayout = Utils.findRequiredViewAsType(source, R.id.enterprise_layout, "field 'enterpriseLayout'", LinearLayout.class);
    target.tvInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoiceMoney, "field 'tvInvoiceMoney'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.invoiceItemEnum = Utils.findRequiredViewAsType(source, R.id.invoiceItemEnum, "field 'invoiceItemEnum'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_Invoice = Utils.findRequiredViewAsType(source, R.id.tv_Invoice, "field 'tv_Invoice'", TextView.class);
    target.et_ForMoreInformation = Utils.findRequiredViewAsType(source, R.id.et_ForMoreInformation, "field 'et_ForMoreInformation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_invoiceRise, "method 'onClick'");
    llInvoiceRiseView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // re-enables them, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu, "method 'onViewClicked'");
    tvMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AskReceiptsFragment target = this.target;
    // A second unbind fails fast here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etInvoiceRise = null;
    target.etDutyParagraph = null;
    target.enterpriseLayout = null;
    target.tvInvoiceMoney = null;
    target.etEmail = null;
    target.invoiceItemEnum = null;
    target.refreshLayout = null;
    target.tv_Invoice = null;
    target.et_ForMoreInformation = null;

    // Each anonymous listener holds a reference to the fragment, so clearing it drops the view's
    // link back to the fragment.
    llInvoiceRiseView.setOnClickListener(null);
    llInvoiceRiseView = null;
    tvMenuView.setOnClickListener(null);
    tvMenuView = null;
  }
}
