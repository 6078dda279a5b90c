/*
 * Shows the bill of a finished charge and collects and submits the user's evaluation. initData
 * reads busId and orderId from the app-wide billSendInfo and posts the bill query as request 1.
 * resultSucess fills the bill views and hides the evaluation area if the order was already
 * commented. The submit button builds a JSON comment from the star rating, the selected tags, the
 * text and Base64 photos, and sends it as request 2; a successful reply closes the activity.
 * Photos come from a picker activity whose paths the nine-photo layout holds until submit.
 */
package com.example.nzkjcdz.ui.scan.fragment;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.ui.scan.bean.BillSendInfo;
import com.example.nzkjcdz.ui.scan.bean.JsonChargeDetail;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 充电完成: 本次充电的账单 (电站、桩、起止时间、时长、电量、金额、优惠抵扣), 以及评价
 * (星级与五个等级文字、四个标签、文字、照片), 提交评价。订单来自 App.billSendInfo。
 */
public class ChargeFinishFragment extends BaseFragment implements BaseView, BGASortableNinePhotoLayout.Delegate {
    /**
     * Indexed by the whole-star rating cast to int, so the bar's value must stay within 0 to 5;
     * index 0 is the prompt shown while unrated.
     */
    private static final String[] LEVELS = {"请评分", "很差", "较差", "一般", "满意", "非常满意"};
    @BindView(R.id.titleBar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.tv_convenient)
    TextView tv_convenient;
    @BindView(R.id.tv_environment)
    TextView tv_environment;
    @BindView(R.id.tv_preference)
    TextView tv_preference;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.et_release_content)
    EditText et_release_content;
    @BindView(R.id.tv_stationname)
    TextView tv_stationname;
    @BindView(R.id.tv_timeS)
    TextView tv_timeS;
    @BindView(R.id.tv_cdfinish_money)
    TextView tv_cdfinish_money;
    @BindView(R.id.tv_power)
    TextView tv_power;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.rating_bar)
    RatingBar rating_bar;
    @BindView(R.id.tv_pileNo)
    TextView tv_pileNo;
    @BindView(R.id.add_photos)
    BGASortableNinePhotoLayout photoLayout;
    @BindView(R.id.tv_branch)
    TextView tv_branch;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_three)
    TextView tv_three;
    @BindView(R.id.tv_four)
    TextView tv_four;
    @BindView(R.id.tv_five)
    TextView tv_five;
    @BindView(R.id.et_appointContent_content)
    EditText et_appointContent_content;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.yhqlist)
    ListView yhqlist;
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * One presenter serves both requests; results return through resultSucess and resultFailure
     * tagged with the request code passed here (1 bill, 2 comment).
     */
    private BasePresenter basePresenter = new BasePresenter(getActivity(), this);
    /**
     * Taken from App in initData and used by both the bill query and the comment, so it must be
     * set before this fragment opens.
     */
    private BillSendInfo billSendInfo;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_charge_finish;
    }

    @Override
    protected void initData() {
        mTitleBar.setTitle("充电完成");
        mTitleBar.setBackOnClick(this);
        photoLayout.init(getActivity());
        photoLayout.setDelegate(this);
        // Highlights only the label whose position matches the whole-star rating and shows its
        // word; e.g. 3.5 stars casts to 3, selects tv_three and shows "一般", while 0 selects none
        // and shows "请评分".
        rating_bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                TextView[] levels = {tv_one, tv_two, tv_three, tv_four, tv_five};
                for (int i = 0; i < levels.length; i++) {
                    levels[i].setSelected(i + 1 == (int) rating);
                }
                tv_branch.setText(LEVELS[(int) rating]);
            }
        });
        billSendInfo = App.getInstance().billSendInfo;
        // The bill is looked up by busId and orderId and sent with the token as header; code 1
        // routes the reply to the bill branch of resultSucess.
        Map<String, Object> map = new HashMap<>();
        map.put("busId", billSendInfo.busId);
        map.put("orderId", billSendInfo.orderId);
        basePresenter.postRequesttoHead(getActivity(), url(RequestURLTwo.querySuccessChargDatil), true, map, App.getInstance().getToken() + "", 1);
    }

    private String url(String name) {
        return "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + name;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.tv_one:
            case R.id.tv_two:
            case R.id.tv_three:
            case R.id.tv_four:
            case R.id.tv_five:
                // The five level labels share one LinearLayout, so their child order defines the
                // score: the third child has index 2 and sets 3 stars. setRating then fires the
                // rating listener, which updates the highlight and the level text.
                rating_bar.setRating(1 + ((LinearLayout) v.getParent()).indexOfChild(v));
                break;
            case R.id.tv_convenient:
            case R.id.tv_environment:
            case R.id.tv_preference:
            case R.id.tv_service:
                // Tags only toggle their selected state; sendComment reads that state when
                // building the tag list.
                v.setSelected(!v.isSelected());
                break;
            case R.id.btn_ok://提交评价
                sendComment();
                break;
            default:
                break;
        }
    }

    /**
     * Any exception while reading photos or building the JSON ends in the same toast and no
     * request is sent.
     */
    private void sendComment() {
        try {
            StringBuilder tags = new StringBuilder();
            for (TextView tag : new TextView[]{tv_convenient, tv_environment, tv_preference, tv_service}) {
                if (tag.isSelected()) {
                    // Joins selected tag texts with commas in the fixed order below, e.g. only the
                    // first and fourth selected gives "text1,text4" with no trailing comma.
                    tags.append(tags.length() == 0 ? "" : ",").append(tag.getText());
                }
            }
            JSONArray pics = new JSONArray();
            // Each picked photo is read whole and encoded without line breaks, so pics holds one
            // Base64 string per photo in layout order.
            for (String path : photoLayout.getData()) {
                InputStream in = new FileInputStream(new File(path));
                byte[] bytes = new byte[in.available()];
                in.read(bytes);
                in.close();
                pics.put(Base64.encodeToString(bytes, Base64.NO_WRAP));
            }
            JSONObject json = new JSONObject();
            json.put("orderId", billSendInfo.orderId);
            json.put("busId", billSendInfo.busId);
            // Whole stars only; an unrated bar sends 0.
            json.put("score", (int) rating_bar.getRating());
            json.put("tags", tags.toString());
            json.put("content", et_release_content.getText().toString().trim());
            json.put("pics", pics);
            // Unlike the bill query, the comment goes as a JSON string body; code 2 routes its
            // reply to the else branch of resultSucess.
            basePresenter.jsonRequesttoHead(getActivity(), url(RequestURLTwo.commentTwo), true, json.toString(), App.getInstance().getToken() + "", 2);
        } catch (Exception e) {
            showToast("照片读取失败");
        }
    }

    @Override
    public void resultSucess(int requestCode, String json) {
        if (requestCode == 1) {
            // A nonzero code shows the server message and leaves the bill views unfilled.
            JsonChargeDetail detail = new Gson().fromJson(json, JsonChargeDetail.class);
            if (detail.code != 0) {
                showToast("" + detail.msg);
                return;
            }
            JsonChargeDetail.DataBean data = detail.data;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            // Whole minutes, truncated: a start of 10:00:00 and an end of 11:35:40 differ by
            // 5740000 ms, giving 95 minutes, shown below as 1小时35分钟.
            long minutes = (data.endTime - data.startTime) / 60000;
            tv_cdfinish_money.setText("¥" + data.money);
            tv_stationname.setText(data.stationName);
            tv_pileNo.setText(data.pileNo + "桩 " + data.gunNo + "号枪");
            tv_timeS.setText(format.format(new Date(data.startTime)) + " 至 " + format.format(new Date(data.endTime)));
            tv_time.setText(minutes / 60 + "小时" + minutes % 60 + "分钟");
            tv_power.setText(String.format(Locale.CHINA, "%.2f度", data.power));
            tv_amount.setText(data.money + "元");
            tv_money.setText("-" + data.couponMoney + "元");
            // couponMoney arrives as text and is parsed here; the discount row shows only for a
            // positive amount, and a non-numeric value throws NumberFormatException, which nothing
            // here catches.
            ll_show.setVisibility(Double.parseDouble(data.couponMoney) > 0 ? View.VISIBLE : View.GONE);
            // An already-commented order hides the evaluation area, so no second comment can be
            // made from this screen.
            ll.setVisibility(data.commented ? View.GONE : View.VISIBLE);
        } else {
            try {
                JSONObject result = new JSONObject(json);
                showToast(result.optString("msg"));
                // The message is shown on every reply, but only code 0 closes the screen;
                // otherwise the user stays and can submit again.
                if (result.optInt("code") == 0) {
                    getActivity().finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void resultFailure(int requestCode, String msg) {
        // Same toast for both requests; no state changes, so the user can retry the action.
        showToast("网络连接失败,请稍后重试");
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The picker may add only the remaining capacity, e.g. a maximum of 9 with 3 already added
        // allows 6; request code 1 is the activity-result code, separate from the presenter's
        // codes.
        startActivityForResult(BGAPhotoPickerActivity.newIntent(getActivity(), null,
                photoLayout.getMaxItemCount() - photoLayout.getItemCount(), null, false), 1);
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        photoLayout.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves the photo list unchanged.
        if (requestCode == 1 && resultCode == android.app.Activity.RESULT_OK) {
            photoLayout.addMoreData(BGAPhotoPickerActivity.getSelectedImages(data));
        }
    }
}
