/*
 * Polls the server for live charging data every ten seconds and shows it until the charge ends.
 * Each poll uses request code 1 and the stop call uses request code 2. Both are built from the
 * same URL helper and the same four order parameters, and resultSucess tells them apart by that
 * code. A poll answer still in "Charging" updates the views and schedules the next poll. A
 * successful stop answer or any other status goes to showFinish, which runs once, stops polling
 * and replaces the charging panel with ChargeFinishFragment.
 */
package com.example.nzkjcdz.ui.scan.activity;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.ui.scan.bean.BillSendInfo;
import com.example.nzkjcdz.ui.scan.bean.JsonChargeRealy;
import com.example.nzkjcdz.ui.scan.fragment.ChargeFinishFragment;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.view.CustomCircleProgressBar;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 充电中: 按 busId / pileno / gunno (ArrayList) 和 orderId 定时查询实时数据 (电量、金额、时长、SOC);
 * "结束充电" 停止充电。充电结束 (本页停止或服务器结束) 后显示充电完成页并通知首页隐藏充电球。
 */
public class ChargeActivity extends BaseActivity implements BaseView {
    /**
     * Delay between polls in milliseconds, which is ten seconds.
     */
    private static final long REFRESH_TIME = 10000;
    private View ll_charging;
    private CustomCircleProgressBar circleProgressBar;
    private TextView tv_soc, tv_station, tv_power, tv_money, tv_time, tv_voltage;
    private String busId, pileNo, gunNo, orderId;
    /**
     * Set once the finish page has been shown, so that a stop answer and a poll answer cannot both
     * end the charge.
     */
    private boolean finished;
    private BasePresenter basePresenter = new BasePresenter(this, this);
    private Handler handler = new Handler();
    /**
     * A single shared Runnable, so removeCallbacks can cancel exactly the pending poll.
     */
    private Runnable refresh = new Runnable() {
        @Override
        public void run() {
            getChargeRealy();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge;
    }

    @Override
    protected View getTitleBar() {
        return findViewById(R.id.titleBar);
    }

    @Override
    protected void initData() {
        // Each identifier arrives as an ArrayList extra and only its first element is used; a
        // missing or empty list gives "".
        busId = first(getIntent().getStringArrayListExtra("busId"));
        pileNo = first(getIntent().getStringArrayListExtra("pileno"));
        gunNo = first(getIntent().getStringArrayListExtra("gunno"));
        orderId = getIntent().getStringExtra("orderId");
        TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.titleBar);
        titleBar.setTitle("充电中");
        titleBar.setBackOnClick(this);
        ll_charging = findViewById(R.id.ll_charging);
        circleProgressBar = (CustomCircleProgressBar) findViewById(R.id.circleProgressBar);
        tv_soc = (TextView) findViewById(R.id.tv_soc);
        tv_station = (TextView) findViewById(R.id.tv_station);
        tv_power = (TextView) findViewById(R.id.tv_power);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_voltage = (TextView) findViewById(R.id.tv_voltage);
        findViewById(R.id.bt_stop).setOnClickListener(this);
    }

    private static String first(ArrayList<String> list) {
        return list == null || list.isEmpty() ? "" : list.get(0);
    }

    /**
     * Starts polling with one immediate request; later polls are posted from resultSucess and
     * resultFailure.
     */
    @Override
    protected void getNetworkRequest() {
        getChargeRealy();
    }

    private String url(String name) {
        return "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + name;
    }

    /**
     * The same parameters serve both the live-data and the stop request; orderId is null when that
     * extra is absent.
     */
    private Map<String, Object> params() {
        Map<String, Object> map = new HashMap<>();
        map.put("busId", busId);
        map.put("pileNo", pileNo);
        map.put("gunNo", gunNo);
        map.put("orderId", orderId);
        return map;
    }

    /**
     * 实时充电数据
     */
    private void getChargeRealy() {
        // Appending "" turns the token into a String, so a null token is sent as "null".
        basePresenter.postRequesttoHead(this, url(RequestURLTwo.querChargeRealy), false, params(), App.getInstance().getToken() + "", 1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finishActivity();
        } else if (v.getId() == R.id.bt_stop) {
            DialogUtils dialogUtils = new DialogUtils();
            dialogUtils.showDialog(this, "结束充电", "确定要结束本次充电吗?", "结束充电", "继续充电");
            dialogUtils.setListener(new DialogUtils.OnDialogClickListener() {
                @Override
                public void onSave() {
                    // Request code 2 marks this as the stop call in resultSucess and
                    // resultFailure.
                    basePresenter.postRequesttoHead(ChargeActivity.this, url(RequestURLTwo.stopChargeVersionTwo), true, params(), App.getInstance().getToken() + "", 2);
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    @Override
    public void resultSucess(int requestCode, String json) {
        JsonChargeRealy realy = new Gson().fromJson(json, JsonChargeRealy.class);
        // A non-zero code only shows the message and posts no new poll, so polling ends on this
        // path.
        if (realy.code != 0) {
            showShortToast("" + realy.msg);
        } else if (requestCode == 2 || !"Charging".equals(realy.data.chargeStatus)) {
            showFinish(realy.data);
        } else {
            JsonChargeRealy.DataBean data = realy.data;
            circleProgressBar.setProgress(data.soc);
            tv_soc.setText(data.soc + "%");
            tv_station.setText(data.stationName + "  " + data.pileNo + "桩 " + data.gunNo + "号枪");
            tv_power.setText(String.format(Locale.CHINA, "%.2f度", data.power));
            tv_money.setText(data.money + "元");
            // Elapsed seconds are shown as hh:mm:ss. For 3725: 3725/3600 = 1, 3725%3600/60 = 2 and
            // 3725%60 = 5, shown as 01:02:05.
            tv_time.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", data.seconds / 3600, data.seconds % 3600 / 60, data.seconds % 60));
            tv_voltage.setText(data.voltage + "V / " + data.current + "A");
            // Removing any pending poll first keeps at most one poll queued, even if answers
            // overlap.
            handler.removeCallbacks(refresh);
            handler.postDelayed(refresh, REFRESH_TIME);
        }
    }

    /**
     * 充电已结束: 显示充电完成页, 首页隐藏充电球
     */
    private void showFinish(JsonChargeRealy.DataBean data) {
        // Second and later calls return at once, so ChargeFinishFragment is added only once.
        if (finished) {
            return;
        }
        finished = true;
        handler.removeCallbacks(refresh);
        // pileNo and gunNo come from the launch extras, while busId and orderId come from the
        // server answer. The result is stored on App before the finish page is added.
        App.getInstance().billSendInfo = new BillSendInfo(data.busId, pileNo, gunNo, data.orderId);
        EventBus.getDefault().post(new IsCharing("0"));
        ll_charging.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().add(R.id.set, new ChargeFinishFragment()).commit();
    }

    @Override
    public void resultFailure(int requestCode, String msg) {
        showShortToast("网络连接失败,请稍后重试");
        // Only a failed poll is retried after the usual delay; after a failed stop request the
        // user has to press the button again.
        if (requestCode == 1) {
            handler.postDelayed(refresh, REFRESH_TIME);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the pending poll so it cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
