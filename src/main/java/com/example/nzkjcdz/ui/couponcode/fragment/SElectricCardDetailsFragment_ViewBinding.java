/*
 * Wires the views of an SElectricCardDetailsFragment layout into the fragment's fields and
 * attaches click handlers, then undoes that wiring in unbind. The constructor looks up each view
 * by resource id inside the given source view and casts it to the field's type. Four clickable
 * containers all call the fragment's single onClick, so that method has to tell them apart by view
 * id. Those four views are also kept in private fields here so that unbind can remove their
 * listeners. unbind may run only once per binding.
 */
package com.example.nzkjcdz.ui.couponcode.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class SElectricCardDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private SElectricCardDetailsFragment target;

  /**
   * This field and the three below hold the views that received click listeners, so that unbind
   * can detach them without looking them up again.
   */
  private View view7f080133;

  private View view7f08011b;

  private View view7f080134;

  private View view7f08037b;

  /**
   * Must run on the UI thread with a source view that contains every id used below. A missing
   * required view, or one of the wrong type, throws an exception whose message quotes the
   * description string, such as "field 'titleBar'".
   */
  @UiThread
  public SElectricCardDetailsFragment_ViewBinding(final SElectricCardDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    // The view is looked up once and kept in a local so that the same instance is both cast into
    // the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.ll_Exclusive_offers, "field 'll_Exclusive_offers' and method 'onClick'");
    target.ll_Exclusive_offers = Utils.castView(view, R.id.ll_Exclusive_offers, "field 'll_Exclusive_offers'", LinearLayout.class);
    view7f080133 = view;
    // The debouncing listener drops taps that arrive before the previous click has been handled,
    // and then forwards the tapped view to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Applicable_site, "field 'll_Applicable_site' and method 'onClick'");
    target.ll_Applicable_site = Utils.castView(view, R.id.ll_Applicable_site, "field 'll_Applicable_site'", LinearLayout.class);
    view7f08011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Charging_record, "field 'll_Charging_record' and method 'onClick'");
    target.ll_Charging_record = Utils.castView(view, R.id.ll_Charging_record, "field 'll_Charging_record'", LinearLayout.class);
    view7f080134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view01 and view02 are bound as plain View because their fields need no specific widget type.
    target.view01 = Utils.findRequiredView(source, R.id.view01, "field 'view01'");
    target.view02 = Utils.findRequiredView(source, R.id.view02, "field 'view02'");
    target.tv_card_details_name = Utils.findRequiredViewAsType(source, R.id.tv_card_details_name, "field 'tv_card_details_name'", TextView.class);
    target.tv_card_details_money = Utils.findRequiredViewAsType(source, R.id.tv_card_details_money, "field 'tv_card_details_money'", TextView.class);
    target.tv_card_details_muber = Utils.findRequiredViewAsType(source, R.id.tv_card_details_muber, "field 'tv_card_details_muber'", TextView.class);
    target.tv_sites_Number = Utils.findRequiredViewAsType(source, R.id.tv_sites_Number, "field 'tv_sites_Number'", TextView.class);
    target.tv_star_time = Utils.findRequiredViewAsType(source, R.id.tv_star_time, "field 'tv_star_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_qr_code, "field 'rl_qr_code' and method 'onClick'");
    target.rl_qr_code = Utils.castView(view, R.id.rl_qr_code, "field 'rl_qr_code'", RelativeLayout.class);
    view7f08037b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  /**
   * Releases the fragment's view references and click listeners so the fragment does not keep a
   * destroyed view hierarchy alive.
   */
  @Override
  @CallSuper
  public void unbind() {
    SElectricCardDetailsFragment target = this.target;
    // A second call finds target already null and fails here instead of touching listeners that
    // have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ll_Exclusive_offers = null;
    target.ll_Applicable_site = null;
    target.ll_Charging_record = null;
    target.view01 = null;
    target.view02 = null;
    target.tv_card_details_name = null;
    target.tv_card_details_money = null;
    target.tv_card_details_muber = null;
    target.tv_sites_Number = null;
    target.tv_star_time = null;
    target.tv_end_time = null;
    target.rl_qr_code = null;
    target.viewPager = null;
    target.tabLayout = null;

    // Listeners are removed from the kept views as well as nulled, so a view that outlives the
    // binding no longer calls back into the fragment.
    view7f080133.setOnClickListener(null);
    view7f080133 = null;
    view7f08011b.setOnClickListener(null);
    view7f08011b = null;
    view7f080134.setOnClickListener(null);
    view7f080134 = null;
    view7f08037b.setOnClickListener(null);
    view7f08037b = null;
  }
}
