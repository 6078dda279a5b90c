/*
 * Lists the user's appointments grouped by date in an expandable list and handles the adapter's
 * cancel, navigate and charge buttons. Requests go through BasePresenter with the token header.
 * Code 1 loads the list and code 2 cancels one appointment. resultSucess parses each reply as
 * JsonBespeak. There, code 99999 logs the user out, any other nonzero code shows the message, and
 * success either refills the list or, after a cancel, posts an IsCharing event and reloads.
 */
package com.example.nzkjcdz.ui.bespeak.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.ui.bespeak.adapter.BespeakListAdapter;
import com.example.nzkjcdz.ui.bespeak.bean.AppointmentChargeFormDto;
import com.example.nzkjcdz.ui.bespeak.bean.BespeakInformationDto;
import com.example.nzkjcdz.ui.bespeak.bean.JsonBespeak;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.ui.scan.activity.ScanActivity;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.MapNavigationUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的预约: 按日期分组列出预约 (bespeakList); 进行中的预约可取消、去充电, 每条都可导航。
 */
public class MyBespeakActivity extends BaseActivity implements BaseView, BespeakListAdapter.OnButtonClickListener {
    private TitleBarLayout titleBar;
    private ExpandableListView elv_bespeak;
    private TextView tv_empty;
    /**
     * Shared with the adapter and refilled in place, so the adapter keeps seeing the same list
     * object.
     */
    private final ArrayList<BespeakInformationDto> list = new ArrayList<>();
    private BespeakListAdapter adapter;
    /**
     * Built during construction, before onCreate; BasePresenter ignores the constructor context
     * and each request passes this activity instead.
     */
    private BasePresenter basePresenter = new BasePresenter(this, this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bespeak;
    }

    @Override
    protected View getTitleBar() {
        titleBar = (TitleBarLayout) findViewById(R.id.titleBar);
        return titleBar;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("我的预约");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        elv_bespeak = (ExpandableListView) findViewById(R.id.elv_bespeak);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        adapter = new BespeakListAdapter(this, list, "");
        adapter.OnButtonClickListener(this);
        elv_bespeak.setAdapter(adapter);
    }

    @Override
    protected void getNetworkRequest() {
        // Runs once from onCreate after initData, and again after every successful cancel.
        post(RequestURLTwo.bespeakList, new HashMap<String, Object>(), 1);
    }

    private void post(String name, Map<String, Object> map, int requestCode) {
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + name;
        // Only the cancel (code 2) shows the wait dialog; list loads are silent. Appending ""
        // turns a null token into the text null, which is still sent as a header.
        basePresenter.postRequesttoHead(this, url, requestCode == 2, map, App.getInstance().getToken() + "", requestCode);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void OnQxyyListener(AppointmentChargeFormDto appointmentChargeFormDto) {
        Map<String, Object> map = new HashMap<>();
        // The appointment's id is the only parameter the cancel request carries.
        map.put("appointBillId", appointmentChargeFormDto.getId());
        post(RequestURLTwo.cancelBespeakList, map, 2);
    }

    @Override
    public void OnDHListener(AppointmentChargeFormDto appointmentChargeFormDto) {
        MapNavigationUtils.showNavigationBottomView(this, appointmentChargeFormDto.getLatitude(),
                appointmentChargeFormDto.getLongitude(), appointmentChargeFormDto.getStationName());
    }

    @Override
    public void OnQdcdListener(AppointmentChargeFormDto appointmentChargeFormDto) {
        // Goes to the scanner; the chosen appointment itself is not passed along.
        startActivity(new Intent(this, ScanActivity.class).putExtra("mark", "1"));
    }

    @Override
    public void resultSucess(int requestCode, String json) {
        // Repeats BasePresenter's finishing check before any view is touched.
        if (isFinishing()) {
            return;
        }
        JsonBespeak bespeak = new Gson().fromJson(json, JsonBespeak.class);
        // 99999 is handled as a forced logout: stored user state is cleared and a dialog shows the
        // server's message.
        if (bespeak.getCode() == 99999) {
            UserUtils.clearUserStatus();
            DialogUtils.showDialog(this, "下线通知", bespeak.getMsg());
        } else if (bespeak.getCode() != 0) {
            // Appending "" shows the text null when the server sent no message.
            showShortToast("" + bespeak.getMsg());
        } else if (requestCode == 1) {
            list.clear();
            list.addAll(bespeak.getBespeakInformationDto());
            adapter.notifyDataSetChanged();
            for (int i = 0; i < list.size(); i++) {
                // Expanded after notifyDataSetChanged so each date group opens with its items;
                // groups are expanded by index.
                elv_bespeak.expandGroup(i);
            }
            // The empty-state text is shown only when the reply held no appointments.
            tv_empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            // Any successful reply that is not code 1 is taken as a finished cancel, since 2 is
            // the only other code sent here.
            showShortToast("取消预约成功");
            // Broadcasts IsCharing("3") on EventBus so subscribers elsewhere can refresh, then
            // reloads this list with request code 1.
            EventBus.getDefault().post(new IsCharing("3"));
            getNetworkRequest();
        }
    }

    @Override
    public void resultFailure(int requestCode, String msg) {
        if (!isFinishing()) {
            // Appending "" turns a null message into the text null.
            showShortToast("" + msg);
        }
    }
}
