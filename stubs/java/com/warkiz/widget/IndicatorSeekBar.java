/*
 * Stand-in for IndicatorSeekBar 1.x (com.warkiz.widget), which no registry here serves: a plain
 * SeekBar (range from android:max) that reports to the 1.x listener interface.
 */
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {

    public interface OnSeekBarChangeListener {
        void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch);

        void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch);

        void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick);

        void onStopTrackingTouch(IndicatorSeekBar seekBar);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Nothing here ever calls onSectionChanged, unlike IndicatorSeekBar 1.x, which calls it when
     * the thumb moves onto another tick section.
     */
    public void setOnSeekChangeListener(final OnSeekBarChangeListener listener) {
        setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progressFloat is just the whole-number progress here, with no fraction, unlike
                // the library.
                listener.onProgressChanged(IndicatorSeekBar.this, progress, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(IndicatorSeekBar.this, getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }
}
