/*
 * Shows stations on a map as clustered markers and opens a bottom popup with one station's summary
 * when a single marker is tapped. initData loads city areas from a bundled JSON file, sets up the
 * map and asks for location permission. It then sends two presenter requests whose results come
 * back through resultSucess by type: type 1 carries reservation time rules and type 2 the station
 * list. A successful station list is reposted as a ScreenEvent, which onScreenEvent on the main
 * thread turns into cluster items for the ClusterOverlay; this fragment draws the clusters and
 * handles their clicks. Location fixes from the client started in activate are stored on the App
 * singleton, where the position checkbox reads them.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.model.NaviLatLng;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.http.okhttp.OkHttpClientManager;
import com.example.nzkjcdz.http.okhttp.destroyUtil;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.ui.kf.activity.KfActivity;
import com.example.nzkjcdz.ui.reservation.activity.ReservationActivity;
import com.example.nzkjcdz.ui.site.activity.SiteDetailActivity;
import com.example.nzkjcdz.ui.site.adapter.ReservationAdapterTwo;
import com.example.nzkjcdz.ui.site.bean.Areas;
import com.example.nzkjcdz.ui.site.bean.CityInfo;
import com.example.nzkjcdz.ui.site.bean.JsonAllAmap;
import com.example.nzkjcdz.ui.site.bean.JsonAllAmapDetail;
import com.example.nzkjcdz.ui.site.bean.JsonReservation;
import com.example.nzkjcdz.ui.site.bean.SiteInfo;
import com.example.nzkjcdz.ui.site.event.CityEvent;
import com.example.nzkjcdz.ui.site.event.ScreenEvent;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.EasyPermissions;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.example.nzkjcdz.utils.JsonFileUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.MapNavigationUtils;
import com.example.nzkjcdz.utils.SPUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.utils.gdamap.ClusterClickListener;
import com.example.nzkjcdz.utils.gdamap.ClusterItem;
import com.example.nzkjcdz.utils.gdamap.ClusterOverlay;
import com.example.nzkjcdz.utils.gdamap.ClusterRender;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 高德地图的封装类
 */
public class AMapFragment extends BaseFragment implements LocationSource, ClusterRender,
        AMap.OnMapLoadedListener, ClusterClickListener, AMap.OnMapClickListener,
        AMapLocationListener, View.OnClickListener, BGAOnRVItemClickListener,
        BGAOnItemChildClickListener, BaseView {


    /**
     * Bound by ButterKnife. Its lifecycle calls are forwarded from onResume, onPause,
     * onDestroyView, onDestroy and onSaveInstanceState.
     */
    @BindView(R.id.map)
    MapView mMapView;
    /**
     * Anchor view for showing the station popup at the bottom of the screen in popupWindow.
     */
    @BindView(R.id.fl_near_pop)
    FrameLayout mFlNearPop;
    private AMap mAMap;
    /**
     * Created on the first ScreenEvent, with this fragment as renderer and click listener. Later
     * events only replace its items through setClusterItems.
     */
    private ClusterOverlay mClusterOverlay;//点聚合管理器
    /**
     * Converted with Utils.dp2px when the overlay is built, so the value passed to ClusterOverlay
     * depends on screen density.
     */
    private int clusterRadius = 30;//像素
    /**
     * Caches cluster backgrounds for getDrawAble. Key 1 holds the single-item drawable and key 2
     * the multi-item one, so each resource is loaded only once.
     */
    private Map<Integer, Drawable> mBackDrawAbles = new HashMap<>();
    /**
     * The list from the latest ScreenEvent. onClick looks up a tapped marker's SiteInfo in it by
     * id.
     */
    private List<SiteInfo> infoList;
    /**
     * This view and the other popup views below stay null until popupWindow inflates the popup
     * layout the first time.
     */
    TextView tv_site_name;
    TextView tv_price;
    TextView tv_distance;
    TextView tv_address;
    ImageView iv_showPop;
    RatingBar rb_rating_bar;
    TextView tv_fast_number;
    TextView tv_slow_number;
    TextView tv_operator;
    TextView tv_operator02;
    TextView tv_time_am;
    TextView tv_yylx;
    TextView tv_parking;
    TextView tv_vending_machine;
    RelativeLayout rl_big;
    LinearLayout ll_fastSlow;
    RelativeLayout rl_navigation;
    LinearLayout ll_reservation;
    /**
     * Built once on the first popupWindow call and reused for every later station, so its views
     * keep old text wherever a later fill does not overwrite it.
     */
    private PopupWindow mPopupWindow;
    TextView tv_reservation;
    /**
     * Latitude and longitude of the last successful fix; they stay -1 until onLocationChanged gets
     * one.
     */
    private double latitude = -1;
    private double longitude = -1;
    private JsonReservation jsonReservation;
    /**
     * Last station summary parsed in showPop. The popup click handlers read it when they run, so
     * they act on whichever station was fetched most recently.
     */
    private JsonAllAmapDetail jsonAllAmapDetail;
    private ReservationAdapterTwo reservationAdapterTwo;
    /**
     * Reservation rules from the type 1 response, cleared and refilled on each response.
     * onItemChildClick marks exactly one entry as checked.
     */
    private List<JsonReservation.DataBean.RuleTwoBean> jsonReservationListtwo = new ArrayList<JsonReservation.DataBean.RuleTwoBean>();
    private String reservationTimetwo;
    TextView tv_cost;
    private String tag = "1";
    private String desc;
    /**
     * Placeholder text shown until onItemChildClick stores the cost of a chosen rule.
     */
    private String reservationCost = "未选择";//预约的消费金额
    /**
     * Token and interFace are chosen on each showPop call by login state, and the response
     * callback logs interFace.
     */
    String Token;
    String interFace;

    /**
     * Refilled from each successful type 2 response. The same list instance is posted in
     * ScreenEvent, so infoList can refer to this object.
     */
    private List<SiteInfo> mOriginalList = new ArrayList<>();//进行地图数据渲染后备份的集合

    @BindView(R.id.tv_Retry)
    TextView tv_Retry;
    /**
     * Set to 1 in initData when there is no token. The retry button then repeats the request in
     * the same mode.
     */
    private int tags = 0;//(标记点击重试的字段 0：重新获取有登录的数据 1：获取无登录下的数据)
    private String cityName;
    /**
     * Sends the fragment's requests. The type number passed with each request selects the branch
     * in resultSucess and resultFailure.
     */
    private BasePresenter basePresenter = new BasePresenter(getContext(), this);
    /**
     * City areas from city_area.json. They are matched by name to turn a city into map
     * coordinates, with y used as latitude and x as longitude.
     */
    private final List<Areas> areasList = new ArrayList<>();
    /**
     * Set just before the position checkbox posts a CityEvent, so onCityEvent skips its own camera
     * move for that event and then clears the flag.
     */
    private boolean eventLocationFormMap = false;
    /**
     * Lets initAMap place the camera only once. It is set back to true when location permission is
     * granted.
     */
    private boolean isFirstLocation = true;
    private boolean isFirstLoc = true;
    /**
     * Keeps at least one integer digit, four fixed decimals and an optional fifth. For example,
     * 1.25 becomes "1.2500" and 0.123456 becomes "0.12346".
     */
    private DecimalFormat df = new DecimalFormat("######0.0000#");

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_amap;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The MapView must get onCreate with the saved state before its map is used in initAMap.
        mMapView.onCreate(savedInstanceState);//创建地图


    }

    @Override
    protected void initData() {
        //使用eventbus来进行fragment与activity传递数据用来进行点聚合
        EventBus.getDefault().register(this);
        // Assumes arguments were supplied. cityName sets the first camera position when there is
        // no stored user location.
        cityName = getArguments().getString("cityName");
        String jsonString = JsonFileUtils.getJsonString(getContext(), "city_area.json");
        CityInfo info = new Gson().fromJson(jsonString, CityInfo.class);
        areasList.addAll(info.data.maplist);
        // initAMap reads cityName and areasList, so both must be loaded before it runs.
        initAMap();
        requestLocationPermission();
        cb_jiaotongdeng.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turns the traffic layer on or off to match the checkbox.
                mAMap.setTrafficEnabled(isChecked);
            }
        });
        //根据选择定位来开启手机的定位
        cb_position.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mAMap.setMyLocationEnabled(true);
                    mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
                    // Posts a CityEvent for each area whose name equals the last located city. The
                    // flag makes onCityEvent skip the camera move, because the move below uses the
                    // exact fix instead.
                    if (!TextUtils.isEmpty(App.getInstance().whereCityName)) {
                        for (Areas areas : areasList) {
                            if (App.getInstance().whereCityName.equals(areas.name)) {
                                eventLocationFormMap = true;
                                EventBus.getDefault().post(new CityEvent(areas));
                            }
                        }
                    }
                    // Written by onLocationChanged. It is null until a fix has succeeded, and then
                    // only a toast is shown.
                    NaviLatLng whereLocation = App.getInstance().whereLocation;
                    if (whereLocation == null) {
                        mAMap.setMyLocationEnabled(true);
                        showToast("获取定位失败，请稍后再试！");
                        Log.d("Location", "获取定位失败！！！！！！");
                    } else {
                        mAMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(whereLocation.getLatitude(), whereLocation.getLongitude())));
                    }

                } else {
                    mAMap.setMyLocationEnabled(false);
                }
            }
        });
        //获取当前城市的可预约的信息
        ReservationTwo();
        //判断token是否为空，来决定调用哪个请求
        if (App.getInstance().getToken() == null) {
            tags = 1;
            getStationOnMap(tags);
        } else {
            getStationOnMap(tags);
        }

    }


//根据token是否为空来获取地图上的基础数据

    private void getStationOnMap(int tag) {
        // Endpoint address built from the host, port and path constants in RequestURLTwo. The body
        // carries only sellerNo.
        String new_url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.stationOnMap;
        JSONObject object = new JSONObject();
        try {
            object.put("sellerNo", "" + RequestURLTwo.sellerNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tag 0 sends the current login token and tag 1 an empty one. Any other value leaves the
        // token field as it was.
        if (tag == 0) {
            token = App.getInstance().getToken();
        } else if (tag == 1) {
            token = "";
        }
        // Type 2 routes the answer to the station-list branch of resultSucess or resultFailure.
        basePresenter.jsonRequesttoHead(getActivity(), new_url, false, object.toString(), token, 2);
    }

//网络请求预约的相关信息


    private void ReservationTwo() {
        // Requests the reservation time rules with empty form parameters. The answer arrives as
        // type 1 in resultSucess.
        String reservationUrl = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.appointTime;
        HashMap<String, String> reservationMap = new HashMap<String, String>();
        basePresenter.postRequesttoHead(getContext(), reservationUrl, false, reservationMap, "" + App.getInstance().getToken(), 1);
    }

//点击事件进行重新加载地图上的数据

    @OnClick(R.id.tv_Retry)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_Retry://进行重新加载请求地图数据
                // Repeats the station-list request in the mode stored in tags.
                getStationOnMap(tags);//0：重新获取有登录的数据 1：获取无登录下的数据
                break;
        }

    }

    /**
     * 初始化AMap对象
     */
    private void initAMap() {
        //定位图标显示
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.setOnMapLoadedListener(this);
            mAMap.setOnMapClickListener(this);
            mAMap.setLocationSource(this);//通过aMap对象设置定位数据源的监听
            mAMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示
            mAMap.getUiSettings().setZoomControlsEnabled(true);//缩放按钮的有无
            mAMap.setMyLocationEnabled(true);//可触发定位并显示当前位置
            mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
            mAMap.getUiSettings().setScaleControlsEnabled(true);
            //自定义手机定位的图标样式
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            // The location icon comes from a resource, and the accuracy circle is drawn with fully
            // transparent stroke and fill and zero width, so only the icon shows.
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_me));
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
            myLocationStyle.strokeWidth(0.0f);// 设置圆形的边框粗细

            mAMap.setMyLocationStyle(myLocationStyle);
            mAMap.setMyLocationStyle(myLocationStyle.myLocationType(0));
            mAMap.setMyLocationRotateAngle(180);
            NaviLatLng userLocation = App.getInstance().userLocation;
            // The first camera position prefers App.userLocation. Failing that, it uses the area
            // whose name equals cityName. For example, an area with y "30.5" and x "114.3" centres
            // the camera on LatLng(30.5, 114.3).
            if (isFirstLocation) {
                if (userLocation != null) {
                    mAMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(userLocation.getLatitude(), userLocation.getLongitude())));
                    isFirstLocation = false;
                } else {
                    if (!TextUtils.isEmpty(cityName)) {
                        for (Areas areas : areasList) {
                            if (cityName.equals(areas.name)) {
                                mAMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(areas.y), Double.parseDouble(areas.x))));
                                isFirstLocation = false;
                                break;
                            }
                        }

                    }

                }
            }
        }
    }

    /**
     * 请求定位权限
     */
    static final String LOCATIONGPS[] = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Request code that onRequestPermissionsResult matches to handle the answer to this fragment's
     * location request.
     */
    static final int LOCATION_PERMISSION_REQUEST = 10086;

    /**
     * Does nothing if both permissions are already held. If they are missing but the stored flag
     * shows a request was already made and the system offers no rationale, it stays silent.
     * Otherwise it shows an explanation dialog, and dismissing that dialog sends the system
     * request.
     */
    private void requestLocationPermission() {
        String pers[] = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        if (!EasyPermissions.hasPermissions(getActivity(), pers)) {
            //没有权限，需要申请权限
            if (!TextUtils.isEmpty(SPUtils.getSharedStringData(getActivity(), "hasBeenRequestLocation")) && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                //没有权限，并且已经询问
            } else {
                //显示定位授权弹框
                final Dialog dialog = new DialogUtils().showDialog(getActivity(), "定位权限申请", "定位信息将用于展示身边的站点及与站点的距离等服务，主要采集IMEI、IMSI、设备MAC地址", "好的", null);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        requestPermissions(LOCATIONGPS, LOCATION_PERMISSION_REQUEST);
                    }
                });
                dialog.show();
                // Only the stored value being non-empty matters. It marks that the explanation
                // dialog has been shown once.
                SPUtils.setSharedStringData(getActivity(), "hasBeenRequestLocation", "111");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST: {
                // Only the first result is checked, which is ACCESS_COARSE_LOCATION in the
                // LOCATIONGPS order.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Allows the camera to be placed again. startLocation does nothing if a
                    // location client already exists.
                    isFirstLocation = true;
                    startLocation();
                    //用户同意使用location
                } else {
                    //用户拒绝使用location
                    showToast("您未开启定位权限!");
                }
            }
        }

    }


    /**
     * 定位成功后回调函数
     */

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored while mListener is null, which is the case before activate and after
        // deactivate.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                // Passes the fix to the map's listener so the location icon moves to it.
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                int locationType = amapLocation.getLocationType();
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                float accuracy = amapLocation.getAccuracy();
                mAMap.showBuildings(true);

                // Shared through the App singleton, where the position checkbox reads the
                // coordinates and city name.
                App.getInstance().whereLocation = new NaviLatLng(latitude, longitude);
                App.getInstance().whereCityName = amapLocation.getCity();
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
            }
        }
    }

    /**
     * Given by the map in activate. It is the channel that makes fixes appear on the map.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The map calls this when its location layer is enabled. Storing the listener first lets
        // onLocationChanged forward fixes.
        mListener = listener;
        startLocation();
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Stops and destroys the client and drops the reference, so the next startLocation builds
        // a fresh one.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // Guards against a second client: while one exists, later calls do nothing.
        if (mLocationClient == null) {
            //初始化定位
            mLocationClient = new AMapLocationClient(App.getInstance());
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mLocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mAMap.setMyLocationEnabled(true);
            //设置是否返回地址信息（默认返回地址信息）
            mLocationOption.setNeedAddress(true);
            //设置是否只定位一次,默认为false
            mLocationOption.setOnceLocation(false);
            //设置是否强制刷新WIFI，默认为强制刷新
            mLocationOption.setWifiActiveScan(true);
            //设置是否允许模拟位置,默认为false，不允许模拟位置
            mLocationOption.setMockEnable(false);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            mLocationOption.setInterval(10000);
            //启动定位
            mLocationClient.startLocation();
        }
    }

    /**
     * 保存地图状态
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets the map keep its camera state across recreation before the fragment saves its own
        // state.
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);//保存地图当前的状态
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * 生命周期方法
     */

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the cluster overlay, the location client and the map view once the view is
        // gone.
        if (mClusterOverlay != null) {
            mClusterOverlay.onDestroy();
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so no more events arrive after destruction.
        EventBus.getDefault().unregister(this);

        if (mClusterOverlay != null) {
            mClusterOverlay.onDestroy();
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // Closes a popup that may still be showing, so its window is not left attached.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 点聚合自定义数据源回调分类器
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenEvent(ScreenEvent event) {
        infoList = event.getInfoList();
        Utils.out("地图数据", infoList.toString());
        // SiteInfo is added directly to a ClusterItem list, so each station is its own cluster
        // item.
        List<ClusterItem> items = new ArrayList<>();
        if (infoList != null && infoList.size() > 0) {
            for (int i = 0; i < infoList.size(); i++) {
                SiteInfo item = infoList.get(i);
                // A missing latitude or longitude becomes "0". For example, latitude "31.2" with
                // longitude null gives LatLng(31.2, 0). Text that is not numeric makes
                // Double.valueOf throw NumberFormatException.
                String x = "0";
                if (item.latitude != null) {
                    x = item.latitude;
                } else {
                    x = "0";
                }
                String y = "0";
                if (item.longitude != null) {
                    y = item.longitude;
                } else {
                    y = "0";
                }
                double latitude = Double.valueOf(x);
                double longitude = Double.valueOf(y);
                item.mLatLng = new LatLng(latitude, longitude, false);
                items.add(item);
            }
            // Both branches act alike. An empty list still creates the overlay the first time and
            // otherwise clears its items through setClusterItems.
            if (mClusterOverlay == null) {
                mClusterOverlay = new ClusterOverlay(mAMap, items,
                        Utils.dp2px(getActivity(), clusterRadius),
                        getActivity());
                mClusterOverlay.setClusterRenderer(this);//绘制聚合点图片
                mClusterOverlay.setOnClusterClickListener(this);//点击事件回调函数实现
            } else {
                mClusterOverlay.setClusterItems(items);
            }
        } else {
            if (mClusterOverlay == null) {
                mClusterOverlay = new ClusterOverlay(mAMap, items,
                        Utils.dp2px(getActivity(), clusterRadius),
                        getActivity());
                mClusterOverlay.setClusterRenderer(this);
                mClusterOverlay.setOnClusterClickListener(this);
            } else {
                mClusterOverlay.setClusterItems(items);
            }
        }

    }

    /**
     * 根据城市信息进行移动至指定位置
     *
     * @param event
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityEvent(CityEvent event) {
        Areas areas = event.getInfo();
        if (mAMap != null && areas != null) {
            try {
                // Moves the camera only for events that did not come from the position checkbox,
                // then clears the flag so the next event is handled normally.
                if (!eventLocationFormMap) {
                    mAMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(areas.y), Double.parseDouble(areas.x))));
                }
                eventLocationFormMap = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据聚合个数获取 BitmapDrawable
     *
     * @param num
     * @return
     */

    @Override
    public Drawable getDrawAble(int num) {
        int radius = Utils.dp2px(getActivity(), 80);
        // num is the number of stations in the cluster. One station uses R.drawable.yuan and any
        // other count uses R.mipmap.yuan_five.
        if (num == 1) {
            int key = 1;
            Drawable bitmapDrawable = mBackDrawAbles.get(key);
            if (bitmapDrawable == null) {
                bitmapDrawable = getActivity().getResources().getDrawable(R.drawable.yuan);
                mBackDrawAbles.put(key, bitmapDrawable);
            }
            return bitmapDrawable;
        } else {
            int key = 2;
            Drawable bitmapDrawable = mBackDrawAbles.get(key);
            if (bitmapDrawable == null) {
                bitmapDrawable = getActivity().getResources().getDrawable(R.mipmap.yuan_five);
                mBackDrawAbles.put(key, bitmapDrawable);
            }
            return bitmapDrawable;
        }
    }

    /**
     * 蓝色多点聚合相对应
     *
     * @param radius
     * @param color
     * @return
     */
    private Bitmap drawCircle(int radius, int color) {
        Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        RectF rectF = new RectF(0, 0, radius * 2, radius * 2);
        Paint circlePaint = new Paint();
        circlePaint.setColor(color);
        canvas.drawArc(rectF, 0, 360, true, circlePaint);

        return bitmap;
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public void onClick(Marker marker, List<ClusterItem> clusterItems) {
        // A single-station tap opens that station's popup. A cluster tap zooms the camera instead.
        if (clusterItems.size() == 1) {
            ClusterItem item = clusterItems.get(0);
            String id = item.getID();
            LatLng mLatLng = item.getPosition();
            if (infoList != null) {
                for (SiteInfo info : infoList) {
                    // mapInfo keeps the tapped SiteInfo for the popup's detail and navigation
                    // handlers. showPop starts the request while jumpPoint animates the marker.
                    if (info.id.equals(id)) {
                        mapInfo = null;
                        mapInfo = info;
                        showPop(marker, info.id, info.latitude, info.longitude);
                        jumpPoint(marker, mLatLng);
                    }
                }
            }
        } else {
            // Builds bounds that cover every station in the cluster and animates to them with no
            // padding, so the whole group fits on screen.
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.new_amap_sel_icon));//点击聚合点变成指定样式
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (ClusterItem clusterItem : clusterItems) {
                builder.include(clusterItem.getPosition());
            }
            LatLngBounds latLngBounds = builder.build();
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 0));
        }
    }


    /**
     * 点聚合点击 跳动效果
     *
     * @param marker
     */
    public void jumpPoint(final Marker marker, final LatLng latLng) {
        // Places the marker at its true position, then starts it 50 screen pixels higher,
        // converted back to a LatLng. It bounces down over 1500 ms, stepping every 16 ms. Each
        // step sets position = t·target + (1−t)·start, so t = 0 gives the raised point and t = 1
        // the true one.
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.new_amap_sel_bg));//点击跳动的坐标点样式
        marker.setPosition(latLng);
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = mAMap.getProjection();
        Point startPoint = proj.toScreenLocation(latLng);
        // A negative y offset moves the point up on screen.
        startPoint.offset(0, -50);
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final long duration = 1500;
        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation((float) elapsed / duration);
                double lng = t * latLng.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * latLng.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                // Frames keep coming until the interpolated value reaches 1, which happens once
                // elapsed time reaches the duration.
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    /**
     * SiteInfo of the last tapped single station. It is read by the popup's click handlers.
     */
    SiteInfo mapInfo;

    /**
     * 点聚合点击 pop 效果
     *
     * @param marker
     */
    protected void showPop(final Marker marker, final String id, String x, String y) {

        // Without a token, the endpoint for logged-out users is called with an empty token.
        // Otherwise the logged-in summary endpoint gets the current token.
        if (App.getInstance().getToken() == null) {
            Token = "";
            interFace = RequestURLTwo.stationSummaryWithoutLogin;
        } else {
            interFace = RequestURLTwo.stationSummary;
            Token = App.getInstance().getToken();
        }
        String detail = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + interFace;
        JSONObject detailRequest = new JSONObject();
        try {
            // The caller passes the station's latitude as x and longitude as y. They are sent with
            // the station id.
            detailRequest.put("latitude", x);
            detailRequest.put("longitude", y);
            detailRequest.put("stationId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Utils.out("获取地图站点详情的参数", "" + detailRequest.toString());
        OkHttpClientManager.getInstance().PostToJson(detail, "" + detailRequest, "" + Token, new OkHttpClientManager.OkHttpCallBack() {
            @Override
            public void onFailure(IOException e) {
                // The callback may arrive after the screen closed. Work happens only while the
                // activity is alive and the fragment is attached, and it runs on the UI thread.
                if (!destroyUtil.isDestroy(getActivity()) && isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadUtils.dissmissWaitProgress();
                            Utils.out("地图模式", "地图模式获取地图站点详情返回的数据失败！");
                            // Puts back the unselected icon, because the tap had switched the
                            // marker to its selected look.
                            marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.new_map_un_icon));
                            showToast("获取地图站点详情失败!");
                        }
                    });

                }

            }

            @Override
            public void onSuccess(final String json, long startTime) throws IOException {
                Utils.out("地图模式获取地图站点详情返回的数据" + interFace, json);
                if (!destroyUtil.isDestroy(getActivity()) && isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadUtils.dissmissWaitProgress();
                            if (!TextUtils.isEmpty(json)) {
                                // Code 0 fills and shows the popup. Any other code shows the
                                // server message and resets the marker icon.
                                jsonAllAmapDetail = new Gson().fromJson(json.trim(), JsonAllAmapDetail.class);
                                if (jsonAllAmapDetail.getCode() == 0) {
                                    //在点聚合点击上方显示pop
                                    popupWindow(marker);
                                } else {
                                    showToast("" + jsonAllAmapDetail.getMsg());
                                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.new_map_un_icon));
                                }
                            }
                        }
                    });

                }

            }
        });


    }

    LinearLayout ll_discount;
    LinearLayout ll_show_number;
    TextView tv_discount;
    TextView tv_Traveltime;
    TextView tv_fastSlow_number;
    TextView tv_item_subsidy;

    /**
     * On the first call, inflates the popup and keeps its views in fields. Every call then refills
     * them from jsonAllAmapDetail, sets new click and dismiss listeners bound to this marker, and
     * shows the window at the bottom of mFlNearPop.
     */
    private void popupWindow(final Marker marker) {
        if (mPopupWindow == null) {
            final View popupView = View.inflate(getActivity(), R.layout.view_infowindow, null);
            tv_site_name = (TextView) popupView.findViewById(R.id.tv_site_name);
            rb_rating_bar = (RatingBar) popupView.findViewById(R.id.rb_rating_bar);
            tv_price = (TextView) popupView.findViewById(R.id.tv_price);
            tv_address = (TextView) popupView.findViewById(R.id.tv_address);
            tv_fast_number = (TextView) popupView.findViewById(R.id.tv_fast_number);
            tv_slow_number = (TextView) popupView.findViewById(R.id.tv_slow_number);
            tv_distance = (TextView) popupView.findViewById(R.id.tv_distance);
            tv_operator = (TextView) popupView.findViewById(R.id.tv_operator);
            tv_time_am = (TextView) popupView.findViewById(R.id.tv_time_am);
            tv_yylx = (TextView) popupView.findViewById(R.id.tv_yylx);
            tv_parking = (TextView) popupView.findViewById(R.id.tv_parking);
            tv_item_subsidy = (TextView) popupView.findViewById(R.id.tv_item_subsidy);
            rl_big = (RelativeLayout) popupView.findViewById(R.id.rl_big);
            rl_navigation = (RelativeLayout) popupView.findViewById(R.id.rl_navigation);
            tv_vending_machine = (TextView) popupView.findViewById(R.id.tv_vending_machine);
            iv_showPop = (ImageView) popupView.findViewById(R.id.iv_showPop);
            tv_reservation = (TextView) popupView.findViewById(R.id.tv_reservation);
            tv_cost = (TextView) popupView.findViewById(R.id.tv_cost);
            tv_discount = (TextView) popupView.findViewById(R.id.tv_discount);
            ll_discount = (LinearLayout) popupView.findViewById(R.id.ll_discount);
            ll_reservation = (LinearLayout) popupView.findViewById(R.id.ll_reservation);
            RelativeLayout rl_kf = (RelativeLayout) popupView.findViewById(R.id.rl_kf);
            tv_operator02 = (TextView) popupView.findViewById(R.id.tv_operator02);
            tv_Traveltime = (TextView) popupView.findViewById(R.id.tv_Traveltime);
            ll_show_number = (LinearLayout) popupView.findViewById(R.id.ll_show_number);
            ll_show_number = (LinearLayout) popupView.findViewById(R.id.ll_show_number);
            tv_fastSlow_number = (TextView) popupView.findViewById(R.id.tv_fastSlow_number);
            ll_fastSlow = (LinearLayout) popupView.findViewById(R.id.ll_fastSlow);


            // Opens the KfActivity screen from the popup.
            rl_kf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intents = new Intent(getActivity(), KfActivity.class);
                    startActivity(intents);
                }
            });

            // Measuring with UNSPECIFIED specs gives the view a size before the window is created.
            popupView.measure(View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                    .makeMeasureSpec(0,


                            View.MeasureSpec.UNSPECIFIED));
            mPopupWindow = new PopupWindow(popupView);
            mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setContentView(popupView);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
            mPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }

        // Sites that support appointments get an enabled, visible reservation button. Others have
        // it disabled and hidden.
        if (jsonAllAmapDetail.getData().isAppointment()) {
            ll_reservation.setEnabled(true);
            ll_reservation.setBackground(getContext().getResources().getDrawable(R.drawable.shape_sel_appointment_bg));//站点支持预约
            ll_reservation.setVisibility(View.VISIBLE);
        } else {
            ll_reservation.setEnabled(false);
            ll_reservation.setBackground(getContext().getResources().getDrawable(R.drawable.shape_un_appointment_bg));//站点不支持预约
            ll_reservation.setVisibility(View.GONE);
        }
        // An operator tag is shown only when its text is non-null and non-empty. This line handles
        // tag1 and the next block tag2.
        if (jsonAllAmapDetail.getData().getTag1() == null || jsonAllAmapDetail.getData().getTag1().equals("")) {
            tv_operator.setVisibility(View.GONE);
        } else {
            tv_operator.setVisibility(View.VISIBLE);
            tv_operator.setText(jsonAllAmapDetail.getData().getTag1() + "");
        }
        if (jsonAllAmapDetail.getData().getTag2() == null || jsonAllAmapDetail.getData().getTag2().equals("")) {
            tv_operator02.setVisibility(View.GONE);
        } else {
            tv_operator02.setVisibility(View.VISIBLE);
            tv_operator02.setText(jsonAllAmapDetail.getData().getTag2() + "");
        }


        tv_site_name.setText(jsonAllAmapDetail.getData().getName() + "");//站点名称
        // A distance of 0 is treated as missing and worked out locally by Utils.getDistance from
        // the station coordinates. If either coordinate is empty, the earlier text stays.
        if (jsonAllAmapDetail.getData().getDistance() == 0) {//站点距离
            if (!TextUtils.isEmpty(jsonAllAmapDetail.getData().getLatitude()) && !TextUtils.isEmpty(jsonAllAmapDetail.getData().getLongitude())) {
                LatLng startPointPo = new LatLng(Double.valueOf(jsonAllAmapDetail.getData().getLatitude()), Double.valueOf(jsonAllAmapDetail.getData().getLongitude()));
                String distances = Utils.getDistance(startPointPo);
                tv_distance.setText("约" + distances + "km");
            }
        } else {
            tv_distance.setText("约" + jsonAllAmapDetail.getData().getDistance() + "km");
        }


        tv_address.setText(jsonAllAmapDetail.getData().getAddress() + "");//站点地址


        // The score is turned into text and parsed back, so a non-numeric score would throw.
        rb_rating_bar.setRating(Float.parseFloat("" + jsonAllAmapDetail.getData().getScore()));//站点评级

        tv_Traveltime.setText("约" + jsonAllAmapDetail.getData().getArrivalTime() + "min");//站点预计时间
        // Formats as "闲free/共total". For example, 2 free of 6 fast connectors gives "闲2/共6".
        tv_fast_number.setText("闲" + jsonAllAmapDetail.getData().getFastFreeGunCount() + "/" + "共" + jsonAllAmapDetail.getData().getFastGunCount());//站点快充的个数
        // The slow-connector row is shown only when the slow total is non-zero.
        if (jsonAllAmapDetail.getData().getSlowGunCount() != 0) {//站点快充慢充不为0 ，都显示 else 反之显示一个
            ll_show_number.setVisibility(View.VISIBLE);
            tv_slow_number.setText("闲" + jsonAllAmapDetail.getData().getSlowFreeGunCount() + "/" + "共" + jsonAllAmapDetail.getData().getSlowGunCount());//站点慢充的个数
        } else {
            ll_show_number.setVisibility(View.GONE);
        }


        String fastSlow = jsonAllAmapDetail.getData().getFastSlow();
        // For "overTake", a separate row shows the fast counts and the slow row is hidden,
        // overriding the check above.
        if (!TextUtils.isEmpty(fastSlow) && fastSlow.equals("overTake")) {
            ll_fastSlow.setVisibility(View.VISIBLE);
            ll_show_number.setVisibility(View.GONE);
            tv_fastSlow_number.setText("闲" + jsonAllAmapDetail.getData().getFastFreeGunCount() + "/" + "共" + jsonAllAmapDetail.getData().getFastGunCount());
        } else {
            ll_fastSlow.setVisibility(View.GONE);
        }

        tv_cost.setVisibility(View.GONE);
        tv_time_am.setText("" + jsonAllAmapDetail.getData().getOpenTime());//站点开放时间

        String pic  = jsonAllAmapDetail.getData().getPic();
        ImageLoader.getInstance().displayImage(pic, iv_showPop, ImageLoadUtils.getSiteListItemIcon());//站点图片
        // Maps known runType values to labels. Any other value leaves the label from the previous
        // station, because the popup view is reused.
        if (jsonAllAmapDetail.getData().runType.equals("ZiYing")) {
            tv_yylx.setText("自营站点");//自营站点
        } else if (jsonAllAmapDetail.getData().runType.equals("JiaMeng")) {
            tv_yylx.setText("加盟站点");//加盟站点
        } else if (jsonAllAmapDetail.getData().runType.equals("DuLiYunYing")) {
            tv_yylx.setText("独立运营站点");//独立运营站点
        } else if (jsonAllAmapDetail.getData().runType.equals("HuLianHuTong")) {
            tv_yylx.setText("互联互通站点");//互联互通站点
        }
        // The parking view is shown only when isParking is false.
        if (jsonAllAmapDetail.getData().isParking() == false) {
            tv_parking.setVisibility(View.VISIBLE);
        } else {
            tv_parking.setVisibility(View.GONE);
        }
        // Prices come divided by 10000. For example, 12500 becomes 1.25 and shows as "1.2500".
        // With a discount, the time range and the formatted price difference are shown as well.
        if (jsonAllAmapDetail.getData().isDiscount()) {//站点优惠
            ll_discount.setVisibility(View.VISIBLE);
            tv_item_subsidy.setText("优惠时间:" + jsonAllAmapDetail.getData().getDiscountTime());
            tv_item_subsidy.setVisibility(View.VISIBLE);
            double priceDiff = Double.parseDouble(String.valueOf(jsonAllAmapDetail.getData().getPriceDiff()));
            double price = Double.parseDouble(String.valueOf(jsonAllAmapDetail.getData().getPrice())) / 10000;
            tv_price.setText("" + df.format(price));
            tv_discount.setText(" ￥" + df.format(Double.valueOf(jsonAllAmapDetail.getData().getPriceDiff())));

        } else {
            tv_item_subsidy.setVisibility(View.GONE);
            ll_discount.setVisibility(View.GONE);
            double price = Double.parseDouble(String.valueOf(jsonAllAmapDetail.getData().getPrice())) / 10000;
            tv_price.setText(df.format(price));//站点价格
        }


        //跳转到站点详情页面
        rl_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jsonAllAmapDetail.getData() != null) {
                    if (jsonAllAmapDetail.getData().getOpenTime().equals("全天开放")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("siteId", String.valueOf(jsonAllAmapDetail.getData().getId()));
                        bundle.putString("name", "" + jsonAllAmapDetail.getData().getName());
                        bundle.putBoolean("izHaveVendingMachine", mapInfo.izHaveVendingMachine);
                        Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    } else if (jsonAllAmapDetail.getData().getOpenTime().equals("全天不开放")) {
                        showLongToast("站点升级中，请选择其他站点");
                        mHandler = new Handler();
                        // The SiteInfo is captured now so the delayed start uses the station that
                        // was tapped. The summary fields, though, are read when the runnable runs.
                        final SiteInfo finalData = mapInfo;
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the delayed start if the activity was destroyed in the
                                // meantime.
                                if (destroyUtil.isDestroy(getActivity())) {
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("siteId", "" + jsonAllAmapDetail.getData().getId());
                                bundle.putString("name", "" + jsonAllAmapDetail.getData().getName());
                                bundle.putString("tag", String.valueOf(1));//1：表示当前处于全天不开放
                                bundle.putBoolean("izHaveVendingMachine", finalData.izHaveVendingMachine);
                                Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                                intent.putExtras(bundle);
                                getActivity().startActivity(intent);
                            }
                        }, 500);
                    } else if (!jsonAllAmapDetail.getData().onBusiness) {
                        mHandler = new Handler();
                        final SiteInfo finalData = mapInfo;
                        showLongToast("未在站点运营时间，运营时间为" + jsonAllAmapDetail.getData().getOpenTime());
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (destroyUtil.isDestroy(getActivity())) {
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("siteId", String.valueOf(jsonAllAmapDetail.getData().getId()));
                                bundle.putString("name", String.valueOf(jsonAllAmapDetail.getData().getName()));
                                bundle.putBoolean("izHaveVendingMachine", finalData.izHaveVendingMachine);
                                Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                                intent.putExtras(bundle);
                                getActivity().startActivity(intent);
                            }
                        }, 3000);

                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("siteId", String.valueOf(jsonAllAmapDetail.getData().getId()));
                        bundle.putString("name", "" + jsonAllAmapDetail.getData().getName());
                        bundle.putBoolean("izHaveVendingMachine", mapInfo.izHaveVendingMachine);
                        Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    }

                }
            }
        });
        //进行地图导航
        rl_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts navigation for the tapped station through judgeCaution.
                judgeCaution(mapInfo);
            }
        });

        // This runs on every call, so a reused window ends up non-focusable with outside touches
        // dismissing it.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.popDownToTop);
        // Replaced on every call, so dismissing resets the marker from the latest tap to the
        // unselected icon.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.new_map_un_icon));
            }
        });
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.showAtLocation(mFlNearPop, Gravity.BOTTOM, 0, 0);
        //进行预约界面跳转
        ll_reservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentPay = new Intent(App.getInstance(), ReservationActivity.class);
                intentPay.putExtra("stationname", "" + jsonAllAmapDetail.getData().getName());
                intentPay.putExtra("distance", "" + jsonAllAmapDetail.getData().getDistance());
                intentPay.putExtra("time", "" + jsonAllAmapDetail.getData().getArrivalTime());
                intentPay.putExtra("address", "" + jsonAllAmapDetail.getData().getAddress());
                intentPay.putExtra("x", "" + jsonAllAmapDetail.getData().getLatitude());
                intentPay.putExtra("y", "" + jsonAllAmapDetail.getData().getLongitude());
                intentPay.putExtra("id", "" + jsonAllAmapDetail.getData().getId());
                intentPay.putExtra("type", "1");
                intentPay.putExtra("gunno", "");
                intentPay.putExtra("pileid", "");
                startActivity(intentPay);
            }
        });

    }

    //判断站点的运行模式
    private void judgeCaution(SiteInfo siteInfo) {

        // Stations with run type "4" first show a notice dialog and open navigation after 2
        // seconds. Other stations open it at once. Both use the summary's coordinates and name,
        // not the SiteInfo's.
        if (siteInfo.stationRunType != null && siteInfo.stationRunType.equals("4")) {
            new DialogUtils().showDialogToast(getActivity(), "温馨提示", "仅支持捷电通支付充电", "").show();
            mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (destroyUtil.isDestroy(getActivity())) {
                        return;
                    }
                    // Checked again at run time, because the summary may be missing when the
                    // delayed task fires.
                    if (jsonAllAmapDetail != null && jsonAllAmapDetail.getData() != null) {
                        MapNavigationUtils.showNavigationBottomView(getActivity(), jsonAllAmapDetail.
                                getData().getLatitude(), jsonAllAmapDetail.getData().getLongitude(), jsonAllAmapDetail.getData().getName());

                    }
                }
            }, 2000L);
        } else {
            if (jsonAllAmapDetail != null && jsonAllAmapDetail.getData() != null) {
                MapNavigationUtils.showNavigationBottomView(getActivity(), jsonAllAmapDetail.
                        getData().getLatitude(), jsonAllAmapDetail.getData().getLongitude(), jsonAllAmapDetail.getData().getName());
            }
        }
    }

    private void closedialog(DialogUtils dialogUtils) {
        if (dialogUtils != null) {
            dialogUtils.dialogdismiss();
        }
    }


    /**
     * 选择预约时间
     *
     * @param parent
     * @param view
     * @param position
     */
    @Override
    public void onItemChildClick(ViewGroup parent, View view, int position) {
        // Only clicks on the time row are handled. A position outside the list throws inside the
        // try and is only logged.
        switch (view.getId()) {
            case R.id.ll_reservationtwo:

                if (jsonReservationListtwo != null && !jsonReservationListtwo.isEmpty()) {
                    try {
                        JsonReservation.DataBean.RuleTwoBean select = jsonReservationListtwo.get(position);
                        for (JsonReservation.DataBean.RuleTwoBean one : jsonReservationListtwo) {
                            // Comparing by identity checks exactly the clicked entry, even when
                            // two rules hold equal values.
                            one.isChecked = one == select;
                        }
                        reservationAdapterTwo.notifyDataSetChanged();
                        // Keeps the chosen time and cost as text, and the checked state of the
                        // selected rule.
                        reservationTimetwo = "" + select.getTime();
                        reservationCost = "" + select.getCost();
                        Ischecked = select.isChecked;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
        }

    }


    @Override
    public void onRVItemClick(ViewGroup parent, View view, int position) {

    }

    @Override
    public void resultSucess(final int type, final String json) {
        // Presenter results are moved to the UI thread before any parsing or view changes.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type == 1) {
                    //返回的json数据
                    if (json != null) {
                        Gson gson = new Gson();
                        // The list is cleared before the code check, so a non-zero code leaves it
                        // empty and desc unchanged.
                        jsonReservation = gson.fromJson(json.trim(), JsonReservation.class);
                        jsonReservationListtwo.clear();
                        if (jsonReservation.getCode() == 0) {
                            jsonReservationListtwo.addAll(jsonReservation.getData().getRuleTwo());
                            desc = jsonReservation.getData().getDesc();
                        }
                    }
                }
                if (type == 2) {
                    if (!TextUtils.isEmpty(json) && json != null) {
                        Gson gson = new Gson();
                        // A successful list hides the retry button and copies the stations into
                        // mOriginalList. It then posts a ScreenEvent that onScreenEvent turns into
                        // cluster items. Any other code shows the retry button.
                        JsonAllAmap jsonAllAmap = gson.fromJson(json, JsonAllAmap.class);
                        if (jsonAllAmap.getCode() == 0) {
                            tv_Retry.setVisibility(View.GONE);
                            mOriginalList.clear();
                            for (SiteInfo info : jsonAllAmap.data) {
                                mOriginalList.add(info);
                            }
                            EventBus.getDefault().post(new ScreenEvent(mOriginalList));
                        } else {
                            tv_Retry.setVisibility(View.VISIBLE);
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
                // A failed reservation request shows its message. A failed station-list request
                // shows the retry button instead.
                if (type == 1) {
                    showToast("" + Msg);
                } else if (type == 2) {
                    tv_Retry.setVisibility(View.VISIBLE);//显示重新加载地图数据按钮
                }
            }
        });

    }

    /**
     * The checked state of the rule last picked in onItemChildClick.
     */
    private boolean Ischecked;

    /**
     * Header token chosen in getStationOnMap. It is empty in logged-out mode.
     */
    private String token;

    /**
     * Bound by ButterKnife. initData attaches its listener, which switches the location layer and
     * moves the camera to the last fix.
     */
    @BindView(R.id.cb_position)
    CheckBox cb_position;
    /**
     * Bound by ButterKnife. Its listener in initData switches the traffic layer.
     */
    @BindView(R.id.cb_jiaotongdeng)
    CheckBox cb_jiaotongdeng;


}
