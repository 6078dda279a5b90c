/*
 * Collects what an electronic invoice needs and submits it as a JSON request. The inputs are a
 * title type, a title, an enterprise taxpayer number and an email, and they apply to an amount and
 * a list of bill ids passed in the fragment arguments. initData reads the arguments and registers
 * with EventBus, and onDestroyView undoes both the registration and the view binding. Pressing
 * btn_askbill validates the fields, sends the request through HttpSocket and shows a wait dialog
 * that the callbacks dismiss. A response with failReason 0 posts AskReceiptBackEvent, which this
 * same fragment receives and answers by closing itself.
 */
package com.example.nzkjcdz.ui.record.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.record.bean.AskReceiptInfo;
import com.example.nzkjcdz.ui.record.event.AskReceiptBackEvent;
import com.example.nzkjcdz.ui.scan.event.BackScanEvent;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.ScrollListView;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AskReceiptFragment extends BaseFragment {
    Unbinder unbinder;
    Unbinder unbinder1;
    @BindView(R.id.empty)
    LinearLayout mViewEmpty;
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.sl_consumption_details)
    ScrollListView slConsumptionDetails;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.et_invoiceRise)
    EditText etInvoiceRise;
    @BindView(R.id.et_dutyParagraph)
    EditText etDutyParagraph;
    @BindView(R.id.enterprise_layout)
    LinearLayout enterpriseLayout;
    @BindView(R.id.tv_invoiceMoney)
    TextView tvInvoiceMoney;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.qqqq)
    LinearLayout qqqq;
    @BindView(R.id.btn_askbill)
    Button btnAskbill;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.prompt)
    TextView prompt;
    @BindView(R.id.ll_empty)
    RelativeLayout llEmpty;
    @BindView(R.id.rb_myself)
    RadioButton rbMyself;
    @BindView(R.id.rb_invoiceRise)
    RadioButton rbInvoiceRise;
    @BindView(R.id.invoiceItemEnum)
    TextView invoiceItemEnum;
    /**
     * The fields are filled from the trimmed EditText contents when the submit button is pressed
     * and are read later by StartorderInvoice.
     */
    private String InvoiceRise;      //发票抬头
    private String dutyParagraph;    //企业纳税人
    /**
     * The amount as a whole number in hundredths: shown divided by 100 and sent unchanged as
     * invoiceMoney.
     */
    private int num;
    /**
     * Replaced by the argument list in initData; every entry must parse as a long, or Long.valueOf
     * in StartorderInvoice throws NumberFormatException.
     */
    List<String> billIds = new ArrayList<>();
    /**
     * At least one integer digit and two to three decimals: num 1234 shows as 12.34, num 5 as
     * 0.05.
     */
    DecimalFormat df = new DecimalFormat("######0.00#");

    private String Email;
    private long mLastClickTime = 0;
    public static final long TIME_INTERVAL = 1000L;
    /**
     * 0 means no title type chosen yet, 1 comes from rb_myself and 2 from rb_invoiceRise; the
     * value is sent as invoiceRiseTypeEnum.
     */
    int riseType = 0;

    @Override
    protected void initData() {
        // Required for the two @Subscribe methods to receive events; onDestroyView removes the
        // registration.
        EventBus.getDefault().register(this);
        titleBar.setTitle("开具电子发票");
        titleBar.setBackOnClick(this);
        titleBar.setBackVisibility(View.VISIBLE);
        // Bundle.getInt returns 0 when the key is absent, so a missing amount shows as 0.00 rather
        // than failing.
        num = getArguments().getInt("allprice");
        billIds = getArguments().getStringArrayList("billIds");
        tvInvoiceMoney.setText(df.format((double) num / 100));
        invoiceItemEnum.setText(getArguments().getString("tvInvoiceMoney"));   //设置类目

    }

    @Override
    protected void getNetworkRequest() {


    }

    /**
     * Reached through the title bar's back button, registered with setBackOnClick(this) in
     * initData.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finishFragment();

        }
    }


    /**
     * 检测结果为空
     *
     * @param isEmpty
     */
    private void showEmpty(boolean isEmpty) {
        try {
            if (isEmpty) {
                mViewEmpty.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            } else {
                mViewEmpty.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops the subscribers from calling finishFragment on a fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        // unbinder1 is set in onCreateView; unbinding nulls every bound view field.
        unbinder1.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackScanEvent(BackScanEvent event) {
        finishFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAskReceiptBackEvent(AskReceiptBackEvent event) {
        finishFragment();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields and click handlers to the view the base class returns.
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 获取布局文件ID
     *
     * @return
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_ask_receipt;
    }


    @OnClick({R.id.rb_myself, R.id.rb_invoiceRise, R.id.et_invoiceRise, R.id.et_dutyParagraph, R.id.enterprise_layout, R.id.tv_invoiceMoney, R.id.et_email, R.id.btn_askbill, R.id.empty})
    public void onViewClicked(View view) {
        // The edit texts, layout and money label have click listeners bound, but their cases do
        // nothing.
        switch (view.getId()) {
            case R.id.rb_myself:        //个人选项
                // Personal titles hide the enterprise taxpayer section and enterprise titles show
                // it, so the number is only entered when it is sent.
                riseType = 1;
                enterpriseLayout.setVisibility(View.GONE);

                break;
            case R.id.rb_invoiceRise:       //企业选项
                riseType = 2;
                enterpriseLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.et_invoiceRise:       /*抬头单位*/
                break;
            case R.id.et_dutyParagraph:     /*纳税人*/
                break;
            case R.id.enterprise_layout:
                break;

            case R.id.et_email:     /*邮箱*/
                break;
            case R.id.btn_askbill:      /*开具发票*/
                InvoiceRise = etInvoiceRise.getText().toString().trim();
                dutyParagraph = etDutyParagraph.getText().toString().trim();
                Email = etEmail.getText().toString().trim();
                // Only the first failing check shows a toast; for example, with no type chosen and
                // an empty email, only the title-type message appears.
                if (riseType == 0) {
                    showToast("请选择抬头类型");
                } else if (InvoiceRise.trim().length() == 0) {
                    showToast("发票抬头不能为空，请重新填写");
                } else if (riseType == 2 && dutyParagraph.trim().length() == 0) {
                    showToast("企业纳税人识别号不能为空，请重新填写");
                } else if (Email.length() == 0) {
                    showToast("电子邮箱不能为空，请重新填写");
                } else if (!Utils.isEmail(Email)) {
                    showToast("电子邮箱格式不正确，请重新填写");
                }
                // The request is sent only when every check passes. The taxpayer number is
                // required only for enterprise (riseType 2).
                if (InvoiceRise.length() > 0 && (Email.length() > 0) && riseType == 1 && Utils.isEmail(Email)) {
                    // Example: riseType 2 with a title and a valid email but an empty taxpayer
                    // number shows the toast from the third check, and neither branch sends a
                    // request.
                    StartorderInvoice();
                    LoadUtils.showWaitProgress(getActivity(), "开具发票中，请稍后...");

                } else if (InvoiceRise.length() > 0 && (Email.length() > 0) && riseType == 2 && Utils.isEmail(Email) && dutyParagraph.length() > 0) {
                    StartorderInvoice();
                    LoadUtils.showWaitProgress(getActivity(), "开具发票中，请稍后...");
                }


                break;
            default:
                break;
        }

    }

    /*开具发票*/
    private void StartorderInvoice() {
        // Builds the request body; billIds is added as a numeric array after the scalar fields.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("sellerNo", Constants.SELLERNO);
        jsonObject.addProperty("invoiceRiseTypeEnum", riseType);
        jsonObject.addProperty("invoiceRise", InvoiceRise); /*发票抬头  */
        jsonObject.addProperty("invoiceMoney", num);//总金额
        jsonObject.addProperty("email", Email);
        // The taxpayer number is sent only for enterprise titles.
        if (riseType == 2) {
            jsonObject.addProperty("dutyParagraph", dutyParagraph);//企业钠税人识别号
        }
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < billIds.size(); i++) {
            // Each id is converted so it is sent as a JSON number: "1001" becomes 1001, not
            // "1001".
            jsonArray.add(Long.valueOf(billIds.get(i)));
        }
        jsonObject.add("billIds", jsonArray);
        // log a copy without the token
        JsonObject logJson = jsonObject.deepCopy();
        logJson.remove("token");
        Utils.out("", "   jsonObject:" + logJson.toString());
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.orderInvoice)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        // On a connection failure the wait dialog is closed and the form is
                        // swapped for the empty view.
                        try {
                            LoadUtils.dissmissWaitProgress();
                            Utils.out("开具发票连接失败", "");
                            showToast( "连接失败,请稍后再试!");
                            showEmpty(true);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onPostResponse(String response) {
                        try {
                            Utils.out("开具发票请求成功", response);
                            LoadUtils.dissmissWaitProgress();
                            Utils.logd("dev1552", "  " + response);
                            if (response != null) {
                                // The server's message is shown whatever the outcome; only
                                // failReason 0 counts as success and triggers closing.
                                AskReceiptInfo askReceiptInfo = new Gson().fromJson(response, AskReceiptInfo.class);
                                Utils.logd("开具发票请求成功", "  完成解析  进入判断");
                                showToast("" + askReceiptInfo.message);
                                if (askReceiptInfo.failReason == 0) {
                                    EventBus.getDefault().post(new AskReceiptBackEvent());
                                }
                            }
                        } catch (Exception e) {
                            // Covers parse errors and any failure while updating the UI, with a
                            // generic failure toast.
                            e.printStackTrace();
                            showToast("开具发票失败,请稍后再试!");
                        } finally {
                            // Dismissing again in finally closes the wait dialog on every path,
                            // including exceptions.
                            LoadUtils.dissmissWaitProgress();
                        }
                    }
                })
                .star(httpSocket);
    }
}
