/*
 * Connects a SiteDetailsFragment to the views in its layout. The constructor looks up each
 * required view by id in the given source view, stores it in the matching fragment field, and
 * attaches click listeners that all forward to the fragment's single onClick. unbind undoes this
 * by nulling every fragment field that was set and removing every listener that was attached, and
 * it may run only once per binding.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.youth.banner.Banner;

public class SiteDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The only link back to the fragment. unbind nulls it and uses that null to detect a second
   * call.
   */
  private SiteDetailsFragment target;

  /**
   * The clicked views are kept here so unbind can remove exactly the listeners set in the
   * constructor, including those on views that have no fragment field.
   */
  private View rlKfClickView;
  private View rlScanClickView;
  private View rlReservationClickView;
  private View btnNavClickView;
  private View llDetailsPriceClickView;

  /**
   * Marked for the main thread because it reads and wires views.
   */
  @UiThread
  public SiteDetailsFragment_ViewBinding(final SiteDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when source has no view with that id or the view is not of the
    // given class. The quoted field name is used only in that error message.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.tv_site_name = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'tv_site_name'", TextView.class);
    target.rating_bar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'rating_bar'", RatingBar.class);
    target.tv_branch = Utils.findRequiredViewAsType(source, R.id.tv_branch, "field 'tv_branch'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_electricity = Utils.findRequiredViewAsType(source, R.id.tv_electricity, "field 'tv_electricity'", TextView.class);
    target.tv_subsidy = Utils.findRequiredViewAsType(source, R.id.tv_subsidy, "field 'tv_subsidy'", TextView.class);
    target.tv_servicePrice = Utils.findRequiredViewAsType(source, R.id.tv_servicePrice, "field 'tv_servicePrice'", TextView.class);
    target.tv_appointPrice = Utils.findRequiredViewAsType(source, R.id.tv_appointPrice, "field 'tv_appointPrice'", TextView.class);
    target.tv_parkingPrice = Utils.findRequiredViewAsType(source, R.id.tv_parkingPrice, "field 'tv_parkingPrice'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_discount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'll_discount'", LinearLayout.class);
    target.tv_text_discount = Utils.findRequiredViewAsType(source, R.id.tv_text_discount, "field 'tv_text_discount'", TextView.class);
    target.tv_vending_machine = Utils.findRequiredViewAsType(source, R.id.tv_vending_machine, "field 'tv_vending_machine'", TextView.class);
    target.tv_fast_number = Utils.findRequiredViewAsType(source, R.id.tv_fast_number, "field 'tv_fast_number'", TextView.class);
    target.piletotalcount = Utils.findRequiredViewAsType(source, R.id.piletotalcount, "field 'piletotalcount'", TextView.class);
    target.totalcount = Utils.findRequiredViewAsType(source, R.id.totalcount, "field 'totalcount'", TextView.class);
    target.tv_distance_two = Utils.findRequiredViewAsType(source, R.id.tv_distance_two, "field 'tv_distance_two'", TextView.class);
    // For a clickable view the plain View is found first, then cast into the typed fragment field,
    // and the same View is kept for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_kf, "field 'rl_kf' and method 'onClick'");
    target.rl_kf = Utils.castView(view, R.id.rl_kf, "field 'rl_kf'", RelativeLayout.class);
    rlKfClickView = view;
    // DebouncingOnClickListener ignores further clicks while one is still being handled, so a fast
    // double tap reaches onClick once. All five listeners call the same onClick, and the tapped
    // View passed in is what tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_scan, "field 'rl_scan' and method 'onClick'");
    target.rl_scan = Utils.castView(view, R.id.rl_scan, "field 'rl_scan'", RelativeLayout.class);
    rlScanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Reservation, "field 'rl_Reservation' and method 'onClick'");
    target.rl_Reservation = Utils.castView(view, R.id.rl_Reservation, "field 'rl_Reservation'", RelativeLayout.class);
    rlReservationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_outstripPrice = Utils.findRequiredViewAsType(source, R.id.tv_outstripPrice, "field 'tv_outstripPrice'", TextView.class);
    // Looked up without a class argument, so no type check is made for this field.
    target.ll_discountS = Utils.findRequiredView(source, R.id.ll_discountS, "field 'll_discountS'");
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    // btn_nav and ll_details_price are bound only for clicks; no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.btn_nav, "method 'onClick'");
    btnNavClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_details_price, "method 'onClick'");
    llDetailsPriceClickView = view;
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
    SiteDetailsFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views it no longer shows.
    target.mBanner = null;
    target.tv_site_name = null;
    target.rating_bar = null;
    target.tv_branch = null;
    target.tv_address = null;
    target.tv_distance = null;
    target.tv_price = null;
    target.tv_electricity = null;
    target.tv_subsidy = null;
    target.tv_servicePrice = null;
    target.tv_appointPrice = null;
    target.tv_parkingPrice = null;
    target.tv_company = null;
    target.tv_call = null;
    target.tv_time = null;
    target.ll_discount = null;
    target.tv_text_discount = null;
    target.tv_vending_machine = null;
    target.tv_fast_number = null;
    target.piletotalcount = null;
    target.totalcount = null;
    target.tv_distance_two = null;
    target.rl_kf = null;
    target.rl_scan = null;
    target.rl_Reservation = null;
    target.tv_outstripPrice = null;
    target.ll_discountS = null;
    target.tv_discount = null;

    // Removing each listener breaks the path from the view back to this binding and its fragment,
    // and only then is the stored reference dropped.
    rlKfClickView.setOnClickListener(null);
    rlKfClickView = null;
    rlScanClickView.setOnClickListener(null);
    rlScanClickView = null;
    rlReservationClickView.setOnClickListener(null);
    rlReservationClickView = null;
    btnNavClickView.setOnClickListener(null);
    btnNavClickView = null;
    llDetailsPriceClickView.setOnClickListener(null);
    llDetailsPriceClickView = null;
  }
}
