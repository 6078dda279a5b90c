/*
 * ListView adapter over an order list owned by the caller. Each row shows station, time, energy,
 * amount and status, and a checkbox appears only on orders that can still be invoiced. A checkbox
 * tap hands the row position and the whole list to OnCheckImageListener, so the caller keeps the
 * selection, and the row reads it back through getisCheck.
 */
package com.example.nzkjcdz.ui.record.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.home.bean.jsonMyOrder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 我的订单列表: 电站、时间、电量、金额和开票状态; 开发票时可勾选的订单显示勾选框。
 */
public class MyOrderListAdapter extends BaseAdapter {

    public interface OnCheckImageListener {
        void onCheckListener(int position, List<jsonMyOrder.DataBeanX.DataBean> list);
    }

    private Context context;
    private List<jsonMyOrder.DataBeanX.DataBean> list;
    private OnCheckImageListener onCheckImageListener;
    /**
     * At least one integer digit and exactly two decimals, e.g. 1234.5 gives "1234.50".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");

    public MyOrderListAdapter(Context context, List<jsonMyOrder.DataBeanX.DataBean> list, OnCheckImageListener onCheckImageListener) {
        this.context = context;
        this.list = list;
        this.onCheckImageListener = onCheckImageListener;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every field below, including checkbox visibility and its listener,
        // is set again on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_order, parent, false);
        }
        // actualMoney is in fen and divided by 100, e.g. 1250 shows as ￥12.50. Status shows
        // arrears first, then invoiced or not invoiced.
        jsonMyOrder.DataBeanX.DataBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_stationName)).setText(bean.getStationName());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.getTime());
        ((TextView) convertView.findViewById(R.id.tv_power)).setText(bean.getPower() + "度");
        ((TextView) convertView.findViewById(R.id.tv_money)).setText("￥" + df.format(bean.getActualMoney() / 100.0));
        ((TextView) convertView.findViewById(R.id.tv_state)).setText(bean.arrears != 0 ? "欠费" : bean.isInvoice() ? "已开票" : "未开票");
        CheckBox cb_check = (CheckBox) convertView.findViewById(R.id.cb_check);
        // Selectable only when isOrder is true, the order is not yet invoiced and there are no
        // arrears.
        cb_check.setVisibility(bean.isOrder() && !bean.isInvoice() && bean.arrears == 0 ? View.VISIBLE : View.GONE);
        // Set from the bean on every bind, so the caller must store the choice in the bean, or a
        // recycled row shows an old state.
        cb_check.setChecked(bean.getisCheck());
        cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckImageListener.onCheckListener(position, list);
            }
        });
        return convertView;
    }
}
