/*
 * Drives the reservation confirmation screen: initData reads station, pile and location details
 * from the hosting activity's intent and fills the header views, then getNetworkRequest asks the
 * server for the bookable durations as request type 1. Tapping the time row opens a bottom dialog
 * whose grid lists those durations; tapping an item records its time and cost in fields, and the
 * dialog's confirm button copies them into the time label. The submit button posts the stored
 * duration and cost as request type 2, and resultSucess and resultFailure switch on that same type
 * number to refill the list or open the booking details. A further method can fetch a driving
 * route from the AMap REST API to refresh the distance and travel time views.
 */
package com.example.nzkjcdz.ui.reservation.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.amap.api.navi.model.NaviLatLng;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.http.okhttp.OkHttpClientManager;
import com.example.nzkjcdz.http.okhttp.destroyUtil;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.ui.bespeak.activity.BespeakDetailsActivity;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.ui.reservation.bean.JsonRoute;
import com.example.nzkjcdz.ui.site.adapter.ReservationAdapterTwo;
import com.example.nzkjcdz.ui.site.bean.JsonReservation;
import com.example.nzkjcdz.ui.site.bean.JsonSubmitAppointment;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.MapNavigationUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance serves as the click target for the dialog's grid items and as the view the
 * presenter reports results to, so it carries the chosen duration from the dialog to the submit
 * request.
 */
public class ReservationFragment extends BaseFragment implements BGAOnItemChildClickListener, BaseView {


    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_station_name)
    TextView tv_station_name;
    @BindView(R.id.tv_pileNo)
    TextView tv_pileNo;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_reservation_time)
    TextView tv_reservation_time;
    @BindView(R.id.tv_reservation_money)
    TextView tv_reservation_money;
    @BindView(R.id.tv_reserved_money)
    TextView tv_reserved_money;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;

    /**
     * Backing list for the dialog grid, refilled in place by the type 1 response; the isChecked
     * flags set in onItemChildClick stay on these objects until that response replaces them.
     */
    private List<JsonReservation.DataBean.RuleTwoBean> reservationList = new ArrayList<>();
    private ReservationAdapterTwo reservationAdapterTwo;
    /**
     * Intent values kept for later: type decides which identifiers submitAppointment sends, x and
     * y go to the navigation sheet, distance and time are the fallback route text, and
     * reservationTimetwo holds the chosen duration, null until a grid item is tapped.
     */
    private String stationname, distance, time, type, gunno, pileid, x, y, id, reservationTimetwo;
    /**
     * Cost of the chosen duration as the server gave it; showReservation divides it by 100 for the
     * label, while submitAppointment sends it unchanged as waitCost.
     */
    private int reservationCost;
    private boolean Ischecked;

    /**
     * The int passed last to its requests comes back as the type in resultSucess and
     * resultFailure, so 1 and 2 must stay paired with their branches there.
     */
    private BasePresenter basePresenter = new BasePresenter(getActivity(), this);

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_reservation;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("确认预约");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        //从启动页面传入的数据
        Intent intent = getActivity().getIntent();
        stationname = intent.getStringExtra("stationname");
        distance = intent.getStringExtra("distance");
        time = intent.getStringExtra("time");
        String address = intent.getStringExtra("address");
        type = intent.getStringExtra("type");
        gunno = intent.getStringExtra("gunno");
        pileid = intent.getStringExtra("pileid");
        x = intent.getStringExtra("x");
        y = intent.getStringExtra("y");
        id = intent.getStringExtra("id");
        tv_station_name.setText("" + stationname);
        tv_address.setText("| " + address);
        Utils.out("经纬度", x + "====" + y);
        // Intent distance and time are shown at once; the route lookup can later overwrite both
        // views.
        tv_distance.setText(distance + "km");
        tv_time.setText(time + "分钟");
    }

    @Override
    protected void getNetworkRequest() {
        // Only the duration list is loaded up front; submission waits for the user.
        getReservation();
    }

    /**
     * 预约规则二
     */
    private void getReservation() {
        // Host, port, API prefix and endpoint from RequestURLTwo form the address; the body map is
        // empty and the user token travels as a separate argument.
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.appointTime;
        Map<String, Object> map = new HashMap<>();
        basePresenter.postRequesttoHead(getActivity(), url, false, map, App.getInstance().getToken() + "", 1);
    }

    /**
     * 请求高德计算时间
     */
    private void getTime(String lat0, String lng0) {
        //起点经纬度
        NaviLatLng whereLocation = App.getInstance().whereLocation;

        // Any exception while building or sending the request, for example whereLocation being
        // null before a position is known, lands in the catch below and shows the location
        // settings prompt instead.
        try {
            //拼接高德请求url
            String url = "https://restapi.amap.com/v3/direction/driving?origin=" + whereLocation.getLongitude() + "," + whereLocation.getLatitude() + "&destination=" + lng0 + "," + lat0 + "&extensions=all&output=json&key=YOUR_AMAP_KEY";
            OkHttpClientManager.getInstance();
            OkHttpClientManager.doGet(url, new OkHttpClientManager.OkHttpCallBack() {
                @Override
                public void onFailure(IOException e) {
                    // The callback can arrive after the screen has gone, so UI work runs only
                    // while the activity is alive and the fragment attached, and is posted with
                    // runOnUiThread.
                    if (!destroyUtil.isDestroy(getActivity()) && isAdded()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("请求失败");
                            }
                        });
                    }
                }

                @Override
                public void onSuccess(final String json, final long time) throws IOException {
                    Utils.out("请求高德返回来的数据", json + "");
                    if (!destroyUtil.isDestroy(getActivity()) && isAdded()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(json)) {
                                    JsonRoute jsonRoute = new Gson().fromJson(json.trim().toString(), new TypeToken<JsonRoute>() {
                                    }.getType());
                                    // Status "1" is taken as success; any other value restores the
                                    // distance and time that came in the intent.
                                    if (jsonRoute.status.equals("1")) {
                                        Utils.out("距离和到达时间", jsonRoute.route.paths.get(0).distance + "====" + jsonRoute.route.paths.get(0).duration);
                                        // The first path's distance is integer-divided by 1000, so
                                        // 12345 becomes "12" with the fraction dropped.
                                        String distance = Integer.valueOf(jsonRoute.route.paths.get(0).distance) / 1000 + "";
                                        long time = Long.valueOf(jsonRoute.route.paths.get(0).duration);
                                        // Duration in seconds is split into whole units: 90061
                                        // gives 1 day, 1 hour, 1 minute and 1 second, shown as
                                        // 1天1小时1分钟 because the text omits seconds.
                                        long day = time / (24 * 60 * 60);
                                        long hour = (time % (24 * 60 * 60)) / (60 * 60);
                                        long minute = (time % (60 * 60)) / 60;
                                        long second = time % 60;
                                        String newTime = "";
                                        // Leading zero units are left out: 3700 seconds shows as
                                        // 1小时1分钟 and 59 seconds as 0分钟.
                                        if (day > 0) {
                                            newTime = day + "天" + hour + "小时" + minute + "分钟";
                                        } else {
                                            if (hour > 0) {
                                                newTime = hour + "小时" + minute + "分钟";
                                            } else {
                                                newTime = minute + "分钟";
                                            }
                                        }
                                        tv_distance.setText(distance + "km");
                                        tv_time.setText(newTime + "");
                                    } else {
                                        tv_distance.setText(ReservationFragment.this.distance + "km");
                                        tv_time.setText(ReservationFragment.this.time + "分钟");
                                    }
                                }
                            }
                        });
                    }
                }

            });
        } catch (Exception e) {
            // Confirm opens the app's own system settings page; cancel closes the hosting
            // activity.
            DialogUtils utils = new DialogUtils();
            utils.showDialog(getActivity(), "提示", "打开定位功能，可以提高定位的精确度，请打开定位", "去设置", "取消");
            utils.setListener(new DialogUtils.OnDialogClickListener() {
                @Override
                public void onSave() {
                    //打开本应用的系统设置详情页
                    Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    localIntent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                    startActivity(localIntent);
                }

                @Override
                public void onCancel() {
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    @OnClick({R.id.iv_ok, R.id.ll_reservation_time, R.id.iv_back, R.id.tv_navigation})
    public void onClick(View view) {
        // Shared handler for the four views whose listeners ReservationFragment_ViewBinding
        // attaches.
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.iv_ok://提交预约
                // The duration and cost are recorded when a grid item is tapped rather than on the
                // dialog's confirm button, so a tapped choice is submitted even if the dialog was
                // then cancelled.
                if (!TextUtils.isEmpty(reservationTimetwo)) {
                    submitAppointment(id, reservationTimetwo, reservationCost);
                } else {
                    showToast("请先选择预约时间!");
                }
                break;
            case R.id.ll_reservation_time://预约时间选择
                showReservation();
                break;
            case R.id.tv_navigation://导航

                MapNavigationUtils.showNavigationBottomView(getActivity(), x, y, stationname);
                break;
        }
    }

    /**
     * 预约二提交
     *
     * @param appointTime 预约时长
     * @param waitCost    预约费用
     */
    private void submitAppointment(String stationId, String appointTime, int waitCost) {
        LoadUtils.showWaitProgress(getContext(), "正在提交，请稍后..;.");
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.addAppointBill;
        Map<String, Object> map = new HashMap<>();
        map.put("appointTime", appointTime);
        map.put("waitCost", waitCost);
        // Type "0" books a particular gun on a pile, type "1" books the station by id; any other
        // value sends only the duration and cost.
        if (type.equals("0")) {
            map.put("pileId", pileid);
            map.put("gunNo", gunno);
        } else if (type.equals("1")) {
            map.put("stationId", stationId + "");
        }
        // Request type 2 routes the reply to the submit branch of resultSucess; the map is logged
        // after the call is issued.
        basePresenter.postRequesttoHead(getActivity(), url, true, map, App.getInstance().getToken() + "", 2);
        Utils.out("提交预约的参数", map.toString() + "");
    }

    /**
     * 选择预约时间
     */
    private void showReservation() {
        // A new dialog and adapter are built on every opening over the shared list, so earlier
        // check marks show again when it reopens.
        final Dialog bottomDialog = new Dialog(getContext(), R.style.DialogTheme);
        View contentView = View.inflate(getContext(), R.layout.dialog_reservation, null);
        bottomDialog.setContentView(contentView);
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popDownToTop);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomDialog.show();
        final GridView gv_reservation = (GridView) contentView.findViewById(R.id.gv_reservation);
        Button bt_ok = (Button) contentView.findViewById(R.id.bt_ok);
        Button bt_cancel = (Button) contentView.findViewById(R.id.bt_cancel);
        reservationAdapterTwo = new ReservationAdapterTwo(getContext());
        reservationAdapterTwo.setData(reservationList);
        gv_reservation.setAdapter(reservationAdapterTwo);
        // Item taps go to onItemChildClick on this fragment, which updates the selection fields
        // directly.
        reservationAdapterTwo.setOnItemChildClickListener(this);
        //确定
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label changes only once a duration has been tapped; otherwise confirm just
                // closes the dialog.
                if (!TextUtils.isEmpty(reservationTimetwo)) {
                    DecimalFormat df = new DecimalFormat("0.00");
                    // A cost of 250 formats as 2.50 and shows as (2.50元); a cost of 0 formats as
                    // 0.00 and is labelled (免费).
                    String real_money = df.format(Double.valueOf(reservationCost) / 100);
                    if (real_money.equals("0.00")) {
                        tv_reservation_time.setText(reservationTimetwo + "分钟" + "(免费)");
                    } else {
                        tv_reservation_time.setText(reservationTimetwo + "分钟" + "(" + real_money + "元)");
                    }
                }
                bottomDialog.dismiss();
            }
        });
        //取消
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
    }

    @Override
    public void onItemChildClick(ViewGroup viewGroup, View view, int position) {
        // Only taps on the item row view count; other child views of the item are ignored.
        if (view.getId() == R.id.ll_reservationtwo) {
            if (reservationList != null) {
                try {
                    //点击的哪个
                    JsonReservation.DataBean.RuleTwoBean jsonReservation = reservationList.get(position);
                    // Reference comparison checks only the tapped object and clears every other
                    // entry, giving single selection.
                    for (JsonReservation.DataBean.RuleTwoBean j : reservationList) {
                        if (j == jsonReservation) {
                            j.isChecked = true;
                        } else {
                            j.isChecked = false;
                        }
                    }
                    reservationAdapterTwo.notifyDataSetChanged();
                    // Time is kept as text so onClick and the confirm button can test it with
                    // TextUtils.isEmpty.
                    reservationTimetwo = reservationList.get(position).getTime() + "";
                    reservationCost = reservationList.get(position).getCost();
                    Ischecked = reservationList.get(position).isChecked;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void resultSucess(final int type, final String json) {
        // All handling is posted with runOnUiThread because both branches touch views or start
        // activities.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type == 1) {
                    if (json != null) {
                        JsonReservation j_reservation = new Gson().fromJson(json.trim().toString(), new TypeToken<JsonReservation>() {
                        }.getType());
                        // The list is cleared before the code is checked, so an error response
                        // leaves it empty and the dialog then shows no durations.
                        reservationList.clear();
                        if (j_reservation.getCode() == 0) {
                            if (j_reservation.getData().getRuleTwo().size() != 0) {
                                for (JsonReservation.DataBean.RuleTwoBean bean : j_reservation.getData().getRuleTwo()) {
                                    reservationList.add(bean);
                                }
                            }
                        } else {
                            showToast("" + j_reservation.getMsg());
                        }
                    }
                } else if (type == 2) {//提交预约
                    if (json != null) {
                        JsonSubmitAppointment j_submitAppointment = new Gson().fromJson(json.trim().toString(), new TypeToken<JsonSubmitAppointment>() {
                        }.getType());
                        if (j_submitAppointment.getCode() == 0) {
                            // On success an IsCharing event carrying "2" goes to the default
                            // EventBus, then the details screen opens with the bill status and id
                            // and this activity finishes.
                            EventBus.getDefault().post(new IsCharing("2"));
                            Intent intent = new Intent(getActivity(), BespeakDetailsActivity.class);
                            intent.putExtra("AppointStatusEnum", j_submitAppointment.getData().getAppointStatus());
                            intent.putExtra("appointBillId", j_submitAppointment.getData().getId() + "");
                            startActivity(intent);
                            getActivity().finish();
                        } else if (j_submitAppointment.getCode() == 99999) {
                            UserUtils.clearUserStatus();
                            DialogUtils.showDialog(getContext(), "下线通知", j_submitAppointment.getMsg() + "");
                        } else {
                            showToast("" + j_submitAppointment.getMsg());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void resultFailure(final int type, final String Msg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Failures of the type 1 list request show nothing; only submit failures show
                // their message.
                if (type == 2) {
                    showToast(Msg + "");
                }
            }
        });
    }
}
