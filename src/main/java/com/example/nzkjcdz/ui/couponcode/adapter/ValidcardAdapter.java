/*
 * Feeds a list view with the user's valid cards, one item_validcard row per card showing its name,
 * balance, number and end date. It reads from the list passed at construction without copying it,
 * so that list must not be null and changes to it appear after notifyDataSetChanged.
 */
package com.example.nzkjcdz.ui.couponcode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.couponcode.json.JsonValidElectricityCard;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 有效电卡: 卡名、余额、卡号和到期日
 */
public class ValidcardAdapter extends BaseAdapter {
    private final Context context;
    private final List<JsonValidElectricityCard.DataBean.VirtualCardEffectiveBean> list;

    public ValidcardAdapter(Context context, List<JsonValidElectricityCard.DataBean.VirtualCardEffectiveBean> list) {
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
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Reuses a recycled row when one is given and inflates only otherwise.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_validcard, parent, false);
        }
        JsonValidElectricityCard.DataBean.VirtualCardEffectiveBean card = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_card_name)).setText(card.getCardName());
        ((TextView) convertView.findViewById(R.id.tv_card_money)).setText(new DecimalFormat("0.00").format(card.getBalance() / 100.0) + "元");
        ((TextView) convertView.findViewById(R.id.tv_card_number)).setText("卡号 " + card.getCardNumber() + "  有效期至 " + card.getEndTime());
        return convertView;
    }
}
