/*
 * Station search screen: the trimmed keyword, plus the user's location when known, is posted to
 * the global search endpoint. The reply fills two parallel lists, the station beans and their
 * display rows, and an ArrayAdapter shows the rows. Tapping a row opens the station detail screen
 * with the bean at the same index.
 */
package com.example.nzkjcdz.ui.site.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.navi.model.NaviLatLng;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.ui.site.bean.JsonAllStite;
import com.example.nzkjcdz.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索站点: 按名称或地址的一部分查找 (queryGlobalSearch), 点击结果进入站点详情。
 */
public class SearchActivity extends AppCompatActivity implements BaseView, View.OnClickListener {
    private EditText et_search;
    private TextView tv_search_empty;
    /**
     * Kept in step with mRows: the station at index i is drawn by row i, and the click handler
     * relies on that.
     */
    private final List<JsonAllStite.DataBeanX.DataBean> mList = new ArrayList<>();
    /**
     * Backs the ArrayAdapter; it must be changed in place and followed by notifyDataSetChanged,
     * since the adapter holds this list.
     */
    private final List<String> mRows = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private BasePresenter basePresenter = new BasePresenter(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setTitle("搜索站点");
        et_search = findViewById(R.id.et_search);
        tv_search_empty = findViewById(R.id.tv_search_empty);
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key runs the same search as the button; returning true
                // consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        ListView lv_search = findViewById(R.id.lv_search);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mRows);
        lv_search.setAdapter(mAdapter);
        lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JsonAllStite.DataBeanX.DataBean data = mList.get(position);
                Intent intent = new Intent(SearchActivity.this, SiteDetailActivity.class);
                // The three extras listed are what SiteDetailActivity documents; the optional tag
                // extra is never set from here.
                intent.putExtra("siteId", data.getId());
                intent.putExtra("name", data.getName());
                intent.putExtra("izHaveVendingMachine", data.izHaveVendingMachine);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only tv_search and tv_cancel register this listener, so any other id here is the cancel
        // button and closes the screen.
        if (v.getId() == R.id.tv_search) {
            search();
        } else {
            finish();
        }
    }

    private void search() {
        String keyword = et_search.getText().toString().trim();
        // Spaces alone count as empty after trim, and no request is sent.
        if (keyword.isEmpty()) {
            Toast.makeText(this, "请输入站点名称或地址", Toast.LENGTH_SHORT).show();
            return;
        }
        Utils.hideSoftKeyBoard(et_search, this);
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        NaviLatLng user = App.getInstance().userLocation;
        // Without a known location only the keyword is sent.
        if (user != null) {
            map.put("latitude", user.getLatitude());
            map.put("longitude", user.getLongitude());
        }
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.queryGlobalSearch;
        // Type 1 is passed, though resultSucess treats every reply the same way.
        basePresenter.postRequest(this, url, true, map, 1);
    }

    @Override
    public void resultSucess(int type, String json) {
        JsonAllStite jsonAllStite = new Gson().fromJson(json, JsonAllStite.class);
        // A nonzero code shows the message and keeps the previous results on screen.
        if (jsonAllStite.getCode() != 0) {
            Toast.makeText(this, "" + jsonAllStite.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Both lists are cleared and refilled together to keep them index-aligned.
        mList.clear();
        mRows.clear();
        for (JsonAllStite.DataBeanX.DataBean data : jsonAllStite.getData().getData()) {
            mList.add(data);
            // Distance is appended only when positive, e.g. 2.5 gives "Name\nAddress  2.5km"; zero
            // shows name and address only.
            mRows.add(data.getName() + "\n" + data.getAddress() + (data.getDistance() > 0 ? "  " + data.getDistance() + "km" : ""));
        }
        mAdapter.notifyDataSetChanged();
        // The empty hint shows exactly when the reply had no stations.
        tv_search_empty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void resultFailure(int type, String msg) {
        // The result list is left as it was.
        Toast.makeText(this, "搜索失败,请检查网络", Toast.LENGTH_SHORT).show();
    }
}
