/*
 * Immutable event holding one flag, fixed at construction and read through isDropOut.
 */
package com.example.nzkjcdz.ui.home.event;

/**
 * 已退出登录 (设置页退出或注销账号后发出)。
 */
public class DropOutEvent {
    private final boolean dropOut;

    public DropOutEvent(boolean dropOut) {
        this.dropOut = dropOut;
    }

    public boolean isDropOut() {
        return dropOut;
    }
}
