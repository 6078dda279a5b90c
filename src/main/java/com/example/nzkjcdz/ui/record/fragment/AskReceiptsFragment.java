/*
 * Invoice request form bound with ButterKnife. initData reads the amount in fen and the category
 * from the hosting activity's intent. A tap on the title row switches between personal and
 * company, and the tax-number block shows only for company. The title-bar menu checks the fields,
 * then builds a JSON body with token, seller number, title type, title, amount, email and bill
 * ids. It sends the body to orderInvoice through HttpSocket behind a wait dialog. failReason 0
 * closes the activity; any other reply only shows its message.
 */
package com.example.nzkjcdz.ui.record.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.record.bean.AskReceiptInfo;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.DecimalFormat;

/**
 * 开具电子发票 (AskReceiptFragment 的另一版): 点抬头一栏在个人/企业间切换, 标题栏菜单提交
 * orderInvoice; 金额、订单和类目来自页面的 extras allprice, billIds ("a-b"), tvInvoiceMoney。
 */
public class AskReceiptsFragment extends BaseFragment {
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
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
    @BindView(R.id.invoiceItemEnum)
    TextView invoiceItemEnum;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_Invoice)
    TextView tv_Invoice;
    @BindView(R.id.et_ForMoreInformation)
    EditText et_ForMoreInformation;
    /** 1 个人, 2 企业 */
    private int riseType = 1;
    /**
     * Invoice amount in fen, truncated from the allprice extra; shown in yuan and sent to the
     * server unchanged.
     */
    private int num;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_ask_receipts;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("开具电子发票");
        titleBar.setBackOnClick(this);
        titleBar.setMenu("提交");
        titleBar.setMenuVisibility(View.VISIBLE);
        Intent intent = getActivity().getIntent();
        // E.g. "12345.0" becomes 12345 fen and shows as 123.45; a missing or non-numeric extra
        // throws while the page sets up.
        num = (int) Double.parseDouble(intent.getStringExtra("allprice"));
        tvInvoiceMoney.setText(new DecimalFormat("######0.00").format(num / 100.0));
        invoiceItemEnum.setText(intent.getStringExtra("tvInvoiceMoney"));
        tv_Invoice.setText("个人");
    }

    /**
     * Back clicks from the title bar also arrive here as iv_back through setBackOnClick, and they
     * finish the whole activity.
     */
    @Override
    @OnClick(R.id.ll_invoiceRise)
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            getActivity().finish();
        } else if (v.getId() == R.id.ll_invoiceRise) {
            // Switches between 1 and 2. Hiding the tax-number block keeps any text typed there,
            // but that text is sent only while the type is company.
            riseType = riseType == 1 ? 2 : 1;
            tv_Invoice.setText(riseType == 1 ? "个人" : "企业");
            enterpriseLayout.setVisibility(riseType == 1 ? View.GONE : View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_menu)
    void onViewClicked(View view) {
        String invoiceRise = etInvoiceRise.getText().toString().trim();
        String dutyParagraph = etDutyParagraph.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        // Checks run in order and stop at the first failure, so only one message shows. The tax
        // number is required only for company titles, and the email is checked with Utils.isEmail
        // for both types.
        if (invoiceRise.length() == 0) {
            showToast("发票抬头不能为空，请重新填写");
            return;
        } else if (riseType == 2 && dutyParagraph.length() == 0) {
            showToast("企业纳税人识别号不能为空，请重新填写");
            return;
        } else if (!Utils.isEmail(email)) {
            showToast("电子邮箱格式不正确，请重新填写");
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("sellerNo", Constants.SELLERNO);
        jsonObject.addProperty("invoiceRiseTypeEnum", riseType);
        jsonObject.addProperty("invoiceRise", invoiceRise);
        jsonObject.addProperty("invoiceMoney", num);
        jsonObject.addProperty("email", email);
        // Left out entirely for personal titles rather than sent empty.
        if (riseType == 2) {
            jsonObject.addProperty("dutyParagraph", dutyParagraph);
        }
        JsonArray billIds = new JsonArray();
        // Ids come from the "-"-joined billIds extra, e.g. "11-12" gives [11, 12]; a part that is
        // not a number throws NumberFormatException before anything is sent.
        for (String id : getActivity().getIntent().getStringExtra("billIds").split("-")) {
            billIds.add(Long.valueOf(id));
        }
        jsonObject.add("billIds", billIds);
        // The wait dialog is dismissed in both callbacks, so any finished request, success or
        // failure, closes it.
        LoadUtils.showWaitProgress(getActivity(), "开具发票中，请稍后...");
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.orderInvoice)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String response) {
                        LoadUtils.dissmissWaitProgress();
                        // A missing message field shows as "null" because of the string
                        // concatenation.
                        AskReceiptInfo info = new Gson().fromJson(response, AskReceiptInfo.class);
                        showToast("" + info.message);
                        if (info.failReason == 0) {
                            // Closing the activity, not popping a fragment, is what ends this page
                            // after a successful invoice.
                            getActivity().finish();
                        }
                    }
                })
                .star(httpSocket);
    }
}
