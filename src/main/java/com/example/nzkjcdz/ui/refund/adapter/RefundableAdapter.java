/*
 * Binds each refundable recharge record to a RecyclerView row through BGARecyclerViewAdapter,
 * which inflates the given item layout and calls fillData for each row.
 */
package com.example.nzkjcdz.ui.refund.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.refund.bean.JosnRefund;

import java.text.DecimalFormat;

/**
 * 可退款的充值订单
 */
public class RefundableAdapter extends BGARecyclerViewAdapter<JosnRefund.DataBean.RechargeListsBean> {

    public RefundableAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, JosnRefund.DataBean.RechargeListsBean model) {
        // Amounts arrive in fen; dividing by 100.0 and formatting with "0.00" turns a balance of
        // 10000 and a canRefund of 2550 into "100.00元" and "可退 25.50元".
        DecimalFormat df = new DecimalFormat("0.00");
        helper.setText(R.id.tv_recharge_type, model.getRechargeTypeEnum() + "充值 " + df.format(model.getBalance() / 100.0) + "元");
        helper.setText(R.id.tv_recharge_time, model.getCreateTime() + "  流水号 " + model.getSerialNumber());
        helper.setText(R.id.tv_can_refund, "可退 " + df.format(model.getCanRefund() / 100.0) + "元");
    }
}
