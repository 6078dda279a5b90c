/*
 * Connects LoginMsmActivity's annotated fields and handlers to the views of its layout. The
 * constructor finds each required view by id, casts it, stores it in the activity, and installs
 * listeners that forward to the activity's onTextChange and OnClick. It keeps its own references
 * to those views and the text watcher so that unbind can detach them. unbind may run once; it
 * nulls the activity fields and removes each listener it added.
 */
package com.example.nzkjcdz.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.CaptchaInputView;

public class LoginMsmActivity_ViewBinding implements Unbinder {
  private LoginMsmActivity target;

  private View captchaInputView;

  private TextWatcher captchaInputViewTextWatcher;

  private View tvGetCodeView;

  private View ivBackView;

  @UiThread
  public LoginMsmActivity_ViewBinding(LoginMsmActivity target) {
    // With only the activity given, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginMsmActivity_ViewBinding(final LoginMsmActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup carries a description naming the field or method it serves, used in the error
    // when the id is absent.
    target.mEmptyStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mEmptyStatusBar'");
    view = Utils.findRequiredView(source, R.id.captcha_input_view, "field 'mCaptchaInputView' and method 'onTextChange'");
    target.mCaptchaInputView = Utils.castView(view, R.id.captcha_input_view, "field 'mCaptchaInputView'", CaptchaInputView.class);
    captchaInputView = view;
    // Only onTextChanged is forwarded, passing the whole current text, so onTextChange sees the
    // captcha after each edit; the other two callbacks do nothing.
    captchaInputViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(captchaInputViewTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'OnClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // Both clickable views get debouncing listeners that route to the same OnClick, which tells
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The back button has no field in the activity, so only the view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginMsmActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared and listeners removed so that the views no longer call into the activity.
    target.mEmptyStatusBar = null;
    target.mCaptchaInputView = null;
    target.tvGetCode = null;

    ((TextView) captchaInputView).removeTextChangedListener(captchaInputViewTextWatcher);
    captchaInputViewTextWatcher = null;
    captchaInputView = null;

    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
