/*
 * Immutable event carrying the target tab as a string, set once.
 */
package com.example.nzkjcdz.ui.home.event;

/**
 * 切换首页的选项卡: "0" 为找桩页。
 */
public class Switch {
    private final String item;

    public Switch(String item) {
        this.item = item;
    }

    public String getItem() {
        return item;
    }
}
