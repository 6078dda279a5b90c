/*
 * Connects MyFragmentThree's view fields to a layout and routes taps on its tappable rows to the
 * fragment's single onClick. The constructor looks up each view in source by id, assigns the ones
 * the fragment keeps as fields, and gives tappable ones a debouncing listener that forwards the
 * clicked view. References to every listened view are kept here so that unbind can later null the
 * fragment's fields and detach those listeners; unbind must run once, after the constructor.
 */
package com.example.nzkjcdz.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;

public class MyFragmentThree_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already cleared.
   */
  private MyFragmentThree target;
  /**
   * Views with listeners are kept apart from the fragment's fields because two of them,
   * tv_suerName and rl_youhq, have no field on the fragment, and unbind still has to reach them.
   */
  private View rlCouponCodeRedemptionView;
  private View rlInviteFriendView;
  private View llElectricCardView;
  private View llBalanceView;
  private View rlBespeakView;
  private View rlKfView;
  private View rlSetView;
  private View rlBillrecordView;
  private View tvSuerNameView;
  private View rlYouhqView;

  /**
   * Must run on the main thread; source is the inflated view that contains every id looked up
   * below.
   */
  @UiThread
  public MyFragmentThree_ViewBinding(final MyFragmentThree target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException if the id is absent from source or the view
    // has the wrong type; the quoted text names the field in that message.
    target.rl_order = Utils.findRequiredViewAsType(source, R.id.rl_orders, "field 'rl_order'", RelativeLayout.class);
    // Two steps here: find the view as a plain View so it can take a listener, then cast it for
    // the field.
    view = Utils.findRequiredView(source, R.id.rl_Coupon_code_redemption, "field 'rl_Coupon_code_redemption' and method 'onClick'");
    target.rl_Coupon_code_redemption = Utils.castView(view, R.id.rl_Coupon_code_redemption, "field 'rl_Coupon_code_redemption'", RelativeLayout.class);
    rlCouponCodeRedemptionView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // runs the re-enable it posts, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // recyclerview and the text and image views below are bound without listeners, so unbind only
    // nulls them.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_InviteFriend, "field 'rl_InviteFriend' and method 'onClick'");
    target.rl_InviteFriend = Utils.castView(view, R.id.rl_InviteFriend, "field 'rl_InviteFriend'", RelativeLayout.class);
    rlInviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_yhj = Utils.findRequiredViewAsType(source, R.id.tv_yhj, "field 'tv_yhj'", TextView.class);
    target.tv_electricCardsNumber = Utils.findRequiredViewAsType(source, R.id.tv_electricCardsNumber, "field 'tv_electricCardsNumber'", TextView.class);
    target.tv_electricCardsMoney = Utils.findRequiredViewAsType(source, R.id.tv_electricCardsMoney, "field 'tv_electricCardsMoney'", TextView.class);
    target.iv_new_code = Utils.findRequiredViewAsType(source, R.id.iv_new_code, "field 'iv_new_code'", ImageView.class);
    target.iv_new_appointment = Utils.findRequiredViewAsType(source, R.id.iv_new_appointment, "field 'iv_new_appointment'", ImageView.class);
    target.iv_new_invoice = Utils.findRequiredViewAsType(source, R.id.iv_new_invoice, "field 'iv_new_invoice'", ImageView.class);
    target.iv_new_order = Utils.findRequiredViewAsType(source, R.id.iv_new_order, "field 'iv_new_order'", ImageView.class);
    // ll_Electric_card and ll_balance are LinearLayouts, unlike the RelativeLayout rows, so the
    // cast type differs per view.
    view = Utils.findRequiredView(source, R.id.ll_Electric_card, "field 'll_Electric_card' and method 'onClick'");
    target.ll_Electric_card = Utils.castView(view, R.id.ll_Electric_card, "field 'll_Electric_card'", LinearLayout.class);
    llElectricCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance, "field 'll_balance' and method 'onClick'");
    target.ll_balance = Utils.castView(view, R.id.ll_balance, "field 'll_balance'", LinearLayout.class);
    llBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bespeak, "field 'rlBespeak' and method 'onClick'");
    target.rlBespeak = Utils.castView(view, R.id.rl_bespeak, "field 'rlBespeak'", RelativeLayout.class);
    rlBespeakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kf, "field 'rl_kf' and method 'onClick'");
    target.rl_kf = Utils.castView(view, R.id.rl_kf, "field 'rl_kf'", RelativeLayout.class);
    rlKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set, "field 'rl_set' and method 'onClick'");
    target.rl_set = Utils.castView(view, R.id.rl_set, "field 'rl_set'", RelativeLayout.class);
    rlSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_billrecord, "field 'rl_billrecord' and method 'onClick'");
    target.rl_billrecord = Utils.castView(view, R.id.rl_billrecord, "field 'rl_billrecord'", RelativeLayout.class);
    rlBillrecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound for its click only; no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_suerName, "method 'onClick'");
    tvSuerNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_youhq, "method 'onClick'");
    rlYouhqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Subclasses that override this must call it. A second call throws because the first call
   * cleared target.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragmentThree target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the check above reject any later call.
    this.target = null;

    // Nulls every field the constructor assigned, so the fragment keeps no reference to the old
    // layout's views.
    target.rl_order = null;
    target.rl_Coupon_code_redemption = null;
    target.recyclerview = null;
    target.rl_InviteFriend = null;
    target.tv_balance = null;
    target.tv_yhj = null;
    target.tv_electricCardsNumber = null;
    target.tv_electricCardsMoney = null;
    target.iv_new_code = null;
    target.iv_new_appointment = null;
    target.iv_new_invoice = null;
    target.iv_new_order = null;
    target.ll_Electric_card = null;
    target.ll_balance = null;
    target.rlBespeak = null;
    target.rl_kf = null;
    target.rl_set = null;
    target.rl_billrecord = null;

    // Each listened view loses its listener before its reference is dropped, so the views no
    // longer point back to the fragment through it.
    rlCouponCodeRedemptionView.setOnClickListener(null);
    rlCouponCodeRedemptionView = null;
    rlInviteFriendView.setOnClickListener(null);
    rlInviteFriendView = null;
    llElectricCardView.setOnClickListener(null);
    llElectricCardView = null;
    llBalanceView.setOnClickListener(null);
    llBalanceView = null;
    rlBespeakView.setOnClickListener(null);
    rlBespeakView = null;
    rlKfView.setOnClickListener(null);
    rlKfView = null;
    rlSetView.setOnClickListener(null);
    rlSetView = null;
    rlBillrecordView.setOnClickListener(null);
    rlBillrecordView = null;
    tvSuerNameView.setOnClickListener(null);
    tvSuerNameView = null;
    rlYouhqView.setOnClickListener(null);
    rlYouhqView = null;
  }
}
