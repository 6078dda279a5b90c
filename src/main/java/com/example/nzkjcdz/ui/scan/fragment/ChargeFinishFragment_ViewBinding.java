/*
 * Binds a ChargeFinishFragment to its inflated layout. The constructor looks up each required view
 * under the source root, casts it to the declared widget type and stores it in the matching
 * fragment field. For ten clickable views it also installs a debounced listener that forwards to
 * the fragment's single onClick(View). Those ten views are kept in this object's own fields so
 * that unbind can later detach their listeners. The intended use is to construct once and then
 * unbind once: unbind clears the fragment's fields and the listeners, and it rejects a second
 * call.
 */
package com.example.nzkjcdz.ui.scan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

/**
 * Links one fragment to one view tree; create a new instance for each new view tree.
 */
public class ChargeFinishFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Unbind treats null here as the marker that the
     * bindings are already cleared.
     */
    private ChargeFinishFragment target;

    /**
     * Each of these fields keeps one clickable view found in the constructor, only so that unbind
     * can remove its listener. They are assigned in the same order in which unbind clears them.
     */
    private View view2131296376;
    private View view2131297392;
    private View view2131297432;
    private View view2131297556;
    private View view2131297599;
    private View view2131297516;
    private View view2131297663;
    private View view2131297646;
    private View view2131297447;
    private View view2131297445;

    /**
     * Must run on the UI thread. The source root must contain every listed id: findRequiredView
     * throws if an id is missing, and castView throws if the view has another class. So a layout
     * that drops or retypes a widget fails here at bind time, with the quoted field description in
     * the message, instead of later with a null field.
     */
    @UiThread
    public ChargeFinishFragment_ViewBinding(final ChargeFinishFragment target, View source) {
        this.target = target;

        // Reused temporary. Each clickable view is first fetched as a plain View so that the same
        // instance can be cast into the fragment field and also kept for unbind.
        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBarLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClick'");
        target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
        view2131296376 = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous debounced
        // click is released on the next main-loop pass, so a rapid double tap reaches onClick
        // once. The ignore state is shared by all such listeners, so two different buttons tapped
        // at once also yield one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls through the captured constructor parameter rather than this.target, so
                // this call does not depend on the field that unbind sets to null.
                target.onClick(v);
            }
        });
        // Like every clickable view here, this one forwards to the same target.onClick. That
        // method has to tell the views apart, for example by v's id.
        view = Utils.findRequiredView(source, R.id.tv_convenient, "field 'tv_convenient' and method 'onClick'");
        target.tv_convenient = Utils.castView(view, R.id.tv_convenient, "field 'tv_convenient'", TextView.class);
        view2131297392 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_environment, "field 'tv_environment' and method 'onClick'");
        target.tv_environment = Utils.castView(view, R.id.tv_environment, "field 'tv_environment'", TextView.class);
        view2131297432 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_preference, "field 'tv_preference' and method 'onClick'");
        target.tv_preference = Utils.castView(view, R.id.tv_preference, "field 'tv_preference'", TextView.class);
        view2131297556 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service, "field 'tv_service' and method 'onClick'");
        target.tv_service = Utils.castView(view, R.id.tv_service, "field 'tv_service'", TextView.class);
        view2131297599 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only widgets are bound without a listener. No view field is kept for them, and
        // unbind only nulls the fragment field.
        target.et_release_content = Utils.findRequiredViewAsType(source, R.id.et_release_content, "field 'et_release_content'", EditText.class);
        target.tv_stationname = Utils.findRequiredViewAsType(source, R.id.tv_stationname, "field 'tv_stationname'", TextView.class);
        target.tv_timeS = Utils.findRequiredViewAsType(source, R.id.tv_timeS, "field 'tv_timeS'", TextView.class);
        target.tv_cdfinish_money = Utils.findRequiredViewAsType(source, R.id.tv_cdfinish_money, "field 'tv_cdfinish_money'", TextView.class);
        target.tv_power = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tv_power'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
        target.rating_bar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'rating_bar'", RatingBar.class);
        target.tv_pileNo = Utils.findRequiredViewAsType(source, R.id.tv_pileNo, "field 'tv_pileNo'", TextView.class);
        // The type check here requires the add_photos view to be a BGASortableNinePhotoLayout, not
        // just a View.
        target.photoLayout = Utils.findRequiredViewAsType(source, R.id.add_photos, "field 'photoLayout'", BGASortableNinePhotoLayout.class);
        target.tv_branch = Utils.findRequiredViewAsType(source, R.id.tv_branch, "field 'tv_branch'", TextView.class);
        // tv_one through tv_five are bound in turn, each with its own forwarding listener and its
        // own kept view field.
        view = Utils.findRequiredView(source, R.id.tv_one, "field 'tv_one' and method 'onClick'");
        target.tv_one = Utils.castView(view, R.id.tv_one, "field 'tv_one'", TextView.class);
        view2131297516 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_two, "field 'tv_two' and method 'onClick'");
        target.tv_two = Utils.castView(view, R.id.tv_two, "field 'tv_two'", TextView.class);
        view2131297663 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_three, "field 'tv_three' and method 'onClick'");
        target.tv_three = Utils.castView(view, R.id.tv_three, "field 'tv_three'", TextView.class);
        view2131297646 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_four, "field 'tv_four' and method 'onClick'");
        target.tv_four = Utils.castView(view, R.id.tv_four, "field 'tv_four'", TextView.class);
        view2131297447 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_five, "field 'tv_five' and method 'onClick'");
        target.tv_five = Utils.castView(view, R.id.tv_five, "field 'tv_five'", TextView.class);
        view2131297445 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining fields are plain lookups with no listener, so nothing needs detaching for
        // them in unbind.
        target.et_appointContent_content = Utils.findRequiredViewAsType(source, R.id.et_appointContent_content, "field 'et_appointContent_content'", EditText.class);
        target.ll_show = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
        target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        // Cast to ListView, so the fragment can use list APIs on this field without a further
        // cast.
        target.yhqlist = Utils.findRequiredViewAsType(source, R.id.yhqlist, "field 'yhqlist'", ListView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChargeFinishFragment target = this.target;
        // A second call finds null here and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any field is touched, so the binding stops holding the fragment even if a
        // later step throws.
        this.target = null;

        // Nulling every injected field drops the fragment's references to the old view tree, so
        // those views can be reclaimed while the fragment instance lives on. Any fragment code
        // that reads these fields after unbind sees null.
        target.mTitleBar = null;
        target.mBtnOk = null;
        target.tv_convenient = null;
        target.tv_environment = null;
        target.tv_preference = null;
        target.tv_service = null;
        target.et_release_content = null;
        target.tv_stationname = null;
        target.tv_timeS = null;
        target.tv_cdfinish_money = null;
        target.tv_power = null;
        target.tv_time = null;
        target.tv_amount = null;
        target.rating_bar = null;
        target.tv_pileNo = null;
        target.photoLayout = null;
        target.tv_branch = null;
        target.tv_one = null;
        target.tv_two = null;
        target.tv_three = null;
        target.tv_four = null;
        target.tv_five = null;
        target.et_appointContent_content = null;
        target.ll_show = null;
        target.tv_coupon = null;
        target.tv_money = null;
        target.yhqlist = null;
        target.ll = null;

        // Removing each listener breaks the view-to-listener-to-fragment chain, and the view field
        // is then nulled. None of these fields is null here: the constructor assigns all ten
        // before it returns, and a repeat call has already thrown above.
        view2131296376.setOnClickListener(null);
        view2131296376 = null;
        view2131297392.setOnClickListener(null);
        view2131297392 = null;
        view2131297432.setOnClickListener(null);
        view2131297432 = null;
        view2131297556.setOnClickListener(null);
        view2131297556 = null;
        view2131297599.setOnClickListener(null);
        view2131297599 = null;
        view2131297516.setOnClickListener(null);
        view2131297516 = null;
        view2131297663.setOnClickListener(null);
        view2131297663 = null;
        view2131297646.setOnClickListener(null);
        view2131297646 = null;
        view2131297447.setOnClickListener(null);
        view2131297447 = null;
        view2131297445.setOnClickListener(null);
        view2131297445 = null;
    }
}
