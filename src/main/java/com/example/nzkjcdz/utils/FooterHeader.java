/*
 * A load-more footer for SmartRefreshLayout, drawn as a centred TextView whose text onLoading
 * switches between loading and finished.
 */
package com.example.nzkjcdz.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * 上拉加载的底部: 加载时显示"正在加载..."。
 */
public class FooterHeader extends TextView implements RefreshFooter {

    public FooterHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 12dp converted to pixels, for example 36px at density 3.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setText("上拉加载更多");
    }

    @Override
    public View getView() {
        // The TextView is itself the footer view that the refresh layout places.
        return this;
    }

    @Override
    public void onLoading(boolean loading) {
        setText(loading ? "正在加载..." : "加载完成");
    }
}
