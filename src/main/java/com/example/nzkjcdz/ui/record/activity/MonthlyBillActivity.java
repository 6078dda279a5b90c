/*
 * Shows one month's totals and orders. initData wires the month label, the totals text and a
 * ListView whose adapter is backed by the list field. getNetworkRequest posts the month extra to
 * queryMonthReportTwo with the token. resultSucess parses the reply with Gson; on code 0 it fills
 * the labels and refills the list in place.
 */
package com.example.nzkjcdz.ui.record.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.ui.home.bean.jsonMyOrder;
import com.example.nzkjcdz.ui.record.bean.JsonMonthReport;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 月账单: extra month 所在月份的合计 (笔数、电量、电费、服务费、总额) 和当月订单。
 */
public class MonthlyBillActivity extends BaseActivity implements BaseView {
    private TitleBarLayout titleBar;
    private TextView tv_month;
    private TextView tv_total;
    /**
     * The adapter keeps this same list instance, so it is cleared and refilled rather than
     * replaced; a new list would leave the adapter showing the old one.
     */
    private List<jsonMyOrder.DataBeanX.DataBean> list = new ArrayList<>();
    private MyOrderListAdapter adapter;
    private BasePresenter basePresenter = new BasePresenter(this, this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monthly_bill;
    }

    @Override
    protected View getTitleBar() {
        return titleBar = (TitleBarLayout) findViewById(R.id.titleBar);
    }

    @Override
    protected void initData() {
        titleBar.setTitle("月账单");
        titleBar.setBackOnClick(this);
        tv_month = (TextView) findViewById(R.id.tv_month);
        tv_total = (TextView) findViewById(R.id.tv_total);
        adapter = new MyOrderListAdapter(this, list, null);
        ((ListView) findViewById(R.id.lv_month)).setAdapter(adapter);
    }

    @Override
    protected void getNetworkRequest() {
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.queryMonthReportTwo;
        Map<String, Object> params = new HashMap<>();
        params.put("month", getIntent().getStringExtra("month"));
        basePresenter.postRequesttoHead(this, url, true, params, "" + App.getInstance().getToken(), 1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void resultSucess(int requestCode, String json) {
        JsonMonthReport report = new Gson().fromJson(json, JsonMonthReport.class);
        // A non-zero code shows the server message and leaves the previous contents untouched.
        if (report.code != 0) {
            showShortToast("" + report.msg);
            return;
        }
        JsonMonthReport.DataBean d = report.data;
        tv_month.setText(d.month);
        // Values are shown as received; e.g. count 3 and power "42.5" make the first line "共3笔
        // 42.5度".
        tv_total.setText("共" + d.count + "笔  " + d.power + "度\n电费" + d.elecMoney + "元  服务费" + d.serviceMoney
                + "元\n合计" + d.money + "元");
        list.clear();
        list.addAll(d.data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resultFailure(int requestCode, String msg) {
        showShortToast("" + msg);
    }
}
