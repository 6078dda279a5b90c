/*
 * Binds ExclusiveoffersFragment's title bar, description text, offer list and container views from
 * its layout, and unbind clears them. Each lookup is required, so a missing view or one of the
 * wrong type throws when binding. unbind works only once: a second call finds target null and
 * throws IllegalStateException.
 */
package com.example.nzkjcdz.ui.couponcode.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class ExclusiveoffersFragment_ViewBinding implements Unbinder {
  private ExclusiveoffersFragment target;

  @UiThread
  public ExclusiveoffersFragment_ViewBinding(ExclusiveoffersFragment target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBarLayout.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.yhqlist = Utils.findRequiredViewAsType(source, R.id.yhqlist, "field 'yhqlist'", ListView.class);
    target.ll_show = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExclusiveoffersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // holds the fragment.
    this.target = null;

    target.mTitleBar = null;
    target.tv_des = null;
    target.yhqlist = null;
    target.ll_show = null;
  }
}
