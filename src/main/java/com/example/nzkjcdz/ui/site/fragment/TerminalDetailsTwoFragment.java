/*
 * Binds a subset of the gun-detail layout's views but fills none of them and handles no clicks, so
 * attaching it only shows the layout's own content.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.view.CustomCircleProgressBar;

/**
 * 充电枪详情的另一种写法 (其视图是 TerminalDetailsFragment 布局的一部分), 没有页面使用它;
 * 充电枪详情由 TerminalDetailsFragment 完成。
 */
public class TerminalDetailsTwoFragment extends BaseFragment {
    @BindView(R.id.tv_gun_name)
    TextView tv_gun_name;
    @BindView(R.id.tv_fast)
    TextView tv_fast;
    @BindView(R.id.tv_power)
    TextView tv_power;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.bt_openCharge)
    Button bt_openCharge;
    @BindView(R.id.tv_parkingPrice)
    TextView tv_parkingPrice;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_quota)
    TextView tv_quota;
    @BindView(R.id.iv_fix_error)
    ImageView iv_fix_error;
    @BindView(R.id.tv_models)
    TextView tv_models;
    @BindView(R.id.fl_near_pop)
    FrameLayout mFlNearPop;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.am_progressbar_two)
    CustomCircleProgressBar circleProgressBar;
    @BindView(R.id.tv_progressBar_bg)
    TextView tv_progressBar_bg;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    @BindView(R.id.rl_overtimeFee)
    RelativeLayout rl_overtimeFee;
    @BindView(R.id.tv_overtimeFee)
    TextView tv_overtimeFee;

    /**
     * Same layout as TerminalDetailsFragment; every bound id must exist there, or binding fails.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_terminal_details;
    }

    /**
     * Empty: no arguments are read and no request is sent, so the bound fields keep the values
     * from the layout.
     */
    @Override
    protected void initData() {
    }

    /**
     * Clicks delivered here are ignored.
     */
    @Override
    public void onClick(View v) {
    }
}
