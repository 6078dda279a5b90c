/*
 * Draws a circular progress ring. A grey full circle is drawn first, then a main-colour arc from
 * 12 o'clock sweeping clockwise over the share progress / maxProgress; each setter calls
 * invalidate to redraw.
 */
package com.example.nzkjcdz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.example.nzkjcdz.R;

/**
 * 圆形进度条: 灰色底环上按 progress / maxProgress 画出主题色的弧 (充电的 SOC)。
 */
public class CustomCircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxProgress = 100;
    private int progress;

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped to 0..maxProgress: with max 100, 130 becomes 100 and -5 becomes 0. Changing
        // maxProgress later does not clamp the stored progress again.
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is one twelfth of the shorter side, so 120px gives 10px.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        paint.setStrokeWidth(stroke);
        // The oval is inset by the stroke width so the stroke, centred on the oval's edge, stays
        // inside the view.
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(0xFFDDDDDD);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(getResources().getColor(R.color.mainColor));
        // -90 degrees is 12 o'clock; progress 25 of 100 sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / maxProgress, false, paint);
    }
}
