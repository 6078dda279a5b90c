/*
 * Fetches the account with a token-authenticated POST to queryAccountTwo and shows the balance,
 * kept both in cents and in formatted yuan. The latest values and any refund instructions go to
 * RefundActivity as extras. PayMoneyEvent and RefundEvent from EventBus re-run the request.
 * Registering in initData and unregistering in onDestroy bound the window in which those events
 * arrive.
 */
package com.example.nzkjcdz.ui.money.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.ui.money.event.PayMoneyEvent;
import com.example.nzkjcdz.ui.refund.activity.RefundActivity;
import com.example.nzkjcdz.ui.refund.util.RefundEvent;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的钱包: 账户余额, 以及充值、申请退款和余额提醒的入口
 */
public class MoneyActivity extends BaseActivity implements BaseView {
    private TextView tv_balance;
    /**
     * Kept as the server's string so it can be passed on unchanged; it stays "0" until the first
     * successful response.
     */
    private String balance = "0";//余额 (分)
    /**
     * Derived in resultSucess. These defaults are what RefundActivity receives if refund is tapped
     * before the response arrives.
     */
    private String balanceStr = "0.00";//余额 (元)
    private String refundInstruction = "";//退款说明
    private BasePresenter basePresenter = new BasePresenter(this, this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money;
    }

    @Override
    protected View getTitleBar() {
        return findViewById(R.id.titleBar);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.titleBar);
        titleBar.setTitle("我的钱包");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        findViewById(R.id.btn_recharge).setOnClickListener(this);
        findViewById(R.id.tv_refund).setOnClickListener(this);
        findViewById(R.id.tv_balance_reminder).setOnClickListener(this);
    }

    @Override
    protected void getNetworkRequest() {
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.queryAccountTwo;
        // Both event handlers call this too, so every recharge or refund refetches the whole
        // account.
        basePresenter.postRequesttoHead(this, url, false, new HashMap<String, Object>(), App.getInstance().getToken() + "", 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_recharge:
                startActivity(new Intent(this, PayActivity.class));
                break;
            case R.id.tv_refund:
                Intent intent = new Intent(this, RefundActivity.class);
                // Both forms are sent: raw cents in "balance" and two-decimal yuan in
                // "balanceStr".
                intent.putExtra("balance", balance);
                intent.putExtra("balanceStr", balanceStr);
                intent.putExtra("refundInstruction", refundInstruction);
                startActivity(intent);
                break;
            case R.id.tv_balance_reminder:
                startActivity(new Intent(this, BalanceReminderActivity.class));
                break;
        }
    }

    //充值或退款后刷新余额
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayMoneyEvent(PayMoneyEvent event) {
        getNetworkRequest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefundEvent(RefundEvent event) {
        getNetworkRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void resultSucess(int requestCode, String json) {
        JsonObject jsonObject = new Gson().fromJson(json, JsonObject.class);
        if (jsonObject.get("code").getAsInt() == 0) {
            JsonObject data = jsonObject.getAsJsonObject("data");
            // Read under the key "accblance"; the value is in cents.
            balance = data.get("accblance").getAsString();
            // Converts cents to yuan with two decimals: "12345" becomes "123.45" and "5" becomes
            // "0.05".
            balanceStr = new DecimalFormat("0.00").format(Double.parseDouble(balance) / 100);
            tv_balance.setText(balanceStr);
            // refundInstruction is optional. When it is absent, the previous value is kept, which
            // starts as empty.
            if (data.has("refundInstruction")) {
                refundInstruction = data.get("refundInstruction").getAsString();
            }
        } else {
            // A non-zero code shows msg and leaves the previous balance on screen.
            showShortToast(jsonObject.get("msg").getAsString());
        }
    }

    @Override
    public void resultFailure(int requestCode, String msg) {
        showShortToast(msg);
    }
}
