/*
 * A hidden screen for editing four stored strings (port, IP, seller number and seller id), kept in
 * shared preferences under the keys new_Port, new_Url, new_sellerNo and new_sellerId. initData
 * fills each input from its stored value, or from a fixed default when the stored value is null or
 * empty. onClick saves the inputs and closes the host activity, or, from the title bar menu,
 * blanks all four keys and the inputs. An empty string under a key therefore counts the same as no
 * value at all.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.utils.SPUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;

/**
 * @Description 隐藏页
 */
public class SetconfigurationFragment extends BaseFragment {
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.et_ip)
    EditText etIp;
    @BindView(R.id.et_port)
    EditText etPort;
    @BindView(R.id.btn_save_login_out)
    Button btnSaveLoginOut;
    @BindView(R.id.et_sellerno)
    EditText etSellerno;
    @BindView(R.id.et_sellerId)
    EditText et_sellerId;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_setconfiguration;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(getActivity());
    }


    @Override
    protected void initData() {
        titleBar.setTitle("隐藏页");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        titleBar.setMenu("清空当前设置");
        titleBar.setmMenueColor(Color.BLACK);
        titleBar.setMenuVisibility(View.VISIBLE);
        titleBar.setOnClickListener(this);

        // onClick writes these same four keys; a value it cleared to an empty string falls to the
        // default below.
        String cachePort = SPUtils.getSharedStringData(App.getInstance(), "new_Port");
        String cacheUrl = SPUtils.getSharedStringData(App.getInstance(), "new_Url");
        String cacheSellerno = SPUtils.getSharedStringData(App.getInstance(), "new_sellerNo");
        String cacheSellerId = SPUtils.getSharedStringData(App.getInstance(), "new_sellerId");

        if (!TextUtils.isEmpty(cachePort)) {
            etPort.setText(cachePort);
        } else {
            // Example: after the menu clears new_Port to an empty string, reopening this screen
            // shows 7100 here.
            etPort.setText("7100");
        }

        if (!TextUtils.isEmpty(cacheUrl)) {
            etIp.setText(cacheUrl);
        } else {
            etIp.setText("203.0.113.10");
        }

        if (!TextUtils.isEmpty(cacheSellerno)) {
            etSellerno.setText(cacheSellerno);
        } else {
            etSellerno.setText(Constants.SELLERNO);
        }

        if (!TextUtils.isEmpty(cacheSellerId)) {
            et_sellerId.setText(cacheSellerId);
        } else {
            et_sellerId.setText("29");
        }
    }

    @Override
    @OnClick({R.id.et_ip, R.id.et_port, R.id.btn_save_login_out, R.id.tv_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save_login_out:
                // Checks run port, IP, seller number, seller id, and each value is written as soon
                // as it passes; with port and IP filled but seller number empty, port and IP are
                // stored, a toast shows and the activity stays open.
                if (etPort.getText().toString().length() != 0) {
                    SPUtils.setSharedStringData(App.getInstance(), "new_Port", etPort.getText().toString());
                    if (etIp.getText().toString().length() != 0) {
                        SPUtils.setSharedStringData(App.getInstance(), "new_Url", etIp.getText().toString());
                        if(etSellerno.getText().toString().length() == 0){
                            showToast("请填写商家号");
                            return;
                        }else {
                            SPUtils.setSharedStringData(App.getInstance(), "new_sellerNo", etSellerno.getText().toString());
                        }
                        if(et_sellerId.getText().toString().length() == 0){
                            showToast("请填写商家Id");
                            return;
                        }else {
                            SPUtils.setSharedStringData(App.getInstance(), "new_sellerId", et_sellerId.getText().toString());
                        }

                        Utils.out("重启app了","");
                        // The activity is closed only when all four inputs were non-empty.
                        getActivity().finish();

                    } else {
                        showToast("请填写IP");
                    }
                } else {
                    showToast("请填写端口号");
                }
                break;
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.tv_menu:
                // Keys are set to empty strings rather than removed; initData treats empty like
                // missing, so the defaults return on the next open.
                SPUtils.setSharedStringData(App.getInstance(), "new_Port", "");
                SPUtils.setSharedStringData(App.getInstance(), "new_Url", "");
                SPUtils.setSharedStringData(App.getInstance(), "new_sellerNo", "");
                SPUtils.setSharedStringData(App.getInstance(), "new_sellerId", "");

                // The port is read back, and the inputs are reset only if it is now empty.
                String cacheport = SPUtils.getSharedStringData(App.getInstance(), "new_Port");
                if (TextUtils.isEmpty(cacheport)){
                    showToast("清空成功!");
                    // The fields are emptied so that their hints show the defaults, and save does
                    // not write the old values back.
                    etPort.setText("");
                    etIp.setText("");
                    etSellerno.setText("");
                    et_sellerId.setText("");
                    // Hints only display the defaults while the texts stay empty, so pressing save
                    // right after clearing shows the port toast and stores nothing.
                    etPort.setHint("7100");
                    etIp.setHint("203.0.113.10");
                    etSellerno.setHint(Constants.SELLERNO);
                    et_sellerId.setHint("29");
                }
                break;
        }
    }

}
