/*
 * Shows the signed-in member's paged order list, lets the user pick orders for an invoice, and
 * opens the detail, invoice-request and monthly-bill screens. initData wires the list,
 * pull-to-refresh, load-more and the select-all box. getNetworkRequest and the refresh listeners
 * call getDatasTwo, whose reply comes back as request type 1 in resultSucess or resultFailure and
 * is parsed with Gson into the shared list. The fields id and num hold the current selection as a
 * dash-joined id string and a summed amount; the select-all box and the adapter's per-row callback
 * both rebuild them with the same filter. The count field switches invoice mode, and index holds
 * the page that load-more, refresh and failures move.
 */
package com.example.nzkjcdz.ui.record.fragment;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.ui.home.bean.PersonInfoTwo;
import com.example.nzkjcdz.ui.home.bean.jsonMyOrder;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.ui.record.activity.AskReceiptActivity;
import com.example.nzkjcdz.ui.record.activity.MonthlyBillActivity;
import com.example.nzkjcdz.ui.record.activity.MyOrderListAdapter;
import com.example.nzkjcdz.ui.record.activity.OrderDetailsActivity;
import com.example.nzkjcdz.utils.DateUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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

public class OrderFragment extends BaseFragment implements BaseView {
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.lv_order)
    ListView lv_order;
    @BindView(R.id.endlayout)
    LinearLayout endlayout;
    @BindView(R.id.btn_order)
    Button btn_order;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tv_prompt)
    LinearLayout tv_prompt;
    @BindView(R.id.check_box)
    CheckBox check_box;
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.showbill)
    TextView showbill;
    @BindView(R.id.ll_monthly_bill)
    LinearLayout ll_monthly_bill;
    /**
     * Ids of the selected orders that can be invoiced, joined with "-", for example "5-9"; empty
     * means nothing is selected, and btn_order checks exactly that.
     */
    String id;
    private MyOrderListAdapter myOrderListAdapter;
    /**
     * Sum of getActualMoney over the selected rows that pass the invoice filter; it is compared
     * against MinimumAmount as is and divided by 100 only for display and logging.
     */
    private double num;
    private String year;
    private String mounth;
    /**
     * Minimum invoice total, kept as a string and parsed with Double.valueOf at click time; "0"
     * lets any non-empty selection through until the first reply replaces it with minAmount.
     */
    private String MinimumAmount = "0";
    @BindView(R.id.tv_load)
    TextView tv_load;
    /**
     * Page number sent as "page", starting at 1; refresh and the charging event reset it,
     * load-more and tv_load raise it, and resultFailure lowers it again.
     */
    private int index = 1;
    private boolean wasChecked;
    private List<jsonMyOrder.DataBeanX.DataBean> list = new ArrayList();
    private List<String> billIds = new ArrayList<>();
    private boolean allTab = true;
    private String monthly;
    /**
     * Invoice-mode toggle between 0 and 1: 1 hides the selection rows and order bar, 0 shows them.
     * The first page reply sets it to 1, so invoice mode starts off.
     */
    private int count = 0;
     private int position;
    private boolean enabledState;
    /**
     * Sends the list request; this fragment is its BaseView, so replies arrive through
     * resultSucess and resultFailure.
     */
    private BasePresenter basePresenter = new BasePresenter(getActivity(), this);
    /**
     * Pattern with two to three decimals, so a minimum of 1500 divided by 100 prints as "15.00".
     */
    DecimalFormat df = new DecimalFormat("######0.00#");
    private String invoiceContent;
    private String InvoiceItemEnum;

    @Override
    protected void initData() {
        // Needed for onEventMainThread to receive IsCharing events; onDestroyView unregisters, so
        // each register is paired with one unregister.
        EventBus.getDefault().register(this);
        titleBar.setTitle("我的订单");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        year = DateUtils.getSimpleDate("yyyy");
        mounth = DateUtils.getSimpleDate("MM");
        // tv_load and the title bar back button are routed to onClick by hand, because the
        // @OnClick binding covers only btn_order, showbill and ll_monthly_bill.
        tv_load.setOnClickListener(this);
         myOrderListAdapter = new MyOrderListAdapter(getActivity(), list,onCheckImageListener);
        lv_order.setAdapter(myOrderListAdapter);
        lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Only rows with consume type 1 open the detail screen; taps on other rows do
                // nothing.
                if (list.get(position).getConsumeType()==1){


                    Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                    intent.putExtra("billNo", list.get(position).getBusId());
                    intent.putExtra("orderId", "" + list.get(position).getId());
                    startActivity(intent);
                }
            }
        });

        // Load-more stays off until a reply shows whether more pages exist.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新操作
                index = 1;
                // Without a token no request is sent and only the empty prompt shows, so the
                // refresh spinner is not finished on this path.
                if (App.getInstance().getToken() == null){
                    tv_prompt.setVisibility(View.VISIBLE);
                    ll_monthly_bill.setVisibility(View.GONE);
                    showbill.setVisibility(View.GONE);
                }else {
                    tv_prompt.setVisibility(View.GONE);
                    ll_monthly_bill.setVisibility(View.VISIBLE);
                    showbill.setVisibility(View.VISIBLE);
                    getDatasTwo(index);
                }


            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // The page is raised before sending; if the request fails, resultFailure steps it
                // back so the same page is asked for next time.
                index++;
                if (App.getInstance().getToken() == null){
                    tv_prompt.setVisibility(View.VISIBLE);
                    ll_monthly_bill.setVisibility(View.GONE);
                    showbill.setVisibility(View.GONE);
                }else {
                    tv_prompt.setVisibility(View.GONE);
                    ll_monthly_bill.setVisibility(View.VISIBLE);
                    showbill.setVisibility(View.VISIBLE);
                    getDatasTwo(index);
                }

            }
        });
        check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                if (isChecked) {

                    num =0;
                    id = "";

                    // Every row is marked checked, but only rows that are not yet invoiced and
                    // have zero arrears add to num and id. For example, rows with ids 5, 7 and 9,
                    // where 7 is invoiced, give id "5-9" and num equal to the two amounts added.
                    for (jsonMyOrder.DataBeanX.DataBean bean : list) {

                        bean.setCheck(true);
                        if (!bean.isInvoice()&&bean.getisCheck()&&bean.arrears==0) {

                                num += bean.getActualMoney() / 1.0;
                                if (id.length() == 0) {
                                    id = "" + bean.getId();
                                } else {
                                    id += "-" + bean.getId();
                                }
                        }

                    }


                } else {
                    // Unticking clears every row's check and resets the total and ids, so the
                    // order button then reports that nothing is selected.
                    for (jsonMyOrder.DataBeanX.DataBean bean : list) {

                            num = 0;
                        bean.setCheck(false);
                        id = "";
                    }


                }
                Utils.out("遍历账单的id1111", id + "---" + num / 100);
                // Redraws the list so the check marks match the flags just set on the beans.
                myOrderListAdapter.notifyDataSetChanged();


            }
        });
    }




    /**
     * 获取网络请求
     */
    @Override
    protected void getNetworkRequest() {

        if (App.getInstance().getToken() == null){
             tv_prompt.setVisibility(View.VISIBLE);
            ll_monthly_bill.setVisibility(View.GONE);
            showbill.setVisibility(View.GONE);
        }else {
            tv_prompt.setVisibility(View.GONE);
            ll_monthly_bill.setVisibility(View.VISIBLE);
            showbill.setVisibility(View.VISIBLE);
            getDatasTwo(index);
        }

    }


    /**
     * Builds the orders endpoint from the RequestURLTwo parts and posts the page number with the
     * member token as a header. The trailing 1 is the request type that both result callbacks test
     * for.
     */
    private void getDatasTwo(int index) {
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API
                + RequestURLTwo.orderByMember;
        Map<String, Object> params = new HashMap<>();
        params.put("page", index);
         basePresenter.postRequesttoHead(getActivity(), url, true, params, "" + App.getInstance().getToken(), 1);
    }

    /**
     *获取布局碎片
     * @return
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_ordertest;
    }

    @Override
    @OnClick({R.id.btn_order, R.id.showbill, R.id.ll_monthly_bill})
    public void onClick(View view) {
        switch (view.getId()) {
            // The back arrow from the title bar closes the hosting activity.
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.btn_order:
                // An empty id means no eligible order is selected, so the invoice screen is not
                // opened.
                if (TextUtils.isEmpty(id)) {
                    showToast("请选择至少一张订单");
                } else {


                    // The total and the minimum are in the same unit: with MinimumAmount "1000"
                    // and num 800 the click is blocked and the toast shows 10.00.
                    if (num<Double.valueOf(MinimumAmount)){
                        showToast("发票总金额不能低于"+df.format(Double.valueOf(MinimumAmount)/100)+"元");

                        return;
                    }


                    try {
                        Intent intent = new Intent(getActivity(), AskReceiptActivity.class);
                        // The total is passed as the string form of the double, for example
                        // "800.0", together with the dash-joined ids and the invoice content text
                        // from the last reply.
                        intent.putExtra("allprice", "" + num);
                        intent.putExtra("billIds", id);
                        intent.putExtra("tvInvoiceMoney", invoiceContent);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }



                break;
            case R.id.showbill:
                    // Flips between 0 and 1: from the post-load value 1 a click gives 0 and turns
                    // invoice mode on; the next click gives 1 and turns it off. The label is set
                    // to the action the next click will take.
                    count = (count+1)%2;
                if (count==1){
                    showbill.setText("开发票");
                    for (jsonMyOrder.DataBeanX.DataBean item:list){
                        item.setOrder(false);
                    }
                    ll_all.setVisibility(View.GONE);
                    endlayout.setVisibility(View.GONE);
                }else if (count ==0 ){
                    showbill.setText("取消开发票");
                    for (jsonMyOrder.DataBeanX.DataBean item:list){
                        item.setOrder(true);
                    }
                    ll_all.setVisibility(View.VISIBLE);
                    endlayout.setVisibility(View.VISIBLE);
                }

                myOrderListAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_monthly_bill:
                // Passes the time of the last loaded order; before any successful load monthly is
                // still null.
                Intent intent =new Intent(getContext(), MonthlyBillActivity.class);
                intent.putExtra("month",monthly);
                getContext().startActivity(intent);
                break;

            // Loads the next page directly, with the same page counting as load-more.
            case R.id.tv_load:
                index++;
                getDatasTwo(index);


                break;


        }
    }

    @Override
         public void onDestroyView() {
                 // Unregisters before the view is torn down so events stop reaching views that are
                 // about to be unbound.
                 EventBus.getDefault().unregister(this);
                 super.onDestroyView();

    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Subscribe
    public void onEventMainThread(IsCharing isCharing) {
         // A "200" message reloads from page 1, replacing the list; "404" only shows the empty
         // prompt.
         if (isCharing.getMsg().equals("200")) {
             index = 1;
             getDatasTwo(1);

        }else if(isCharing.getMsg().equals("404")){
            // Posted to the UI thread because the view changes must run there.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                     tv_prompt.setVisibility(View.VISIBLE);
                    ll_monthly_bill.setVisibility(View.GONE);
                    showbill.setVisibility(View.GONE);
                }
            });

        }
    }



    @Override
    public void resultSucess(final int type, final String json) {
        // The presenter may call back off the main thread, so all view work is posted to the UI
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Only replies to the order-list request (type 1) are handled; other types are
                // ignored.
                if (type == 1) {
                    //将内容设置到界面的方法
                     tv_prompt.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(json)){
                        Gson gson = new Gson();
                        jsonMyOrder billBean = gson.fromJson(json.trim(), new TypeToken<jsonMyOrder>() {
                        }.getType());
                        // A code of 0 is the success case; any other code shows the empty prompt
                        // and hides both bill buttons.
                        if (billBean.getCode() == 0) {
                            MinimumAmount = billBean.getData().getInfo().minAmount;
                             enabledState = billBean.getData().getInfo().enabledState;
                            invoiceContent = billBean.getData().getInfo().invoiceContent;
                            ll_monthly_bill.setVisibility(View.VISIBLE);
                            showbill.setVisibility(View.VISIBLE);
                            // Unticking fires the select-all listener, which clears every check,
                            // the total and the ids before new rows arrive.
                            check_box.setChecked(false);
                            // A first-page reply always resets invoice mode to off, whatever the
                            // toggle showed before.
                            if (index ==1){
                                count =1;

                                showbill.setText("开发票");
                                for (jsonMyOrder.DataBeanX.DataBean item:list){
                                    item.setOrder(false);
                                }
                                ll_all.setVisibility(View.GONE);
                                endlayout.setVisibility(View.GONE);
                            }


                            if (enabledState){
                                showbill.setVisibility(View.VISIBLE);
                            }else{
                                showbill.setVisibility(View.GONE);
                            }


                            // When member info is present it decides after enabledState: members
                            // of type 2, or with izLeaguer set, never see the invoice toggle,
                            // while everyone else sees it even if enabledState is false.
                            PersonInfoTwo personInfoTwos = App.getInstance().getPersonInfoTwo();
                            if (personInfoTwos != null) {

                                if (personInfoTwos.data.memberType != 2 && !personInfoTwos.data.izLeaguer) {
                                    ll_monthly_bill.setVisibility(View.VISIBLE);
                                    showbill.setVisibility(View.VISIBLE);
                                } else {
                                    ll_monthly_bill.setVisibility(View.VISIBLE);
                                    showbill.setVisibility(View.GONE);
                                }

                            }


                            // Load-more stays on only while index differs from the page count; for
                            // example, with 3 pages, reaching index 3 turns it off.
                            if (index == billBean.getData().getPages()){
                                refreshLayout.setEnableLoadMore(false);

                            }else{
                                refreshLayout.setEnableLoadMore(true);

                            }

                            //列表为空时显示提示
                            if (billBean.getData().getData().size()==0){
                                    tv_prompt.setVisibility(View.VISIBLE);
                                    ll_monthly_bill.setVisibility(View.GONE);
                                    showbill.setVisibility(View.GONE);
                                    refreshLayout.setEnableLoadMore(false);
                                    // Only a first page replaces the list; an empty later page
                                    // leaves the rows already loaded in place.
                                    if (index == 1) {
                                        list.clear();
                                        myOrderListAdapter.notifyDataSetChanged();
                                    }
                            }else{
                                       tv_prompt.setVisibility(View.GONE);


                                       // Page 1 replaces the rows, and later pages are appended
                                       // below them.
                                       if (index==1){
                                           list.clear();
                                       }


                                    for (jsonMyOrder.DataBeanX.DataBean item : billBean.getData().getData()) {
                                    list.add(item);
                                        // After the loop, monthly holds the time of the last order
                                        // on the newest page.
                                        monthly = item.getTime();
                                    }

                                // In invoice mode, rows that were just appended also get the order
                                // flag so they show their selection box.
                                if (count == 0){
                                    for (jsonMyOrder.DataBeanX.DataBean item:list){
                                        item.setOrder(true);
                                    }
                                }

                                // Already on the UI thread here; posting again only moves the
                                // redraw to after the current message.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        myOrderListAdapter.notifyDataSetChanged();
                                    }
                                });
                            }

                        } else {
                             tv_prompt.setVisibility(View.VISIBLE);
                            ll_monthly_bill.setVisibility(View.GONE);
                            showbill.setVisibility(View.GONE);
                        }


                    }





                    // Ends both the refresh and load-more animations, because either one may have
                    // started this request.
                    if (refreshLayout!=null){
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                }
            }
        });



    }

    @Override
    public void resultFailure(final int type,final String Msg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the order-list request (type 1) is handled here.
                if (type == 1) {
                        //加载更多失败时退回页码, 下次仍加载这一页
                        if (index > 1) {
                            index--;
                        }

                        if (refreshLayout!=null){
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }


                        //如果失败就显示没有数据
                         tv_prompt.setVisibility(View.VISIBLE);
                        ll_monthly_bill.setVisibility(View.GONE);
                        showbill.setVisibility(View.GONE);
                        // Shows the presenter's failure message as given.
                        showToast(""+Msg);
                }
            }
        });

    }




    /**
     * Called by the adapter when a row's check box is tapped; list is the adapter's own list,
     * which the adapter was built with as this fragment's list.
     */
    MyOrderListAdapter.OnCheckImageListener onCheckImageListener = new MyOrderListAdapter.OnCheckImageListener() {
        @Override
        public void onCheckListener(int position, List<jsonMyOrder.DataBeanX.DataBean> list) {
            //1.选中或取消
            jsonMyOrder.DataBeanX.DataBean countBean = list.get(position);
            // Toggles the tapped row before the total is rebuilt, so the sum includes the new
            // state.
            wasChecked = countBean.getisCheck();
            if (!wasChecked) {
                countBean.setCheck(true);
            } else {
                countBean.setCheck(false);
            }


            //2.循环数据
            num = 0;
            // Rebuilds num from scratch with the same filter as select-all (not invoiced, checked,
            // zero arrears), so repeated taps never count a row twice.
            for (int i = 0; i < list.size(); i++) {
                int actualMoney = list.get(i).getActualMoney();

                     if (!list.get(i).isInvoice() &&list.get(i).getisCheck()&&list.get(i).arrears==0) {
                             num += actualMoney / 1.0;
                         }



            }
            // The ids are rebuilt in list order, so ticking row 9 and then row 5 still gives "5-9"
            // if row 5 comes first in the list.
            id = "";
            for (jsonMyOrder.DataBeanX.DataBean bean : list) {

                     if (!bean.isInvoice()&&bean.getisCheck()&&bean.arrears==0) {

                if (id.length() == 0) {
                    id = "" + bean.getId();
                } else {
                    id += "-" +bean.getId();
                }

            }}
            Utils.out("遍历账单的id1111", id+ "合计金额：" + num / 100);
            // Redraws the rows so the tapped check box shows its new state.
            myOrderListAdapter.notifyDataSetChanged();
        }
    };










}
