/*
 * Shows the signed-in member's "my" page: balance, coupons, electric-card totals, a horizontal
 * pager of vehicles and a grid of entries that open other screens. Each server call goes through
 * one BasePresenter with a type number (1 account, 2 member info, 3 token), and every reply comes
 * back to resultSucess, which switches on that number on the UI thread. The member-info request
 * runs on first setup, on every resume and on refresh and login events. A reply code of 2 fetches
 * a new token, which posts a LoginEvent that fetches member info again. Screens that need a
 * signed-in user send the user to LoginActivity when App holds no token.
 */
package com.example.nzkjcdz.ui.home.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.ui.bespeak.activity.MyBespeakActivity;
import com.example.nzkjcdz.ui.couponcode.activity.CouponcoderedemptionActivity;
import com.example.nzkjcdz.ui.couponcode.activity.CouponredemptionActivity;
import com.example.nzkjcdz.ui.discount.activity.CouponManagementActivity;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.home.bean.PersonInfoTwo;
import com.example.nzkjcdz.ui.home.bean.jsonToken;
import com.example.nzkjcdz.ui.home.event.LoginEvent;
import com.example.nzkjcdz.ui.invitefriends.activity.InviteFriendsActivity;
import com.example.nzkjcdz.ui.invoicebillhistory.activity.MyInvoiceHistoryActivity;
import com.example.nzkjcdz.ui.kf.activity.KfActivity;
import com.example.nzkjcdz.ui.money.activity.MoneyActivity;
import com.example.nzkjcdz.ui.money.bean.AccountInfo;
import com.example.nzkjcdz.ui.money.event.PayMoneyEvent;
import com.example.nzkjcdz.ui.personal.activity.AddCarActivity;
import com.example.nzkjcdz.ui.personal.activity.MyCarListActivity;
import com.example.nzkjcdz.ui.personal.activity.PersonalActivity;
import com.example.nzkjcdz.ui.personal.activity.SetActivity;
import com.example.nzkjcdz.ui.personal.adapter.CarListAdapter;
import com.example.nzkjcdz.ui.personal.event.RefreshMyEvent;
import com.example.nzkjcdz.ui.personal.view.PagingScrollHelper;
import com.example.nzkjcdz.ui.record.activity.OrderActivity;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.SPUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own page-change listener for the vehicle pager, as the adapter's add/change-car
 * callback and as the presenter's BaseView, so all three kinds of callbacks land in this one
 * object.
 */
public class MyFragmentThree extends BaseFragment implements PagingScrollHelper.onPageChangeListener, CarListAdapter.OnAddCar, BaseView {
    Unbinder unbinder;
    @BindView(R.id.rl_orders)
    RelativeLayout rl_order;
    @BindView(R.id.rl_Coupon_code_redemption)
    RelativeLayout rl_Coupon_code_redemption;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.rl_InviteFriend)
    RelativeLayout rl_InviteFriend;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_yhj)
    TextView tv_yhj;
    @BindView(R.id.tv_electricCardsNumber)
    TextView tv_electricCardsNumber;
    @BindView(R.id.tv_electricCardsMoney)
    TextView tv_electricCardsMoney;
    @BindView(R.id.iv_new_code)
    ImageView iv_new_code;
    @BindView(R.id.iv_new_appointment)
    ImageView iv_new_appointment;
    @BindView(R.id.iv_new_invoice)
    ImageView iv_new_invoice;
    @BindView(R.id.iv_new_order)
    ImageView iv_new_order;
    @BindView(R.id.ll_Electric_card)
    LinearLayout ll_Electric_card;
    @BindView(R.id.ll_balance)
    LinearLayout ll_balance;
    @BindView(R.id.rl_bespeak)
    RelativeLayout rlBespeak;
    @BindView(R.id.rl_kf)
    RelativeLayout rl_kf;
    @BindView(R.id.rl_set)
    RelativeLayout rl_set;
    /**
     * Snaps the horizontal vehicle list one page at a time; it is attached to the RecyclerView in
     * initRecycleView.
     */
    PagingScrollHelper scrollHelper = new PagingScrollHelper();
    /**
     * Keeps the divider built in initRecycleView; that divider is only stored here and is not
     * added to the RecyclerView.
     */
    private RecyclerView.ItemDecoration lastItemDecoration = null;
    /**
     * Time of the last accepted tap, shared by every entry in this screen, so a tap on one entry
     * also blocks taps on the others for TIME_INTERVAL.
     */
    private long mLastClickTime = 0;
    /**
     * Debounce window in milliseconds. A tap counts only when more than this much time has passed
     * since the last accepted tap: taps at 5000, 5800 and 6200 ms give 5000 accepted, 5800 ignored
     * (800) and 6200 accepted (1200). A gap of exactly 1000 is ignored.
     */
    public static final long TIME_INTERVAL = 1000;
    private long nowTime;
    /**
     * Adapter for the vehicle pager, created in initRecycleView; later replies replace its
     * contents through addCar.
     */
    CarListAdapter carListAdapter;
    //共通类
    private BasePresenter basePresenter = new BasePresenter(getActivity(), this);
    /**
     * Bill-record entry; its visibility is set only from a member-info reply with memberType 0,
     * following hasInvoice.
     */
    @BindView(R.id.rl_billrecord)
    RelativeLayout rl_billrecord;

    @Override
    protected int getLayoutResource() {
        return R.layout.myfragmenthree;
    }

    /**
     * Runs the first setup: it registers for EventBus events, builds the vehicle pager and asks
     * for member info. The registration here is paired with the unregister in onDestroyView.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        initRecycleView();
        getResources().getString(R.string.tm_app_name);
        getResources().getString(R.string.zh_app_name);
        getMemberInfoTwo();//会员信息
    }

    /**
     * Posts an empty body with the current token as a header value, tagged type 2, so the reply is
     * handled by the type-2 branch of resultSucess. With no token the header is the text "null",
     * because of the string concatenation.
     */
    private void getMemberInfoTwo() {
        Utils.out("token", App.getInstance().getToken() != null ? "present" : "null");
        // Builds the address from the host, port, API prefix and endpoint held in RequestURLTwo;
        // getToken and getAccountTwo build theirs the same way.
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.getMemberInfo;
        Map<String, Object> paramMap = new HashMap<>();
        basePresenter.postRequesttoHead(getActivity(), url, false, paramMap, "" + App.getInstance().getToken(), 2);
    }

    //车辆排序(在放到集合中)
    private void defaultVehicle(List<PersonInfoTwo.VehiclesBean> dataList) {
        // Sorts the list in place in ascending defaultVehicle order: entries with 1, 0, 2 become
        // 0, 1, 2. The caller's list is reordered as well.
        Collections.sort(dataList, new Comparator<PersonInfoTwo.VehiclesBean>() {
            @Override
            public int compare(PersonInfoTwo.VehiclesBean first, PersonInfoTwo.VehiclesBean second) {
                return first.defaultVehicle - second.defaultVehicle;

            }
        });
        // When no adapter exists yet, a new one is made; it is not set on the RecyclerView here,
        // so the pager keeps showing whatever adapter it already has.
        if (carListAdapter != null) {
            carListAdapter.addCar(dataList);
            carListAdapter.notifyDataSetChanged();
        } else {
            carListAdapter = new CarListAdapter();
        }
        carListAdapter.addCar(dataList);
        carListAdapter.notifyDataSetChanged();
    }

    /**
     * Asks for a fresh token with the stored phone number, the seller number and a source type of
     * 1, tagged type 3. It is called only when a member-info reply returns code 2, and the type-3
     * branch of resultSucess stores the result.
     */
    private void getToken() {
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.getToken;
        Map<String, Object> paramMap = new HashMap<>();
        // Reads the phone number saved under "userName" in shared preferences; if nothing was
        // saved, whatever SPUtils returns for a missing key is sent.
        String userName = SPUtils.getSharedStringData(getContext(), "userName");
        paramMap.put("phoneNo", userName);
        paramMap.put("sellerNo", RequestURLTwo.sellerNo);
        paramMap.put("sourceType", 1);
        basePresenter.postRequesttoHead(getActivity(), url, false, paramMap, "" + App.getInstance().getToken(), 3);
    }

    /**
     * Asks for the account balance, tagged type 1. It runs only after a PayMoneyEvent, so the
     * balance shown refreshes after a payment.
     */
    private void getAccountTwo() {
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.queryAccountTwo;
        Map<String, Object> paramMap = new HashMap<>();
        basePresenter.postRequesttoHead(getActivity(), url, false, paramMap, "" + App.getInstance().getToken(), 1);
    }

    /**
     * Wires the vehicle pager: a horizontal LinearLayoutManager, the adapter with this fragment as
     * its add/change listener, and the paging helper with this fragment as its page listener. The
     * helper is given the RecyclerView before the layout manager is set, then updateLayoutManger
     * is called afterwards so the helper picks up the horizontal manager.
     */
    private void initRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL);
        carListAdapter = new CarListAdapter();
        recyclerview.setAdapter(carListAdapter);
        carListAdapter.OnAddCar(this);
        scrollHelper.setUpRecycleView(recyclerview);
        scrollHelper.setOnPageChangeListener(this);
        recyclerview.setHorizontalScrollBarEnabled(true);
        recyclerview.setLayoutManager(manager);
        scrollHelper.updateLayoutManger();
        // Starts the pager on the first vehicle page.
        scrollHelper.scrollToPosition(0);
        lastItemDecoration = dividerItemDecoration;
        rl_order.setOnClickListener(this);
        // setOnClickListener keeps only the last listener set, so this debounced handler is the
        // one that runs for the orders entry. It opens OrderActivity when a token exists and
        // LoginActivity otherwise.
        rl_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (null != App.getInstance().getToken()) {
                        startActivity(new Intent(App.getInstance(), OrderActivity.class));
                    } else {
                        startActivity(new Intent(App.getInstance(), LoginActivity.class));
                    }
                }
            }
        });
    }

    /**
     * Handles the ButterKnife-bound entries. Each case first applies the shared one-second
     * debounce, then opens its screen, or LoginActivity when no token exists. The settings entry
     * opens without a token check.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R.id.ll_balance, R.id.rl_set, R.id.rl_bespeak, R.id.tv_suerName, R.id.ll_Electric_card, R.id.rl_Coupon_code_redemption, R.id.rl_billrecord, R.id.rl_InviteFriend, R.id.rl_kf, R.id.rl_youhq})
    public void onClick(View view) {
        // The iv_notice case is listed in the switch but not in the @OnClick id list above, so
        // ButterKnife does not route that view here.
        switch (view.getId()) {
            case R.id.ll_balance:
                nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (null != App.getInstance().getToken()) {
                        startActivity(new Intent(App.getInstance(), MoneyActivity.class));
                    } else {
                        startActivity(new Intent(App.getInstance(), LoginActivity.class));
                    }
                }
                break;
            case R.id.iv_notice:
                nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    startActivity(new Intent(App.getInstance(), SetActivity.class));
                }
                break;
            case R.id.rl_set:
                nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    startActivity(new Intent(App.getInstance(), SetActivity.class));
                }
                break;
            case R.id.rl_kf: //客服
                nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (null != App.getInstance().getToken()) {
                        startActivity(new Intent(App.getInstance(), KfActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
                break;
            case R.id.ll_Electric_card:
                nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (null != App.getInstance().getToken()) {
                        startActivity(new Intent(getActivity(), CouponredemptionActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
                break;
            case R.id.rl_Coupon_code_redemption:
                nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (null != App.getInstance().getToken()) {
                        startActivity(new Intent(getActivity(), CouponcoderedemptionActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
                break;
            case R.id.rl_InviteFriend:
                nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (null != App.getInstance().getToken()) {
                        startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
                break;
            case R.id.tv_suerName:
                //个人信息
                nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (null != App.getInstance().getToken()) {
                        startActivity(new Intent(getActivity(), PersonalActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
                break;
            case R.id.rl_youhq:
                nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    // Reads the cached member info set by a successful type-2 reply. League
                    // members and memberType 2 get a not-yet-available toast instead of coupon
                    // management.
                    if (null != App.getInstance().getToken()) {
                        PersonInfoTwo personInfoTwo = App.getInstance().getPersonInfoTwo();
                        if (personInfoTwo.data.memberType == 2 || personInfoTwo.data.izLeaguer) {
                            showToast("此功能暂未开放,敬请期待!");
                        } else {
                            startActivity(new Intent(App.getInstance(), CouponManagementActivity.class));
                        }
                    } else {
                        startActivity(new Intent(App.getInstance(), LoginActivity.class));
                    }
                }
                break;
            case R.id.rl_bespeak:
                //我的预约
                nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (null != App.getInstance().getToken()) {
                        startActivity(new Intent(App.getInstance(), MyBespeakActivity.class));
                    } else {
                        startActivity(new Intent(App.getInstance(), LoginActivity.class));
                    }
                }
                break;
            case R.id.rl_billrecord://账单记录
                nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (null != App.getInstance().getToken()) {
                        startActivity(new Intent(getActivity(), MyInvoiceHistoryActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }

                }
                break;
        }

    }

    /**
     * A completed payment reloads the balance through getAccountTwo (type 1), which rewrites
     * tv_balance and the cached login balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayMoneyEvent(PayMoneyEvent event) {
        getAccountTwo();
    }

    /**
     * Reloads member info on request, but only when a token exists, so a signed-out page keeps its
     * "--" placeholders.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMyEvent(RefreshMyEvent event) {
        Utils.out("onRefreshMyEvent", "收到消息");
        if (null != App.getInstance().getToken())
            getMemberInfoTwo();
    }

    /**
     * Fired with isLogin true by a successful token refresh in this class, and possibly elsewhere.
     * It reloads member info, which closes the code-2 → getToken → LoginEvent → member-info loop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (event.isLogin()) {
            try {
                getMemberInfoTwo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on every return to this page: with a token it reloads member info, and without one it
     * resets the page to the signed-out state.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != App.getInstance().getToken()) {
            getMemberInfoTwo();
        } else {
            showNoLogin();
        }
    }

    @Override
    public void onPageChange(int index) {

    }

    /**
     * Signed-out state: clears the user status, shows "--" in every amount field and fills the
     * pager with a single placeholder demo vehicle. It is reused whenever a reply says the session
     * is invalid.
     */
    private void showNoLogin() {
        UserUtils.clearUserStatus();
        tv_balance.setText("--");
        tv_yhj.setText("--");
        tv_electricCardsMoney.setText("--");
        tv_electricCardsNumber.setText("--");
        List<PersonInfoTwo.VehiclesBean> data = new ArrayList<>();
        PersonInfoTwo.VehiclesBean vehiclesBean = new PersonInfoTwo.VehiclesBean();
        vehiclesBean.setMember("演示中");
        vehiclesBean.setPlateno("示例品牌");
        vehiclesBean.setCarTypeId("");
        data.add(vehiclesBean);
        // addCar replaces or appends the adapter's list depending on CarListAdapter;
        // notifyDataSetChanged is what makes the pager redraw.
        carListAdapter.addCar(data);
        carListAdapter.notifyDataSetChanged();
    }

    /**
     * Unregisters from EventBus before the view is torn down, so event handlers that touch bound
     * views do not run after unbind. Then it releases the ButterKnife bindings made in
     * onCreateView.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * Callback from the adapter's add-car item. With a token, it opens AddCarActivity in add mode
     * (modify false) for memberType 0, or when member info has not yet arrived; other member types
     * get a toast instead.
     */
    @Override
    public void OnAddCarListener(PersonInfoTwo.VehiclesBean vehiclesBean) {
        if (App.getInstance().getToken() != null) {
            if (App.getInstance().getPersonInfoTwo() == null || App.getInstance().getPersonInfoTwo().data.memberType == 0) {//无车主可添加(会员信息未到时同样可添加)
                Intent intent = new Intent(App.getInstance(), AddCarActivity.class);
                intent.putExtra("modify", false);
                startActivity(intent);
            } else {
                showToast("车队无需添加车辆!");
            }

        } else {
            startActivity(new Intent(App.getInstance(), LoginActivity.class));
        }
    }

    /**
     * Callback from the adapter's change-car item: it opens the vehicle list with a token, and
     * LoginActivity without one.
     */
    @Override
    public void ChangeCarListener(PersonInfoTwo.VehiclesBean vehiclesBean) {
        if (App.getInstance().getToken() != null) {
            startActivity(new Intent(App.getInstance(), MyCarListActivity.class));

        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * Single reply handler for every request made through basePresenter. The work is posted to the
     * UI thread because it updates views; type chooses how the JSON is parsed.
     */
    @Override
    public void resultSucess(final int type, final String json) {
        //回到主线程
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type == 1) {
                    try {
                        if (null != json) {
                            // Account reply: code 0 shows the balance, code 2 signs the user out
                            // and shows a dialog, and any other code only hides the wait progress.
                            // Parse or number errors are caught and printed, leaving the views as
                            // they were.
                            AccountInfo accountInfo = new Gson().fromJson(json, AccountInfo.class);
                            int code = accountInfo.code;
                            if (0 == code) {
                                // The server amount is in cents. For accblance "12345": 12345 /
                                // 100 = 123.45, shown as "123.45". For "1200": 12.0, shown as
                                // "12.0", because the pattern keeps one required and one optional
                                // decimal.
                                DecimalFormat decimalFormat = new DecimalFormat("######0.0#");
                                String accbalance = accountInfo.data.accblance;
                                double accbalanceDouble = Double.parseDouble(accbalance) / 100;
                                tv_balance.setText("" + decimalFormat.format(accbalanceDouble));
                                // Caches the raw cent string, not the formatted value, on the
                                // login info held by App.
                                App.getInstance().getLoginInfo().accbalance = accbalance;
                            } else if (2 == code) {
                                showNoLogin();
                                LoadUtils.dissmissWaitProgress();
                                UserUtils.clearUserStatus();
                                DialogUtils.show20Dialog(getActivity());
                            } else {
                                LoadUtils.dissmissWaitProgress();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 2) {
                    // Member-info reply. Code 0 caches the info in App and fills the page; code 2
                    // refreshes the token; code 99999 signs out with a dialog showing the server
                    // message; code 3 and any other code reset to the signed-out state. A null
                    // json does nothing.
                    if (null != json) {
                        try {
                            PersonInfoTwo parse = new Gson().fromJson(json, PersonInfoTwo.class);
                            int code = parse.code;
                            if (0 == code) {
                                // Cached before the views are filled, so the coupon and add-car
                                // handlers see the latest member type even if a later step throws.
                                App.getInstance().setPersonInfoTwo(parse);
                                // League members and memberType 2 lose the electric-card block;
                                // every other member sees it. The orders entry is shown in both
                                // cases.
                                if (parse.data.izLeaguer || parse.data.memberType == 2)
                                {
                                    rl_order.setVisibility(View.VISIBLE);
                                    ll_Electric_card.setVisibility(View.GONE);
                                } else {
                                    rl_order.setVisibility(View.VISIBLE);
                                    ll_Electric_card.setVisibility(View.VISIBLE);
                                }
                                //优惠券余额和电卡余额
                                if (parse.data.electricCardsMoney != null) {
                                    // Card money is also in cents: "500" becomes 5.0 and is shown
                                    // as "5.00"; "12345" is shown as "123.45". Both card fields
                                    // change only when electricCardsMoney is present.
                                    String electricCards= "0.00";
                                    DecimalFormat   df   = new DecimalFormat("0.00");
                                    electricCards = df.format(Double.valueOf(parse.data.electricCardsMoney)/100); //以元单位的
                                    tv_electricCardsMoney.setText( electricCards);
                                    tv_electricCardsNumber.setText("共" + parse.data.electricCardsNumber + "张电卡");
                                }
                                //会员类型
                                if (parse.data.memberType == 1 || parse.data.memberType == 2) {
                                    // memberType 1 and 2 share this branch: invite hidden, coupon
                                    // count and balance shown, vehicles loaded. Unlike memberType
                                    // 0, this branch leaves the bill-record entry as it is. Other
                                    // memberType values skip all of these updates.
                                    rl_InviteFriend.setVisibility(View.GONE);
                                    tv_yhj.setText("" + parse.data.couponList);
                                    String accountBalance = "0";
                                    // An empty balance string is treated as "0"; a null one makes
                                    // equals throw, which the surrounding catch prints, so the
                                    // rest of this reply is skipped.
                                    if (!parse.data.accountBalance.equals("")) {
                                        accountBalance = parse.data.accountBalance;
                                    }
                                    // Converts cents to yuan with two decimals, rounding half up:
                                    // "12345" gives 123.45, "5" gives 0.05 and "0" gives 0.00.
                                    BigDecimal bigDecimal = new BigDecimal(accountBalance).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
                                    tv_balance.setText(bigDecimal.toString());
                                    List<PersonInfoTwo.VehiclesBean> vehicles = parse.data.vehicles;
                                    System.out.println("vehicleDtos111" + vehicles);
                                    // A missing vehicle list shows one placeholder demo vehicle,
                                    // the same as in showNoLogin; a present but empty list is
                                    // passed to the adapter as it is.
                                    if (null != vehicles) {
                                        if (carListAdapter != null) {
                                            carListAdapter.addCar(vehicles);
                                            carListAdapter.notifyDataSetChanged();
                                        } else {
                                            carListAdapter = new CarListAdapter();
                                            carListAdapter.addCar(vehicles);
                                            carListAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        //没数据时展示一个演示车辆
                                        List<PersonInfoTwo.VehiclesBean> data = new ArrayList<>();
                                        PersonInfoTwo.VehiclesBean vehiclesBean = new PersonInfoTwo.VehiclesBean();
                                        vehiclesBean.setMember("演示中");
                                        vehiclesBean.setPlateno("示例品牌");
                                        vehiclesBean.setCarTypeId("");
                                        data.add(vehiclesBean);
                                        carListAdapter.addCar(data);
                                        carListAdapter.notifyDataSetChanged();
                                    }
                                } else if (parse.data.memberType == 0) {
                                    // memberType 0 fills the same fields as the branch above, and
                                    // also shows or hides the bill-record entry by hasInvoice.
                                    rl_InviteFriend.setVisibility(View.GONE);
                                    tv_yhj.setText("" + parse.data.couponList);
                                    String accountBalance = "0";
                                    if (!parse.data.accountBalance.equals("")) {
                                        accountBalance = parse.data.accountBalance;
                                    }
                                    BigDecimal bigDecimal = new BigDecimal(accountBalance).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
                                    tv_balance.setText(bigDecimal.toString());
                                    List<PersonInfoTwo.VehiclesBean> vehicles = parse.data.vehicles;
                                    if (null != vehicles) {
                                        if (carListAdapter != null) {
                                            carListAdapter.addCar(vehicles);
                                            carListAdapter.notifyDataSetChanged();
                                        } else {
                                            carListAdapter = new CarListAdapter();
                                            carListAdapter.addCar(vehicles);
                                            carListAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        //没数据时展示一个演示车辆
                                        List<PersonInfoTwo.VehiclesBean> data = new ArrayList<>();
                                        PersonInfoTwo.VehiclesBean vehiclesBean = new PersonInfoTwo.VehiclesBean();
                                        vehiclesBean.setMember("演示中");
                                        vehiclesBean.setPlateno("示例品牌");
                                        vehiclesBean.setCarTypeId("");
                                        data.add(vehiclesBean);
                                        carListAdapter.addCar(data);
                                        carListAdapter.notifyDataSetChanged();
                                    }
                                    if (parse.data.hasInvoice) {
                                        rl_billrecord.setVisibility(View.VISIBLE);
                                    } else {
                                        rl_billrecord.setVisibility(View.GONE);
                                    }
                                }
                            } else if (2 == code) {
                                // Code 2 gets a new token through getToken (type 3). The loop back
                                // to member info runs through the LoginEvent posted when the token
                                // arrives.
                                getToken();
                            } else if (3 == code) {
                                showNoLogin();
                            } else if (99999 == code) {
                                // Forced sign-out: it hides the wait progress, clears the stored
                                // user status, shows the server's message in a dialog, then resets
                                // the views.
                                LoadUtils.dissmissWaitProgress();
                                UserUtils.clearUserStatus();
                                DialogUtils.showDialog(getContext(), "下线通知", "" + parse.msg);
                                showNoLogin();
                            } else {
                                showNoLogin();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (type == 3) {
                    // Token reply: an empty or null body is ignored. Unlike the other two types,
                    // this branch has no catch, so a parse failure here is not swallowed.
                    if (!TextUtils.isEmpty(json)) {
                        //登陆
                        Type type = new TypeToken<jsonToken>() {
                        }.getType();
                        // Trims the body before parsing, so surrounding whitespace does not reach
                        // Gson.
                        jsonToken jsonbean = new Gson().fromJson(json.trim().toString(), type);
                        int code = jsonbean.getCode();
                        if (0 == code) {
                            // On code 0 the token is set in memory and saved to shared preferences
                            // under "token", so both the current session and later launches see
                            // it.
                            App.getInstance().setToken(jsonbean.getData());
                            SPUtils.setSharedStringData(App.getInstance(), "token", "" + jsonbean.getData());
                            // Posting LoginEvent(true) triggers onLoginEvent here and in any other
                            // subscriber, which reloads member info with the new token.
                            EventBus.getDefault().post(new LoginEvent(true));
                        }
                    }
                }
            }
        });
    }

    /**
     * Failures are ignored: no view changes and no retry, so the page keeps whatever the last
     * successful reply showed.
     */
    @Override
    public void resultFailure(int type, String errorMsg) {

    }
}
