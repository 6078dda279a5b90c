/*
 * Shows a charging-station detail screen: a header with a collection toggle, free/total gun
 * counts, a rating, the address, the distance and an image banner, above two tabbed child pages.
 * Station data does not come from a request here. It arrives as a StakeEvent over EventBus, which
 * is registered in initData and unregistered in onDestroy. onStakeEvent stores the data, then
 * showText fills the views and initBanner builds the banner. Network calls go through
 * basePresenter with an integer tag (1 for reservation rules, 3 for collect, 4 for cancel
 * collect), and resultSucess switches on that tag on the UI thread. The click handlers that read
 * station data depend on at least one StakeEvent having arrived first.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.amap.api.maps.model.LatLng;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.http.okhttp.destroyUtil;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.ui.bespeak.activity.BespeakDetailsActivity;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.ui.kf.activity.KfActivity;
import com.example.nzkjcdz.ui.other.activity.LookBigPictureActivity;
import com.example.nzkjcdz.ui.personal.event.RefreshMyEvent;
import com.example.nzkjcdz.ui.reservation.activity.ReservationActivity;
import com.example.nzkjcdz.ui.scan.activity.ScanActivity;
import com.example.nzkjcdz.ui.site.adapter.ReservationAdapter;
import com.example.nzkjcdz.ui.site.adapter.ReservationAdapterTwo;
import com.example.nzkjcdz.ui.site.bean.JsonReservation;
import com.example.nzkjcdz.ui.site.bean.JsonSubmitAppointment;
import com.example.nzkjcdz.ui.site.bean.SiteDetailInfo;
import com.example.nzkjcdz.ui.site.event.StakeEvent;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.MapNavigationUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 站点详情
 */
public class SiteTwoFragment extends BaseFragment implements BGAOnItemChildClickListener, BGAOnRVItemClickListener,BaseView {
    /**
     * Collection icon. onStakeEvent sets its background from isCollected, and the collect and
     * cancel results in resultSucess swap it between the yes and no selectors.
     */
    @BindView(R.id.btn_site_collection)
    ImageView mBtnSiteCollection;
    @BindView(R.id.tv_fast_number)
    TextView tv_fast_number;
    @BindView(R.id.tv_show_number)
    TextView tv_show_number;
    @BindView(R.id.tv_fastSlow_number)
    TextView tv_fastSlow_number;
    @BindView(R.id.tv_fastSlow)
    TextView tv_fastSlow;
    @BindView(R.id.tv_site_name)
    TextView tv_site_name;
    @BindView(R.id.tv_site_names)
    TextView tv_site_names;
    @BindView(R.id.rating_bar)
    RatingBar rating_bar;
    @BindView(R.id.tv_reservation)
    TextView tv_reservation;
    @BindView(R.id.tv_address)
    TextView tv_address;
    /**
     * Combined fast/slow row. showText shows it when fastSlow is "overTake" or when a "ZiYing"
     * station has super fast guns, and hides it otherwise.
     */
    @BindView(R.id.ll_fastSlow)
    View ll_fastSlow;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Slow-gun row. It is hidden when the slow total is empty or "0", and also whenever the
     * combined row is shown.
     */
    @BindView(R.id.ll_show_number)
    LinearLayout ll_show_number;
    @BindView(R.id.rl_kf)
    RelativeLayout rl_kf;
    @BindView(R.id.rl_scan)
    RelativeLayout rl_scan;
    @BindView(R.id.rl_Reservation)
    RelativeLayout rl_Reservation;
    /**
     * mTitle and mFragment are parallel lists: the title at index i labels the page at index i in
     * the tab strip.
     */
    private List<String> mTitle;
    private List<Fragment> mFragment;
    /**
     * Set only by onStakeEvent, so it is null until the first event arrives. The distance and
     * collection clicks check for this.
     */
    private SiteDetailInfo mSiteDetailInfo;
    private Dialog dialog;
    private Window window;
    private ReservationAdapter reservationAdapter;
    private ReservationAdapterTwo reservationAdapterTwo;
    /**
     * Reservation rules from the tag 1 response. The list is cleared before each refill so
     * repeated responses do not pile up, and onItemChildClick marks one entry in it as selected.
     */
    private List<JsonReservation.DataBean.RuleTwoBean> jsonReservationListtwo = new ArrayList<>();
    private int id;
    private String siteName;
    private String siteId;
    private String reservationTimetwo;
    private String desc,distance;
    /**
     * Keeps this placeholder text until onItemChildClick stores the selected rule's cost.
     */
    private String reservationCost = "未选择";
    /**
     * Shared request helper. Each call passes a tag that comes back as the type argument of
     * resultSucess or to resultFailure.
     */
    private BasePresenter basePresenter = new BasePresenter(getActivity(), this);

    @Override
    protected void initData() {
        // Registered here before any event can arrive; onDestroy unregisters it.
        EventBus.getDefault().register(this);
         siteName = getActivity().getIntent().getStringExtra("name");
         // Read from the host activity's intent. It is sent as stationId by both the collect and
         // the cancel-collect requests.
         siteId = getActivity().getIntent().getStringExtra("siteId");
        tv_site_name.setText(siteName);
        initTabVp();
    }

    @Override
    protected void getNetworkRequest() {
        // Only the reservation rules are fetched here, because station details come in through
        // onStakeEvent.
        ReservationTimeTwo();
    }
   // 预约规则查询接口
    private void ReservationTimeTwo() {
        String cardUrl = "http://" + RequestURLTwo.new_Url
                +":"+RequestURLTwo.new_Port
                +RequestURLTwo.API
                +RequestURLTwo.appointTime;
        Map<String, Object> map = new HashMap<>();
        // Sends an empty body with the token string-concatenated into the header argument. Tag 1
        // makes resultSucess parse the reply as reservation rules.
        basePresenter.postRequesttoHead(getActivity(),cardUrl,false, map,""+ App.getInstance().getToken(),1);

    }
    private void initTabVp() {
        mTitle = new ArrayList<>();
        mTitle.add("电站详情");
        mTitle.add("电桩信息");
        mFragment = new ArrayList<>();
        mFragment.add(new SiteDetailsFragment());
        mFragment.add(new SiteElectricFragment());
        //缓存全部页面
        viewPager.setOffscreenPageLimit(mFragment.size());
        // The adapter only maps positions onto mFragment and mTitle, so the two lists must stay
        // the same length.
        viewPager.setAdapter(new FragmentPagerAdapter(getActivity().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragment.get(position);
            }
            @Override
            public int getCount() {
                return mFragment.size();
            }
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitle.get(position);
            }
        });
        // The tabs take their text from getPageTitle, so tab order follows mTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_distance, R.id.rl_kf, R.id.rl_scan, R.id.rl_Reservation,R.id.btn_site_collection})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                getActivity().finish();
                break;
            case R.id.rl_kf: //在线客服
                // A null token is treated as logged out, so the login screen opens instead of
                // customer service. The scan and reservation cases use the same check.
                if (App.getInstance().getToken() == null) {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                } else {
                    startActivity(new Intent(App.getInstance(), KfActivity.class));
                }
                break;
            case R.id.rl_scan: //订单扫一扫
                if (App.getInstance().getToken() == null) {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                } else {
                    //启动二维码扫描
                    Intent intent = new Intent(getContext(), ScanActivity.class);
                    // The "1" mark is passed through to ScanActivity.
                    intent.putExtra("mark","1");
                    startActivity(intent);
                }
                break;
            case R.id.tv_distance://立即前往
                // Navigation opens only after station details have arrived. Before that the tap
                // does nothing.
                if (mSiteDetailInfo != null) {
                    judgeCaution(mSiteDetailInfo);
                }
                break;

            case R.id.rl_Reservation://预约电站
                if (App.getInstance().getToken() == null) {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                } else {
                    // x is passed as the first LatLng argument and y as the second. If either is
                    // empty, the distance is sent as "0".
                    if (!TextUtils.isEmpty(mSiteDetailInfo.data.x) && !TextUtils.isEmpty(mSiteDetailInfo.data.y)) {
                        distance = Utils.getDistance(new LatLng(Double.valueOf(mSiteDetailInfo.data.x), Double.valueOf(mSiteDetailInfo.data.y)));
                    } else {
                        distance = "0";
                    }
                    Intent intent = new Intent(App.getInstance(), ReservationActivity.class);
                    intent.putExtra("stationname",""+mSiteDetailInfo.data.name);
                    intent.putExtra("distance",""+distance);
                    // The extras use fixed values: time "0", type "1", and empty gun and pile ids.
                    intent.putExtra("time","0");
                    intent.putExtra("address",""+mSiteDetailInfo.data.stationAddress);
                    intent.putExtra("x",""+mSiteDetailInfo.data.x);
                    intent.putExtra("y",""+mSiteDetailInfo.data.y);
                    intent.putExtra("id",""+mSiteDetailInfo.data.id);
                    intent.putExtra("type","1");
                    intent.putExtra("gunno","");
                    intent.putExtra("pileid","");
                    startActivity(intent);
                }
                break;
            case R.id.btn_site_collection://电站收藏
                if (mSiteDetailInfo!=null){
                    // In this class "0" means already collected, which matches the icon logic and
                    // the result handlers. So a tap on "0" cancels, and null or any other value
                    // sends a collect request.
                    String isCollected = mSiteDetailInfo.data.isCollected;
                    if (isCollected!=null){
                        if (isCollected.equals("0")){
                            //取消收藏
                            cancelCollectTwos();
                        }else {
                            //收藏
                            commitCollectionTwo();
                        }
                    }else {
                        //收藏
                        commitCollectionTwo();
                    }
                }

                break;

        }
    }
// 电站收藏
    private void commitCollectionTwo() {
        // Tag 3 routes the reply to the collect-success branch of resultSucess.
        String cardUrl = "http://" + RequestURLTwo.new_Url
                +":"+RequestURLTwo.new_Port
                +RequestURLTwo.API
                +RequestURLTwo.collectTwo;
        Map<String, Object> map = new HashMap<>();
        map.put("stationId",siteId);
        basePresenter.postRequesttoHead(getActivity(),cardUrl,false, map,""+ App.getInstance().getToken(),3);



    }
    // 取消收藏
    private void cancelCollectTwos() {
        // Tag 4 routes the reply to the cancel-collect branch of resultSucess.
        String cardUrl = "http://" + RequestURLTwo.new_Url
                +":"+RequestURLTwo.new_Port
                +RequestURLTwo.API
                +RequestURLTwo.cancelCollectTwo;
        Map<String, Object> map = new HashMap<>();
        map.put("stationId",siteId);
        basePresenter.postRequesttoHead(getActivity(),cardUrl,false, map,""+ App.getInstance().getToken(),4);


    }

    //是否放开导航
    private void judgeCaution(SiteDetailInfo mSiteDetailInfo) {
        // When stationRunType is "4", a notice dialog is shown first and navigation opens 2000 ms
        // later. Any other value, including null, opens navigation at once.
        if (mSiteDetailInfo.data.stationRunType != null && mSiteDetailInfo.data.stationRunType.equals("4")) {
            DialogUtils dialogUtils = new DialogUtils();
            dialogUtils.showDialogToast(getActivity(), "温馨提示", "仅支持捷电通支付充电", "").show();

            mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The activity may be destroyed during the 2 s delay, so the runnable stops
                    // before touching the dialog or opening navigation.
                    if (destroyUtil.isDestroy(getActivity())) {
                        return;
                    }
                    closedialog(dialogUtils);
                    MapNavigationUtils.showNavigationBottomView(getActivity(), mSiteDetailInfo.data.x, mSiteDetailInfo.data.y, mSiteDetailInfo.data.name);
                }
            }, 2000);
        } else {
            MapNavigationUtils.showNavigationBottomView(getActivity(), mSiteDetailInfo.data.x, mSiteDetailInfo.data.y, mSiteDetailInfo.data.name);
        }
    }

    /**
     * Ignores a null helper, so the delayed runnable can call this without its own check.
     */
    private void closedialog(DialogUtils dia) {
        if (dia != null) {
            dia.dialogdismiss();
        }
    }
    /**
     * Delivered on the main thread, so the handler can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStakeEvent(StakeEvent stakeEvent) {
        // A null info is ignored, and the previously shown station stays on screen.
        SiteDetailInfo info = stakeEvent.getInfo();
        if(info!=null){
            try {
                mSiteDetailInfo = info;
                String isCollected =  mSiteDetailInfo.data.isCollected;
                // Empty isCollected shows the not-collected icon, "0" shows the collected icon,
                // and any other value shows not-collected.
                if (TextUtils.isEmpty(isCollected)){
                    mBtnSiteCollection.setBackgroundResource(R.drawable.selector_title_bar_collection_no);
                }else {
                    if (isCollected.equals("0")){
                        mBtnSiteCollection.setBackgroundResource(R.drawable.selector_title_bar_collection_yes);
                    }else {
                        mBtnSiteCollection.setBackgroundResource(R.drawable.selector_title_bar_collection_no);
                    }
                }
                showText();
            } catch (Exception p) {
                // Any exception from missing nested data is printed, and the remaining view
                // updates of showText are skipped.
                p.printStackTrace();
            }
        }
    }

    private void showText() {
        // A bookable station gets the enabled, visible button with the active background.
        // Otherwise the button is disabled, given the inactive background and hidden. The label
        // and the white text colour are the same in both cases.
        if (mSiteDetailInfo.data.stationAppointStatus) {//判断该电站是否可预约
            rl_Reservation.setEnabled(true);
            rl_Reservation.setBackground(getContext().getResources().getDrawable(R.drawable.shape_sel_appointment_bg));
            tv_reservation.setTextColor(Color.parseColor("#FFFFFF"));
            tv_reservation.setText("预约充电");
            rl_Reservation.setVisibility(View.VISIBLE);
        } else {
            rl_Reservation.setEnabled(false);
            tv_reservation.setText("预约充电");
            rl_Reservation.setBackground(getContext().getResources().getDrawable(R.drawable.shape_un_appointment_bg));
            tv_reservation.setTextColor(Color.parseColor("#FFFFFF"));
            rl_Reservation.setVisibility(View.GONE);
        }
        tv_site_names.setText(mSiteDetailInfo.data.name);

        // The fast text changes only when both counts are non-null; otherwise it keeps whatever it
        // showed before.
        if (mSiteDetailInfo.data.fastTotalCount != null && mSiteDetailInfo.data.fastFreeCount != null) {
            tv_fast_number.setText("闲" + mSiteDetailInfo.data.fastFreeCount + "/共" + mSiteDetailInfo.data.fastTotalCount);
        }
        //判断慢充显示隐藏
        if (TextUtils.isEmpty(mSiteDetailInfo.data.slowTotalCount) || mSiteDetailInfo.data.slowTotalCount.equals("0")) {
            ll_show_number.setVisibility(View.GONE);
        } else {
            ll_show_number.setVisibility(View.VISIBLE);
            tv_show_number.setText("闲" + mSiteDetailInfo.data.slowFreeCount + "/共" + mSiteDetailInfo.data.slowTotalCount);
        }
        //判断快慢充显示隐藏
        String fastSlow = mSiteDetailInfo.data.fastSlow;
        // For "overTake" the combined row reuses the fast counts and hides the slow row. The later
        // ZiYing block can still override this.
        if (!TextUtils.isEmpty(fastSlow) && fastSlow.equals("overTake")) {
            ll_fastSlow.setVisibility(View.VISIBLE);
            ll_show_number.setVisibility(View.GONE);
            tv_fastSlow_number.setText("闲" + mSiteDetailInfo.data.fastFreeCount + "/共" + mSiteDetailInfo.data.fastTotalCount);
        } else {
            ll_fastSlow.setVisibility(View.GONE);
        }

        //自营电站按超级快慢枪数量显示

        if (!TextUtils.isEmpty(mSiteDetailInfo.data.runType)) {
            // For "ZiYing" stations the super counts win. With superGunFastCount 2 and
            // superFastFreeGunCount 1, the combined row shows "闲1/共2". The fast row is overwritten
            // with the super slow counts whether or not super fast guns exist.
            if (mSiteDetailInfo.data.runType.equals("ZiYing")) {
                if (mSiteDetailInfo.data.superGunFastCount>0){
                    ll_fastSlow.setVisibility(View.VISIBLE);
                    ll_show_number.setVisibility(View.GONE);
                    tv_fastSlow_number.setText("闲" + mSiteDetailInfo.data.superFastFreeGunCount + "/共" + mSiteDetailInfo.data.superGunFastCount);
                }else{
                    ll_fastSlow.setVisibility(View.GONE);
                }
                tv_fast_number.setText("闲" + mSiteDetailInfo.data.superSlowFreeGunCount + "/共" + mSiteDetailInfo.data.superGunSlowCount);
            }
        }
        //评分为空时默认5星
        String score = TextUtils.isEmpty(mSiteDetailInfo.data.score) ? "5" : mSiteDetailInfo.data.score;
        rating_bar.setRating(Float.parseFloat(score));

        tv_address.setText(mSiteDetailInfo.data.stationAddress);
        //计算距离
        if (!TextUtils.isEmpty(mSiteDetailInfo.data.x) && !TextUtils.isEmpty(mSiteDetailInfo.data.y)) {
            String distance = Utils.getDistance(new LatLng(Double.valueOf(mSiteDetailInfo.data.x), Double.valueOf(mSiteDetailInfo.data.y)));
            // An empty distance shows "0.00" without a unit; otherwise "km" is appended, so "1.25"
            // becomes "1.25km".
            tv_distance.setText(TextUtils.isEmpty(distance) ? "0.00" : (distance + "km"));
        } else {
            tv_distance.setText("0.00km");
        }

        // The banner is rebuilt every time a StakeEvent arrives.
        initBanner();
    }


    /**
     * 初始化banner
     */
    private void initBanner() {
        // If there are no images, the "resources" entry is added so the banner still has one slot.
        // OnBannerClick checks for this same marker.
        final ArrayList<String> stationImages = mSiteDetailInfo.data.stationImages != null ? mSiteDetailInfo.data.stationImages : new ArrayList<String>();
        if (stationImages.size() == 0) {
            stationImages.add("resources");
        }
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Every banner path, including the marker, is passed as a string to Universal
                // Image Loader with the site-details display options.
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(path.toString(), imageView, ImageLoadUtils.getSiteDeailsIcon());
            }
        });
        mBanner.setImages(stationImages);
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.isAutoPlay(true);
        // Auto-play advances the slides every 3000 ms.
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(6);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Clicks do nothing when the first entry is the "resources" marker. Otherwise the
                // full list and the tapped index go to the picture viewer.
                if (stationImages.size() > 0 && !stationImages.get(0).equals("resources")) {
                    Intent intent = new Intent(App.getInstance(), LookBigPictureActivity.class);
                    intent.putStringArrayListExtra("image_urls", stationImages);
                    intent.putExtra("image_index", position);
                    startActivity(intent);
                }
            }
        });
        mBanner.start();
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData, so the destroyed fragment stops receiving
        // StakeEvents.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        try {
            // Only reservation-row clicks are handled. The tapped rule is found by identity, every
            // other rule is unchecked, and the adapter is refreshed. Tapping index 1 of three
            // rules leaves only that rule checked.
            if (childView.getId() == R.id.ll_reservationtwo) {
                if (jsonReservationListtwo != null) {
                    JsonReservation.DataBean.RuleTwoBean mBean = jsonReservationListtwo.get(position);
                    for (JsonReservation.DataBean.RuleTwoBean bean : jsonReservationListtwo) {
                        if (bean == mBean) {
                            bean.isChecked = true;
                        } else {
                            bean.isChecked = false;
                        }
                        reservationAdapterTwo.notifyDataSetChanged();
                    }
                    // The chosen rule's time and cost are kept as strings for a later reservation
                    // step.
                    reservationTimetwo = "" + mBean.getTime();
                    reservationCost = "" + mBean.getCost();
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //获取宽高
    public static DisplayMetrics getDisplayMetrics(Context context) {
        // The context is cast to Activity, so callers must pass an Activity.
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric;
    }

    @Override
    public void resultSucess(final int type, final String json) {
        // Presenter callbacks are posted to the UI thread before any view or toast work.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type == 1){
                    if (json != null) {
                        // Tag 1: the list is cleared even when code is non-zero, so old rules do
                        // not outlive a failed refresh. Only code 0 copies ruleTwo and desc.
                        JsonReservation jsonReservation = new Gson().fromJson(json.trim().toString(), new TypeToken<JsonReservation>() {
                        }.getType());
                        jsonReservationListtwo.clear();
                        if (jsonReservation.getCode() == 0) {
                            List<JsonReservation.DataBean.RuleTwoBean> dataBeans = jsonReservation.getData().getRuleTwo();
                            for (JsonReservation.DataBean.RuleTwoBean bean : dataBeans) {
                                jsonReservationListtwo.add(bean);
                            }
                            desc = jsonReservation.getData().getDesc();
                        }
                    }
                }else if (type == 2){
                    if (json != null){
                        // Tag 2: code 0 posts IsCharing("2"), dismisses the dialog and opens the
                        // reservation details with the status and bill id. Any other code hides
                        // the progress and shows the server message.
                        final JsonSubmitAppointment jsonSubmitAppointment = new Gson().fromJson(json.trim().toString(),  new TypeToken< JsonSubmitAppointment >(){}.getType());
                        if (jsonSubmitAppointment.getCode()==0){
                            //发送预约成功事件
                            EventBus.getDefault().post(new IsCharing("2"));
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                            Intent mIntent = new Intent(getActivity(), BespeakDetailsActivity.class);
                            mIntent.putExtra("AppointStatusEnum", jsonSubmitAppointment.getData().getAppointStatus());
                            mIntent.putExtra("appointBillId", "" + jsonSubmitAppointment.getData().getId());
                            startActivity(mIntent);
                        }else {
                            LoadUtils.dissmissWaitProgress();
                            showToast("" +jsonSubmitAppointment.getMsg());
                        }
                    }
                }else if (type == 3){
                    // Tag 3: code 0 marks the station collected ("0"), swaps the icon and posts
                    // RefreshMyEvent. Code 99999 clears the login state and shows the
                    // forced-offline dialog. Other codes show a failure toast. JSON errors are
                    // printed.
                    if (!TextUtils.isEmpty(json)) {
                        try {
                            JSONObject jsnobj = new JSONObject(json);
                            if (jsnobj.getInt("code") == 0) {
                                EventBus.getDefault().post(new RefreshMyEvent(true));
                                showToast("收藏成功");
                                mSiteDetailInfo.data.isCollected = "0";
                                mBtnSiteCollection.setBackgroundResource(R.drawable.selector_title_bar_collection_yes);
                            } else   if (jsnobj.getInt("code") == 99999) {
                                LoadUtils.dissmissWaitProgress();
                                UserUtils.clearUserStatus();
                                DialogUtils.showDialog(getContext(), "下线通知", "您的账号在另一地点登录，您已被迫下线!");
                            } else {
                                showToast("收藏失败!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else if (type == 4){
                    // Tag 4 mirrors tag 3, but success sets isCollected to "1" and shows the
                    // not-collected icon.
                    try {
                        JSONObject jsnobj = new JSONObject(json);
                        if (jsnobj.getInt("code") == 0) {
                            EventBus.getDefault().post(new RefreshMyEvent(true));
                            showToast("取消收藏成功");
                            mSiteDetailInfo.data.isCollected = "1";
                            mBtnSiteCollection.setBackgroundResource(R.drawable.selector_title_bar_collection_no);
                        } else   if (jsnobj.getInt("code") == 99999) {
                            LoadUtils.dissmissWaitProgress();
                            UserUtils.clearUserStatus();
                            DialogUtils.showDialog(getContext(), "下线通知", "您的账号在另一地点登录，您已被迫下线!");
                        } else {
                            showToast("取消收藏失败!");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    @Override
    public void resultFailure(int intcode, String msg) {
        // The toast is shown only while the fragment is attached to an activity that is not
        // finishing.
        if(getActivity()!=null&&!getActivity().isFinishing()){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("" + msg);
                }
            });
        }
    }

    @Override
    protected int getLayoutResource() {
        // Layout that holds every view bound above.
        return R.layout.fragmenttwo_site;
    }
}
