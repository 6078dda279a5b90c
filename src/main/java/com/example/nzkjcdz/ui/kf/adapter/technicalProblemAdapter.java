/*
 * Backs the technical question list in the same way as the platform adapter. Row i shows
 * numbers[i], a dot and the i-th question, in a recycled simple_list_item_1 TextView.
 */
package com.example.nzkjcdz.ui.kf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.nzkjcdz.ui.kf.bean.JsonKf;

import java.util.List;

/**
 * 技术问题列表: 每行 "序号. 问题"。
 */
public class technicalProblemAdapter extends BaseAdapter {
    private final Context context;
    private final List<JsonKf.DataBean.QuestionAndAnswerTechnicalBean> list;
    /**
     * Row numbers parallel to list; a shorter list here throws once getView reaches a missing
     * index.
     */
    private final List<Integer> numbers;

    public technicalProblemAdapter(Context context, List<JsonKf.DataBean.QuestionAndAnswerTechnicalBean> list, List<Integer> numbers) {
        this.context = context;
        this.list = list;
        this.numbers = numbers;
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
        if (convertView == null) {
            // Inflates only when no recycled row is offered. Since the layout's root is a
            // TextView, it can be set directly.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(numbers.get(position) + ". " + list.get(position).getQuestion());
        return convertView;
    }
}
