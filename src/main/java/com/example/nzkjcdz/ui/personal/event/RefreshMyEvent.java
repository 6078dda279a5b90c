/*
 * Immutable EventBus message; ModifyNameFragment posts it with true after a successful name
 * change.
 */
package com.example.nzkjcdz.ui.personal.event;

/**
 * 请"我的"页重新加载会员信息。
 */
public class RefreshMyEvent {
    private final boolean refresh;

    public RefreshMyEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
