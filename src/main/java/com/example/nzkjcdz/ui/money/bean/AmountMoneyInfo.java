package com.example.nzkjcdz.ui.money.bean;

/**
 * 固定充值金额 (元) 及是否选中
 */
public class AmountMoneyInfo {
    public boolean isChecked;
    public String money;
}
