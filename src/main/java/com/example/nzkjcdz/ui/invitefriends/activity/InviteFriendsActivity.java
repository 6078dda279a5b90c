/*
 * Builds an invitation from the app name and the phone number stored under "userName", and shows
 * it on screen. The share button passes the same text as plain text to the system chooser.
 */
package com.example.nzkjcdz.ui.invitefriends.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.utils.SPUtils;
import com.example.nzkjcdz.view.TitleBarLayout;

/**
 * 邀请好友: 带应用名和会员手机号的邀请语, 交给系统的分享面板。
 */
public class InviteFriendsActivity extends BaseActivity {
    private String invite;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    protected View getTitleBar() {
        return findViewById(R.id.titleBar);
    }

    @Override
    protected void initData() {
        TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.titleBar);
        titleBar.setTitle("邀请好友");
        titleBar.setBackOnClick(this);
        // The number is read from SharedPreferences key "userName", which LoginModel.saveUserData
        // writes after login.
        invite = "我在用" + getString(R.string.app_name) + "找桩充电, 扫码即充, 快来一起用吧! 邀请人手机号: "
                + SPUtils.getSharedStringData(this, "userName");
        ((TextView) findViewById(R.id.tv_invite)).setText(invite);
        findViewById(R.id.btn_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_share:
                // Sends the invite field built in initData, so the shared text is exactly what is
                // on screen.
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, invite);
                startActivity(Intent.createChooser(send, "邀请好友"));
                break;
        }
    }
}
