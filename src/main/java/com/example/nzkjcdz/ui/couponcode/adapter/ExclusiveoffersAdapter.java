/*
 * Feeds a list view with a card's exclusive offers, one item_exclusiveoffers row per offer showing
 * its name and content. It keeps a reference to the list handed in at construction, so that list
 * must not be null, and later changes to it appear after notifyDataSetChanged.
 */
package com.example.nzkjcdz.ui.couponcode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.couponcode.json.JsonExclusiveoffers;

import java.util.List;

/**
 * 电卡的专享优惠
 */
public class ExclusiveoffersAdapter extends BaseAdapter {
    private final Context context;
    private final List<JsonExclusiveoffers.MapDataBean.ExclusiveOffersBean> list;

    public ExclusiveoffersAdapter(Context context, List<JsonExclusiveoffers.MapDataBean.ExclusiveOffersBean> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a row only when no recycled view is given; the two text views are looked up on
        // every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_exclusiveoffers, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_offer_name)).setText(list.get(position).getName());
        ((TextView) convertView.findViewById(R.id.tv_offer_content)).setText(list.get(position).getContent());
        return convertView;
    }
}
