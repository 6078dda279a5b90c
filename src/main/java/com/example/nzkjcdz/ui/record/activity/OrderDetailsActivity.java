/*
 * Shows one charging bill as a vertical list of label/value rows. getNetworkRequest posts the
 * billNo and orderId extras to queryBillDetailTwo with the token. resultSucess parses the reply
 * with Gson and appends one row per field through addRow; a non-zero code only shows the server
 * message.
 */
package com.example.nzkjcdz.ui.record.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.ui.record.bean.JsonBillDetail;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情: 订单 (extras billNo, orderId) 的账单。
 */
public class OrderDetailsActivity extends BaseActivity implements BaseView {
    private TitleBarLayout titleBar;
    private LinearLayout ll_details;
    private BasePresenter basePresenter = new BasePresenter(this, this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected View getTitleBar() {
        return titleBar = (TitleBarLayout) findViewById(R.id.titleBar);
    }

    @Override
    protected void initData() {
        titleBar.setTitle("订单详情");
        titleBar.setBackOnClick(this);
        ll_details = (LinearLayout) findViewById(R.id.ll_details);
    }

    @Override
    protected void getNetworkRequest() {
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.queryBillDetailTwo;
        Map<String, Object> params = new HashMap<>();
        params.put("billNo", getIntent().getStringExtra("billNo"));
        params.put("orderId", getIntent().getStringExtra("orderId"));
        basePresenter.postRequesttoHead(this, url, true, params, "" + App.getInstance().getToken(), 1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Inflated with the container as parent but not attached, so the row gets the container's
     * layout params and is then added explicitly; the layout root must be a TextView for the cast.
     */
    private void addRow(String label, String value) {
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_detail_row, ll_details, false);
        row.setText(label + "：" + value);
        ll_details.addView(row);
    }

    @Override
    public void resultSucess(int requestCode, String json) {
        JsonBillDetail bill = new Gson().fromJson(json, JsonBillDetail.class);
        // Rows are only appended, never cleared, so a second successful reply would add another
        // full set.
        if (bill.code != 0) {
            showShortToast("" + bill.msg);
            return;
        }
        JsonBillDetail.DataBean d = bill.data;
        addRow("订单编号", d.billNo);
        addRow("充电站", d.stationName);
        // Pile and gun are joined, e.g. pileNo "P01" and gunNo "2" give "P01 / 2号枪".
        addRow("电桩/枪号", d.pileNo + " / " + d.gunNo + "号枪");
        addRow("开始时间", d.startTime);
        addRow("结束时间", d.endTime);
        addRow("充电时长", d.duration);
        // power is a double, so 12 prints as "12.0度"; the money fields are strings and are shown
        // as received.
        addRow("充电电量", d.power + "度");
        addRow("电费", d.elecMoney + "元");
        addRow("服务费", d.serviceMoney + "元");
        addRow("合计", d.money + "元");
        addRow("发票", d.invoice ? "已开票" : "未开票");
    }

    @Override
    public void resultFailure(int requestCode, String msg) {
        showShortToast("" + msg);
    }
}
