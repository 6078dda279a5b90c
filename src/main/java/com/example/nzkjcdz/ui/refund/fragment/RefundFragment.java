/*
 * Refund application screen that lists a user's recharge orders, split into refundable and
 * non-refundable ones, and submits a refund of the whole refundable amount. initData wires the
 * title bar, adapters and pull-to-refresh. getDatasTwo posts a paged list request through
 * BasePresenter with request type 1, and submitRefundTwo posts the refund with type 2. Results
 * return through resultSucess and resultFailure keyed by that type, and are handled on the UI
 * thread. The page counter index and the tab flag are shared state read when each list response
 * arrives. A back event received over EventBus closes the activity.
 */
package com.example.nzkjcdz.ui.refund.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.StatusBarUtil;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.ui.kf.activity.KfActivity;
import com.example.nzkjcdz.ui.refund.adapter.NoRefundsTwoAdapter;
import com.example.nzkjcdz.ui.refund.adapter.RefundableAdapter;
import com.example.nzkjcdz.ui.refund.bean.JosnRefund;
import com.example.nzkjcdz.ui.refund.bean.JsonRefundTwo;
import com.example.nzkjcdz.ui.refund.bean.back;
import com.example.nzkjcdz.ui.refund.util.RefundEvent;
import com.example.nzkjcdz.ui.refundrecord.activity.RefundRecordActivity;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/***
 * 申请退款首页
 */

public class RefundFragment extends BaseFragment implements BGAOnRVItemClickListener, BGAOnItemChildClickListener, BaseView {


    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_Refund_Instructions)
    TextView tv_Refund_Instructions;
    @BindView(R.id.tv_Contact_Customer_Service)
    TextView tv_Contact_Customer_Service;
    @BindView(R.id.bt_refund_Record)
    Button bt_refund_Record;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_tv_Noorder)
    LinearLayout ll_tv_Noorder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.bt_ok)
    Button bt_ok;
    @BindView(R.id.ll_Non_refundable)
    LinearLayout ll_Non_refundable;
    @BindView(R.id.tv_nomoney)
    TextView tv_nomoney;
    @BindView(R.id.ll_refundable)
    LinearLayout ll_refundable;
    @BindView(R.id.tv_item_name)
    TextView tv_item_name;
    @BindView(R.id.ll_fragment)
    LinearLayout ll_fragment;


    private RefundableAdapter refundsAdapter;//可退款数据适配器
    /**
     * Accumulates refundable orders across loaded pages. It is cleared only when page 1 arrives,
     * and the whole list is then passed to refundsAdapter.setData.
     */
    private List<JosnRefund.DataBean.RechargeListsBean> refund_list = new ArrayList<>();//可退款数据


    /**
     * The same list object is handed to noRefundsAdapter at construction. Afterwards it is only
     * cleared and appended to, never replaced, followed by notifyDataSetChanged.
     */
    private List<JosnRefund.DataBean.NotRefundListBean> norefund_list = new ArrayList<>();
    private NoRefundsTwoAdapter noRefundsAdapter;//不可退款数据适配器


    private String balance;
    private String balanceStr;
    /**
     * Read from the activity intent. It is shown in the refund rules dialog and forwarded to the
     * refund record screen.
     */
    private String refundInstruction;

    /**
     * Refundable amount in hundredths from the latest successful list response. submitRefundTwo
     * sends it unchanged. It stays 0 until a list response succeeds.
     */
    private int refundBalance;

    /**
     * 1-based page number. Refresh resets it to 1, load-more increments it, and page 1 responses
     * clear both lists.
     */
    private int index = 1;
    /**
     * Selected tab: "1" for refundable, "2" for non-refundable. Each list response reads it to
     * restore which list is visible.
     */
    private String tab = "1";
    /**
     * Request type codes passed to this presenter route responses: 1 means the order list and 2
     * means the refund submit.
     */
    private BasePresenter basePresenter=new BasePresenter(getContext(),this);

    @Override
    protected int getLayoutResource() {
        return R.layout.refund_fargment;
    }

    @Override
    protected void initData() {
        initStatusBar();

        // Paired with the unregister in onDestroyView, so a recreated view can register again
        // without EventBus rejecting a duplicate subscriber.
        EventBus.getDefault().register(this);
        titleBar.setVisibility(View.VISIBLE);
        // Back and menu clicks come to onClick. The iv_back and tv_menu cases there are reached
        // through these listeners, since @OnClick does not bind those ids.
        titleBar.setBackOnClick(this);
        titleBar.setTitle("申请退款");
        titleBar.setMenuVisibility(View.VISIBLE);
        titleBar.setMenu("退款记录");
        titleBar.setMenuOnClick(this);
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setmTitleColor(Color.parseColor("#FFFFFF"));
        titleBar.setmBack(getResources().getDrawable(R.mipmap.new_back_four));


        Intent intent = getActivity().getIntent();

        balance = intent.getStringExtra("balance");
        balanceStr = intent.getStringExtra("balanceStr");
        refundInstruction = intent.getStringExtra("refundInstruction");
        ll_fragment.setVisibility(View.GONE);


        refundsAdapter = new RefundableAdapter(recyclerView, R.layout.item_refundable);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        recyclerView.setAdapter(refundsAdapter);
        refundsAdapter.setOnRVItemClickListener(this);
        //添加分割线
        recyclerView.addItemDecoration(
                new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));


        noRefundsAdapter = new NoRefundsTwoAdapter(getActivity(), norefund_list);
        listview.setAdapter(noRefundsAdapter);
        // Resetting index to 1 makes the response handler clear both lists before adding page 1
        // again.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                index = 1;
                getDatasTwo();
            }
        });
        // Load-more stays off until a list response reports the page count.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {//上拉加载时触发

                index = index + 1;
                getDatasTwo();

            }
        });
    }

    /**
     * 设置顶部颜色
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            StatusBarUtil.setStatusBarColor(getActivity(), R.color.mainColor);
        }
    }

    @Override
    public void getNetworkRequest() {

        getDatasTwo();
    }
    /**
     * 申请退款界面数据获取(当前账户可退款充值订单接口)
     */
    private void getDatasTwo() {
        // Both endpoints share host, port and API prefix from RequestURLTwo and differ only in the
        // final path.
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.refundList;
        Map<String, Object> map = new HashMap<>();
        map.put("selectType", "1");
        // The page number travels as an Integer, not a string.
        map.put("page", index);
        basePresenter.postRequesttoHead(getContext(),url,true,map,App.getInstance().getToken()+"",1);
    }


    @Override
    @OnClick({R.id.tv_Refund_Instructions, R.id.tv_Contact_Customer_Service, R.id.bt_refund_Record, R.id.bt_ok, R.id.ll_Non_refundable, R.id.ll_refundable})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                getActivity().finish();
                break;
            case R.id.bt_refund_Record:
            case R.id.tv_menu://退款记录
                Intent intent = new Intent(getContext(), RefundRecordActivity.class);
                intent.putExtra("refundInstruction", refundInstruction);
                startActivity(intent);
                break;
            case R.id.tv_Contact_Customer_Service://联系客服
                startActivity(new Intent(getContext(), KfActivity.class));
                break;
            case R.id.tv_Refund_Instructions://退款说明

                ShowRefund();
                break;
            case R.id.bt_ok://提交申请

                Ok();

                break;

            // Switching tabs only toggles visibility and sends no request, because one response
            // fills both lists.
            case R.id.ll_Non_refundable://不可退款选项
                tab = "2";
                tv_item_name.setText("不可退款订单");
                ll_tv_Noorder.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);

                break;

            case R.id.ll_refundable://可退款选项

                tab = "1";
                tv_item_name.setText("可退款订单");
                recyclerView.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
                ll_tv_Noorder.setVisibility(View.GONE);

                break;

            default:
                break;
        }
    }

    /**
     * 申请退款提示框
     */
    private void Ok() {

        final DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.showDialog(getContext(), "提交申请退款", "退款金额将根据充值途径和记录原路退回,可能会分多笔到账。", "确定", "取消");
        dialogUtils.setListener(new DialogUtils.OnDialogClickListener() {
            @Override
            public void onSave() {
                submitRefundTwo();
            }

            @Override
            public void onCancel() {
                if (dialogUtils != null) {
                    dialogUtils.dismiss();
                }
            }
        });
    }

    /**
     * 退款申请提交接口
     */
    private void submitRefundTwo() {

        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.refundApply;
        Map<String, Object> map = new HashMap<>();
        // The full refundable amount is sent, in hundredths. No per-order selection is passed.
        map.put("balance", refundBalance);//可退款金额
        basePresenter.postRequesttoHead(getContext(),url,true,map,App.getInstance().getToken()+"",2);

    }

    /**
     * 退款规则
     */
    private void ShowRefund() {
        DialogUtils dialogUtils = new DialogUtils();
        // Concatenating with "" turns a missing instruction extra into the text "null" rather than
        // a null argument.
        dialogUtils.showRefundMsg(getContext(), "退款规则", "" + refundInstruction, "确定");
        dialogUtils.setListener(new DialogUtils.OnDialogClickListener() {

            @Override
            public void onSave() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    //收到返回事件时关闭退款页面
    @Subscribe//接收消息
    public void OnbackEvent(back backEvent) {

        // Only an event flagged as finish closes the hosting activity. Other back events are
        // ignored.
        if (backEvent.isFinish()) {

            getActivity().finish();

        }
    }


    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {

    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {


    }

    /**
     * 接口调取成功接收消息
     */
    @Override
    public void resultSucess(final int type, final String json) {
        // Posted to the UI thread because every branch below updates views or shows toasts.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type == 1) {
                    // An empty body skips the whole branch, including the finally that stops the
                    // refresh and load-more animations.
                    if (!TextUtils.isEmpty(json)) {
                        try {
                            JosnRefund josnRefund = new Gson().fromJson(json.trim().toString(), new TypeToken<JosnRefund>() {
                            }.getType());

                            // A code of 0 means success. Any other code only shows the server
                            // message.
                            if (josnRefund.getCode() == 0) {

                                ll_tv_Noorder.setVisibility(View.GONE);//隐藏无订单提示
                                if (tab.equals("1")) {
                                    tv_item_name.setText("可退款订单");
                                    recyclerView.setVisibility(View.VISIBLE);
                                    listview.setVisibility(View.GONE);
                                } else {
                                    tv_item_name.setText("不可退款订单");
                                    recyclerView.setVisibility(View.GONE);
                                    listview.setVisibility(View.VISIBLE);
                                }


                                // With a refundable amount of 1999, tv_money shows "19.99".
                                // DecimalFormat "0.00" always prints two decimals, so 500 shows
                                // "5.00".
                                refundBalance = josnRefund.getData().getRefundableAmount();
                                DecimalFormat df = new DecimalFormat("0.00");
                                tv_money.setText("" + df.format((Double.valueOf(josnRefund.getData().getRefundableAmount()) / 100)));

                                tv_nomoney.setText("" + df.format((Double.valueOf(josnRefund.getData().getNonRefundableAmount()) / 100)));


                                // Load-more is enabled unless the current page equals the total.
                                // With 3 pages, index 2 leaves it on and index 3 turns it off.
                                int refundListPageSize = josnRefund.getData().getRefundListPageSize();//一共页数
                                if (index == refundListPageSize) {
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    refreshLayout.setEnableLoadMore(true);
                                }
                                // Both lists are cleared here, after the parse succeeds, so a
                                // failed refresh keeps the previous rows.
                                if (index == 1) {
                                    refund_list.clear();
                                    norefund_list.clear();
                                }
                                //第一页没有可退款订单
                                if (josnRefund.getData().getRechargeLists().size() == 0 && index == 1) {
                                    ll_tv_Noorder.setVisibility(View.VISIBLE);
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    ll_tv_Noorder.setVisibility(View.GONE);
                                    for (JosnRefund.DataBean.RechargeListsBean rechargeListsBean : josnRefund.getData().getRechargeLists()) {
                                        refund_list.add(rechargeListsBean);

                                    }

                                    refundsAdapter.setData(refund_list);
                                }
                                //不可退款订单
                                if (josnRefund.getData().getNotRefundList() != null) {
                                    norefund_list.addAll(josnRefund.getData().getNotRefundList());
                                }
                                noRefundsAdapter.notifyDataSetChanged();

                            } else {
                                showToast("" + josnRefund.getMsg());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {

                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }

                        }

                    }

                } else {
                    //申请退款
                    try {
                        if (type == 2) {
                            if (json != null) {
                                final JsonRefundTwo jsonRefund = new Gson().fromJson(json.trim().toString(), new TypeToken<JsonRefundTwo>() {
                                }.getType());

                                // On success, RefundEvent(true) is posted so subscribers can
                                // react, and then this screen closes.
                                if (jsonRefund.getCode() == 0) {
                                    EventBus.getDefault().post(new RefundEvent(true));
                                    showToast("" + jsonRefund.getMsg());
                                    getActivity().finish();
                                } else if (jsonRefund.getCode() == 99999) {

                                    LoadUtils.dissmissWaitProgress();
                                    UserUtils.clearUserStatus();
                                    DialogUtils.showDialog(getContext(), "下线通知", "" + jsonRefund.getMsg());

                                } else {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast("" + jsonRefund.getMsg());//Toast
                                        }
                                    });

                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }
        });
    }

    /**
     * 接口调取失败接收消息
     */
    @Override
    public void resultFailure(final int type, final String Msg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failed list request shows the no-order hint and ends the animations. A failed
                // request of either type shows the message.
                if (type==1){
                    ll_tv_Noorder.setVisibility(View.VISIBLE);//无订单显示
                    if (refreshLayout!=null){
                        refreshLayout.finishRefresh();//完成下拉刷新准备
                        refreshLayout.finishLoadMore();//完成上拉加载准备

                    }

                }
                showToast("" + Msg);

            }
        });
    }
}
