/*
 * Shows charging stations on a map and lets the user open details for one of them. initData checks
 * that GPS is on and that location permission is granted, then runs initViews, which wires the
 * map, periodic location updates and a ClusterManager. getDatas fetches the station list, and a
 * tap on a single station makes showPop fetch that station's summary. Both requests come back
 * through resultSucess with a type code: 2 for the list, which addItem places on the map, and 1
 * for the summary, which popupWindow renders. The popup and its click listeners all read the
 * shared jsonAllAmapDetail field.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

import com.amap.api.navi.model.NaviLatLng;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.http.okhttp.destroyUtil;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.ui.kf.activity.KfActivity;
import com.example.nzkjcdz.ui.reservation.activity.ReservationActivity;
import com.example.nzkjcdz.ui.site.activity.SearchActivity;
import com.example.nzkjcdz.ui.site.activity.SiteDetailActivity;
import com.example.nzkjcdz.ui.site.bean.JsonAllAmap;
import com.example.nzkjcdz.ui.site.bean.JsonAllAmapDetail;
import com.example.nzkjcdz.ui.site.bean.SiteInfo;
import com.example.nzkjcdz.ui.site.event.CityEvent;
import com.example.nzkjcdz.ui.site.util.CustomIconClusterRenderer;
import com.example.nzkjcdz.ui.site.util.PetalItem;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.EasyPermissions;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.example.nzkjcdz.utils.MapNavigationUtils;
import com.example.nzkjcdz.utils.SPUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.Cluster;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterManager;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the map SDK's location listener, as the map's LocationSource, as a gesture listener and
 * as the presenter's BaseView, so location fixes, map events and HTTP results all arrive through
 * methods on this one object.
 */
@SuppressWarnings("all")
public class TXMapFragment extends BaseFragment implements TencentLocationListener, LocationSource,
        TencentMapGestureListener, BaseView {
    /**
     * Requested after the rationale dialog is dismissed. Coarse location comes first, so
     * grantResults[0] in onRequestPermissionsResult refers to coarse location.
     */
    static final String[] LOCATIONGPS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Request code for the system location-settings screen. onActivityResult matches it to decide
     * whether to recheck GPS.
     */
    private static final int PRIVATE_CODE = 1315;
    /**
     * Request code matched in onRequestPermissionsResult to tell the location permission answer
     * apart from other requests.
     */
    private static final int LOCATION_PERMISSION_REQUEST = 100;
    @BindView(R.id.mapView)
    MapView mv;
    @BindView(R.id.cb_jiaotongdeng)
    CheckBox cb_jiaotongdeng;
    @BindView(R.id.cb_position)
    CheckBox cb_position;
     /**
      * interFace and Token are set together in showPop from the login state: the logged-out
      * endpoint with an empty token, or the logged-in endpoint with the app token.
      */
     String interFace;
    String Token;
    /**
     * The last successful station summary. Each type 1 response replaces it, and the popup's click
     * listeners read the field when clicked, not when created, so they always act on the latest
     * station shown.
     */
    private JsonAllAmapDetail jsonAllAmapDetail;
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_Retry)
    TextView tv_Retry;
    @BindView(R.id.fl_near_pop)
    FrameLayout mFlNearPop;
    /**
     * Built and bound once, on the first popupWindow call, then reused for every later station, so
     * the popup views below stay null until that first call.
     */
    private PopupWindow mPopupWindow;
    TextView tv_site_name, tv_price, tv_address, tv_fast_number, tv_slow_number, tv_distance, tv_operator,
            tv_time_am, tv_yylx, tv_parking, tv_item_subsidy,
            tv_vending_machine, tv_reservation, tv_cost, tv_discount, tv_operator02, tv_Traveltime, tv_fastSlow_number;
    RatingBar rb_rating_bar;

    RelativeLayout rl_big;
    RelativeLayout rl_navigation;
    ImageView iv_showPop;
    LinearLayout ll_discount, ll_reservation, ll_show_number, ll_fastSlow;

    private TencentMap mTencentMap;
    private TencentLocationManager mLocationManager;
    private TencentLocationRequest mRequest;
    /**
     * Supplied by the map through activate() and cleared in deactivate(). Every push of a location
     * to the map is guarded on this being non-null.
     */
    private OnLocationChangedListener mLocationChangedListener;
    /**
     * The first successful fix always moves the location marker. Later fixes move it only while
     * cb_position is checked.
     */
    private boolean isFirstLocation = true;
    private ClusterManager<PetalItem> mClusterManager;
    /**
     * Holds the zoom used when a cluster is tapped. The starting 11 is replaced in onClusterClick
     * before it is ever read.
     */
    private int zoomLevelDelta = 11;
    /**
     * Copy of the station list from the latest successful type 2 response. It is cleared and
     * refilled on each one.
     */
    private List<SiteInfo> mOriginalList = new ArrayList();
    private LocationManager lm;
    /**
     * Starts as the system's last known location from initViews and is replaced by every
     * successful fix. It stays null if neither source has a fix yet.
     */
    private Location mLocation;
    private JsonAllAmap jsonAllAmap;
    /**
     * Selects the token for getDatas: 0 sends the logged-in token and 1 sends an empty string.
     * initData sets it to 1 only when there is no token.
     */
    private int tags = 0;
    /**
     * Type codes passed to the presenter come back in resultSucess: 1 is a station summary and 2
     * is the station list.
     */
    private BasePresenter basePresenter = new BasePresenter(getActivity(), this);
    private String token;
    /**
     * Always prints at least four decimals and at most five. For example, 1.5 becomes "1.5000" and
     * 0.123456 becomes "0.12346".
     */
    private DecimalFormat df = new DecimalFormat("######0.0000#");

    @Override
    protected void initData() {
        // Registers for CityEvent. onDestroy unregisters, so the two calls stay paired across the
        // fragment's lifetime.
        EventBus.getDefault().register(this);
        setStatusBar();
        titleBar.setBackOnClick(this);
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setTitle("地图模式");
        // When GPS and permission are already available, showGPSContacts calls getDatas itself, so
        // the request below may be a second one for the same list.
        showGPSContacts();
        if (App.getInstance().getToken() == null) {
            tags = 1;
            getDatas(tags);
        } else {
            getDatas(tags);
        }
    }


    /**
     * Decides how the map gets started. If GPS is on and permission is held (or the SDK is below
     * M), it sets up the map and loads stations. If GPS is on but permission is missing, it asks
     * for permission. If GPS is off, it sends the user to system settings. In the last two cases
     * setup continues from onRequestPermissionsResult or onActivityResult.
     */
    private void showGPSContacts() {
        lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so a device with only network location enabled is
        // still sent to the settings screen.
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ok) {
            // Runtime permissions exist only from Android M on. Older versions go straight to map
            // setup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // initViews is deferred here and runs only if onRequestPermissionsResult
                    // reports a grant.
                    requestLocationPermission();
                } else {
                    initViews();
                    getDatas(tags);
                }
            } else {
                initViews();
                getDatas(tags);
            }
        } else {
            showToast("系统检测到未开启GPS定位服务,请开启");
            // The result comes back in onActivityResult under PRIVATE_CODE, which reruns this
            // check.
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, PRIVATE_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is repeated only if GPS is now on. If the user came back with GPS still off,
        // nothing happens and the map is never set up.
        if (requestCode == PRIVATE_CODE && lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showGPSContacts();
        }
    }

    /**
     * Shows an explanation dialog before asking for location permission. This happens the first
     * time (the preference marker is empty) or whenever the system says a rationale should be
     * shown. Dismissing the dialog triggers the real request. If neither condition holds, no
     * request is made.
     */
    private void requestLocationPermission() {
        String[] per = new String[]{
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
        };
        // Both fine and coarse must already be held to skip everything, so holding only one of
        // them still leads to the dialog path.
        if (!EasyPermissions.hasPermissions(getActivity(), per)) {
            if (TextUtils.isEmpty(SPUtils.getSharedStringData(getActivity(), "hasBeenRequestLocation"))
                    || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                Dialog dialog = new DialogUtils().showDialog(getActivity(),
                        "定位权限申请",
                        "定位信息将用于展示身边的站点及与站点的距离等服务，主要采集IMEI、IMSI、设备MAC地址",
                        "好的",
                        null);
                //dialog消失后再弹出manifest.xml文件记录好的权限
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // The permission request waits for dismissal, so the system prompt never
                        // overlaps the explanation dialog.
                        requestPermissions(LOCATIONGPS, LOCATION_PERMISSION_REQUEST);
                    }
                });
                dialog.show();
                // Only the emptiness of this stored value is checked later, so after the first
                // dialog only the rationale flag can bring the dialog back.
                SPUtils.setSharedStringData(getActivity(), "hasBeenRequestLocation", "111");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            // Only the first result is checked. That is coarse location, the first entry of
            // LOCATIONGPS.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 用户同意使用定位
                initViews();
                getDatas(tags);
            } else {
                showToast("你未开启定位权限!");
            }
        }
    }

    /**
     * Builds the station-list URL from RequestURLTwo's host, port, API prefix and path, with a
     * JSON body holding only sellerNo. It then sends the request with type code 2, so the reply is
     * handled by the type 2 branch of resultSucess. The parameter shadows the field of the same
     * name.
     */
    private void getDatas(int tags) {
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.stationOnMap;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sellerNo", "" + RequestURLTwo.sellerNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Any value other than 0 or 1 leaves the token field as it was on the previous call.
        if (tags == 0) {
            token = App.getInstance().getToken();
        } else if (tags == 1) {
            token = "";
        }
        basePresenter.jsonRequesttoHead(getActivity(), url, false, jsonObject.toString(), token, 2);
    }

    /**
     * Sets up location and the map in a fixed order. It seeds mLocation from the system's last
     * known fix, builds a request for a fix every 5000 ms and registers this fragment as the map's
     * location source. It then starts updates and builds the ClusterManager. addItem needs that
     * ClusterManager, which is created only here.
     */
    protected void initViews() {
        // 获取上次已知位置
        mLocation = getLocation(getActivity());
        // 初始化定位
        mLocationManager = TencentLocationManager.getInstance(getActivity());
        // 创建定位请求
        mRequest = TencentLocationRequest.create();
        // 5秒定位一次
        mRequest.setInterval(5000);
        // 定位请求级别
        mRequest.setRequestLevel(3);
        // 允许GPS
        mRequest.setAllowGPS(true);
        // mTencentMap must be assigned before initClusterManager and the checkbox listeners below,
        // since all of them use it.
        mTencentMap = mv.getMap();
        // 设置定位源
        mTencentMap.setLocationSource(this);
        mTencentMap.setMyLocationEnabled(true);
        mTencentMap.addTencentMapGestureListener(this);
        // Tilt and rotate gestures are turned off, so users cannot tilt or rotate the camera
        // themselves.
        mTencentMap.getUiSettings().setTiltGesturesEnabled(false);
        mTencentMap.getUiSettings().setRotateGesturesEnabled(false);

        // Callbacks are delivered on the main looper, so onLocationChanged can read cb_position
        // directly on the UI thread.
        mLocationManager.requestLocationUpdates(mRequest, this, Looper.getMainLooper());
        initClusterManager();
        // Switches the map's traffic layer on and off with the checkbox.
        cb_jiaotongdeng.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mTencentMap.setTrafficEnabled(true);
                } else {
                    mTencentMap.setTrafficEnabled(false);
                }
            }
        });
        // Acts only when the box becomes checked; unchecking does nothing here. While it stays
        // checked, onLocationChanged keeps moving the marker with every new fix.
        cb_position.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // No fix is known yet, so the location layer is switched on again and a
                    // failure toast is shown instead of moving the camera.
                    if (mLocation == null) {
                        mTencentMap.setMyLocationEnabled(true);
                        showToast("获取定位失败，请稍后再试！");
                        Log.d("Location", "获取定位失败2222！！！！！！");
                    } else {
                        // Zooms to 14 and pushes the stored location to the map. The setter calls
                        // write each field back unchanged. This path assumes the map has already
                        // handed over a listener through activate().
                        mTencentMap.moveCamera(CameraUpdateFactory.zoomTo(14));
                        mLocation.setLatitude(mLocation.getLatitude());
                        mLocation.setLongitude(mLocation.getLongitude());
                        mLocation.setAccuracy(mLocation.getAccuracy());
                        mLocation.setBearing(mLocation.getBearing());
                        mLocationChangedListener.onLocationChanged(mLocation);
                    }
                }
            }
        });
    }


    /**
     * Builds the ClusterManager that groups station markers. The manager is registered as the
     * map's camera, marker-click and info-window handler so it can recluster and dispatch taps. A
     * tap on a cluster zooms in, and a tap on a single station starts the summary request.
     */
    private void initClusterManager() {
        // 初始化 ClusterManager
        mClusterManager = new ClusterManager<>(getActivity(), mTencentMap);
//根据规格渲染
        NonHierarchicalDistanceBasedAlgorithm<PetalItem> nonHierarchicalDistanceBasedAlgorithm = new NonHierarchicalDistanceBasedAlgorithm<>(getActivity());
        // Maximum grouping distance for the distance-based algorithm. Stations closer than this at
        // the current zoom merge into one cluster.
        nonHierarchicalDistanceBasedAlgorithm.setMaxDistanceAtZoom(35);
        mClusterManager.setAlgorithm(nonHierarchicalDistanceBasedAlgorithm);
        // 设置自定义的 Renderer
        CustomIconClusterRenderer renderer =
                new CustomIconClusterRenderer(getActivity(), mTencentMap, mClusterManager);
        // Groups smaller than 3 are drawn as separate station markers instead of one cluster icon.
        renderer.setMinClusterSize(3);
        mClusterManager.setRenderer(renderer);
        // 设置 TencentMap 事件监听
        mTencentMap.setOnCameraChangeListener(mClusterManager);
        // Starting zoom 14, the same level cb_position returns to.
        mTencentMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        mTencentMap.setOnMarkerClickListener(mClusterManager);
        mTencentMap.setOnInfoWindowClickListener(mClusterManager);
        mTencentMap.setInfoWindowAdapter(mClusterManager);

        // 设置 ClusterManager 点击事件的监听
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<PetalItem>() {
            @Override
            public boolean onClusterClick(Cluster<PetalItem> cluster) {
                // Zooms in by two levels from the whole-number part of the current zoom. For
                // example, 12.7 becomes 12 + 2 = 14. The camera centres on the cluster with a tilt
                // of 45 and a bearing of 45.
                zoomLevelDelta = (int) mTencentMap.getCameraPosition().zoom + 2;
                final CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                        new LatLng(cluster.getPosition().latitude, cluster.getPosition().longitude),
                        zoomLevelDelta,
                        45f,
                        45f)
                );
                mTencentMap.moveCamera(cu);
                // Returns false, so the click is not reported as consumed.
                return false;
            }
        });
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<PetalItem>() {
            @Override
            public boolean onClusterItemClick(PetalItem item) {
                // The popup is not shown yet. showPop only requests the station summary, and the
                // popup opens when the type 1 response arrives.
                showPop(item.getPosition().latitude, item.getPosition().longitude, item.getSiteId());
                return false;
            }
        });
    }

    /**
     * Requests one station's summary. The endpoint and token depend on login state. The body holds
     * the tapped marker's coordinates and the station id, and type code 1 routes the reply to
     * popupWindow through resultSucess.
     */
    private void showPop(double position_latitude, double position_longitude, String siteId) {
        if (App.getInstance().getToken() == null) {
            Token = "";
            interFace = RequestURLTwo.stationSummaryWithoutLogin;
        } else {
            interFace = RequestURLTwo.stationSummary;
            Token = App.getInstance().getToken();
        }
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + interFace;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("latitude", position_latitude);
            jsonObject.put("longitude", position_longitude);
            jsonObject.put("stationId", siteId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Utils.out("获取地图站点详情的参数", "" + jsonObject.toString());
        // Prefixing "" turns a null Token into the text "null" instead of passing null. Token is
        // set on both branches above, though.
        basePresenter.jsonRequesttoHead(getActivity(), url, false, "" + jsonObject.toString(), "" + Token, 1);
    }

    /**
     * Fills the station popup from jsonAllAmapDetail, which must already hold a successful
     * summary; it is called only after a code 0 type 1 response. The first call inflates and binds
     * the views, creates the PopupWindow and shows it at the bottom of the window. Every call,
     * including the first, then refreshes all fields, rebinds listeners and shows it again
     * anchored to mFlNearPop.
     */
    private void popupWindow() {
        if (mPopupWindow == null) {
            View view = View.inflate(getActivity(), R.layout.view_infowindow, null);
            tv_site_name = view.findViewById(R.id.tv_site_name);
            rb_rating_bar = view.findViewById(R.id.rb_rating_bar);
            tv_price = view.findViewById(R.id.tv_price);
            tv_address = view.findViewById(R.id.tv_address);
            tv_fast_number = view.findViewById(R.id.tv_fast_number);
            tv_slow_number = view.findViewById(R.id.tv_slow_number);
            tv_distance = view.findViewById(R.id.tv_distance);
            tv_operator = view.findViewById(R.id.tv_operator);
            tv_time_am = view.findViewById(R.id.tv_time_am);
            tv_yylx = view.findViewById(R.id.tv_yylx);
            tv_parking = view.findViewById(R.id.tv_parking);
            tv_item_subsidy = view.findViewById(R.id.tv_item_subsidy);
            rl_big = view.findViewById(R.id.rl_big);
            rl_navigation = view.findViewById(R.id.rl_navigation);
            tv_vending_machine = view.findViewById(R.id.tv_vending_machine);
            iv_showPop = view.findViewById(R.id.iv_showPop);
            tv_reservation = view.findViewById(R.id.tv_reservation);
            tv_cost = view.findViewById(R.id.tv_cost);
            tv_discount = view.findViewById(R.id.tv_discount);
            ll_discount = view.findViewById(R.id.ll_discount);
            ll_reservation = view.findViewById(R.id.ll_reservation);
            RelativeLayout rl_kf = view.findViewById(R.id.rl_kf);
            tv_operator02 = view.findViewById(R.id.tv_operator02);
            tv_Traveltime = view.findViewById(R.id.tv_Traveltime);
            ll_show_number = view.findViewById(R.id.ll_show_number);
            ll_show_number = view.findViewById(R.id.ll_show_number);
            tv_fastSlow_number = view.findViewById(R.id.tv_fastSlow_number);
            ll_fastSlow = view.findViewById(R.id.ll_fastSlow);
            // The customer-service row opens KfActivity. It is bound once because the popup view
            // is reused.
            rl_kf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), KfActivity.class));
                }
            });
            // Measures the content with unbounded specs before the view is wrapped in the
            // PopupWindow.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            mPopupWindow = new PopupWindow(view);
            // 设置popWindow的宽和高
            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            mPopupWindow.setContentView(view);//显示的视图对象
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
            mPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
        //该站点支持选个预约
        if (jsonAllAmapDetail.getData().isAppointment()) {
            ll_reservation.setEnabled(true);
            ll_reservation.setBackground(getContext().getResources().getDrawable(R.drawable.shape_sel_appointment_bg));
            ll_reservation.setVisibility(View.VISIBLE);
        } else {
            ll_reservation.setEnabled(false);
            ll_reservation.setBackground(getContext().getResources().getDrawable(R.drawable.shape_un_appointment_bg));
            ll_reservation.setVisibility(View.GONE);
        }
        // Each tag label is shown only when its text is non-null and non-empty.
        if (jsonAllAmapDetail.getData().getTag1() != null && !jsonAllAmapDetail.getData().getTag1().equals("")) {
            tv_operator.setVisibility(View.VISIBLE);
            tv_operator.setText("" + jsonAllAmapDetail.getData().getTag1());
        } else {
            tv_operator.setVisibility(View.GONE);
        }
        if (jsonAllAmapDetail.getData().getTag2() != null && !jsonAllAmapDetail.getData().getTag2().equals("")) {
            tv_operator02.setVisibility(View.VISIBLE);
            tv_operator02.setText("" + jsonAllAmapDetail.getData().getTag2());
        } else {
            tv_operator02.setVisibility(View.GONE);
        }
        tv_site_name.setText("" + jsonAllAmapDetail.getData().getName());
        // A distance of 0 is treated as not provided and computed locally from the station's
        // coordinates with Utils.getDistance. If those coordinates are missing, tv_distance keeps
        // the text from the previous station. A non-zero value such as 3.2 is shown directly as
        // "约3.2km".
        if (jsonAllAmapDetail.getData().getDistance() == 0) {
            if (!TextUtils.isEmpty(jsonAllAmapDetail.getData().getLatitude()) && !TextUtils.isEmpty(jsonAllAmapDetail.getData().getLongitude())) {
                double endPointlatitude = Double.valueOf(jsonAllAmapDetail.getData().getLatitude());
                double endPointlongitude = Double.valueOf(jsonAllAmapDetail.getData().getLongitude());
                // Utils.getDistance takes the navigation library's LatLng type, not the Tencent
                // one used by the map.
                com.amap.api.maps.model.LatLng positionLatLng = new com.amap.api.maps.model.LatLng(endPointlatitude, endPointlongitude);
                String distanceStr = Utils.getDistance(positionLatLng);
                tv_distance.setText("约" + distanceStr + "km");
            }
        } else {
            tv_distance.setText("约" + jsonAllAmapDetail.getData().getDistance() + "km");
        }
        tv_address.setText("" + jsonAllAmapDetail.getData().getAddress());
        // The score is turned into text and then parsed as a float for the rating bar.
        rb_rating_bar.setRating(Float.parseFloat("" + jsonAllAmapDetail.getData().getScore()));
        tv_Traveltime.setText("约" + jsonAllAmapDetail.getData().getArrivalTime() + "min");
        // Shows free/total fast connectors, for example "闲2/共6".
        tv_fast_number.setText("闲" + jsonAllAmapDetail.getData().getFastFreeGunCount() + "/共" + jsonAllAmapDetail.getData().getFastGunCount() + "");

        // The slow-connector row is shown only when the station has slow connectors.
        if (jsonAllAmapDetail.getData().getSlowGunCount() != 0) {
            ll_show_number.setVisibility(View.VISIBLE);
            tv_slow_number.setText("闲" + jsonAllAmapDetail.getData().getSlowFreeGunCount() + "/共" + jsonAllAmapDetail.getData().getSlowGunCount() + "");
        } else {
            ll_show_number.setVisibility(View.GONE);
        }
        //判断快慢充是否显示一起
        String fastSlow = jsonAllAmapDetail.getData().getFastSlow();
        // For "overTake" stations a combined row is shown, filled from the fast counts, and the
        // slow row is hidden again, overriding the choice made just above.
        if (!TextUtils.isEmpty(fastSlow) && fastSlow.equals("overTake")) {
            ll_fastSlow.setVisibility(View.VISIBLE);
            ll_show_number.setVisibility(View.GONE);
            tv_fastSlow_number.setText("闲" + jsonAllAmapDetail.getData().getFastFreeGunCount() + "/共" + jsonAllAmapDetail.getData().getFastGunCount() + "");
        } else {
            ll_fastSlow.setVisibility(View.GONE);
        }
        tv_cost.setVisibility(View.GONE);
        tv_time_am.setText("" + jsonAllAmapDetail.getData().getOpenTime());
        String imgUrl = jsonAllAmapDetail.getData().getPic();
        // Loads the station picture with Universal Image Loader, using the site-list icon options.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imgUrl, iv_showPop, ImageLoadUtils.getSiteListItemIcon());
        //运营类型 ZiYing 自营 HuLianHuTong  互联互通 JiaMeng 加盟 DuLiYunYing  独立运营
        if (jsonAllAmapDetail.getData().runType.equals("ZiYing")) {
            tv_yylx.setText("自营站点");
        } else if (jsonAllAmapDetail.getData().runType.equals("JiaMeng")) {
            tv_yylx.setText("加盟站点");
        } else if (jsonAllAmapDetail.getData().runType.equals("DuLiYunYing")) {
            tv_yylx.setText("独立运营站点");
        } else if (jsonAllAmapDetail.getData().runType.equals("HuLianHuTong")) {
            tv_yylx.setText("互联互通站点");
        }
        // The parking label is shown when isParking() returns false and hidden when it returns
        // true.
        if (!jsonAllAmapDetail.getData().isParking()) {
            tv_parking.setVisibility(View.VISIBLE);
        } else {
            tv_parking.setVisibility(View.GONE);
        }

        // With a discount, the discount period and priceDiff are shown next to the price. In both
        // branches the price is divided by 10000 before formatting, so a raw 15000 is shown as
        // "1.5000".
        if (jsonAllAmapDetail.getData().isDiscount()) {
            ll_discount.setVisibility(View.VISIBLE);
            tv_item_subsidy.setText("优惠时间:" + jsonAllAmapDetail.getData().getDiscountTime());
            tv_item_subsidy.setVisibility(View.VISIBLE);
            double discount = Double.parseDouble(String.valueOf(jsonAllAmapDetail.getData().getPriceDiff()));
            double price = Double.parseDouble(String.valueOf(jsonAllAmapDetail.getData().getPrice())) / 10000;
            tv_price.setText("" + df.format(price));
            tv_discount.setText(" ￥" + df.format(Double.valueOf(jsonAllAmapDetail.getData().getPriceDiff())));
        } else {
            tv_item_subsidy.setVisibility(View.GONE);
            ll_discount.setVisibility(View.GONE);
            double price = Double.parseDouble(String.valueOf(jsonAllAmapDetail.getData().getPrice())) / 10000;
            tv_price.setText("" + df.format(price));
        }
        // Opening the details depends on the opening-hours text. For all-day open stations the
        // detail screen opens at once. For all-day closed stations a notice is shown and the
        // screen opens after 500 ms with tag "1". Otherwise, if the station is outside business
        // hours, its hours are shown and the screen opens after 3000 ms; if it is in business, the
        // screen opens at once.
        rl_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (jsonAllAmapDetail.getData() != null) {
                    if (jsonAllAmapDetail.getData().getOpenTime().equals("全天开放")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("siteId", String.valueOf(jsonAllAmapDetail.getData().getId()));
                        bundle.putString("name", jsonAllAmapDetail.getData().getName() + "");
                        bundle.putBoolean("izHaveVendingMachine", false);
                        Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    } else if (jsonAllAmapDetail.getData().getOpenTime().equals("全天不开放")) {
                        showLongToast("站点升级中，请选择其他站点");
                        mHandler = new Handler();
                        // The delay lets the toast be read first. The runnable returns early if
                        // the activity has been destroyed in the meantime, so no screen is started
                        // on a finished host.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (destroyUtil.isDestroy(getActivity())) {
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("siteId", "" + jsonAllAmapDetail.getData().getId());
                                bundle.putString("name", jsonAllAmapDetail.getData().getName() + "");
                                bundle.putString("tag", String.valueOf(1));
                                bundle.putBoolean("izHaveVendingMachine", false);
                                Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                                intent.putExtras(bundle);
                                getActivity().startActivity(intent);
                            }
                        }, 500);
                    } else {
                        if (!jsonAllAmapDetail.getData().onBusiness) {
                            mHandler = new Handler();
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
                                    bundle.putBoolean("izHaveVendingMachine", false);
                                    Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                                    intent.putExtras(bundle);
                                    getActivity().startActivity(intent);
                                }
                            }, 3000);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("siteId", String.valueOf(jsonAllAmapDetail.getData().getId()));
                            bundle.putString("name", jsonAllAmapDetail.getData().getName() + "");
                            bundle.putBoolean("izHaveVendingMachine", false);
                            Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        }
                    }
                }
            }
        });
        // Navigation goes through judgeCaution, which may show a payment notice before the
        // navigation chooser.
        rl_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                judgeCaution(jsonAllAmapDetail.getData());
            }
        });
        // These flags and the animation are applied here for this display, after the first-time
        // setup set the popup to focusable.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.popDownToTop);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.showAtLocation(mFlNearPop, Gravity.BOTTOM, 0, 0);
        // Opens the reservation screen with the station's fields as strings. Connector number and
        // pile id are empty because a whole station, not a single pile, is being booked.
        ll_reservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到预约界面,预约桩也是进这里,然后获取类型,调用不同预约接口就好
                Intent intent = new Intent(App.getInstance(), ReservationActivity.class);
                intent.putExtra("stationname", "" + jsonAllAmapDetail.getData().getName());
                intent.putExtra("distance", "" + jsonAllAmapDetail.getData().getDistance());
                intent.putExtra("time", "" + jsonAllAmapDetail.getData().getArrivalTime());
                intent.putExtra("address", "" + jsonAllAmapDetail.getData().getAddress());
                intent.putExtra("x", "" + jsonAllAmapDetail.getData().getLatitude());
                intent.putExtra("y", "" + jsonAllAmapDetail.getData().getLongitude());
                intent.putExtra("id", "" + jsonAllAmapDetail.getData().getId());
                //两个类型,站点是1,桩是2
                intent.putExtra("type", "1");
                intent.putExtra("gunno", "");
                intent.putExtra("pileid", "");
                startActivity(intent);
            }
        });
    }

    /**
     * Replaces all cluster items with one PetalItem per station that has both coordinates;
     * stations missing either are skipped. Each item goes in as a one-element list. Any exception,
     * for example from a coordinate string that is not a number, stops the loop silently and keeps
     * the items added up to that point.
     */
    private void addItem(List<SiteInfo> father) {
        try {
            mClusterManager.clearItems();
            for (int j = 0; j < father.size(); j++) {
                List<PetalItem> items = new ArrayList<>();
                SiteInfo siteInfo = father.get(j);
                String latitude = siteInfo.latitude;
                String longitude = siteInfo.longitude;
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                    double yLat = Double.valueOf(latitude);
                    double xLon = Double.valueOf(longitude);
                    PetalItem item = new PetalItem(yLat, xLon, siteInfo.id);
                    items.add(item);
                    mClusterManager.addItems(items);
                }
            }
            // Registers the manager as camera listener again once the items are in place.
            mTencentMap.setOnCameraChangeListener(mClusterManager);
        } catch (Throwable e) {

        }
    }

    /**
     * 运营类型为"4"的站点先提示支付方式,延时后再打开导航
     */
    private void judgeCaution(JsonAllAmapDetail.DataBean data) {
        // A null runType goes straight to navigation. For "4" the notice dialog is shown and
        // navigation opens 2000 ms later, unless the activity has been destroyed by then.
        if (data.runType != null && data.runType.equals("4")) {
            Dialog dialogTOast = new DialogUtils().showDialogToast(getActivity(),
                    "温馨提示",
                    "仅支持捷电通支付充电",
                    "");
            dialogTOast.show();
            mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (destroyUtil.isDestroy(getActivity())) {
                        return;
                    }
                    MapNavigationUtils.showNavigationBottomView(getActivity(), data.getLatitude(),
                            data.getLongitude(), data.getName());
                }
            }, 2000);
        } else {
            MapNavigationUtils.showNavigationBottomView(getActivity(), data.getLatitude(),
                    data.getLongitude(), data.getName());
        }
    }

    /**
     * location信息
     */
    @SuppressLint("MissingPermission")
    public Location getLocation(Context context) {
        // Returns the GPS provider's last fix, or the network provider's if GPS has none, or null
        // if neither has one. It is reached through initViews, which runs only after GPS and
        // permission checks pass.
        LocationManager mgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //高精度读取
        Location loc = mgr.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (loc == null) {
            loc = mgr.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return loc;
    }


    @Override
    @OnClick({R.id.ll_back, R.id.iv_back, R.id.et_list_key, R.id.tv_Retry, R.id.iv_home})
    public void onClick(View v) {
        // The back controls and the home icon all finish the host activity. Retry re-pushes the
        // known location to the map and requests the station list again. The search field opens
        // SearchActivity.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_home:
                getActivity().finish();
                break;
            case R.id.tv_Retry:
                // Both must be present: there must be a fix to show, and the map must have handed
                // over its listener through activate().
                if (mLocation != null && mLocationChangedListener != null) {
                    mLocation.setLatitude(mLocation.getLatitude());
                    mLocation.setLongitude(mLocation.getLongitude());
                    mLocation.setAccuracy(mLocation.getAccuracy());
                    mLocation.setBearing(mLocation.getBearing());
                    mLocationChangedListener.onLocationChanged(mLocation);
                }
                // Reloads with the same tags value, so the choice of token made in initData still
                // applies.
                getDatas(tags);
                break;
            case R.id.ll_back:
                getActivity().finish();
                break;
            case R.id.et_list_key:
                startActivity(new Intent(App.getInstance(), SearchActivity.class));
                break;
        }
    }

    /**
     * Runs on the main looper every 5000 ms. Fixes with an error code, and fixes that arrive
     * before activate() supplies a listener, are ignored completely and do not even update
     * mLocation. Successful fixes become a new Location that replaces mLocation and is saved
     * app-wide.
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        System.out.println("onLocationChanged:" + tencentLocation.getCity() + " i:" + i + " s:" + s);
        // 定位成功
        if (i == TencentLocation.ERROR_OK && mLocationChangedListener != null) {
            Location location = new Location(tencentLocation.getProvider());
            //设置经纬度及精度
            mLocation = location;
            location.setLatitude(tencentLocation.getLatitude());
            location.setLongitude(tencentLocation.getLongitude());
            location.setAccuracy(tencentLocation.getAccuracy());
            location.setBearing(tencentLocation.getBearing());
            // The isFirstLocation flag ensures the marker appears once even when cb_position is
            // unchecked. After that, it moves only while the box is checked.
            if (cb_position.isChecked() || isFirstLocation) {
                mLocationChangedListener.onLocationChanged(mLocation);
                isFirstLocation = false;
            }
            // Saves the position as a navigation-library NaviLatLng, plus the city name, in App's
            // whereLocation and whereCityName fields.
            App.getInstance().whereLocation = new NaviLatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
            App.getInstance().whereCityName = tencentLocation.getCity();
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mLocationChangedListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mLocationManager.removeUpdates(this);
        mLocationManager = null;
        mLocationChangedListener = null;
        mRequest = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        mv.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mv.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        mv.onStop();
    }

    @Override
    public void onDestroyView() {
        mv.onDestroy();
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
        if (mv != null) {
            mv = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityEvent(CityEvent cityEvent) {
        //设置精度及方向
        if (mLocation != null && mLocationChangedListener != null) {
            mLocation.setAccuracy(mLocation.getAccuracy());
            mLocation.setBearing(mLocation.getBearing());
            mLocationChangedListener.onLocationChanged(mLocation);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_txmap;
    }

    /**
     * Each gesture callback returns false, so the map keeps handling taps, scrolls, flings and
     * presses normally.
     */
    @Override
    public boolean onSingleTap(float v, float v1) {
        return false;
    }

    @Override
    public boolean onDown(float v, float v1) {
        return false;
    }

    @Override
    public boolean onUp(float v, float v1) {
        return false;
    }

    @Override
    public boolean onScroll(float v, float v1) {
        return false;
    }

    @Override
    public boolean onFling(float v, float v1) {
        return false;
    }

    @Override
    public boolean onDoubleTap(float v, float v1) {
        return false;
    }

    @Override
    public boolean onLongPress(float v, float v1) {
        return false;
    }

    @Override
    public void onMapStable() {

    }

    /**
     * Presenter results are moved to the UI thread before any view is touched. Type 1 parses a
     * station summary and opens the popup on code 0, otherwise it shows the server message. Type 2
     * loads the station list.
     */
    @Override
    public void resultSucess(int type, String json) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type == 1) {
                    if (!TextUtils.isEmpty(json)) {
                        jsonAllAmapDetail = new Gson().fromJson(json.trim(), JsonAllAmapDetail.class);
                        if (jsonAllAmapDetail.getCode() == 0) {
                            popupWindow();
                        } else {
                            showToast(jsonAllAmapDetail.getMsg() + "");
                        }
                    }
                } else if (type == 2) {
                    if (!TextUtils.isEmpty(json)) {
                        if (json != null) {
                            //判断json是否同时包含timestamp和path
                            if (json.contains("timestamp") && json.contains("path")) {
                                showToast("数据格式有误!");
                            } else {
                                Gson gson = new Gson();
                                jsonAllAmap = gson.fromJson(json.trim().toString(), new TypeToken<JsonAllAmap>() {
                                }.getType());
                                // On code 0 the retry view is hidden and the list is copied into
                                // mOriginalList. An empty list shows a toast and leaves the
                                // markers already on the map. A non-zero code shows the retry view
                                // with the server message.
                                if (jsonAllAmap.getCode() == 0) {
                                    tv_Retry.setVisibility(View.GONE);
                                    mOriginalList.clear();
                                    for (SiteInfo siteInfo : jsonAllAmap.data) {
                                        mOriginalList.add(siteInfo);
                                    }
                                    Utils.out("mOriginalList", mOriginalList.size() + "");
                                    if (mOriginalList.size() == 0) {
                                        showToast("没有找到站点相关信息!");
                                    } else {
                                        addItem(mOriginalList);
                                    }
                                } else {
                                    tv_Retry.setVisibility(View.VISIBLE);
                                    tv_Retry.setText(jsonAllAmap.getMsg() + ",点击重试!");
                                    showToast(jsonAllAmap.getMsg() + "");
                                }
                            }
                        } else {
                            showToast("当前数据为空!");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void resultFailure(int type, String message) {

    }
}
