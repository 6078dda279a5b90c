/*
 * Fills a ListView with the non-refundable recharge records from JosnRefund, one row per entry. It
 * reuses the refundable row layout and always sets the last text to "不可退款".
 */
package com.example.nzkjcdz.ui.refund.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.refund.bean.JosnRefund;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 不可退款的订单
 */
public class NoRefundsTwoAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Must be non-null, because getCount calls size on it directly.
     */
    private final List<JosnRefund.DataBean.NotRefundListBean> list;

    public NoRefundsTwoAdapter(Context context, List<JosnRefund.DataBean.NotRefundListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position also serves as the id, so ids stay stable only while the list order
        // does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the ListView has no recycled view to hand back. A recycled
        // row has all three texts overwritten below, so no stale text survives.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_refundable, parent, false);
        }
        JosnRefund.DataBean.NotRefundListBean item = list.get(position);
        // Balance is in fen, so 12345 / 100.0 gives 123.45 and shows as "123.45元". The "0.00"
        // pattern keeps two decimals, so 500 becomes "5.00".
        DecimalFormat df = new DecimalFormat("0.00");
        ((TextView) convertView.findViewById(R.id.tv_recharge_type)).setText(item.getRechargeTypeEnum() + " " + df.format(item.getBalance() / 100.0) + "元");
        ((TextView) convertView.findViewById(R.id.tv_recharge_time)).setText(item.getCreateTime());
        ((TextView) convertView.findViewById(R.id.tv_can_refund)).setText("不可退款");
        return convertView;
    }
}
