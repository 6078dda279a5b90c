/*
 * Binds each fixed top-up amount to the item_amount_money layout, showing the amount with a 元
 * suffix and sending taps on tv_money to the adapter's item-child click listener instead of the
 * whole row.
 */
package com.example.nzkjcdz.ui.money.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.money.bean.AmountMoneyInfo;

/**
 * 固定充值金额: 点击金额由 onItemChildClick 选中
 */
public class AmountMoneyAdapter extends BGAAdapterViewAdapter<AmountMoneyInfo> {

    public AmountMoneyAdapter(Context context) {
        super(context, R.layout.item_amount_money);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        helper.setItemChildClickListener(R.id.tv_money);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, AmountMoneyInfo model) {
        helper.setText(R.id.tv_money, model.money + "元");
        // fillData only reads isChecked, so a tap shows as selected only after the host flips the
        // flag and refreshes the list.
        helper.getTextView(R.id.tv_money).setSelected(model.isChecked);
    }
}
