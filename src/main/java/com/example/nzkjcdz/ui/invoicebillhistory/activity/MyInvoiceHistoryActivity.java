/*
 * Loads the member's invoice records with a token-authenticated POST to queryInvoiceOrder and
 * shows them through an inline BaseAdapter over list. resultSucess replaces the list wholesale and
 * shows tv_empty only for an empty result. Tapping a row sends that invoice's title fields, all as
 * String extras, to EditinvoiceActivity. An EventBus IsCharing message of "105" triggers a reload.
 * Registration in initData and unregistration in onDestroy bound how long events arrive.
 */
package com.example.nzkjcdz.ui.invoicebillhistory.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.ui.invoicebillhistory.bean.JsonInvoiceHistory;
import com.example.nzkjcdz.ui.record.activity.EditinvoiceActivity;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开票记录: 会员开过的发票; 点一条修改它的发票抬头 (EditinvoiceActivity), 改好后重新加载。
 */
public class MyInvoiceHistoryActivity extends BaseActivity implements BaseView {
    private TitleBarLayout titleBar;
    private TextView tv_empty;
    /**
     * Shared by the adapter and the item click listener, and ListView positions index straight
     * into it. It must change only on the main thread, followed by notifyDataSetChanged.
     */
    private List<JsonInvoiceHistory.DataBean> list = new ArrayList<>();
    private BaseAdapter adapter;
    private BasePresenter basePresenter = new BasePresenter(this, this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_history;
    }

    @Override
    protected View getTitleBar() {
        // titleBar is assigned only here, yet initData reads it, so initData depends on
        // getTitleBar having run first.
        return titleBar = (TitleBarLayout) findViewById(R.id.titleBar);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        titleBar.setTitle("开票记录");
        titleBar.setBackOnClick(this);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        ListView lv_invoice = (ListView) findViewById(R.id.lv_invoice);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object getItem(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses convertView when the ListView passes one in; only new rows inflate
                // item_invoice_history.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_invoice_history, parent, false);
                }
                // When invoiceRiseType is "1", the tax number is appended: a title "Foo" with
                // dutyParagraph "123" shows "Foo  (123)". Any other type shows the title alone.
                // Money gets a ￥ prefix, and the third line joins time, order count and email.
                JsonInvoiceHistory.DataBean bean = list.get(position);
                ((TextView) convertView.findViewById(R.id.tv_invoiceRise)).setText(bean.invoiceRise
                        + ("1".equals(bean.invoiceRiseType) ? "  (" + bean.dutyParagraph + ")" : ""));
                ((TextView) convertView.findViewById(R.id.tv_money)).setText("￥" + bean.invoiceMoney);
                ((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.time + "  " + bean.orderCount + "笔订单  " + bean.email);
                ((TextView) convertView.findViewById(R.id.tv_state)).setText(bean.state);
                return convertView;
            }
        };
        lv_invoice.setAdapter(adapter);
        lv_invoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // titleId and isDefault are turned into strings with "" +, so every extra is a
                // String; for example, isDefault true is sent as "true".
                JsonInvoiceHistory.DataBean bean = list.get(position);
                Intent intent = new Intent(MyInvoiceHistoryActivity.this, EditinvoiceActivity.class);
                intent.putExtra("InvoiceRiseType", bean.invoiceRiseType);
                intent.putExtra("id", "" + bean.titleId);
                intent.putExtra("IsDefault", "" + bean.isDefault);
                intent.putExtra("InvoiceRise", bean.invoiceRise);
                intent.putExtra("DutyParagraph", bean.dutyParagraph);
                intent.putExtra("Email", bean.email);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void getNetworkRequest() {
        // Posts an empty parameter map and the token as a string. Request code 1 is the only one
        // used, so resultSucess does not branch on it.
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.queryInvoiceOrder;
        basePresenter.postRequesttoHead(this, url, true, new HashMap<String, Object>(), "" + App.getInstance().getToken(), 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IsCharing isCharing) {
        // Only the message "105" reloads the list; every other IsCharing event is ignored here.
        if ("105".equals(isCharing.getMsg())) {
            getNetworkRequest();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void resultSucess(int requestCode, String json) {
        JsonInvoiceHistory history = new Gson().fromJson(json, JsonInvoiceHistory.class);
        // A non-zero code shows the server message and leaves the current rows on screen.
        if (history.code != 0) {
            showShortToast("" + history.msg);
            return;
        }
        // Clears and then refills so the list mirrors only the latest response.
        list.clear();
        list.addAll(history.data);
        adapter.notifyDataSetChanged();
        tv_empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void resultFailure(int requestCode, String msg) {
        showShortToast("" + msg);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so the finishing activity stops receiving IsCharing
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
