/*
 * Immutable event carrying the chosen or located city to subscribers.
 */
package com.example.nzkjcdz.ui.site.event;

import com.example.nzkjcdz.ui.site.bean.Areas;

/**
 * 选择或定位到的城市。
 */
public class CityEvent {
    private final Areas info;

    public CityEvent(Areas info) {
        this.info = info;
    }

    public Areas getInfo() {
        return info;
    }
}
