/*
 * Adds nothing to ReservationAdapterTwo; layout, listener and binding are all inherited.
 */
package com.example.nzkjcdz.ui.site.adapter;

import android.content.Context;

/**
 * 预约时长表格的适配器 (ReservationAdapterTwo 的旧名, 只作字段类型)。
 */
public class ReservationAdapter extends ReservationAdapterTwo {
    public ReservationAdapter(Context context) {
        super(context);
    }
}
