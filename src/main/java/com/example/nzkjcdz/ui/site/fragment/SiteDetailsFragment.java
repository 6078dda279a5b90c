/*
 * Shows one charging station's detail. It takes the station id from the launching intent, requests
 * the detail (request code 1), fills every label in showInfo, and posts a StakeEvent with the same
 * SiteDetailInfo. A tap on the price row makes a second request (code 2), and its time periods
 * appear in a dialog. Nav and price taps work without login. Service, scan and reservation taps
 * send users without a token to LoginActivity. reservationIntent is shared with
 * SiteElectricFragment.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.kf.activity.KfActivity;
import com.example.nzkjcdz.ui.reservation.activity.ReservationActivity;
import com.example.nzkjcdz.ui.scan.activity.ScanActivity;
import com.example.nzkjcdz.ui.site.bean.SiteDetailInfo;
import com.example.nzkjcdz.ui.site.event.StakeEvent;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.example.nzkjcdz.utils.MapNavigationUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 站点详情的"电站详情"页: 加载电站 (queryStationDatil), 显示价格、运营商、电话、开放时间、电桩数,
 * 并发出 StakeEvent 让 SiteTwoFragment 填充头部。
 */
public class SiteDetailsFragment extends BaseFragment implements BaseView {
    Banner mBanner;
    TextView tv_site_name;
    RatingBar rating_bar;
    TextView tv_branch, tv_address, tv_distance, tv_price, tv_electricity, tv_subsidy, tv_servicePrice, tv_appointPrice,
            tv_parkingPrice, tv_company, tv_call, tv_time;
    LinearLayout ll_discount;
    TextView tv_text_discount, tv_vending_machine, tv_fast_number, piletotalcount, totalcount, tv_distance_two;
    RelativeLayout rl_kf, rl_scan, rl_Reservation;
    TextView tv_outstripPrice;
    View ll_discountS;
    TextView tv_discount;

    /**
     * Last successful detail reply; it stays null until request 1 returns, which is why the nav
     * and reservation clicks check it.
     */
    private SiteDetailInfo info;
    /**
     * Set from the "siteId" extra in initData and sent as stationId in both the detail and the
     * price requests.
     */
    private String siteId;
    private BasePresenter basePresenter = new BasePresenter(getActivity(), this);

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_site_details;
    }

    @Override
    protected void initData() {
        // Name and vending-machine flag come from the launching intent so the header has content
        // before the reply; showInfo later overwrites the name with the server's.
        Intent intent = getActivity().getIntent();
        siteId = intent.getStringExtra("siteId");
        tv_site_name.setText(intent.getStringExtra("name"));
        tv_vending_machine.setVisibility(intent.getBooleanExtra("izHaveVendingMachine", false) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void getNetworkRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("stationId", siteId);
        // Request code 1 routes the reply to the station-detail branch of resultSucess.
        basePresenter.postRequesttoHead(getActivity(), url(RequestURLTwo.queryStationDatil), false, map, App.getInstance().getToken(), 1);
    }

    private String url(String name) {
        // Joins RequestURLTwo's host, port and API prefix with the endpoint name into an http URL.
        return "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + name;
    }

    /**
     * Needs info to be set. Prices, coordinates and counts are parsed from strings here, so a
     * missing or non-numeric value throws; because this runs inside resultSucess's try, that shows
     * the data-format toast.
     */
    private void showInfo() {
        SiteDetailInfo.DataBean data = info.data;
        tv_site_name.setText(data.name);
        tv_address.setText(data.stationAddress);
        tv_branch.setText(data.city);
        // An empty score falls back to a full rating of 5.
        rating_bar.setRating(Float.parseFloat(TextUtils.isEmpty(data.score) ? "5" : data.score));
        // Distance is computed once from x and y and written to both distance labels.
        String distance = Utils.getDistance(new LatLng(Double.valueOf(data.x), Double.valueOf(data.y)));
        tv_distance.setText(distance + "km");
        tv_distance_two.setText(distance + "km");
        // Example: electricityPrice "0.80" and servicePrice "0.60" give 1.40, shown as "1.40元/度".
        double total = Double.valueOf(data.electricityPrice) + Double.valueOf(data.servicePrice);
        // Locale.US keeps a dot as the decimal separator whatever the device locale.
        tv_price.setText(String.format(java.util.Locale.US, "%.2f元/度", total));
        tv_electricity.setText(data.electricityPrice + "元/度");
        tv_servicePrice.setText(data.servicePrice + "元/度");
        tv_appointPrice.setText(data.appointPrice + "元起");
        tv_parkingPrice.setText(data.parkingPrice);
        tv_outstripPrice.setText(data.outstripPrice + "元/分钟");
        tv_subsidy.setText(TextUtils.isEmpty(data.subsidy) ? "无" : data.subsidy);
        // An empty discount hides both discount layouts; otherwise both show the same text.
        boolean discount = !TextUtils.isEmpty(data.discount);
        ll_discount.setVisibility(discount ? View.VISIBLE : View.GONE);
        ll_discountS.setVisibility(discount ? View.VISIBLE : View.GONE);
        tv_text_discount.setText(data.discount);
        tv_discount.setText(data.discount);
        tv_company.setText(data.company);
        tv_call.setText(data.phone);
        // A "tag" extra of "1" on the launching intent replaces the server's openTime with fixed
        // text.
        tv_time.setText("1".equals(getActivity().getIntent().getStringExtra("tag")) ? "全天不开放" : data.openTime);
        tv_fast_number.setText("快充 闲" + data.fastFreeCount + "/共" + data.fastTotalCount + "  慢充 闲" + data.slowFreeCount + "/共" + data.slowTotalCount);
        // Example: fastTotalCount "4" and slowTotalCount "6" give "共10个充电枪"; the free count below
        // is built the same way from the free fields.
        piletotalcount.setText("共" + (Integer.valueOf(data.fastTotalCount) + Integer.valueOf(data.slowTotalCount)) + "个充电枪");
        totalcount.setText("空闲" + (Integer.valueOf(data.fastFreeCount) + Integer.valueOf(data.slowFreeCount)) + "个");
        // The reservation entry appears only when the station allows appointments.
        rl_Reservation.setVisibility(data.stationAppointStatus ? View.VISIBLE : View.GONE);
        // The banner is configured and started only when there is at least one image; otherwise it
        // is left untouched.
        if (data.stationImages != null && !data.stationImages.isEmpty()) {
            mBanner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(path.toString(), imageView, ImageLoadUtils.getSiteDeailsIcon());
                }
            });
            mBanner.setImages(data.stationImages);
            mBanner.start();
        }
    }

    @Override
    public void onClick(View view) {
        // Navigation and price details are handled before the token check, so they work without
        // login.
        if (view.getId() == R.id.btn_nav) {
            if (info != null) {
                MapNavigationUtils.showNavigationBottomView(getActivity(), info.data.x, info.data.y, info.data.name);
            }
            return;
        }
        if (view.getId() == R.id.ll_details_price) {
            Map<String, Object> map = new HashMap<>();
            map.put("stationId", siteId);
            // Request code 2 routes the reply to the price-period branch of resultSucess.
            basePresenter.postRequesttoHead(getActivity(), url(RequestURLTwo.queryElectPriceDatil), true, map, App.getInstance().getToken(), 2);
            return;
        }
        // Without a token, every remaining click, whatever its id, opens LoginActivity instead.
        if (App.getInstance().getToken() == null) {
            startActivity(new Intent(App.getInstance(), LoginActivity.class));
        } else if (view.getId() == R.id.rl_kf) {
            startActivity(new Intent(App.getInstance(), KfActivity.class));
        } else if (view.getId() == R.id.rl_scan) {
            startActivity(new Intent(getContext(), ScanActivity.class).putExtra("mark", "1"));
        } else if (view.getId() == R.id.rl_Reservation && info != null) {
            startActivity(reservationIntent(getContext(), info.data, "1", "", ""));
        }
    }

    /** 预约页的启动参数 (type "1" 预约电站, "0" 预约指定的电桩和枪)。 */
    static Intent reservationIntent(Context context, SiteDetailInfo.DataBean data, String type, String pileId, String gunNo) {
        // Type "1" books the whole station with empty pile and gun, and type "0" books the given
        // pileId and gunNo. An empty distance is sent as "0", and time is always "0".
        String distance = Utils.getDistance(new LatLng(Double.valueOf(data.x), Double.valueOf(data.y)));
        return new Intent(context, ReservationActivity.class).putExtra("stationname", data.name)
                .putExtra("distance", TextUtils.isEmpty(distance) ? "0" : distance).putExtra("time", "0")
                .putExtra("address", data.stationAddress).putExtra("x", data.x).putExtra("y", data.y)
                .putExtra("id", data.id).putExtra("type", type).putExtra("pileid", pileId).putExtra("gunno", gunNo);
    }

    @Override
    public void resultSucess(final int requestCode, final String json) {
        // The reply can arrive after the fragment has left its activity, when touching views or
        // getContext would fail, so it is dropped.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            int code = object.getInt("code");
            // Code 99999 clears the stored user status and shows the server msg in a dialog. Any
            // other non-zero code only toasts msg.
            if (code == 99999) {
                UserUtils.clearUserStatus();
                DialogUtils.showDialog(getContext(), "下线通知", object.optString("msg"));
            } else if (code != 0) {
                showToast(object.optString("msg"));
            } else if (requestCode == 1) {
                // The StakeEvent is posted after showInfo succeeds, so subscribers get the same
                // object this page displays.
                info = new Gson().fromJson(json, SiteDetailInfo.class);
                showInfo();
                EventBus.getDefault().post(new StakeEvent(info));
            } else {
                // Example: one period
                // {"time":"08:00-12:00","elecPrice":"0.8","servicePrice":"0.6","price":"1.4"}
                // becomes "08:00-12:00", "电费 0.8元/度  服务费 0.6元/度", "合计 1.4元/度" on three lines; trim
                // drops the final newline.
                JSONArray periods = object.getJSONArray("data");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < periods.length(); i++) {
                    JSONObject p = periods.getJSONObject(i);
                    sb.append(p.optString("time")).append("\n电费 ").append(p.optString("elecPrice")).append("元/度  服务费 ")
                            .append(p.optString("servicePrice")).append("元/度\n合计 ").append(p.optString("price")).append("元/度\n");
                }
                new AlertDialog.Builder(getActivity()).setTitle(R.string.c_price_detail).setMessage(sb.toString().trim())
                        .setPositiveButton("确定", null).show();
            }
        } catch (Exception e) {
            showToast("数据格式有误!");
        }
    }

    @Override
    public void resultFailure(int requestCode, String msg) {
        // Same detach guard; prefixing "" turns a null msg into the text "null" rather than
        // failing.
        if (getActivity() != null && isAdded()) {
            showToast("" + msg);
        }
    }
}
