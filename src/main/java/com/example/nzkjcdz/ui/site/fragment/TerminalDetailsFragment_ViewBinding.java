/*
 * Binds the views of one fragment layout to fields of TerminalDetailsFragment and sends clicks on
 * ten of those views to the fragment's single onClick method, using ButterKnife helpers. The
 * constructor looks up each view by resource id in the given root view, casts it to the field's
 * widget type and stores it on the fragment. For clickable views it also keeps the raw View in a
 * private field here. unbind is the counterpart: it nulls every fragment field and then removes
 * the listeners through those private fields, so it must run after the constructor and at most
 * once.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.CustomCircleProgressBar;

import lecho.lib.hellocharts.view.PieChartView;

/**
 * Holds the fragment and the clickable views from construction until unbind; the constructor is
 * marked UiThread, so binding is meant to happen on the main thread.
 */
public class TerminalDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private TerminalDetailsFragment target;

  /**
   * The clickable views are kept here, apart from the fragment's own fields, because unbind nulls
   * the fragment fields first and still needs these references to remove the listeners. Three of
   * them (ll_details, rl_numberPlate, rl_pay_type) have no fragment field and are reachable only
   * here.
   */
  private View ivBackView;

  private View ivRefreshView;

  private View btOpenChargeView;

  private View rlModeView;

  private View ivFixErrorView;

  private View tvSwitchcardView;

  private View llPayView;

  private View llDetailsView;

  private View rlNumberPlateView;

  private View rlPayTypeView;

  /**
   * source must already hold the inflated layout. Any id missing from it makes the ButterKnife
   * lookup throw with the quoted description, and fields assigned before that point stay set, so
   * the layout and these ids must stay in step.
   */
  @UiThread
  public TerminalDetailsFragment_ViewBinding(TerminalDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views are first found as a plain View so the same reference can be cast for the
    // field, kept for unbind and given a listener. The quoted text is used only in the error
    // message when the id is not found.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    // castView throws rather than returning null when the view is not an ImageView, so a change of
    // widget type in the layout shows up here at bind time.
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops further clicks that arrive before the main thread re-enables
    // clicking, so a quick double tap reaches onClick only once; doClick runs only for the
    // accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same onClick with the clicked view, so
        // onClick has to tell the ten views apart, for example by p0.getId().
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'iv_refresh' and method 'onClick'");
    target.iv_refresh = Utils.castView(view, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound with findRequiredViewAsType get no listener; lookup and cast happen in one call
    // and fail the same way as above.
    target.iv_item_select_state = Utils.findRequiredViewAsType(source, R.id.iv_item_select_state, "field 'iv_item_select_state'", ImageView.class);
    target.tv_gun_name = Utils.findRequiredViewAsType(source, R.id.tv_gun_name, "field 'tv_gun_name'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_fast = Utils.findRequiredViewAsType(source, R.id.tv_fast, "field 'tv_fast'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tv_soc = Utils.findRequiredViewAsType(source, R.id.tv_soc, "field 'tv_soc'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_remain_time = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tv_remain_time'", TextView.class);
    target.tv_current = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tv_current'", TextView.class);
    target.tv_power = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tv_power'", TextView.class);
    target.tv_powerName = Utils.findRequiredViewAsType(source, R.id.tv_powerName, "field 'tv_powerName'", TextView.class);
    target.tv_voltage = Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'tv_voltage'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_electricityPrice = Utils.findRequiredViewAsType(source, R.id.tv_electricityPrice, "field 'tv_electricityPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_openCharge, "field 'bt_openCharge' and method 'onClick'");
    target.bt_openCharge = Utils.castView(view, R.id.bt_openCharge, "field 'bt_openCharge'", Button.class);
    btOpenChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_servicePrice = Utils.findRequiredViewAsType(source, R.id.tv_servicePrice, "field 'tv_servicePrice'", TextView.class);
    target.tv_appointPrice = Utils.findRequiredViewAsType(source, R.id.tv_appointPrice, "field 'tv_appointPrice'", TextView.class);
    target.tv_parkingPrice = Utils.findRequiredViewAsType(source, R.id.tv_parkingPrice, "field 'tv_parkingPrice'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_quota = Utils.findRequiredViewAsType(source, R.id.tv_quota, "field 'tv_quota'", TextView.class);
    target.rl_frequency = Utils.findRequiredViewAsType(source, R.id.rl_frequency, "field 'rl_frequency'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_mode, "field 'rl_mode' and method 'onClick'");
    target.rl_mode = Utils.castView(view, R.id.rl_mode, "field 'rl_mode'", RelativeLayout.class);
    rlModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_titleBar = Utils.findRequiredViewAsType(source, R.id.rl_titleBar, "field 'rl_titleBar'", RelativeLayout.class);
    target.tv_frequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tv_frequency'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fix_error, "field 'iv_fix_error' and method 'onClick'");
    target.iv_fix_error = Utils.castView(view, R.id.iv_fix_error, "field 'iv_fix_error'", ImageView.class);
    ivFixErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_models = Utils.findRequiredViewAsType(source, R.id.tv_models, "field 'tv_models'", TextView.class);
    // mFlNearPop is bound from R.id.fl_near_pop; the quoted description names the field, not the
    // id.
    target.mFlNearPop = Utils.findRequiredViewAsType(source, R.id.fl_near_pop, "field 'mFlNearPop'", FrameLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.pcv_pieView = Utils.findRequiredViewAsType(source, R.id.pcv_pieView, "field 'pcv_pieView'", PieChartView.class);
    target.ll_current_soc = Utils.findRequiredViewAsType(source, R.id.ll_current_soc, "field 'll_current_soc'", LinearLayout.class);
    target.ll_remain_time = Utils.findRequiredViewAsType(source, R.id.ll_remain_time, "field 'll_remain_time'", LinearLayout.class);
    target.ll_surplus_time = Utils.findRequiredViewAsType(source, R.id.ll_surplus_time, "field 'll_surplus_time'", LinearLayout.class);
    target.ll_my_balance = Utils.findRequiredViewAsType(source, R.id.ll_my_balance, "field 'll_my_balance'", LinearLayout.class);
    target.iv_models = Utils.findRequiredViewAsType(source, R.id.iv_models, "field 'iv_models'", ImageView.class);
    target.ll_all_card = Utils.findRequiredViewAsType(source, R.id.ll_all_card, "field 'll_all_card'", LinearLayout.class);
    target.switch_card = Utils.findRequiredViewAsType(source, R.id.switch_card, "field 'switch_card'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_switchcard, "field 'tv_switchcard' and method 'onClick'");
    target.tv_switchcard = Utils.castView(view, R.id.tv_switchcard, "field 'tv_switchcard'", TextView.class);
    tvSwitchcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // R.id.ll_card_Details and R.id.ll_card_details are separate ids that differ only in letter
    // case, and each is bound to its own fragment field.
    target.ll_card_Details = Utils.findRequiredViewAsType(source, R.id.ll_card_Details, "field 'll_card_Details'", LinearLayout.class);
    target.tv_cardname = Utils.findRequiredViewAsType(source, R.id.tv_cardname, "field 'tv_cardname'", TextView.class);
    target.ll_card_details = Utils.findRequiredViewAsType(source, R.id.ll_card_details, "field 'll_card_details'", LinearLayout.class);
    target.ll_details_data = Utils.findRequiredViewAsType(source, R.id.ll_details_data, "field 'll_details_data'", LinearLayout.class);
    target.tv_card_details = Utils.findRequiredViewAsType(source, R.id.tv_card_details, "field 'tv_card_details'", TextView.class);
    target.tv_Applicable_site = Utils.findRequiredViewAsType(source, R.id.tv_Applicable_site, "field 'tv_Applicable_site'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_card_money = Utils.findRequiredViewAsType(source, R.id.tv_card_money, "field 'tv_card_money'", TextView.class);
    target.tv_card_number = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tv_card_number'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    // The field name and the id differ here: circleProgressBar comes from R.id.am_progressbar_two,
    // so renaming either side must keep this mapping.
    target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.am_progressbar_two, "field 'circleProgressBar'", CustomCircleProgressBar.class);
    target.tv_progressBar_bg = Utils.findRequiredViewAsType(source, R.id.tv_progressBar_bg, "field 'tv_progressBar_bg'", TextView.class);
    target.tv_number_plate = Utils.findRequiredViewAsType(source, R.id.tv_number_plate, "field 'tv_number_plate'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay, "field 'll_pay' and method 'onClick'");
    target.ll_pay = Utils.castView(view, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    llPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_overtimeFee = Utils.findRequiredViewAsType(source, R.id.rl_overtimeFee, "field 'rl_overtimeFee'", RelativeLayout.class);
    target.tv_overtimeFee = Utils.findRequiredViewAsType(source, R.id.tv_overtimeFee, "field 'tv_overtimeFee'", TextView.class);
    // From here on the views take clicks but have no fragment field; the description mentions only
    // the method, and the stored reference is the only handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.ll_details, "method 'onClick'");
    llDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_numberPlate, "method 'onClick'");
    rlNumberPlateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_type, "method 'onClick'");
    rlPayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this returns, every view field bound above is null on the fragment, so fragment code
   * that touches them later would hit a NullPointerException. Overrides must call super, as
   * CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local so the instance field can be cleared before the work below,
    // while the local still reaches the fragment.
    TerminalDetailsFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment fields drops its references to the old view tree, so those views can be
    // garbage collected while the fragment object lives on.
    target.iv_back = null;
    target.iv_refresh = null;
    target.iv_item_select_state = null;
    target.tv_gun_name = null;
    target.tv_state = null;
    target.tv_fast = null;
    target.tv_discount = null;
    target.tv_soc = null;
    target.tv_time = null;
    target.tv_remain_time = null;
    target.tv_current = null;
    target.tv_power = null;
    target.tv_powerName = null;
    target.tv_voltage = null;
    target.tv_price = null;
    target.tv_electricityPrice = null;
    target.bt_openCharge = null;
    target.tv_servicePrice = null;
    target.tv_appointPrice = null;
    target.tv_parkingPrice = null;
    target.tv_balance = null;
    target.tv_quota = null;
    target.rl_frequency = null;
    target.rl_mode = null;
    target.rl_titleBar = null;
    target.tv_frequency = null;
    target.iv_fix_error = null;
    target.tv_models = null;
    target.mFlNearPop = null;
    target.scroll_view = null;
    target.pcv_pieView = null;
    target.ll_current_soc = null;
    target.ll_remain_time = null;
    target.ll_surplus_time = null;
    target.ll_my_balance = null;
    target.iv_models = null;
    target.ll_all_card = null;
    target.switch_card = null;
    target.tv_switchcard = null;
    target.ll_card_Details = null;
    target.tv_cardname = null;
    target.ll_card_details = null;
    target.ll_details_data = null;
    target.tv_card_details = null;
    target.tv_Applicable_site = null;
    target.tv_end_time = null;
    target.tv_card_money = null;
    target.tv_card_number = null;
    target.tv_desc = null;
    target.circleProgressBar = null;
    target.tv_progressBar_bg = null;
    target.tv_number_plate = null;
    target.tv_pay_type = null;
    target.ll_pay = null;
    target.rl_overtimeFee = null;
    target.tv_overtimeFee = null;

    // Removing each listener also drops the fragment reference captured by the anonymous listener,
    // so views that outlive this call no longer hold the fragment. This uses the saved View fields
    // because the fragment fields were nulled above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    btOpenChargeView.setOnClickListener(null);
    btOpenChargeView = null;
    rlModeView.setOnClickListener(null);
    rlModeView = null;
    ivFixErrorView.setOnClickListener(null);
    ivFixErrorView = null;
    tvSwitchcardView.setOnClickListener(null);
    tvSwitchcardView = null;
    llPayView.setOnClickListener(null);
    llPayView = null;
    llDetailsView.setOnClickListener(null);
    llDetailsView = null;
    rlNumberPlateView.setOnClickListener(null);
    rlNumberPlateView = null;
    rlPayTypeView.setOnClickListener(null);
    rlPayTypeView = null;
  }
}
