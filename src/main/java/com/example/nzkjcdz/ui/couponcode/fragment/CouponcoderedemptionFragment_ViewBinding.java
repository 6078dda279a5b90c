/*
 * Connects a CouponcoderedemptionFragment to its inflated layout. The constructor looks up twelve
 * views in the source view and stores each one in a field of the fragment. Four of those views
 * (the QR image, the verify row, the QR row and the OK button) also get click listeners, and every
 * one of those listeners forwards to the fragment's single onClick. unbind undoes all of this and
 * may be called only once per binding.
 */
package com.example.nzkjcdz.ui.couponcode.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class CouponcoderedemptionFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields get filled. unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private CouponcoderedemptionFragment target;

  /**
   * The four View fields keep the clickable views so that unbind can still remove their listeners
   * after the fragment's own fields are cleared.
   */
  private View view2131296722;

  private View view2131296789;

  private View view2131296884;

  private View view2131296376;

  /**
   * Must run on the UI thread, with source as the fragment's root view. Each lookup throws if its
   * id is missing from source, and the text argument names the field in that error. castView also
   * fails if the view is not of the expected class.
   */
  @UiThread
  public CouponcoderedemptionFragment_ViewBinding(final CouponcoderedemptionFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'iv_qr_code' and method 'onClick'");
    target.iv_qr_code = Utils.castView(view, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
    view2131296722 = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so a double tap reaches onClick once. The clicked view is passed on so that onClick
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.et_qrcode = Utils.findRequiredViewAsType(source, R.id.et_qrcode, "field 'et_qrcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_Verify_redemption_code, "field 'll_Verify_redemption_code' and method 'onClick'");
    target.ll_Verify_redemption_code = Utils.castView(view, R.id.ll_Verify_redemption_code, "field 'll_Verify_redemption_code'", LinearLayout.class);
    view2131296789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_card_Details = Utils.findRequiredViewAsType(source, R.id.ll_card_Details, "field 'll_card_Details'", LinearLayout.class);
    target.ll_card_item = Utils.findRequiredViewAsType(source, R.id.ll_card_item, "field 'll_card_item'", LinearLayout.class);
    target.ll_card_item_two = Utils.findRequiredViewAsType(source, R.id.ll_card_item_two, "field 'll_card_item_two'", LinearLayout.class);
    // The layout id tv_cardname is spelled differently from the field tv_card_name. Both must stay
    // as written or the lookup fails.
    target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_cardname, "field 'tv_card_name'", TextView.class);
    target.tv_card_money = Utils.findRequiredViewAsType(source, R.id.tv_card_money, "field 'tv_card_money'", TextView.class);
    target.tv_card_number = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tv_card_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qr_code, "field 'll_qr_code' and method 'onClick'");
    target.ll_qr_code = Utils.castView(view, R.id.ll_qr_code, "field 'll_qr_code'", LinearLayout.class);
    view2131296884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    view2131296376 = view;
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
    // Copies target into a local first, so the null check and all the clearing below use the same
    // reference. A repeated call finds null and throws.
    CouponcoderedemptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_qr_code = null;
    target.titleBar = null;
    target.et_qrcode = null;
    target.ll_Verify_redemption_code = null;
    target.ll_card_Details = null;
    target.ll_card_item = null;
    target.ll_card_item_two = null;
    target.tv_card_name = null;
    target.tv_card_money = null;
    target.tv_card_number = null;
    target.ll_qr_code = null;
    target.btn_ok = null;

    // Each listener is detached because every anonymous listener holds the fragment. Left in
    // place, the views would keep the fragment reachable after unbind.
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131296789.setOnClickListener(null);
    view2131296789 = null;
    view2131296884.setOnClickListener(null);
    view2131296884 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
  }
}
