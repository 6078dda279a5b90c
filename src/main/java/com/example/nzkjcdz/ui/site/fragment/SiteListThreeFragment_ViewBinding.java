/*
 * Connects the views of a site-list fragment's layout to the fragment's fields and sends clicks on
 * nine of those views to the fragment's single onClick method, then undoes all of it on unbind.
 * The constructor looks up each view by resource ID under the source view and casts it to the
 * field's type. For each clickable view it also keeps the raw View in a private field, so the
 * listener can be removed later. unbind is meant to run once after construction: it nulls the
 * fragment's view fields, then detaches each stored listener, and a second call throws.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SiteListThreeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value afterwards is what marks the binding as already
   * cleared.
   */
  private SiteListThreeFragment target;

  /**
   * The raw clickable views are stored here because four of them (ll_site_comment, rb_screen,
   * ll_site_region, rb_region) have no fragment field, yet their listeners must still be removed
   * in unbind.
   */
  private View tvListKeyView;

  private View btCityView;

  private View rbSortView;

  private View llSiteStakeView;

  private View rbHomeView;

  private View llSiteCommentView;

  private View rbScreenView;

  private View llSiteRegionView;

  private View rbRegionView;

  /**
   * Must run on the UI thread with a source view that contains every ID used below. Each required
   * lookup throws if its ID is missing or the view has the wrong type, which stops binding partway
   * with the earlier fields already assigned.
   */
  @UiThread
  public SiteListThreeFragment_ViewBinding(final SiteListThreeFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description only names the field in the exception message when the lookup or cast
    // fails.
    target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mViewEmpty'", RelativeLayout.class);
    // The lookup and the cast are separate steps so that the same View object can be stored both
    // as the typed field and as the listener holder.
    view = Utils.findRequiredView(source, R.id.tv_list_key, "field 'mTvListKey' and method 'onClick'");
    target.mTvListKey = Utils.castView(view, R.id.tv_list_key, "field 'mTvListKey'", TextView.class);
    tvListKeyView = view;
    // Butter Knife's debouncing listener ignores a click that arrives while an earlier debounced
    // click is still being handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners forward to this one method, so the fragment has to tell the sources
        // apart by p0's ID.
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    target.ll_fragment = Utils.findRequiredViewAsType(source, R.id.ll_fragment, "field 'll_fragment'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_city, "field 'bt_city' and method 'onClick'");
    target.bt_city = Utils.castView(view, R.id.bt_city, "field 'bt_city'", TextView.class);
    btCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRgComment = Utils.findRequiredViewAsType(source, R.id.rg_comment, "field 'mRgComment'", RadioGroup.class);
    target.iv_amap = Utils.findRequiredViewAsType(source, R.id.iv_amap, "field 'iv_amap'", ImageView.class);
    target.tv_xian = Utils.findRequiredViewAsType(source, R.id.tv_xian, "field 'tv_xian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_sort, "field 'rb_sort' and method 'onClick'");
    target.rb_sort = Utils.castView(view, R.id.rb_sort, "field 'rb_sort'", RadioButton.class);
    rbSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_site_stake, "field 'll_site_stake' and method 'onClick'");
    target.ll_site_stake = Utils.castView(view, R.id.ll_site_stake, "field 'll_site_stake'", LinearLayout.class);
    llSiteStakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_cb = Utils.findRequiredViewAsType(source, R.id.ll_cb, "field 'll_cb'", LinearLayout.class);
    target.ll_cb_hs = Utils.findRequiredViewAsType(source, R.id.ll_cb_hs, "field 'll_cb_hs'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_home, "field 'rb_home' and method 'onClick'");
    target.rb_home = Utils.castView(view, R.id.rb_home, "field 'rb_home'", RadioButton.class);
    rbHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cb_havefree = Utils.findRequiredViewAsType(source, R.id.cb_havefree, "field 'cb_havefree'", CheckBox.class);
    target.cb_appointment = Utils.findRequiredViewAsType(source, R.id.cb_appointment, "field 'cb_appointment'", CheckBox.class);
    target.cb_open_all_day = Utils.findRequiredViewAsType(source, R.id.cb_open_all_day, "field 'cb_open_all_day'", CheckBox.class);
    target.cb_times = Utils.findRequiredViewAsType(source, R.id.cb_times, "field 'cb_times'", CheckBox.class);
    target.cb_parkings = Utils.findRequiredViewAsType(source, R.id.cb_parkings, "field 'cb_parkings'", CheckBox.class);
    target.lv_sitelist = Utils.findRequiredViewAsType(source, R.id.lv_sitelist, "field 'lv_sitelist'", ListView.class);
    // This view is bound only for its click, with no fragment field, so the stored reference below
    // is the only handle on it.
    view = Utils.findRequiredView(source, R.id.ll_site_comment, "method 'onClick'");
    llSiteCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_screen, "method 'onClick'");
    rbScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_site_region, "method 'onClick'");
    llSiteRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_region, "method 'onClick'");
    rbRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Because of CallSuper, a subclass that overrides unbind must still call this version, or its
   * views and listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    SiteListThreeFragment target = this.target;
    // A repeated call finds target already null and throws rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before any field is touched, so a later call fails at the
    // check above.
    this.target = null;

    // Nulling the fields stops the fragment from holding views past unbind; code that reads them
    // afterwards gets null.
    target.mViewEmpty = null;
    target.mTvListKey = null;
    target.mRecyclerView = null;
    target.ll_list = null;
    target.ll_fragment = null;
    target.mRefreshLayout = null;
    target.bt_city = null;
    target.mRgComment = null;
    target.iv_amap = null;
    target.tv_xian = null;
    target.rb_sort = null;
    target.tv_prompt = null;
    target.ll_site_stake = null;
    target.ll_cb = null;
    target.ll_cb_hs = null;
    target.rb_home = null;
    target.cb_havefree = null;
    target.cb_appointment = null;
    target.cb_open_all_day = null;
    target.cb_times = null;
    target.cb_parkings = null;
    target.lv_sitelist = null;

    // Each anonymous listener captures the fragment, so removing it keeps the views from
    // referencing the fragment. The stored view is then dropped as well.
    tvListKeyView.setOnClickListener(null);
    tvListKeyView = null;
    btCityView.setOnClickListener(null);
    btCityView = null;
    rbSortView.setOnClickListener(null);
    rbSortView = null;
    llSiteStakeView.setOnClickListener(null);
    llSiteStakeView = null;
    rbHomeView.setOnClickListener(null);
    rbHomeView = null;
    llSiteCommentView.setOnClickListener(null);
    llSiteCommentView = null;
    rbScreenView.setOnClickListener(null);
    rbScreenView = null;
    llSiteRegionView.setOnClickListener(null);
    llSiteRegionView = null;
    rbRegionView.setOnClickListener(null);
    rbRegionView = null;
  }
}
