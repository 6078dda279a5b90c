/*
 * Binds reservation rules to a grid of cells showing each rule's minutes and cost, drawing the
 * rule whose isChecked is set with the selected background. Clicks on a cell go to the item-child
 * click listener, which must set isChecked and refresh.
 */
package com.example.nzkjcdz.ui.site.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.site.bean.JsonReservation;

import java.text.DecimalFormat;

/**
 * 预约时长表格: 每格显示时长与费用, 选中的一格高亮; 点击一格交给 OnItemChildClickListener (ll_reservationtwo)。
 */
public class ReservationAdapterTwo extends BGAAdapterViewAdapter<JsonReservation.DataBean.RuleTwoBean> {

    public ReservationAdapterTwo(Context context) {
        super(context, R.layout.item_reservationtwo);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        helper.setItemChildClickListener(R.id.ll_reservationtwo);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, JsonReservation.DataBean.RuleTwoBean model) {
        // Cost is in fen: 0 shows 免费, 250 shows 2.50元 and 5 shows 0.05元.
        String cost = model.getCost() == 0 ? "免费" : new DecimalFormat("0.00").format(model.getCost() / 100.0) + "元";
        helper.setText(R.id.tv_reservation_time, model.getTime() + "分钟");
        helper.setText(R.id.tv_reservation_cost, cost);
        // Only isChecked decides the background; the adapter never changes it, so the click
        // handler must update the flags and call notifyDataSetChanged.
        helper.getView(R.id.ll_reservationtwo).setBackgroundResource(model.isChecked ? R.drawable.shape_sel_yy_bg : R.drawable.shape_un_yy_bg);
    }
}
