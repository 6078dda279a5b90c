/*
 * Lists one card's charging records by plugging into MoneyListActivity. The constructor passes the
 * title and endpoint, params adds cardId, rows parses a reply into records, and fillRow draws each
 * record.
 */
package com.example.nzkjcdz.ui.couponcode.activity;

import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.ui.couponcode.json.JsonCardChargingRecord;
import com.example.nzkjcdz.ui.money.activity.MoneyListActivity;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

/**
 * 电卡的充电记录; extra cardId
 */
public class CardChargingRecordActivity extends MoneyListActivity<JsonCardChargingRecord.DataBean.RecordsBean> {

    public CardChargingRecordActivity() {
        super("充电记录", RequestURLTwo.electricCardsChargingRecord);
    }

    @Override
    protected Map<String, Object> params() {
        // Extends the base class's map instead of replacing it, so whatever MoneyListActivity
        // sends is kept.
        Map<String, Object> map = super.params();
        map.put("cardId", getIntent().getStringExtra("cardId"));
        return map;
    }

    @Override
    protected void fillRow(BGAViewHolderHelper helper, JsonCardChargingRecord.DataBean.RecordsBean model) {
        helper.setText(R.id.tv_record_title, model.getStationName() + "  " + model.getPower() + "度");
        helper.setText(R.id.tv_record_time, model.getStartTime());
        // money is in fen, so 1234 shows as 12.34元. The power value is shown with a 度 suffix.
        helper.setText(R.id.tv_record_money, new DecimalFormat("0.00").format(model.getMoney() / 100.0) + "元");
    }

    @Override
    protected List<JsonCardChargingRecord.DataBean.RecordsBean> rows(String json) {
        // Reads records from data, so a reply without data or records fails here.
        return new Gson().fromJson(json, JsonCardChargingRecord.class).getData().getRecords();
    }
}
