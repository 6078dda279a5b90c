/*
 * Loads one card's details, fills its views, and offers entry points to the offers, sites,
 * charging-record and scan screens. initData reads cardId and calls getDatas, which sends
 * sellerNo, token and cardId over HttpSocket. On success getDatas fills the views, stores the
 * validity text and sets up a single-tab pager holding DescriptionFragment. cardId and time are
 * static, so they are shared with DescriptionFragment and hold the values of the card opened most
 * recently.
 */
package com.example.nzkjcdz.ui.couponcode.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.adapter.BaseFragmentAdapter;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.couponcode.activity.ApplicablesiteActivity;
import com.example.nzkjcdz.ui.couponcode.activity.CardChargingRecordActivity;
import com.example.nzkjcdz.ui.couponcode.activity.ExclusiveoffersActivity;
import com.example.nzkjcdz.ui.couponcode.json.JsonCardDetails;
import com.example.nzkjcdz.ui.scan.activity.ScanActivity;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 电卡详情: 卡名、余额、卡号、有效期和适用站点数; 专享优惠、适用站点、充电记录和扫码充电的入口。
 * 卡号来自页面的 intent (cardId), 兑换说明页 (DescriptionFragment) 从这里的静态方法取卡号和有效期。
 */
public class SElectricCardDetailsFragment extends BaseFragment {
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.ll_Exclusive_offers)
    LinearLayout ll_Exclusive_offers;
    @BindView(R.id.ll_Applicable_site)
    LinearLayout ll_Applicable_site;
    @BindView(R.id.ll_Charging_record)
    LinearLayout ll_Charging_record;
    @BindView(R.id.view01)
    View view01;
    @BindView(R.id.view02)
    View view02;
    @BindView(R.id.tv_card_details_name)
    TextView tv_card_details_name;
    @BindView(R.id.tv_card_details_money)
    TextView tv_card_details_money;
    @BindView(R.id.tv_card_details_muber)
    TextView tv_card_details_muber;
    @BindView(R.id.tv_sites_Number)
    TextView tv_sites_Number;
    @BindView(R.id.tv_star_time)
    TextView tv_star_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.rl_qr_code)
    RelativeLayout rl_qr_code;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Static and shared by every instance: opening another card overwrites it, and it keeps its
     * value after this fragment is gone.
     */
    private static String cardId;
    /**
     * Null until a successful detail reply. It is set just before the DescriptionFragment tab is
     * created, so that tab can read it through getTime.
     */
    private static String time;

    public static String getCardId() {
        return cardId;
    }

    public static String getTime() {
        return time;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_electric_card_details;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("电卡详情");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        cardId = getActivity().getIntent().getStringExtra("cardId");
        getDatas();
    }

    /**
     * 电卡详情
     */
    private void getDatas() {
        // The wait dialog is dismissed in both callbacks, including when the reply is null or
        // arrives after the fragment is detached.
        LoadUtils.showWaitProgress(getContext(), "");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("sellerNo", RequestURLTwo.sellerNo);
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
                        // A null reply or a detached fragment stops here, after the dialog has
                        // already been closed.
                        if (str == null || !isAdded()) {
                            return;
                        }
                        JsonCardDetails details = new Gson().fromJson(str.trim(), JsonCardDetails.class);
                        // Success needs both failReason 0 and a mapData. Otherwise the server
                        // message is toasted, and the toast reads "null" when the message is
                        // missing.
                        if (details.getFailReason() == 0 && details.getMapData() != null) {
                            JsonCardDetails.MapDataBean.VirtualCardListBean card = details.getMapData().getVirtualCardList();
                            tv_card_details_name.setText(card.getCardName());
                            // Balance is in fen, so 5000 shows as 50.00元.
                            tv_card_details_money.setText(new DecimalFormat("0.00").format(card.getBalance() / 100.0) + "元");
                            tv_card_details_muber.setText("卡号 " + card.getCardNumber());
                            // The site count is the size of the stations list in the same reply.
                            tv_sites_Number.setText(details.getMapData().getStations().size() + "个");
                            tv_star_time.setText(card.getStartTime());
                            tv_end_time.setText(card.getEndTime());
                            // With start A and end B this reads "有效期: A 至 B". The
                            // DescriptionFragment tab created below reads it through getTime.
                            time = "有效期: " + card.getStartTime() + " 至 " + card.getEndTime();
                            List<BaseFragment> fragments = new ArrayList<>();
                            fragments.add(new DescriptionFragment());
                            // One tab titled 兑换说明. The child fragment manager ties the tab's
                            // fragment to this fragment's lifecycle.
                            viewPager.setAdapter(new BaseFragmentAdapter(getChildFragmentManager(), fragments, Arrays.asList("兑换说明")));
                            tabLayout.setupWithViewPager(viewPager);
                        } else {
                            showToast(details.getMessage() + "");
                        }
                    }
                }).star(httpSocket);
    }

    @OnClick({R.id.ll_Exclusive_offers, R.id.ll_Applicable_site, R.id.ll_Charging_record, R.id.rl_qr_code})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.ll_Exclusive_offers:
                // Each child screen gets the same cardId extra that this page was opened with.
                startActivity(new Intent(getContext(), ExclusiveoffersActivity.class).putExtra("cardId", cardId));
                break;
            case R.id.ll_Applicable_site:
                startActivity(new Intent(getContext(), ApplicablesiteActivity.class).putExtra("cardId", cardId));
                break;
            case R.id.ll_Charging_record:
                startActivity(new Intent(getContext(), CardChargingRecordActivity.class).putExtra("cardId", cardId));
                break;
            case R.id.rl_qr_code:
                // Opens the scanner with mark "1", the same extra the appointment details screen
                // passes.
                startActivity(new Intent(getContext(), ScanActivity.class).putExtra("mark", "1"));
                break;
        }
    }
}
