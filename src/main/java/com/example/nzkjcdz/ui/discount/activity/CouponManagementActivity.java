package com.example.nzkjcdz.ui.discount.activity;

import android.view.View;
import android.widget.ListView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.ui.discount.bean.JsonCoupon;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * 我的优惠券
 */
public class CouponManagementActivity extends BaseActivity implements BaseView {
    private BGAAdapterViewAdapter<JsonCoupon.DataBean.CouponsBean> adapter;
    private BasePresenter basePresenter = new BasePresenter(this, this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_list;
    }

    @Override
    protected View getTitleBar() {
        return findViewById(R.id.titleBar);
    }

    @Override
    protected void initData() {
        TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.titleBar);
        titleBar.setTitle("优惠券");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        adapter = new BGAAdapterViewAdapter<JsonCoupon.DataBean.CouponsBean>(this, R.layout.item_money_record) {
            @Override
            protected void fillData(BGAViewHolderHelper helper, int position, JsonCoupon.DataBean.CouponsBean model) {
                DecimalFormat df = new DecimalFormat("0.00");
                helper.setText(R.id.tv_record_title, model.getName() + "  满" + df.format(model.getCondition() / 100.0) + "元可用");
                helper.setText(R.id.tv_record_time, "有效期至 " + model.getEndTime());
                helper.setText(R.id.tv_record_money, "￥" + df.format(model.getMoney() / 100.0));
            }
        };
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
    }

    @Override
    protected void getNetworkRequest() {
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.couponList;
        basePresenter.postRequesttoHead(this, url, true, new HashMap<String, Object>(), App.getInstance().getToken() + "", 1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void resultSucess(int requestCode, String json) {
        JsonCoupon coupon = new Gson().fromJson(json, JsonCoupon.class);
        if (coupon.getCode() == 0) {
            adapter.setData(coupon.getData().getCoupons());
            findViewById(R.id.tv_empty).setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        } else {
            showShortToast(coupon.getMsg());
        }
    }

    @Override
    public void resultFailure(int requestCode, String msg) {
        showShortToast(msg);
    }
}
