package com.example.nzkjcdz.ui.refundrecord.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.ui.refundrecord.bean.JsonRefundRecord;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * 退款记录: 已提交的退款申请; extra refundInstruction 为退款说明
 */
public class RefundRecordActivity extends BaseActivity implements BaseView {
    private BGAAdapterViewAdapter<JsonRefundRecord.DataBean.RefundListBean> adapter;
    private BasePresenter basePresenter = new BasePresenter(this, this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_list;
    }

    @Override
    protected View getTitleBar() {
        return findViewById(R.id.titleBar);
    }

    @Override
    protected void initData() {
        TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.titleBar);
        titleBar.setTitle("退款记录");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        String refundInstruction = getIntent().getStringExtra("refundInstruction");
        if (!TextUtils.isEmpty(refundInstruction)) {
            TextView tv_note = (TextView) findViewById(R.id.tv_note);
            tv_note.setVisibility(View.VISIBLE);
            tv_note.setText("退款说明: " + refundInstruction);
        }
        adapter = new BGAAdapterViewAdapter<JsonRefundRecord.DataBean.RefundListBean>(this, R.layout.item_money_record) {
            @Override
            protected void fillData(BGAViewHolderHelper helper, int position, JsonRefundRecord.DataBean.RefundListBean model) {
                helper.setText(R.id.tv_record_title, "退款 " + model.getState());
                helper.setText(R.id.tv_record_time, model.getApplyTime() + "  流水号 " + model.getSerialNumber());
                helper.setText(R.id.tv_record_money, new DecimalFormat("0.00").format(model.getMoney() / 100.0) + "元");
            }
        };
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
    }

    @Override
    protected void getNetworkRequest() {
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.refundListHis;
        basePresenter.postRequesttoHead(this, url, true, new HashMap<String, Object>(), App.getInstance().getToken() + "", 1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void resultSucess(int requestCode, String json) {
        JsonRefundRecord record = new Gson().fromJson(json, JsonRefundRecord.class);
        if (record.getCode() == 0) {
            adapter.setData(record.getData().getRefundList());
            findViewById(R.id.tv_empty).setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        } else {
            showShortToast(record.getMsg());
        }
    }

    @Override
    public void resultFailure(int requestCode, String msg) {
        showShortToast(msg);
    }
}
