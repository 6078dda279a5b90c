/*
 * Redeems an electric-card exchange code in two steps. The code is typed in or filled in from a
 * scan result. A first request with exchange type "1" checks the code; only when it succeeds does
 * a second request with the same code and type "2" carry out the exchange, show the message and
 * finish the host activity. The confirm button is enabled only while the field holds text. A
 * single one-second click throttle is shared by the verify and confirm actions.
 */
package com.example.nzkjcdz.ui.couponcode.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.couponcode.json.JsonCouponcodeerdemption;
import com.example.nzkjcdz.ui.couponcode.json.JsonOktoUse;
import com.example.nzkjcdz.ui.scan.activity.ScanActivity;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

/**
 * @Description: 电卡兑换码兑换
 */
public class CouponcoderedemptionFragment extends BaseFragment {
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.et_qrcode)
    EditText et_qrcode;
    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;
    @BindView(R.id.tv_cardname)
    TextView tv_card_name;
    @BindView(R.id.tv_card_money)
    TextView tv_card_money;
    @BindView(R.id.tv_card_number)
    TextView tv_card_number;
    @BindView(R.id.ll_card_item)
    LinearLayout ll_card_item;
    @BindView(R.id.ll_card_item_two)
    LinearLayout ll_card_item_two;
    @BindView(R.id.ll_card_Details)
    LinearLayout ll_card_Details;
    @BindView(R.id.ll_qr_code)
    LinearLayout ll_qr_code;
    @BindView(R.id.ll_Verify_redemption_code)
    LinearLayout ll_Verify_redemption_code;
    @BindView(R.id.btn_ok)
    Button btn_ok;

    /**
     * mLastClickTime is shared by the verify and confirm cases, so tapping verify and then confirm
     * within one second drops the second tap.
     */
    public static final long TIME_INTERVAL = 1000;
    // 上次点击时间
    private long mLastClickTime = 0;
    // 现在时间
    private long nowTime;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_couponcoderedemption;
    }

    @Override
    protected void initData() {
        //加載標題
        titleBar.setTitle("券码兑换");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);

        //未輸入券碼不可點
        et_qrcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field greys out and disables the confirm button, and any character
                // enables it again. This includes text set from a scan result.
                if (s.toString().length() == 0) {
                    btn_ok.setBackgroundResource(R.drawable.login_btn_unshape);
                    btn_ok.setEnabled(false);
                } else {
                    btn_ok.setBackgroundResource(R.drawable.login_btn_shape);
                    btn_ok.setEnabled(true);
                }
            }
        });
    }

    @OnClick({R.id.iv_qr_code, R.id.ll_Verify_redemption_code, R.id.ll_qr_code, R.id.btn_ok})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            // The scanner is opened with request code 2 and mark "0"; onActivityResult matches on
            // that request code.
            case R.id.iv_qr_code:
                Intent intent = new Intent();
                intent.putExtra("mark", "0");
                intent.setClass(getContext(), ScanActivity.class);
                startActivityForResult(intent, 2);
                break;
            // Both layouts fall through to the same throttled check-and-verify path as the confirm
            // button.
            case R.id.ll_Verify_redemption_code:
            case R.id.ll_qr_code:  //验证兑换码
                nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    //判空
                    if (et_qrcode.getText().toString().equals("")) {
                        showToast("兑换码不能为空!");
                    } else { //立即兑换
                        getll_Verify_redemption_code();
                    }
                }
                break;
            case R.id.btn_ok:
                //立即兑换
                nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    //判空
                    if (et_qrcode.getText().toString().equals("")) {
                        showToast("兑换码不能为空!");
                    } else { //立即兑换
                        getll_Verify_redemption_code();
                    }
                }
                break;
        }
    }

    /**
     * 使用电卡
     */
    private void OKtoUse() {
        LoadUtils.showWaitProgress(getContext(), "");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("sellerNo", "whgjxny");
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("exchangeCode", et_qrcode.getText().toString());
        jsonObject.addProperty("iVirtualCardExchangeType", "2");

        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.electricCardsExchange)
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
                        Log.d("", "   使用电卡的返回结果    " + str);
                        if (str != null) {
                            Gson gson = new Gson();
                            JsonOktoUse jsonOktoUse = gson.fromJson(str.trim().toString(), new TypeToken<JsonOktoUse>() {
                            }.getType());
                            if (jsonOktoUse.getFailReason() == 0) {
                                //兑换成功
                                showToast(jsonOktoUse.getMessage() + "");
                                // On success the host activity is closed right after the toast.
                                getActivity().finish();
                            } else {
                                showToast(jsonOktoUse.getMessage() + "");
                            }

                        } else {
                            showToast("当前数据为空!");
                        }
                    }
                }).star(httpSocket);

    }

    /**
     * 验证兑换码
     */
    private void getll_Verify_redemption_code() {
        LoadUtils.showWaitProgress(getContext(), "");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("sellerNo", "whgjxny");
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("exchangeCode", et_qrcode.getText().toString());
        jsonObject.addProperty("iVirtualCardExchangeType", "1");

        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.electricCardsExchange)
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
                        Log.d("", "   兑换成功    " + str);
                        if (str != null) {
                            Gson gson = new Gson();
                            JsonCouponcodeerdemption jsonCouponcodeerdemption = gson.fromJson(str.trim().toString(), new TypeToken<JsonCouponcodeerdemption>() {
                            }.getType());
                            if (jsonCouponcodeerdemption.getFailReason() == 0) {
                                OKtoUse();
                            } else {
                                showToast(jsonCouponcodeerdemption.getMessage() + "");
                            }

                        } else {
                            showToast("当前数据为空!");
                        }
                    }
                }).star(httpSocket);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 with result code 1 is handled, and the field is filled only when the
        // "result" extra is non-empty.
        if (requestCode == 2 && resultCode == 1) {
            String s = data.getStringExtra("result");
            if (s != null && !s.equals("")) {
                et_qrcode.setText(s);
            }
        }
        // The superclass is called after the field is filled.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
