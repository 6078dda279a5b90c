/*
 * Lists the stations where an electric card can be used, taking the card id from the host
 * activity's intent. It posts a card-details request, copies the returned stations into the list
 * it shares with ApplicableSiteAdapter, and refreshes the adapter on the UI thread. Tapping a row
 * opens SiteDetailActivity with the station's id and name. The QR button opens ScanActivity, and
 * it accepts at most one tap per second.
 */
package com.example.nzkjcdz.ui.couponcode.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.couponcode.adapter.ApplicableSiteAdapter;
import com.example.nzkjcdz.ui.couponcode.json.JsonCardDetails;
import com.example.nzkjcdz.ui.scan.activity.ScanActivity;
import com.example.nzkjcdz.ui.site.activity.SiteDetailActivity;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 適用站點
 */
public class ApplicablesiteFragment extends BaseFragment {
    /**
     * Minimum gap in milliseconds between accepted QR-button taps.
     */
    public static final long TIME_INTERVAL = 1000;
    // 上次点击时间
    private long mLastClickTime = 0;
    // 现在时间
    private long nowTime;
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.yhqlist)
    ListView yhqlist;
    @BindView(R.id.ll_qr_code)
    LinearLayout ll_qr_code;

    private ApplicableSiteAdapter applicableSiteAdapter;   //適用站點的適配器
    /**
     * The same list object is handed to the adapter, so the response handler clears and refills it
     * in place and never replaces it.
     */
    private List<JsonCardDetails.MapDataBean.StationsBean> stationsBeans = new ArrayList<>();
    private String cardId;

    @Override
    protected void initData() {
        //加載標題
        titleBar.setTitle("适用站点");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);

        // With no "cardId" extra, no request is made and the list stays empty.
        cardId = getActivity().getIntent().getStringExtra("cardId");
        if (cardId != null) {
            getDatas();//電卡的詳情
        }

        // The adapter is built in this same initData call, and the response handler of the request
        // started above refreshes it.
        applicableSiteAdapter = new ApplicableSiteAdapter(getContext(), stationsBeans);
        yhqlist.setAdapter(applicableSiteAdapter);

        yhqlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //站点详情
                Bundle bundle = new Bundle();
                // The position indexes the same list the adapter shows, so the tapped row and the
                // station passed on match.
                bundle.putString("siteId", String.valueOf(stationsBeans.get(position).getId()));
                bundle.putString("name", stationsBeans.get(position).getName());
                Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });

    }

    /**
     * 電卡的詳情
     */
    private void getDatas() {
        // The progress dialog is shown before posting, and both the failure and the response
        // callbacks dismiss it.
        LoadUtils.showWaitProgress(getContext(), "");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("sellerNo", "whgjxny");
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("cardId", cardId);

        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.electricCardsDetails)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String str) {
                        LoadUtils.dissmissWaitProgress();
                        // The user may have left the screen before the answer came.
                        if (!isAdded()) {
                            return;
                        }
                        Log.d("", "   卡的详情    " + str);
                        if (str != null) {
                            Gson gson = new Gson();
                            JsonCardDetails jsonCardDetails = gson.fromJson(str.trim().toString(), new TypeToken<JsonCardDetails>() {
                            }.getType());
                            // A failReason of 0 means success; any other value shows the server's
                            // message. When the map data is null, the current list is left as it
                            // is.
                            if (jsonCardDetails.getFailReason() == 0) {

                                if (jsonCardDetails.getMapData() != null) {
                                    // The list is cleared first so that a repeated response
                                    // replaces the stations rather than adding them twice.
                                    stationsBeans.clear();
                                    for (JsonCardDetails.MapDataBean.StationsBean stationsBean : jsonCardDetails.getMapData().getStations()) {

                                        stationsBeans.add(stationsBean);
                                    }
                                    // The refresh is posted to the UI thread, because a ListView's
                                    // adapter has to be notified there.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            applicableSiteAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }

                            } else {
                                showToast(jsonCardDetails.getMessage() + "");
                            }

                        } else {
                            showToast("当前数据为空!");
                        }
                    }
                }).star(httpSocket);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_applicablesite;
    }


    @OnClick(R.id.ll_qr_code)
    @Override
    public void onClick(View v) {
        // The back case finishes the host activity; the QR case opens the scanner.
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.ll_qr_code:
                nowTime = System.currentTimeMillis();
                // Example: with taps at 5000 ms and 5600 ms, the second is dropped because 600 ≤
                // 1000, and a tap at 6100 ms passes because 1100 > 1000. mLastClickTime starts at
                // 0, so the first tap always passes.
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    //打開二維碼
                    Intent intent = new Intent(getContext(), ScanActivity.class);
                    // The "mark" extra is "1" here; the redemption screen sends "0" to the same
                    // ScanActivity.
                    intent.putExtra("mark", "1");
                    startActivity(intent);
                }
                break;
        }
    }
}
