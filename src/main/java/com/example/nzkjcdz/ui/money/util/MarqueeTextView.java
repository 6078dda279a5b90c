/*
 * Single-line TextView that scrolls its text without end: the constructor turns on marquee
 * ellipsizing with unlimited repeats.
 */
package com.example.nzkjcdz.ui.money.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 单行滚动的公告文字 (跑马灯), 不需要焦点也一直滚动
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    @Override
    public boolean isFocused() {
        // Always reporting focus keeps the marquee running even when another view holds real
        // focus.
        return true;
    }
}
