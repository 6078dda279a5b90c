/*
 * Coupon list screen built on the parent list activity. The constructor hands over a title and the
 * couponList endpoint constant. rows turns each JSON reply into coupon entries with Gson, and
 * fillRow writes one coupon into the row views.
 */
package com.example.nzkjcdz.ui.discount.activity;

import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.ui.discount.bean.JsonCoupon;
import com.example.nzkjcdz.ui.money.activity.MoneyListActivity;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 我的优惠券
 */
public class CouponManagementActivity extends MoneyListActivity<JsonCoupon.DataBean.CouponsBean> {

    public CouponManagementActivity() {
        super("优惠券", RequestURLTwo.couponList);
    }

    @Override
    protected void fillRow(BGAViewHolderHelper helper, JsonCoupon.DataBean.CouponsBean model) {
        // Amounts are in fen and always get two decimals: a condition of 5000 becomes 50.00, and
        // money of 1234 becomes ￥12.34.
        DecimalFormat df = new DecimalFormat("0.00");
        helper.setText(R.id.tv_record_title, model.getName() + "  满" + df.format(model.getCondition() / 100.0) + "元可用");
        helper.setText(R.id.tv_record_time, "有效期至 " + model.getEndTime());
        helper.setText(R.id.tv_record_money, "￥" + df.format(model.getMoney() / 100.0));
    }

    @Override
    protected List<JsonCoupon.DataBean.CouponsBean> rows(String json) {
        return new Gson().fromJson(json, JsonCoupon.class).getData().getCoupons();
    }
}
