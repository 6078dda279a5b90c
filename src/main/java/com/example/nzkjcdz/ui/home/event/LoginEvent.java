/*
 * Immutable event whose single flag is set once in the constructor and never changes.
 */
package com.example.nzkjcdz.ui.home.event;

/**
 * 登录状态变化: true 已登录 (或令牌已刷新)。
 */
public class LoginEvent {
    private final boolean login;

    public LoginEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
