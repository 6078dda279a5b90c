/*
 * Lists charging stations for the current city, near the user, in pages. Filter checkboxes are
 * restored from PreferenceInfo row 1, then one location fix is taken, and loadPage(1) sends the
 * sort, radius and filter values. Each reply replaces or extends mList, refreshes the adapter and
 * posts the whole list as a ScreenEvent for the map. A city picked in the dialog goes out as a
 * CityEvent, which this fragment also handles by reloading. The map is an AMapFragment added on
 * first switch.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.NaviLatLng;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.ui.reservation.activity.ReservationActivity;
import com.example.nzkjcdz.ui.site.activity.SearchActivity;
import com.example.nzkjcdz.ui.site.activity.SiteDetailActivity;
import com.example.nzkjcdz.ui.site.bean.Areas;
import com.example.nzkjcdz.ui.site.bean.CityInfo;
import com.example.nzkjcdz.ui.site.bean.JsonAllStite;
import com.example.nzkjcdz.ui.site.bean.PreferenceInfo;
import com.example.nzkjcdz.ui.site.bean.SiteInfo;
import com.example.nzkjcdz.ui.site.event.CityEvent;
import com.example.nzkjcdz.ui.site.event.ScreenEvent;
import com.example.nzkjcdz.utils.JsonFileUtils;
import com.example.nzkjcdz.utils.MapNavigationUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 找桩: 附近的站点列表 (排序、区域、筛选、搜索、城市), 可切换到地图。
 * 筛选条件保存在 PreferenceInfo 表 (id 1)。
 */
public class SiteListThreeFragment extends BaseFragment implements SiteAdapter.OnItemListener, BaseView,
        AMapLocationListener, CompoundButton.OnCheckedChangeListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Sent as pageSize; load more stays enabled until mList reaches the server's total.
     */
    private static final int PAGE_SIZE = 10;
    private static final String[] RANGE_NAMES = {"不限", "3km内", "5km内", "10km内"};
    /**
     * Paired with RANGE_NAMES by index; index 0 ("不限") sends radius 0.
     */
    private static final int[] RANGES = {0, 3, 5, 10};

    RelativeLayout mViewEmpty;
    TextView mTvListKey;
    RecyclerView mRecyclerView;
    LinearLayout ll_list;
    LinearLayout ll_fragment;
    RefreshLayout mRefreshLayout;
    TextView bt_city;
    RadioGroup mRgComment;
    ImageView iv_amap;
    TextView tv_xian;
    RadioButton rb_sort;
    TextView tv_prompt;
    LinearLayout ll_site_stake;
    LinearLayout ll_cb;
    LinearLayout ll_cb_hs;
    RadioButton rb_home;
    CheckBox cb_havefree;
    CheckBox cb_appointment;
    CheckBox cb_open_all_day;
    CheckBox cb_times;
    CheckBox cb_parkings;
    ListView lv_sitelist;

    /**
     * Holds every page loaded so far, in order; page 1 replaces it.
     */
    private final List<JsonAllStite.DataBeanX.DataBean> mList = new ArrayList<>();
    /**
     * Cities from city_area.json; the city dialog lists them in this order so the chosen index
     * maps back.
     */
    private final List<Areas> areasList = new ArrayList<>();
    private BasePresenter basePresenter = new BasePresenter(getContext(), this);
    private SiteAdapter mAdapter;
    private AMapLocationClient mLocationClient;
    private AMapFragment aMapFragment;
    /**
     * Last page number the server reported; load more requests the one after.
     */
    private int pageNo = 1;
    /**
     * "distance" or "price", switched by rb_home and rb_sort.
     */
    private String sort = "distance";
    /**
     * Kilometres from RANGES; starts at 0.
     */
    private int radius;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sitelist_three;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        CityInfo info = new Gson().fromJson(JsonFileUtils.getJsonString(getContext(), "city_area.json"), CityInfo.class);
        areasList.addAll(info.data.maplist);
        mAdapter = new SiteAdapter(getActivity(), mList, this);
        lv_sitelist.setAdapter(mAdapter);
        // These extras are what SiteDetailsFragment reads in initData.
        lv_sitelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JsonAllStite.DataBeanX.DataBean data = mList.get(position);
                Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                intent.putExtra("siteId", data.getId());
                intent.putExtra("name", data.getName());
                intent.putExtra("izHaveVendingMachine", data.izHaveVendingMachine);
                startActivity(intent);
            }
        });
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Filter settings live in row 1; on first run there is none, and the boxes keep their
        // layout state.
        PreferenceInfo preference = App.getInstance().daoSession.getPreferenceInfoDao().load(1L);
        if (preference != null) {
            cb_havefree.setChecked(preference.getIsFree());
            cb_parkings.setChecked(preference.getIsParking());
            cb_open_all_day.setChecked(preference.getIsTime());
            // Appointment and opening-hours flags are stored as ints 1 or 0.
            cb_appointment.setChecked(preference.getStateType() == 1);
            cb_times.setChecked(preference.getOperate() == 1);
        }
        // Listeners are attached after restoring, otherwise each setChecked would fire
        // onCheckedChanged, rewrite row 1 and send a request before location is known.
        for (CheckBox checkBox : new CheckBox[]{cb_havefree, cb_appointment, cb_open_all_day, cb_times, cb_parkings}) {
            checkBox.setOnCheckedChangeListener(this);
        }
        if (!TextUtils.isEmpty(App.getInstance().cityName)) {
            bt_city.setText(App.getInstance().cityName);
        }
        // An "isMap" argument opens the map view first.
        if (getArguments() != null && getArguments().getBoolean("isMap")) {
            showMap(true);
        }
        // 先定位, 再按离用户的距离加载列表
        mLocationClient = new AMapLocationClient(App.getInstance());
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // One-shot: location stops after the first callback, whether it succeeded or failed.
        mLocationClient.stopLocation();
        if (location.getErrorCode() == 0) {
            App.getInstance().userLocation = new NaviLatLng(location.getLatitude(), location.getLongitude());
            // The located city is used only when none has been chosen, so a city picked earlier
            // wins.
            if (TextUtils.isEmpty(App.getInstance().cityName)) {
                App.getInstance().cityName = location.getCity();
                bt_city.setText(location.getCity());
            }
        }
        // Loads even after a failed fix; the request then has no coordinates unless an earlier fix
        // left userLocation set.
        loadPage(1);
    }

    /**
     * Builds and sends one page request from the current city, location, sort, radius and the five
     * checkboxes; pageNo changes only when the reply arrives.
     */
    private void loadPage(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("cityName", App.getInstance().cityName);
        NaviLatLng user = App.getInstance().userLocation;
        // Latitude and longitude are omitted when no fix has ever succeeded.
        if (user != null) {
            map.put("latitude", user.getLatitude());
            map.put("longitude", user.getLongitude());
        }
        map.put("pageNo", page);
        map.put("pageSize", PAGE_SIZE);
        map.put("sort", sort);
        map.put("radius", radius);
        map.put("free", cb_havefree.isChecked());
        map.put("appointment", cb_appointment.isChecked());
        map.put("allDay", cb_open_all_day.isChecked());
        map.put("onBusiness", cb_times.isChecked());
        map.put("parking", cb_parkings.isChecked());
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.stationList;
        basePresenter.postRequest(getActivity(), url, false, map, 1);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any checkbox change rewrites all five flags into row 1 and restarts the list at page 1.
        App.getInstance().daoSession.getPreferenceInfoDao().insertOrReplace(new PreferenceInfo(1L,
                cb_parkings.isChecked(), cb_havefree.isChecked(), cb_open_all_day.isChecked(),
                cb_appointment.isChecked() ? 1 : 0, cb_times.isChecked() ? 1 : 0));
        loadPage(1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadPage(1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadPage(pageNo + 1);
    }

    @Override
    public void resultSucess(int type, String json) {
        // Null once the view is gone, so late replies are ignored.
        if (lv_sitelist == null) {
            return;
        }
        // Both are finished because the reply may answer either a refresh or a load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        JsonAllStite jsonAllStite = new Gson().fromJson(json, JsonAllStite.class);
        if (jsonAllStite.getCode() != 0) {
            showToast("" + jsonAllStite.getMsg());
            return;
        }
        // Takes the page number from the reply, so a reply to a fresh load of page 1 clears the
        // old rows.
        pageNo = jsonAllStite.getData().getPageNo();
        if (pageNo == 1) {
            mList.clear();
        }
        mList.addAll(jsonAllStite.getData().getData());
        mAdapter.notifyDataSetChanged();
        // Example: total 23 with 10 per page leaves load more on after pages 1 and 2 (20 rows) and
        // turns it off after page 3 (23 rows).
        mRefreshLayout.setEnableLoadMore(mList.size() < jsonAllStite.getData().getTotal());
        // The empty view shows only in list mode; on the map it stays hidden.
        mViewEmpty.setVisibility(mList.isEmpty() && ll_list.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        // 地图显示与列表相同的站点
        List<SiteInfo> infoList = new ArrayList<>();
        for (JsonAllStite.DataBeanX.DataBean data : mList) {
            SiteInfo siteInfo = new SiteInfo();
            siteInfo.id = data.getId();
            siteInfo.latitude = data.getLatitude();
            siteInfo.longitude = data.getLongitude();
            siteInfo.izHaveVendingMachine = data.izHaveVendingMachine;
            siteInfo.stationRunType = data.stationRunType;
            infoList.add(siteInfo);
        }
        // Carries every row loaded so far, not just this page.
        EventBus.getDefault().post(new ScreenEvent(infoList));
    }

    @Override
    public void resultFailure(int type, String msg) {
        if (lv_sitelist == null) {
            return;
        }
        // Passing false marks the refresh as failed.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore();
        showToast("获取站点失败,请检查网络");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_list_key:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.bt_city:
                // Names follow areasList order, so the dialog's index picks the matching Areas.
                String[] names = new String[areasList.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = areasList.get(i).name;
                }
                new AlertDialog.Builder(getActivity()).setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Posted rather than applied here; onCityEvent below then updates the city
                        // and reloads.
                        EventBus.getDefault().post(new CityEvent(areasList.get(which)));
                    }
                }).show();
                break;
            case R.id.rb_home:
                sort = "distance";
                loadPage(1);
                break;
            case R.id.rb_sort:
                sort = "price";
                loadPage(1);
                break;
            case R.id.rb_region:
                final TextView region = (TextView) v;
                new AlertDialog.Builder(getActivity()).setItems(RANGE_NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Example: index 2 sets radius 5 and label "5km内"; index 0 sets radius 0
                        // and restores the default region label.
                        radius = RANGES[which];
                        region.setText(which == 0 ? getString(R.string.site_region) : RANGE_NAMES[which]);
                        loadPage(1);
                    }
                }).show();
                break;
            case R.id.rb_screen:
                View panel = rootView.findViewById(R.id.ll_site_region);
                // Toggles the filter panel.
                panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.ll_site_region:
            case R.id.ll_site_comment:
                // Tapping the panel area or the comment area closes the panel.
                rootView.findViewById(R.id.ll_site_region).setVisibility(View.GONE);
                break;
            case R.id.ll_site_stake:
                // Switches to whichever of map or list is hidden now.
                showMap(ll_fragment.getVisibility() != View.VISIBLE);
                break;
        }
    }

    /** 列表与地图切换; 地图 (AMapFragment) 第一次切换时加入 ll_fragment。 */
    private void showMap(boolean map) {
        // Created once, with the city name at that moment; later switches only change visibility.
        if (map && aMapFragment == null) {
            aMapFragment = new AMapFragment();
            Bundle bundle = new Bundle();
            bundle.putString("cityName", App.getInstance().cityName);
            aMapFragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction().add(R.id.ll_fragment, aMapFragment).commit();
        }
        ll_fragment.setVisibility(map ? View.VISIBLE : View.GONE);
        ll_list.setVisibility(map ? View.GONE : View.VISIBLE);
        // The empty view shows only in list mode with no rows.
        mViewEmpty.setVisibility(!map && mList.isEmpty() ? View.VISIBLE : View.GONE);
        // The label names the mode a tap would switch to.
        tv_xian.setText(map ? R.string.site_list : R.string.site_map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityEvent(CityEvent event) {
        Areas areas = event.getInfo();
        // bt_city is null when the view is gone; then the event is ignored.
        if (areas == null || bt_city == null) {
            return;
        }
        App.getInstance().cityName = areas.name;
        bt_city.setText(areas.name);
        loadPage(1);
    }

    @Override
    public void onReservationLisener(int i, List<JsonAllStite.DataBeanX.DataBean> data) {
        // Uses the same extras as SiteDetailsFragment.reservationIntent, but x carries latitude, y
        // longitude and time the arrival time, all turned into strings.
        JsonAllStite.DataBeanX.DataBean site = data.get(i);
        Intent intent = new Intent(getActivity(), ReservationActivity.class);
        intent.putExtra("stationname", "" + site.getName());
        intent.putExtra("distance", "" + site.getDistance());
        intent.putExtra("time", "" + site.getArrivalTime());
        intent.putExtra("address", "" + site.getAddress());
        intent.putExtra("x", "" + site.getLatitude());
        intent.putExtra("y", "" + site.getLongitude());
        intent.putExtra("id", "" + site.getId());
        intent.putExtra("type", "1");
        intent.putExtra("gunno", "");
        intent.putExtra("pileid", "");
        startActivity(intent);
    }

    @Override
    public void onNavigationListener(int i, List<JsonAllStite.DataBeanX.DataBean> data) {
        JsonAllStite.DataBeanX.DataBean site = data.get(i);
        MapNavigationUtils.showNavigationBottomView(getActivity(), site.getLatitude(), site.getLongitude(), site.getName());
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register in initData; the location client is released here too.
        EventBus.getDefault().unregister(this);
        mLocationClient.onDestroy();
        super.onDestroyView();
    }
}
