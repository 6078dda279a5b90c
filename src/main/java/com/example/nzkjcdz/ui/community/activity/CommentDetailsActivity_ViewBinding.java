/*
 * Connects CommentDetailsActivity's @BindView fields and its onClick handler to views found under
 * a root view, and undoes that connection in unbind. The one-argument constructor uses the
 * window's decor view as the root. Every lookup is a required one, so a missing id or a view of
 * the wrong type fails while binding rather than later. The two clickable views are kept in fields
 * so unbind can detach their listeners, and unbind clears the target so a second call throws.
 */
package com.example.nzkjcdz.ui.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CommentDetailsActivity_ViewBinding implements Unbinder {
  private CommentDetailsActivity target;

  /**
   * Holds the ll_like view so unbind can remove the listener set on it.
   */
  private View view7f090254;

  /**
   * Holds the iv_send view so unbind can remove the listener set on it.
   */
  private View view7f0901d9;

  @UiThread
  public CommentDetailsActivity_ViewBinding(CommentDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailsActivity_ViewBinding(final CommentDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBarLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.gv_comment_details = Utils.findRequiredViewAsType(source, R.id.gv_comment_details, "field 'gv_comment_details'", GridView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_likeSum = Utils.findRequiredViewAsType(source, R.id.tv_likeSum, "field 'tv_likeSum'", TextView.class);
    target.iv_likeSum = Utils.findRequiredViewAsType(source, R.id.iv_likeSum, "field 'iv_likeSum'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_reply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tv_reply'", TextView.class);
    target.ll_personal = Utils.findRequiredViewAsType(source, R.id.ll_personal, "field 'll_personal'", LinearLayout.class);
    // Both clickable views forward to the same onClick, which tells them apart by view id;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before forwarding.
    view = Utils.findRequiredView(source, R.id.ll_like, "method 'onClick'");
    view7f090254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send, "method 'onClick'");
    view7f0901d9 = view;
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
    CommentDetailsActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the field assignments below cannot run twice for the same binding.
    this.target = null;

    target.mTitleBar = null;
    target.mRefreshLayout = null;
    target.gv_comment_details = null;
    target.et_comment = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_content = null;
    target.tv_likeSum = null;
    target.iv_likeSum = null;
    target.tv_time = null;
    target.tv_reply = null;
    target.ll_personal = null;

    // Listeners are removed so the views no longer hold references to the activity after
    // unbinding.
    view7f090254.setOnClickListener(null);
    view7f090254 = null;
    view7f0901d9.setOnClickListener(null);
    view7f0901d9 = null;
  }
}
