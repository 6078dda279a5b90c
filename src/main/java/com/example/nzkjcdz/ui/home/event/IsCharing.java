package com.example.nzkjcdz.ui.home.event;

/**
 * 充电/预约状态变化的通知: "0" 充电结束, "1" 开始充电, "2" 新预约, "3" 预约取消, "200" 刚登录, "404" 已退出 等。
 */
public class IsCharing {
    private final String msg;

    public IsCharing(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
