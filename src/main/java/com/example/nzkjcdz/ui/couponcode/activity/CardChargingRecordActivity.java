package com.example.nzkjcdz.ui.couponcode.activity;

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
import com.example.nzkjcdz.ui.couponcode.json.JsonCardChargingRecord;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 电卡的充电记录; extra cardId
 */
public class CardChargingRecordActivity extends BaseActivity implements BaseView {
    private BGAAdapterViewAdapter<JsonCardChargingRecord.DataBean.RecordsBean> adapter;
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
        titleBar.setTitle("充电记录");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        adapter = new BGAAdapterViewAdapter<JsonCardChargingRecord.DataBean.RecordsBean>(this, R.layout.item_money_record) {
            @Override
            protected void fillData(BGAViewHolderHelper helper, int position, JsonCardChargingRecord.DataBean.RecordsBean model) {
                helper.setText(R.id.tv_record_title, model.getStationName() + "  " + model.getPower() + "度");
                helper.setText(R.id.tv_record_time, model.getStartTime());
                helper.setText(R.id.tv_record_money, new DecimalFormat("0.00").format(model.getMoney() / 100.0) + "元");
            }
        };
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
    }

    @Override
    protected void getNetworkRequest() {
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.electricCardsChargingRecord;
        Map<String, Object> map = new HashMap<>();
        map.put("cardId", getIntent().getStringExtra("cardId"));
        basePresenter.postRequesttoHead(this, url, true, map, App.getInstance().getToken() + "", 1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void resultSucess(int requestCode, String json) {
        JsonCardChargingRecord record = new Gson().fromJson(json, JsonCardChargingRecord.class);
        if (record.getCode() == 0) {
            adapter.setData(record.getData().getRecords());
            findViewById(R.id.tv_empty).setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        } else {
            showShortToast(record.getMsg());
        }
    }

    @Override
    public void resultFailure(int requestCode, String msg) {
        showShortToast(msg);
    }
}
