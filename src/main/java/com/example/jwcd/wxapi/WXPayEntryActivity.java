/*
 * Receives the payment SDK's result callback and passes it on. initData creates an IWXAPI for the
 * configured app id and hands it the launching intent, and onNewIntent does the same for later
 * intents, so onResp runs with the response. onResp posts the error code to subscribers as a
 * FinishActivityEvent on the default EventBus and closes this screen.
 */
package com.example.jwcd.wxapi;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.eebank.wuhanbus.R;
import com.example.nzkjcdz.BuildConfig;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.money.event.FinishActivityEvent;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    private IWXAPI api;

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    private static int code;

    @Override
    protected void initData() {
        // onNewIntent reuses this api field, so it relies on initData having run first.
        api = WXAPIFactory.createWXAPI(this, BuildConfig.WXAPPID);
        api.handleIntent(getIntent(), this);
        titleBar.setTitle("支付结果");
        titleBar.setBackOnClick(this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this newest intent instead of the one
        // that first started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        code = resp.errCode;
        Utils.out("微信支付返回状态码",code+"");
        // 0, -1 and -2 are the SDK's success, general error and user-cancel codes. Each of them
        // posts its own code with true and finishes. Any other code posts nothing and leaves this
        // screen open.
        if (code == 0) {
            EventBus.getDefault().post(new FinishActivityEvent(true,0));
            finish();
        } else if (code == -1) {
            EventBus.getDefault().post(new FinishActivityEvent(true,-1));
            finish();
        } else if (code == -2) {
            EventBus.getDefault().post(new FinishActivityEvent(true,-2));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finishActivity();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pay_result;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

}
