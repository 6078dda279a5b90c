/*
 * Home tab: initData wires both buttons to this fragment's onClick, which either posts a tab
 * switch on the default EventBus or opens scanning.
 */
package com.example.nzkjcdz.ui.home.fragment;

import android.content.Intent;
import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.home.event.Switch;
import com.example.nzkjcdz.ui.scan.activity.ScanActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页: "找桩" 切到找桩页, "扫码充电" 与底栏的扫码按钮相同。
 */
public class HomePageFragment extends BaseFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home_page;
    }

    @Override
    protected void initData() {
        rootView.findViewById(R.id.tv_find_site).setOnClickListener(this);
        rootView.findViewById(R.id.tv_scan_charge).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_find_site:
                EventBus.getDefault().post(new Switch("0"));
                break;
            case R.id.tv_scan_charge:
                // A null token means no one is logged in, so the login screen opens and the scan
                // does not start. The login is started without a result, so after logging in the
                // user must tap again.
                if (App.getInstance().getToken() != null) {
                    Intent intent = new Intent(getActivity(), ScanActivity.class);
                    // The extra value is the string "1", not an int, so the reader must use
                    // getStringExtra.
                    intent.putExtra("mark", "1");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }
}
