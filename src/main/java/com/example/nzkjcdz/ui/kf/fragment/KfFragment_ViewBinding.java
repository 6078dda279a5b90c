/*
 * Wires KfFragment's views. The constructor looks up two required fields and every id in
 * CLICK_IDS, giving each a debouncing listener that forwards to target.onClick. unbind clears the
 * fields, removes each listener and drops the target.
 */
package com.example.nzkjcdz.ui.kf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

/**
 * Binds KfFragment's two fields and sends the clicks of the WeChat button, the hotline row and the
 * question rows to onClick(View). unbind() may run only once.
 */
public class KfFragment_ViewBinding implements Unbinder {
  /**
   * Every id here must exist in the fragment's layout, or findRequiredView throws while binding.
   * clickViews keeps the same order.
   */
  private static final int[] CLICK_IDS = {
      R.id.btn_kf_qq, R.id.ll_kf_call, R.id.rl_one, R.id.rl_two, R.id.rl_three, R.id.rl_four,
      R.id.rl_five, R.id.rl_six, R.id.rl_seven, R.id.rl_eight, R.id.rl_question2_1,
      R.id.rl_question2_2, R.id.rl_question2_3, R.id.rl_question2_4, R.id.rl_question2_5,
      R.id.rl_question2_6, R.id.rl_question3_1, R.id.rl_question3_2, R.id.rl_question3_3};

  private KfFragment target;

  /**
   * Keeps each bound view so unbind can remove its listener later.
   */
  private final View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public KfFragment_ViewBinding(final KfFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.btn_kf_qq = Utils.findRequiredViewAsType(source, R.id.btn_kf_qq, "field 'btn_kf_qq'", Button.class);
    for (int i = 0; i < CLICK_IDS.length; i++) {
      View view = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      clickViews[i] = view;
      // DebouncingOnClickListener ignores further clicks until the main thread moves on, so a fast
      // double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    KfFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btn_kf_qq = null;

    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
