/*
 * A horizontal ProgressBar that draws its integer percentage, right-aligned inside the right
 * padding, over the bar.
 */
package com.example.nzkjcdz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 水平进度条, 右侧写出百分比 (下载安装包时用)。
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        // The horizontal style attribute gives this ProgressBar the horizontal bar look instead of
        // the spinner.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        paint.setColor(Color.DKGRAY);
        // 12 scaled pixels, so the text follows the user's font size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.RIGHT);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer arithmetic truncates: 37 of 120 gives 3700 / 120 = 30, shown as "30%"; max(1, …)
        // keeps a max of 0 from dividing by zero.
        String text = getProgress() * 100 / Math.max(1, getMax()) + "%";
        // ascent is negative, so (height - ascent - descent) / 2 puts the baseline where the text
        // is centred vertically.
        canvas.drawText(text, getWidth() - getPaddingRight(), (getHeight() - paint.ascent() - paint.descent()) / 2, paint);
    }
}
