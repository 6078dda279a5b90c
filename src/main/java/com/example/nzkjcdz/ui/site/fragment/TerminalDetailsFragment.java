/*
 * Shows one charging gun's details and lets the user refresh them, report a fault or start
 * charging. initData reads the gun code and sends the detail request. Every request goes through
 * basePresenter with a request code (1 detail, 2 start charging, 3 fault report), and replies come
 * back to resultSucess, which dispatches on that code. Detail replies are rendered by showGun.
 * Fault reporting and charging first require a login token; a successful start saves the order id,
 * announces charging on the event bus and opens the charging screen.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.ui.scan.activity.ChargeActivity;
import com.example.nzkjcdz.ui.scan.activity.ScanActivity;
import com.example.nzkjcdz.ui.scan.bean.JsonChargeRealy;
import com.example.nzkjcdz.ui.scan.bean.JsonGunDetail;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.SPUtils;
import com.example.nzkjcdz.view.CustomCircleProgressBar;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import lecho.lib.hellocharts.view.PieChartView;

/**
 * 充电枪详情: 枪的名称、状态、功率、价格、余额, 充电中的枪还有 SOC、电流、电压和时长;
 * 刷新、故障报修、开始充电 (成功后进入充电页)。参数 "gunCode" 是枪的编码。
 */
public class TerminalDetailsFragment extends BaseFragment implements BaseView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_refresh)
    ImageView iv_refresh;
    @BindView(R.id.iv_item_select_state)
    ImageView iv_item_select_state;
    @BindView(R.id.tv_gun_name)
    TextView tv_gun_name;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_fast)
    TextView tv_fast;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.tv_soc)
    TextView tv_soc;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_remain_time)
    TextView tv_remain_time;
    @BindView(R.id.tv_current)
    TextView tv_current;
    @BindView(R.id.tv_power)
    TextView tv_power;
    @BindView(R.id.tv_powerName)
    TextView tv_powerName;
    @BindView(R.id.tv_voltage)
    TextView tv_voltage;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_electricityPrice)
    TextView tv_electricityPrice;
    @BindView(R.id.bt_openCharge)
    Button bt_openCharge;
    @BindView(R.id.tv_servicePrice)
    TextView tv_servicePrice;
    @BindView(R.id.tv_appointPrice)
    TextView tv_appointPrice;
    @BindView(R.id.tv_parkingPrice)
    TextView tv_parkingPrice;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_quota)
    TextView tv_quota;
    @BindView(R.id.rl_frequency)
    RelativeLayout rl_frequency;
    @BindView(R.id.rl_mode)
    RelativeLayout rl_mode;
    @BindView(R.id.rl_titleBar)
    RelativeLayout rl_titleBar;
    @BindView(R.id.tv_frequency)
    TextView tv_frequency;
    @BindView(R.id.iv_fix_error)
    ImageView iv_fix_error;
    @BindView(R.id.tv_models)
    TextView tv_models;
    @BindView(R.id.fl_near_pop)
    FrameLayout mFlNearPop;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.pcv_pieView)
    PieChartView pcv_pieView;
    @BindView(R.id.ll_current_soc)
    LinearLayout ll_current_soc;
    @BindView(R.id.ll_remain_time)
    LinearLayout ll_remain_time;
    @BindView(R.id.ll_surplus_time)
    LinearLayout ll_surplus_time;
    @BindView(R.id.ll_my_balance)
    LinearLayout ll_my_balance;
    @BindView(R.id.iv_models)
    ImageView iv_models;
    @BindView(R.id.ll_all_card)
    LinearLayout ll_all_card;
    @BindView(R.id.switch_card)
    Switch switch_card;
    @BindView(R.id.tv_switchcard)
    TextView tv_switchcard;
    @BindView(R.id.ll_card_Details)
    LinearLayout ll_card_Details;
    @BindView(R.id.tv_cardname)
    TextView tv_cardname;
    @BindView(R.id.ll_card_details)
    LinearLayout ll_card_details;
    @BindView(R.id.ll_details_data)
    LinearLayout ll_details_data;
    @BindView(R.id.tv_card_details)
    TextView tv_card_details;
    @BindView(R.id.tv_Applicable_site)
    TextView tv_Applicable_site;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_card_money)
    TextView tv_card_money;
    @BindView(R.id.tv_card_number)
    TextView tv_card_number;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.am_progressbar_two)
    CustomCircleProgressBar circleProgressBar;
    @BindView(R.id.tv_progressBar_bg)
    TextView tv_progressBar_bg;
    @BindView(R.id.tv_number_plate)
    TextView tv_number_plate;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    @BindView(R.id.rl_overtimeFee)
    RelativeLayout rl_overtimeFee;
    @BindView(R.id.tv_overtimeFee)
    TextView tv_overtimeFee;

    /**
     * One presenter serves all requests; the request code passed with each call is the only thing
     * that tells the replies apart.
     */
    private BasePresenter basePresenter = new BasePresenter(getActivity(), this);
    private String gunCode;
    /**
     * Filled by showGun from the latest detail reply and used in the fault report text.
     */
    private String gunName;

    /**
     * The argument key must match the one read in initData.
     */
    public static TerminalDetailsFragment newInstance(String gunCode) {
        TerminalDetailsFragment fragment = new TerminalDetailsFragment();
        Bundle args = new Bundle();
        args.putString("gunCode", gunCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_terminal_details;
    }

    @Override
    protected void initData() {
        // Expects the arguments set by newInstance; the code is reused by the detail, charge and
        // report requests.
        gunCode = getArguments().getString("gunCode");
        // tv_back has no bound field, so its listener is attached here by hand and it shares the
        // onClick branch with iv_back.
        rootView.findViewById(R.id.tv_back).setOnClickListener(this);
        getGunDetail();
    }

    private String url(String name) {
        return "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + name;
    }

    /**
     * 枪的详情
     */
    private void getGunDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("gunCode", gunCode);
        // Request code 1 sends the reply to the detail branch of resultSucess.
        basePresenter.postRequesttoHead(getActivity(), url(RequestURLTwo.queryGunDatil), true, map, App.getInstance().getToken() + "", 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_back:
                // Pops this fragment when something is on the back stack; when the fragment is the
                // activity's only content, closing the activity is the way back.
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    finishFragment();
                } else {
                    getActivity().finish();
                }
                break;
            case R.id.iv_refresh:
                getGunDetail();
                break;
            case R.id.iv_fix_error://故障报修
                // Without a token the user is sent to log in, and no dialog is shown.
                if (App.getInstance().getToken() == null) {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                    return;
                }
                DialogUtils dialogUtils = new DialogUtils();
                dialogUtils.showDialog(getActivity(), "故障报修", "确定上报 " + gunName + " 的故障吗?", "上报", "取消");
                // Setting the listener after the dialog is shown still works, because DialogUtils
                // reads the listener only when a button is pressed.
                dialogUtils.setListener(new DialogUtils.OnDialogClickListener() {
                    @Override
                    public void onSave() {
                        Map<String, Object> map = new HashMap<>();
                        map.put("content", "充电枪故障报修: " + gunName + " (编码 " + gunCode + ")");
                        // Request code 3; the reply's msg is shown as a toast.
                        basePresenter.postRequesttoHead(getActivity(), url(RequestURLTwo.addFeedback), true, map, App.getInstance().getToken() + "", 3);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.bt_openCharge://开始充电
                // Same login guard as the fault report.
                if (App.getInstance().getToken() == null) {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("gunCode", gunCode);
                // Request code 2; on success resultSucess opens the charging screen.
                basePresenter.postRequesttoHead(getActivity(), url(RequestURLTwo.startChargeVersionTwo), true, map, App.getInstance().getToken() + "", 2);
                break;
            default:
                break;
        }
    }

    /**
     * Maps a detail reply onto the screen and records gunName for fault reports.
     */
    private void showGun(JsonGunDetail.DataBean data) {
        gunName = data.gunName;
        tv_gun_name.setText(data.gunName);
        boolean free = "Free".equals(data.state);
        tv_state.setText(free ? "空闲" : "充电中");
        iv_item_select_state.setImageResource(free ? android.R.drawable.presence_online : android.R.drawable.presence_busy);
        tv_fast.setText("DC".equals(data.type) ? "直流快充" : "交流慢充");
        // Charging details appear only when soc is present, independent of the state check above.
        // A gun that is not Free but has no soc shows the occupied label and its rated power.
        boolean busy = data.soc != null;
        ll_current_soc.setVisibility(busy ? View.VISIBLE : View.GONE);
        ll_remain_time.setVisibility(busy ? View.VISIBLE : View.GONE);
        // Without soc the progress ring is set to 0, so a refresh after charging ends clears the
        // old value.
        circleProgressBar.setProgress(busy ? data.soc : 0);
        if (busy) {
            tv_progressBar_bg.setText(data.soc + "%");
            tv_soc.setText("SOC " + data.soc + "%");
            tv_current.setText("电流 " + data.current + "A");
            tv_voltage.setText("电压 " + data.voltage + "V");
            // Splits elapsed seconds into hours and minutes, dropping leftover seconds: 3725 gives
            // 3725/3600 = 1 hour and 3725%3600/60 = 125/60 = 2 minutes.
            tv_time.setText(String.format(Locale.CHINA, "%d小时%d分钟", data.seconds / 3600, data.seconds % 3600 / 60));
            tv_powerName.setText("输出功率");
            tv_power.setText(data.outputPower + "kW");
        } else {
            tv_progressBar_bg.setText(free ? "空闲" : "占用");
            tv_powerName.setText("额定功率");
            tv_power.setText(data.ratedPower + "kW");
        }
        // The total is electricity plus service price per kWh, rounded to two places: 0.80 and
        // 0.60 show 1.40.
        tv_price.setText(String.format(Locale.CHINA, "%.2f元/度", data.elecPrice + data.servicePrice));
        tv_electricityPrice.setText(String.format(Locale.CHINA, "%.2f元/度", data.elecPrice));
        tv_servicePrice.setText(String.format(Locale.CHINA, "%.2f元/度", data.servicePrice));
        tv_parkingPrice.setText(data.parkingFee);
        tv_overtimeFee.setText(String.format(Locale.CHINA, "%.2f元/分钟", data.overtimeFee));
        // The balance row is hidden when the reply carries no balance.
        ll_my_balance.setVisibility(data.balance == null ? View.GONE : View.VISIBLE);
        tv_balance.setText(data.balance + "元");
        tv_quota.setText("账户余额不低于" + data.minBalance + "元方可开始充电");
    }

    @Override
    public void resultSucess(int requestCode, String json) {
        if (requestCode == 1) {
            JsonGunDetail gunDetail = new Gson().fromJson(json, JsonGunDetail.class);
            if (gunDetail.code == 0) {
                showGun(gunDetail.data);
            } else {
                // Any non-zero code shows the server's message.
                showToast("" + gunDetail.msg);
            }
        } else if (requestCode == 2) {
            JsonChargeRealy start = new Gson().fromJson(json, JsonChargeRealy.class);
            if (start.code == 0) {
                // The order id is saved under "orderId" in shared preferences as well as passed to
                // the charging screen.
                SPUtils.setSharedStringData(App.getInstance(), "orderId", start.data.orderId);
                // Tells event-bus subscribers that charging has started.
                EventBus.getDefault().post(new IsCharing("1"));
                // ChargeActivity receives lists, so the one started gun is wrapped in one-element
                // lists.
                ArrayList<String> busIdList = new ArrayList<>();
                ArrayList<String> pileNoList = new ArrayList<>();
                ArrayList<String> gunNoList = new ArrayList<>();
                busIdList.add(start.data.busId);
                pileNoList.add(start.data.pileNo);
                gunNoList.add(start.data.gunNo);
                Intent intent = new Intent(getActivity(), ChargeActivity.class);
                intent.putStringArrayListExtra("busId", busIdList);
                intent.putStringArrayListExtra("pileno", pileNoList);
                intent.putStringArrayListExtra("gunno", gunNoList);
                intent.putExtra("orderId", start.data.orderId);
                startActivity(intent);
                // When this fragment is inside ScanActivity, that activity is closed once the
                // charging screen starts; otherwise the details are reloaded so the gun's new
                // state appears.
                if (getActivity() instanceof ScanActivity) {
                    getActivity().finish();
                } else {
                    getGunDetail();
                }
            } else if (start.code == 2) {
                showToast("" + start.msg);
                startActivity(new Intent(App.getInstance(), LoginActivity.class));
            } else {
                showToast("" + start.msg);
            }
        } else if (requestCode == 3) {
            // Only the msg field of the report reply is read; if the JSON cannot be parsed,
            // nothing is shown and the stack trace is printed.
            try {
                showToast(new JSONObject(json).optString("msg"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void resultFailure(int requestCode, String msg) {
        showToast("网络连接失败,请稍后重试");
    }
}
