/*
 * Binds RefundFragment's view fields from a root view and releases them in unbind. The constructor
 * fills fifteen fields of the fragment. Six of those views also get a click listener that forwards
 * to the fragment's single onClick, so onClick must tell them apart by id. Each clickable view is
 * also kept in a field here, because unbind still needs it to remove the listener after the
 * fragment's fields are cleared.
 */
package com.example.nzkjcdz.ui.refund.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RefundFragment_ViewBinding implements Unbinder {
  private RefundFragment target;

  private View view2131297321;

  private View view2131297313;

  private View view2131296353;

  private View view2131296350;

  private View view2131296787;

  private View view2131296888;

  @UiThread
  public RefundFragment_ViewBinding(final RefundFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is looked up once, cast into the fragment field,
    // stored here and given its listener.
    View view;
    // findRequiredView and its typed forms throw IllegalStateException, quoting the field text,
    // when the id is missing from source or the view has another type. A layout change therefore
    // fails at bind time rather than later.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_Refund_Instructions, "field 'tv_Refund_Instructions' and method 'onClick'");
    target.tv_Refund_Instructions = Utils.castView(view, R.id.tv_Refund_Instructions, "field 'tv_Refund_Instructions'", TextView.class);
    view2131297321 = view;
    // DebouncingOnClickListener drops further clicks until the main thread posts its reset, so a
    // double tap reaches onClick once. The debounce flag is shared by all these listeners, so a
    // click on one view also briefly blocks the others.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Contact_Customer_Service, "field 'tv_Contact_Customer_Service' and method 'onClick'");
    target.tv_Contact_Customer_Service = Utils.castView(view, R.id.tv_Contact_Customer_Service, "field 'tv_Contact_Customer_Service'", TextView.class);
    view2131297313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_refund_Record, "field 'bt_refund_Record' and method 'onClick'");
    target.bt_refund_Record = Utils.castView(view, R.id.bt_refund_Record, "field 'bt_refund_Record'", Button.class);
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_tv_Noorder = Utils.findRequiredViewAsType(source, R.id.ll_tv_Noorder, "field 'll_tv_Noorder'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'bt_ok' and method 'onClick'");
    target.bt_ok = Utils.castView(view, R.id.bt_ok, "field 'bt_ok'", Button.class);
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Non_refundable, "field 'll_Non_refundable' and method 'onClick'");
    target.ll_Non_refundable = Utils.castView(view, R.id.ll_Non_refundable, "field 'll_Non_refundable'", LinearLayout.class);
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_nomoney = Utils.findRequiredViewAsType(source, R.id.tv_nomoney, "field 'tv_nomoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_refundable, "field 'll_refundable' and method 'onClick'");
    target.ll_refundable = Utils.castView(view, R.id.ll_refundable, "field 'll_refundable'", LinearLayout.class);
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_item_name = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tv_item_name'", TextView.class);
    target.ll_fragment = Utils.findRequiredViewAsType(source, R.id.ll_fragment, "field 'll_fragment'", LinearLayout.class);
  }

  /**
   * Nulls every bound field of the fragment and detaches the six listeners, so the fragment stops
   * referring to views of a layout it no longer shows.
   */
  @Override
  @CallSuper
  public void unbind() {
    RefundFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means the binding itself no longer references the
    // fragment.
    this.target = null;

    target.titleBar = null;
    target.tv_Refund_Instructions = null;
    target.tv_Contact_Customer_Service = null;
    target.bt_refund_Record = null;
    target.tv_money = null;
    target.refreshLayout = null;
    target.ll_tv_Noorder = null;
    target.recyclerView = null;
    target.listview = null;
    target.bt_ok = null;
    target.ll_Non_refundable = null;
    target.tv_nomoney = null;
    target.ll_refundable = null;
    target.tv_item_name = null;
    target.ll_fragment = null;

    // setOnClickListener(null) removes the forwarding listener, which held the fragment as its
    // captured target.
    view2131297321.setOnClickListener(null);
    view2131297321 = null;
    view2131297313.setOnClickListener(null);
    view2131297313 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
  }
}
