/*
 * Shows one appointment by loading the whole bespeakList, picking the entry whose id equals the
 * appointBillId intent extra, and filling the views from it; the booking rules text comes from a
 * second request. Every request goes through post(), and resultSucess dispatches on the request
 * code: 1 for the list, 2 for the rules, and any other code as the cancel reply. A running booking
 * gets a countdown whose finish sends both requests again, so the screen is redrawn from the
 * server's current state. The buttons act only once bill has been found.
 */
package com.example.nzkjcdz.ui.bespeak.fragment;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.ui.bespeak.bean.AppointmentChargeFormDto;
import com.example.nzkjcdz.ui.bespeak.bean.BespeakInformationDto;
import com.example.nzkjcdz.ui.bespeak.bean.JsonBespeak;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.ui.reservation.activity.ReservationActivity;
import com.example.nzkjcdz.ui.scan.activity.ScanActivity;
import com.example.nzkjcdz.ui.site.activity.SiteDetailActivity;
import com.example.nzkjcdz.ui.site.bean.JsonReservation;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.MapNavigationUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 预约详情: 预约单号、状态、电桩、电站、剩余时间倒计时、规则与费用; 取消预约、导航、查看电站、
 * 续约、去充电。数据取自 bespeakList 中 id 为 appointBillId 的一项。
 */
public class BespeakDetailsFragment extends BaseFragment implements BaseView {
    TitleBarLayout titleBar;
    TextView bt_cancel;
    TextView tv_item_list_nav;
    LinearLayout ll_site_detail;
    TextView tv_time;
    TextView bt_renew;
    TextView tv_order_number, tv_AppointStatusEnum, tv_yycw, tv_name, tv_addr, tv_ddzt;
    RelativeLayout ll_time;
    RelativeLayout ll_appintment;
    TextView tv_blsj, tv_Ruless, tv_Traveltime, tv_distance;
    TextView bt_charge;
    TextView tv_ylbalance, tv_startTime, tv_appointment_Time, tv_total_money, tv_fwf;

    /**
     * Read from the intent in initData and compared as a string with each bill id.
     */
    private String appointBillId;
    /**
     * Null until a bespeakList reply contains a matching id. onClick ignores every tap while it is
     * null.
     */
    private AppointmentChargeFormDto bill;
    /**
     * At most one countdown is live: showBill cancels the old timer before starting a new one, and
     * onDestroyView cancels it.
     */
    private CountDownTimer timer;
    private BasePresenter basePresenter = new BasePresenter(getActivity(), this);

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_bespeak_details;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("预约详情");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        appointBillId = getActivity().getIntent().getStringExtra("appointBillId");
        tv_order_number.setText(appointBillId);
        // Shows the status handed over by the caller until the loaded bill replaces it in
        // showBill.
        tv_AppointStatusEnum.setText(statusName(getActivity().getIntent().getStringExtra("AppointStatusEnum")));
    }

    @Override
    protected void getNetworkRequest() {
        // Both requests go out together and may reply in either order, which is fine because each
        // reply updates different views.
        post(RequestURLTwo.bespeakList, new HashMap<String, Object>(), 1);
        post(RequestURLTwo.appointTime, new HashMap<String, Object>(), 2);
    }

    private void post(String name, Map<String, Object> map, int requestCode) {
        // The URL is built from the host, port and API prefix constants plus the endpoint name.
        // The boolean argument is true only for request code 3, the cancel call.
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + name;
        basePresenter.postRequesttoHead(getActivity(), url, requestCode == 3, map, App.getInstance().getToken() + "", requestCode);
    }

    /**
     * Both JinXingZhong and YuYueZhong read as booked. Because equals is called on the literals, a
     * null or unknown status falls through to 已结束.
     */
    private static String statusName(String status) {
        if ("JinXingZhong".equals(status) || "YuYueZhong".equals(status)) {
            return "预约中";
        } else if ("QuXiao".equals(status)) {
            return "已取消";
        } else if ("ChaoShi".equals(status)) {
            return "已超时";
        } else if ("QiDong".equals(status)) {
            return "已充电";
        } else if ("QiangZhi".equals(status)) {
            return "强制取消";
        }
        return "已结束";
    }

    private void showBill() {
        // Running needs both the YuYueZhong status and positive remaining seconds. A YuYueZhong
        // bill with 0 seconds is drawn as ended and shows the renew button.
        boolean running = "YuYueZhong".equals(bill.getStopAppointmentResonEnum()) && bill.getAppointDuration() > 0;
        // waitCost is in fen, so 150 formats as 1.50元; Locale.US keeps the decimal point a dot.
        // The same string fills the three fee views.
        String fee = String.format(Locale.US, "%.2f元", bill.getWaitCost() / 100.0);
        tv_AppointStatusEnum.setText(statusName(bill.getStopAppointmentResonEnum()));
        tv_ddzt.setText(running ? "待充电" : "已结束");
        tv_yycw.setText(bill.getPileName() + " " + bill.getGunNo() + "号枪");
        tv_name.setText(bill.getStationName());
        tv_addr.setText(bill.getAddress());
        // Latitude and longitude arrive as strings. Double.valueOf throws on null or non-numeric
        // text, and since showBill runs inside resultSucess's try, that ends in the data-format
        // toast.
        tv_distance.setText(Utils.getDistance(new LatLng(Double.valueOf(bill.getLatitude()), Double.valueOf(bill.getLongitude()))) + "km");
        tv_startTime.setText(bill.getAppointmentTime());
        tv_blsj.setText(bill.getAwaitTime());
        tv_appointment_Time.setText(bill.getAppointTime() + "分钟");
        tv_ylbalance.setText(fee);
        tv_fwf.setText(fee);
        tv_total_money.setText(fee);
        // The countdown, cancel and charge controls appear only for a running booking; renew
        // appears only for an ended one.
        ll_time.setVisibility(running ? View.VISIBLE : View.GONE);
        bt_cancel.setVisibility(running ? View.VISIBLE : View.GONE);
        bt_charge.setVisibility(running ? View.VISIBLE : View.GONE);
        bt_renew.setVisibility(running ? View.GONE : View.VISIBLE);
        // Cancelling first means a refresh never leaves two timers writing to tv_time.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (running) {
            // Seconds are turned into milliseconds as a long, so large durations do not overflow
            // int. The timer ticks once a second.
            timer = new CountDownTimer(bill.getAppointDuration() * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounds up to whole seconds so the display does not drop a second early:
                    // 59999 ms gives 60 and shows 01:00, and 1500 ms gives 2 and shows 00:02.
                    // Minutes are not wrapped into hours, so 3700 s shows 61:40.
                    long s = (millisUntilFinished + 999) / 1000;
                    tv_time.setText(String.format(Locale.US, "%02d:%02d", s / 60, s % 60));
                }

                @Override
                public void onFinish() {
                    tv_time.setText("00:00");
                    // Requests the list and rules again so the expired booking is redrawn from the
                    // server's state.
                    getNetworkRequest();
                }
            }.start();
        }
    }

    @Override
    public void onClick(View view) {
        // Every action needs bill, so taps before the list has loaded do nothing.
        if (bill == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_cancel:
                Map<String, Object> map = new HashMap<>();
                // Cancels by the bill's own id. The reply returns with request code 3 and is
                // handled in the last branch of resultSucess.
                map.put("appointBillId", bill.getId());
                post(RequestURLTwo.cancelBespeakList, map, 3);
                break;
            case R.id.tv_item_list_nav:
                MapNavigationUtils.showNavigationBottomView(getActivity(), bill.getLatitude(), bill.getLongitude(), bill.getStationName());
                break;
            case R.id.ll_site_detail:
                startActivity(new Intent(getContext(), SiteDetailActivity.class).putExtra("siteId", bill.getStationId())
                        .putExtra("name", bill.getStationName()).putExtra("izHaveVendingMachine", false));
                break;
            case R.id.bt_renew:
                // Opens a new booking prefilled with the same station, pile and gun. The distance
                // is copied from the shown text, so it includes the km suffix.
                startActivity(new Intent(getContext(), ReservationActivity.class).putExtra("stationname", bill.getStationName())
                        .putExtra("distance", tv_distance.getText().toString()).putExtra("time", "0").putExtra("address", bill.getAddress())
                        .putExtra("x", bill.getLatitude()).putExtra("y", bill.getLongitude()).putExtra("id", bill.getStationId())
                        .putExtra("type", "0").putExtra("pileid", bill.getPileNo()).putExtra("gunno", bill.getGunNo()));
                getActivity().finish();
                break;
            case R.id.bt_charge:
                startActivity(new Intent(getContext(), ScanActivity.class).putExtra("mark", "1"));
                break;
        }
    }

    @Override
    public void resultSucess(int requestCode, String json) {
        // Replies can arrive after the fragment is detached; such replies are dropped so views and
        // context are not touched.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            // Code 99999 clears the stored login state and shows a logout notice. Any other
            // non-zero code only toasts msg.
            if (object.getInt("code") == 99999) {
                UserUtils.clearUserStatus();
                DialogUtils.showDialog(getContext(), "下线通知", object.optString("msg"));
            } else if (object.getInt("code") != 0) {
                showToast(object.optString("msg"));
            } else if (requestCode == 1) {
                JsonBespeak bespeak = new Gson().fromJson(json, JsonBespeak.class);
                // Scans every appointment of every day, and if ids repeat, the last match wins.
                // bill is not cleared first, so on a refresh where the id is missing, the earlier
                // match is kept and redrawn.
                for (BespeakInformationDto day : bespeak.getBespeakInformationDto()) {
                    for (AppointmentChargeFormDto one : day.appointmentChargeFormDto) {
                        if (one.getId().equals(appointBillId)) {
                            bill = one;
                        }
                    }
                }
                if (bill == null) {
                    showToast("未找到该预约");
                } else {
                    showBill();
                }
            } else if (requestCode == 2) {
                // Only the desc text of the reply is used, as the rules view.
                tv_Ruless.setText(new Gson().fromJson(json, JsonReservation.class).getData().getDesc());
            } else {
                // Any other request code is the cancel reply: it posts IsCharing("3") on the event
                // bus and reloads the list so the bill is redrawn with its new status.
                showToast("取消预约成功");
                EventBus.getDefault().post(new IsCharing("3"));
                post(RequestURLTwo.bespeakList, new HashMap<String, Object>(), 1);
            }
        } catch (Exception e) {
            // A parse failure, a missing field or an error thrown while drawing in showBill all
            // end in this one toast.
            showToast("数据格式有误!");
        }
    }

    @Override
    public void resultFailure(int requestCode, String msg) {
        // Uses the same detached-fragment guard as resultSucess before toasting.
        if (getActivity() != null && isAdded()) {
            showToast("" + msg);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so its ticks no longer write to views that are being torn down.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }
}
