/*
 * Lists past refund applications by plugging this page's title, request URL, JSON parsing and row
 * binding into MoneyListActivity, which calls the rows and fillRow overrides.
 */
package com.example.nzkjcdz.ui.refundrecord.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.ui.money.activity.MoneyListActivity;
import com.example.nzkjcdz.ui.refundrecord.bean.JsonRefundRecord;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 退款记录: 已提交的退款申请; extra refundInstruction 为退款说明
 */
public class RefundRecordActivity extends MoneyListActivity<JsonRefundRecord.DataBean.RefundListBean> {

    public RefundRecordActivity() {
        super("退款记录", RequestURLTwo.refundListHis);
    }

    @Override
    protected void initData() {
        super.initData();
        String refundInstruction = getIntent().getStringExtra("refundInstruction");
        // The note stays as the layout defines it unless the extra holds non-empty text; a null
        // extra and "" both skip it.
        if (!TextUtils.isEmpty(refundInstruction)) {
            TextView tv_note = (TextView) findViewById(R.id.tv_note);
            tv_note.setVisibility(View.VISIBLE);
            tv_note.setText("退款说明: " + refundInstruction);
        }
    }

    @Override
    protected void fillRow(BGAViewHolderHelper helper, JsonRefundRecord.DataBean.RefundListBean model) {
        helper.setText(R.id.tv_record_title, "退款 " + model.getState());
        helper.setText(R.id.tv_record_time, model.getApplyTime() + "  流水号 " + model.getSerialNumber());
        // money is in fen, so 5000 shows as "50.00元".
        helper.setText(R.id.tv_record_money, new DecimalFormat("0.00").format(model.getMoney() / 100.0) + "元");
    }

    @Override
    protected List<JsonRefundRecord.DataBean.RefundListBean> rows(String json) {
        // Parses the whole response with Gson and returns only data.refundList as the rows.
        return new Gson().fromJson(json, JsonRefundRecord.class).getData().getRefundList();
    }
}
