/*
 * Pull-to-refresh header that is just a centered TextView whose text follows the refresh state.
 */
package com.example.nzkjcdz.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * 下拉刷新的头部: 刷新时显示"正在刷新..."。
 */
public class CustomHeader extends TextView implements RefreshHeader {

    public CustomHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Converts 12 dp to pixels: with density 2.0 the vertical padding is 24 px, and the cast
        // drops any fraction.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setText("下拉刷新");
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onRefreshing(boolean refreshing) {
        // false means the refresh has ended, so the text switches to the finished message.
        setText(refreshing ? "正在刷新..." : "刷新完成");
    }
}
