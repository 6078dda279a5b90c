/*
 * Looks up views of a SetFragment layout by resource id, stores eight of them in the fragment's
 * fields, and sends clicks on nine views to the fragment's one onClick method, while unbind undoes
 * every step. The constructor runs on the UI thread, and source must be a root that contains all
 * these ids. Each clickable view is also kept in a private field of this class, because unbind
 * needs it to detach the listener even when the fragment has no field for that view.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class SetFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads it to detect a second call.
   */
  private SetFragment target;

  /**
   * Each view field below holds one clicked view only so that unbind can remove its listener; all
   * are set in the constructor and nulled in unbind.
   */
  private View view2131296385;

  private View view2131296386;

  private View view2131297181;

  private View view2131297105;

  private View view2131296924;

  private View view2131297146;

  private View view2131297088;

  private View view2131297085;

  private View view2131297098;

  @UiThread
  public SetFragment_ViewBinding(SetFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source; the quoted text names
    // the field and method in that exception's message.
    view = Utils.findRequiredView(source, R.id.btn_set_login_out, "field 'login_out' and method 'onClick'");
    // castView throws if the found view is not a TextView, so changing the widget type in the
    // layout makes binding fail here.
    target.login_out = Utils.castView(view, R.id.btn_set_login_out, "field 'login_out'", TextView.class);
    view2131296385 = view;
    // All nine listeners forward to the same target.onClick, so the fragment must tell views apart
    // by id; the debouncing base class drops further clicks until a re-enable step posted after
    // the first click has run, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_login_out2, "field 'login_out2' and method 'onClick'");
    target.login_out2 = Utils.castView(view, R.id.btn_set_login_out2, "field 'login_out2'", TextView.class);
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tv_versions gets a field but no listener, so unbind only nulls it.
    target.tv_versions = Utils.findRequiredViewAsType(source, R.id.tv_versions, "field 'tv_versions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_versions, "field 'rl_versions' and method 'onClick'");
    target.rl_versions = Utils.castView(view, R.id.rl_versions, "field 'rl_versions'", RelativeLayout.class);
    view2131297181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    target.ll_authority = Utils.findRequiredViewAsType(source, R.id.ll_authority, "field 'll_authority'", LinearLayout.class);
    target.ll_ysxy = Utils.findRequiredViewAsType(source, R.id.ll_ysxy, "field 'll_ysxy'", LinearLayout.class);
    // rl_cache and the views after it get a listener but no fragment field, so unbind only
    // detaches their listeners.
    view = Utils.findRequiredView(source, R.id.rl_cache, "method 'onClick'");
    view2131297105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_Agreement, "method 'onClick'");
    view2131296924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_Agreement, "method 'onClick'");
    view2131297146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Information, "method 'onClick'");
    view2131297088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Complaint, "method 'onClick'");
    view2131297085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_authority, "method 'onClick'");
    view2131297098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetFragment target = this.target;
    // Calling unbind twice throws here instead of failing later on already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_out = null;
    target.login_out2 = null;
    target.tv_versions = null;
    target.rl_versions = null;
    target.titleBar = null;
    target.tv_cache = null;
    target.ll_authority = null;
    target.ll_ysxy = null;

    // The anonymous listeners capture the constructor's target parameter, not this.target, so each
    // view keeps the fragment reachable until its listener is set to null here.
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131297181.setOnClickListener(null);
    view2131297181 = null;
    view2131297105.setOnClickListener(null);
    view2131297105 = null;
    view2131296924.setOnClickListener(null);
    view2131296924 = null;
    view2131297146.setOnClickListener(null);
    view2131297146 = null;
    view2131297088.setOnClickListener(null);
    view2131297088 = null;
    view2131297085.setOnClickListener(null);
    view2131297085 = null;
    view2131297098.setOnClickListener(null);
    view2131297098 = null;
  }
}
