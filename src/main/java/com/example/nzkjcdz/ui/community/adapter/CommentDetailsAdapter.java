/*
 * Feeds a list view with comment replies, drawing one item_comment_reply row per record with the
 * reply's author, text and time. It keeps a reference to the list passed at construction, so
 * changes to that list show once the owner calls notifyDataSetChanged.
 */
package com.example.nzkjcdz.ui.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.community.bean.JsonCommentDetails;

import java.util.List;

/**
 * 评论详情里的回复: 回复人、内容、时间。
 */
public class CommentDetailsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must not be null, because getCount reads its size.
     */
    private List<JsonCommentDetails.DataBean.RecordsBean> list;

    public CommentDetailsAdapter(Context context, List<JsonCommentDetails.DataBean.RecordsBean> list) {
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
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given and inflates only otherwise. The child views are
        // looked up again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_reply, parent, false);
        }
        JsonCommentDetails.DataBean.RecordsBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.userName);
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(bean.content);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.createTime);
        return convertView;
    }
}
