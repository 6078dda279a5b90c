/*
 * Edits an existing invoice title. initData fills the form from extras on the hosting activity's
 * intent, and onClick switches between the personal and enterprise title types. EditinvoiceTwo
 * validates the fields before ModifyinvoiceTwo posts them with the user's token through
 * BasePresenter as request type 1. The presenter answers through resultSucess or resultFailure,
 * which both run their work on the UI thread; a response with code 0 posts two IsCharing events
 * and closes the activity. riseType (1 enterprise, 2 personal) and checked (1 or 0 for the default
 * switch) are the state the listeners set and the request reads.
 */
package com.example.nzkjcdz.ui.record.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.ui.record.bean.jsonEditinvoice;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EditinvoiceFragment extends BaseFragment implements BaseView {
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.et_invoiceRise)
    EditText etInvoiceRise;
    @BindView(R.id.et_dutyParagraph)
    EditText etDutyParagraph;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.bt_ok)
    Button bt_ok;
    @BindView(R.id.bt_cancel)
    Button bt_cancel;
    @BindView(R.id.tv_switch)
    Switch tv_switch;

    @BindView(R.id.rb_myself)
    RadioButton rbMyself;
    @BindView(R.id.rb_invoiceRise)
    RadioButton rbInvoiceRise;
    @BindView(R.id.enterprise_layout)
    LinearLayout enterpriseLayout;
    /**
     * 0 means no type chosen. initData sets it to 1 or 2 in both branches, so the check in
     * EditinvoiceTwo fires only if initData has not run.
     */
    private int riseType = 0;
    private BasePresenter basePresenter = new BasePresenter(getContext(), this);
    private Boolean IsChecked;
    /**
     * Holds the default switch as 1 or 0; this int, not IsChecked, is what ModifyinvoiceTwo sends
     * as isDefault.
     */
    private int checked;

    /**
     * The tax number from the intent, kept so that choosing the enterprise type can restore it
     * after the personal option cleared the field. The lower-case dutyParagraph holds the trimmed
     * value read at submit time.
     */
    private String DutyParagraph;
    /**
     * Identifier of the record being edited, taken from the intent and sent unchanged as id.
     */
    private String id;

    /**
     * 发票抬头
     */
    private String InvoiceRise;
    /**
     * 企业纳税人识别号
     */
    private String dutyParagraph;
    /**
     * 接收发票电子邮箱
     */
    private String Email;

    @Override
    protected void initData() {
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setTitle("修改发票信息");
        titleBar.setBackOnClick(this);
        // All values arrive as string extras. InvoiceRiseType and IsDefault must be present,
        // because equals is called on them directly below.
        Intent intent = getActivity().getIntent();
        String InvoiceRiseType = intent.getStringExtra("InvoiceRiseType");
        id = intent.getStringExtra("id");
        String isDefault = intent.getStringExtra("IsDefault");
        String InvoiceRise = intent.getStringExtra("InvoiceRise");
        DutyParagraph = intent.getStringExtra("DutyParagraph");
        String email = intent.getStringExtra("Email");
        // A missing or empty extra leaves its field as laid out.
        if (InvoiceRise != null && !InvoiceRise.equals("")) {
            etInvoiceRise.setText("" + InvoiceRise);
        }
        if (DutyParagraph != null && !DutyParagraph.equals("")) {
            etDutyParagraph.setText("" + DutyParagraph);
        }
        if (email != null && !email.equals("")) {
            etEmail.setText("" + email);
        }

        // Type "2" selects the personal title and hides the enterprise block with its tax number;
        // any other value, such as "1", is treated as enterprise.
        if (InvoiceRiseType.equals("2")) {
            enterpriseLayout.setVisibility(View.GONE);
            rbMyself.setChecked(true);
            riseType = 2;
        } else {
            enterpriseLayout.setVisibility(View.VISIBLE);
            rbInvoiceRise.setChecked(true);
            riseType = 1;
        }
        // Only the exact string "true" turns the default switch on; any other value, including
        // "TRUE", leaves it off.
        if (isDefault.equals("true")) {
            tv_switch.setChecked(true);
            IsChecked = true;
            checked = 1;
        } else {
            tv_switch.setChecked(false);
            IsChecked = false;
            checked = 0;
        }

        // The listener is attached after the initial setChecked, so seeding the switch does not
        // fire it; from then on it keeps checked in step with the switch.
        tv_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    IsChecked = true;
                    checked = 1;
                } else {
                    IsChecked = false;
                    checked = 0;
                }
            }
        });
    }

    /**
     * enterprise_layout is bound here but has no case below, so tapping it does nothing.
     */
    @OnClick({R.id.enterprise_layout, R.id.bt_ok, R.id.rb_myself, R.id.rb_invoiceRise, R.id.bt_cancel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.rb_myself:
                riseType = 2;
                enterpriseLayout.setVisibility(View.GONE);
                // Switching to personal clears the tax number, since dutyParagraph is read and
                // posted for both types.
                etDutyParagraph.setText("");
                break;
            case R.id.rb_invoiceRise:
                riseType = 1;
                enterpriseLayout.setVisibility(View.VISIBLE);
                // Restores the tax number that came with the intent, not what the user last typed,
                // because the personal option erased the field.
                if (DutyParagraph != null && !DutyParagraph.equals("")) {
                    etDutyParagraph.setText("" + DutyParagraph);
                }
                break;
            case R.id.bt_ok:
                EditinvoiceTwo();
                break;
            case R.id.bt_cancel:
                // Cancel only blanks the three text fields; the type, the default switch and id
                // are kept, and nothing is sent.
                etInvoiceRise.setText("");
                etDutyParagraph.setText("");
                etEmail.setText("");
                break;

        }
    }

    /**
     * Reads and trims the three fields into the shared strings, then checks them in order and
     * shows only the first failing message. The checks are: a type chosen, a non-empty title, a
     * tax number for enterprise (1), and for both types a non-empty email that passes
     * Utils.isEmail. For example, riseType 2 with an empty tax field still submits once the title
     * and email pass. ModifyinvoiceTwo runs only when every check succeeds.
     */
    private void EditinvoiceTwo() {
        InvoiceRise = etInvoiceRise.getText().toString().trim();
        dutyParagraph = etDutyParagraph.getText().toString().trim();
        Email = etEmail.getText().toString().trim();
        if (riseType == 0) {
            showToast("请选择抬头类型");
        } else if (InvoiceRise.length() == 0) {
            showToast("发票抬头不能为空，请重新填写");
        } else if (riseType == 1) {
            if (dutyParagraph.length() == 0) {
                showToast("企业纳税人识别号不能为空，请重新填写");
            } else if (Email.length() == 0) {
                showToast("电子邮箱不能为空，请重新填写");
            } else if (!Utils.isEmail(Email)) {
                showToast("电子邮箱格式不正确，请重新填写");
            } else {
                ModifyinvoiceTwo();
            }

        } else {
            if (Email.length() == 0) {
                showToast("电子邮箱不能为空，请重新填写");
            } else if (!Utils.isEmail(Email)) {
                showToast("电子邮箱格式不正确，请重新填写");
            } else {
                ModifyinvoiceTwo();
            }
        }
    }

    /**
     * 修改发票信息
     */
    private void ModifyinvoiceTwo() {
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.modifyInvoiceTitle;
        Map<String, Object> map = new HashMap<>();
        // Text values are prefixed with "", so a null becomes the string "null" instead of
        // throwing. isDefault goes as the int checked, and id goes as the raw string.
        map.put("invoiceRise", "" + InvoiceRise);
        map.put("invoiceRiseType", "" + riseType);
        map.put("dutyParagraph", "" + dutyParagraph);
        map.put("email", "" + Email);
        map.put("isDefault", checked);
        map.put("id", id);
        // The final 1 matches the type that resultSucess and resultFailure check before acting.
        basePresenter.postRequesttoHead(getContext(), url, true, map, "" + App.getInstance().getToken(), 1);
    }

    @Override
    public void resultSucess(final int type, final String json) {
        // The work is posted to the UI thread because it shows toasts and finishes the activity.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type == 1) {//修改发票抬头
                    if (json != null) {
                        Gson gson = new Gson();
                        // Parses into jsonEditinvoice. Code 0 is success; any other code shows the
                        // server's msg and keeps the form open.
                        jsonEditinvoice modifyInvoiceTitle = gson.fromJson(json.trim().toString(), new TypeToken<jsonEditinvoice>() {}.getType());
                        if (modifyInvoiceTitle.getCode() == 0) {
                            // Two IsCharing events, with codes 105 and 106, are posted on the
                            // default EventBus before the activity closes.
                            EventBus.getDefault().post(new IsCharing("105"));
                            EventBus.getDefault().post(new IsCharing("106"));
                            showToast("" + modifyInvoiceTitle.getMsg());
                            getActivity().finish();
                        } else {
                            showToast("" + modifyInvoiceTitle.getMsg());
                        }
                    } else {
                        // A null body is reported with a message instead of being parsed.
                        showToast("当前数据为空!");
                    }
                }
            }
        });
    }

    @Override
    public void resultFailure(final int type, final String Msg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type == 1) {//修改发票抬头
                    // The message is shown as received; the "" prefix turns a null message into
                    // "null".
                    showToast("" + Msg);
                }
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.etitinvoice_fragment;
    }
}
