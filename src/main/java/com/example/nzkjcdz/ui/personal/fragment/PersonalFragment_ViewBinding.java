/*
 * Binds PersonalFragment's view fields to views found by id in the inflated root, casting each one
 * to its field's type. Clicks on the name, password, avatar and switch views are routed to the
 * fragment's onClick. The constructor needs the already-inflated layout. unbind reverses the
 * binding by clearing every field and removing the four click listeners, and may be called only
 * once.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private PersonalFragment target;

  /**
   * The four clickable views are kept here, apart from the fragment's fields, so unbind can detach
   * their listeners after those fields are cleared.
   */
  private View rlSetNameView;
  private View rlSetPwdView;
  private View ivHeadView;
  private View rlSetSwitchView;

  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    // A required view: Butter Knife throws IllegalStateException with the given description when
    // the id is absent from source, so a layout without it fails here.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBarLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_set_name, "field 'rl_set_name' and method 'onClick'");
    target.rl_set_name = Utils.castView(view, R.id.rl_set_name, "field 'rl_set_name'", RelativeLayout.class);
    rlSetNameView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished handling
    // the current one, so a double tap does not open two fragments or start duplicate requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_pwd, "field 'rl_set_pwd' and method 'onClick'");
    target.rl_set_pwd = Utils.castView(view, R.id.rl_set_pwd, "field 'rl_set_pwd'", RelativeLayout.class);
    rlSetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onClick'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_switch, "field 'rl_set_switch' and method 'onClick'");
    target.rl_set_switch = Utils.castView(view, R.id.rl_set_switch, "field 'rl_set_switch'", RelativeLayout.class);
    rlSetSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mFlNearPop = Utils.findRequiredViewAsType(source, R.id.fl_near_pop, "field 'mFlNearPop'", FrameLayout.class);
    target.iv_name = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'iv_name'", ImageView.class);
    target.iv_pass = Utils.findRequiredViewAsType(source, R.id.iv_pass, "field 'iv_pass'", ImageView.class);
    target.tv_modify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tv_modify'", TextView.class);
    target.tv_xian = Utils.findRequiredViewAsType(source, R.id.tv_xian, "field 'tv_xian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.rl_set_name = null;
    target.rl_set_pwd = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.iv_head = null;
    target.rl_set_switch = null;
    target.mFlNearPop = null;
    target.iv_name = null;
    target.iv_pass = null;
    target.tv_modify = null;
    target.tv_xian = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // anonymous click classes that capture it.
    rlSetNameView.setOnClickListener(null);
    rlSetNameView = null;
    rlSetPwdView.setOnClickListener(null);
    rlSetPwdView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    rlSetSwitchView.setOnClickListener(null);
    rlSetSwitchView = null;
  }
}
