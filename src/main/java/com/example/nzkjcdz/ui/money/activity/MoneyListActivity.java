/*
 * Base class for screens that list one endpoint's records. A subclass fixes the title and endpoint
 * through the constructor, can add body parameters with params(), and supplies row binding
 * (fillRow) and parsing (rows). getNetworkRequest posts to the endpoint with the token. On code 0,
 * resultSucess passes the raw JSON to rows, replaces the adapter data and shows tv_empty when
 * nothing came back.
 */
package com.example.nzkjcdz.ui.money.activity;

import android.view.View;
import android.widget.ListView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.view.TitleBarLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个接口返回的记录列表 (优惠券、电卡充电记录、退款记录): 标题栏、列表、无数据提示。
 */
public abstract class MoneyListActivity<T> extends BaseActivity implements BaseView {
    private final String title;
    private final String endpoint;
    private BGAAdapterViewAdapter<T> adapter;
    private BasePresenter basePresenter = new BasePresenter(this, this);

    /**
     * Title and endpoint are final and fixed for the screen's life. Concrete activities need a
     * no-argument constructor, which must pass them in here.
     */
    protected MoneyListActivity(String title, String endpoint) {
        this.title = title;
        this.endpoint = endpoint;
    }

    /** 一行: 标题、时间、金额。 */
    protected abstract void fillRow(BGAViewHolderHelper helper, T model);

    /** code 为 0 的应答里的记录。 */
    protected abstract List<T> rows(String json);

    /**
     * Returns an empty map by default; override it to add request parameters. It is called on
     * every request.
     */
    protected Map<String, Object> params() {
        return new HashMap<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_list;
    }

    @Override
    protected View getTitleBar() {
        return findViewById(R.id.titleBar);
    }

    @Override
    protected void initData() {
        TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.titleBar);
        titleBar.setTitle(title);
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        // The adapter forwards each row to fillRow, dropping the position.
        adapter = new BGAAdapterViewAdapter<T>(this, R.layout.item_money_record) {
            @Override
            protected void fillData(BGAViewHolderHelper helper, int position, T model) {
                fillRow(helper, model);
            }
        };
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
    }

    @Override
    protected void getNetworkRequest() {
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + endpoint;
        basePresenter.postRequesttoHead(this, url, true, params(), App.getInstance().getToken() + "", 1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void resultSucess(int requestCode, String json) {
        try {
            JSONObject answer = new JSONObject(json);
            // A missing code reads as -1, so a response without one counts as a failure.
            if (answer.optInt("code", -1) == 0) {
                // rows receives the whole JSON string, not the parsed object, and its result
                // replaces the adapter's data.
                adapter.setData(rows(json));
                findViewById(R.id.tv_empty).setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            } else {
                showShortToast(answer.optString("msg"));
            }
        } catch (JSONException e) {
            // Malformed JSON shows the parser's message instead of crashing the screen.
            showShortToast(e.getMessage());
        }
    }

    @Override
    public void resultFailure(int requestCode, String msg) {
        showShortToast(msg);
    }
}
