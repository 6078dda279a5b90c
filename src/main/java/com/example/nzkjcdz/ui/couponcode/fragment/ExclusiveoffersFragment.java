/*
 * Lists the exclusive offers for one electric card. initData sets up the title bar, reads cardId
 * from the host activity's intent, and requests the card details when an id is present. It then
 * attaches an adapter backed by exclusiveOffersBeans. The response callback refills that same list
 * in place and notifies the adapter, so the fragment and the adapter share one list object. A
 * connection failure, an empty answer or a nonzero failReason each ends in a toast, and the back
 * button finishes the activity.
 */
package com.example.nzkjcdz.ui.couponcode.fragment;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.couponcode.adapter.ExclusiveoffersAdapter;
import com.example.nzkjcdz.ui.couponcode.json.JsonExclusiveoffers;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ExclusiveoffersFragment extends BaseFragment {
    @BindView(R.id.titleBar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.tv_des)
    TextView tv_des;

    @BindView(R.id.yhqlist)
    ListView yhqlist;

    @BindView(R.id.ll_show)
    LinearLayout ll_show;

    private String cardId;
    /**
     * This list is shared with exclusiveoffersAdapter. It is cleared and refilled, never
     * reassigned, because the adapter keeps this instance.
     */
    private List<JsonExclusiveoffers.MapDataBean.ExclusiveOffersBean> exclusiveOffersBeans = new ArrayList<>();
    private ExclusiveoffersAdapter exclusiveoffersAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_exclusiveoffers;
    }

    @Override
    protected void initData() {
        mTitleBar.setTitle("专享优惠");
        mTitleBar.setBackVisibility(View.VISIBLE);
        mTitleBar.setBackOnClick(this);
        cardId = getActivity().getIntent().getStringExtra("cardId");
        // Without a cardId no request is made and the list stays empty.
        if (cardId != null) {
            getDatas();
        }
        exclusiveoffersAdapter = new ExclusiveoffersAdapter(getContext(), exclusiveOffersBeans);
        yhqlist.setAdapter(exclusiveoffersAdapter);

    }

    private void getDatas() {
        // The wait dialog opened here is closed first thing in both callbacks.
        LoadUtils.showWaitProgress(getContext(), "");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("sellerNo", "YOUR_SELLER_NO");
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("cardId", cardId);

        HttpSocket httpSocket = new HttpSocket();
        // Sends the body to the card-details interface. star starts the request, and the result
        // arrives through the failure or the response callback.
        httpSocket.setInterfaceName(RequestURL.electricCardsDetails).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                LoadUtils.dissmissWaitProgress();
                showToast("连接失败,请稍后再试!");
            }

            @Override
            public void onPostResponse(String data) {
                LoadUtils.dissmissWaitProgress();
                // The user may have left the screen before the answer came.
                if (!isAdded()) {
                    return;
                }
                Log.d("", "   专享优惠    "+data);
                if (data != null) {
                    JsonExclusiveoffers jsonExclusiveoffers = new Gson().fromJson(data.trim().toString(), new TypeToken<JsonExclusiveoffers>() {
                    }.getType());
                    // A failReason of 0 is treated as success. Any other value shows the server's
                    // message instead.
                    if (jsonExclusiveoffers.getFailReason() == 0) {
                        // ll_show is hidden when mapData is present and shown when it is absent.
                        if (jsonExclusiveoffers.getMapData() != null) {
                            ll_show.setVisibility(View.GONE);
                            // Clearing first makes a repeated response replace the list rather
                            // than add to it.
                            exclusiveOffersBeans.clear();
                            for (JsonExclusiveoffers.MapDataBean.ExclusiveOffersBean offer : jsonExclusiveoffers.getMapData().getExclusiveOffers()) {
                                exclusiveOffersBeans.add(offer);
                            }
                            // desc is read through virtualCardList and its virtualCardConfigDto,
                            // so a successful response must carry both.
                            tv_des.setText(""+jsonExclusiveoffers.getMapData().getVirtualCardList().getVirtualCardConfigDto().getDesc());
                            // notifyDataSetChanged is posted to the activity's UI thread, so the
                            // ListView refreshes from there.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    exclusiveoffersAdapter.notifyDataSetChanged();
                                }
                            });
                        } else {
                            ll_show.setVisibility(View.VISIBLE);

                        }

                    } else {
                        showToast(""+jsonExclusiveoffers.getMessage());
                    }
                } else {
                    showToast("当前数据为空!");
                }
            }
        }).star(httpSocket);

    }

    /**
     * Only the back button id is handled. It closes the whole host activity, not just this
     * fragment.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;

        }
    }
}
