/*
 * Binds the pay screen's layout views into PayActivity's fields and sends clicks on the seven
 * payment-related views (the three payment rows, their three radio buttons and the pay button) to
 * the activity's single onClick. The constructor looks up every view in a given root, casts it to
 * the field's type and attaches a debouncing listener where a click is wanted. It keeps its own
 * reference to each clicked view so that unbind can later detach those listeners. A binding must
 * be unbound exactly once; unbind clears every field it set and then drops its own references.
 */
package com.example.nzkjcdz.ui.money.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.money.util.MarqueeTextView;
import com.example.nzkjcdz.view.TitleBarLayout;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value marks the binding as already cleared.
   */
  private PayActivity target;

  /**
   * These view references exist only so unbind can remove the click listeners; they hold the same
   * objects assigned to the activity's fields.
   */
  private View rbPayWeChatView;

  private View llPayWeixinView;

  private View rbPayZfbView;

  private View llPayZfbView;

  private View btnPayView;

  private View llYctPayView;

  private View rbPayYctView;

  /**
   * Uses the window's decor view as the search root, so the lookups cover the whole activity
   * hierarchy; the content view must already be set, or the required lookups below fail.
   */
  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws instead of leaving the field null when the id is absent from the
    // root or the view has a different type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.et_pay_money = Utils.findRequiredViewAsType(source, R.id.et_pay_money, "field 'et_pay_money'", EditText.class);
    // The description text names both the field and the click method, so a failed lookup reports
    // which binding needed this view.
    view = Utils.findRequiredView(source, R.id.rb_pay_we_chat, "field 'mRbPayWeChat' and method 'onClick'");
    target.mRbPayWeChat = Utils.castView(view, R.id.rb_pay_we_chat, "field 'mRbPayWeChat'", RadioButton.class);
    rbPayWeChatView = view;
    // The debouncing listener ignores further clicks until the main thread has run its next posted
    // task, so a quick double tap produces one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners forward to the same onClick, so the activity must tell the source
        // apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_weixin, "field 'mLlpayWeixin' and method 'onClick'");
    target.mLlpayWeixin = Utils.castView(view, R.id.ll_pay_weixin, "field 'mLlpayWeixin'", LinearLayout.class);
    llPayWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_pay_zfb, "field 'mRbPayZfb' and method 'onClick'");
    target.mRbPayZfb = Utils.castView(view, R.id.rb_pay_zfb, "field 'mRbPayZfb'", RadioButton.class);
    rbPayZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_zfb, "field 'mLlPayZfb' and method 'onClick'");
    target.mLlPayZfb = Utils.castView(view, R.id.ll_pay_zfb, "field 'mLlPayZfb'", LinearLayout.class);
    llPayZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onClick'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yct_pay, "field 'll_yct_pay' and method 'onClick'");
    target.ll_yct_pay = Utils.castView(view, R.id.ll_yct_pay, "field 'll_yct_pay'", LinearLayout.class);
    llYctPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_pay_yct, "field 'rb_pay_yct' and method 'onClick'");
    target.rb_pay_yct = Utils.castView(view, R.id.rb_pay_yct, "field 'rb_pay_yct'", RadioButton.class);
    rbPayYctView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are only assigned to fields and get no click listener.
    target.tv_carousel = Utils.findRequiredViewAsType(source, R.id.tv_carousel, "field 'tv_carousel'", MarqueeTextView.class);
    target.tv_div = Utils.findRequiredViewAsType(source, R.id.tv_div, "field 'tv_div'", TextView.class);
    target.tv_recharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
    target.tv_orderQuantity = Utils.findRequiredViewAsType(source, R.id.tv_orderQuantity, "field 'tv_orderQuantity'", TextView.class);
    target.tv_orderAmount = Utils.findRequiredViewAsType(source, R.id.tv_orderAmount, "field 'tv_orderAmount'", TextView.class);
    target.ll_order = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'll_order'", LinearLayout.class);
    target.ll_recharge = Utils.findRequiredViewAsType(source, R.id.ll_recharge, "field 'll_recharge'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared first; the local copy is still used to null out the activity's
    // fields below.
    this.target = null;

    target.titleBar = null;
    target.ll_root = null;
    target.tv_pay_money = null;
    target.gridView = null;
    target.et_pay_money = null;
    target.mRbPayWeChat = null;
    target.mLlpayWeixin = null;
    target.mRbPayZfb = null;
    target.mLlPayZfb = null;
    target.btn_pay = null;
    target.ll_yct_pay = null;
    target.rb_pay_yct = null;
    target.tv_carousel = null;
    target.tv_div = null;
    target.tv_recharge = null;
    target.tv_orderQuantity = null;
    target.tv_orderAmount = null;
    target.ll_order = null;
    target.ll_recharge = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer keep it reachable.
    rbPayWeChatView.setOnClickListener(null);
    rbPayWeChatView = null;
    llPayWeixinView.setOnClickListener(null);
    llPayWeixinView = null;
    rbPayZfbView.setOnClickListener(null);
    rbPayZfbView = null;
    llPayZfbView.setOnClickListener(null);
    llPayZfbView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    llYctPayView.setOnClickListener(null);
    llYctPayView = null;
    rbPayYctView.setOnClickListener(null);
    rbPayYctView = null;
  }
}
