/*
 * Runs the SMS-code login screen for the phone number passed in the intent. It requests a code as
 * soon as it opens, runs a 60-second resend countdown, and logs in once the captcha view holds six
 * characters. LoginPresenter makes the requests and calls back loginSucceed, which posts login
 * events and returns RESULT_OK to the caller. A static CountDownHandler sends itself a message
 * once a second and drives updateCodeStatus, and onDestroy drops its pending messages.
 */
package com.example.nzkjcdz.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.mvp.BaseActivity;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.ui.home.event.LoginEvent;
import com.example.nzkjcdz.utils.StatusBarUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.CaptchaInputView;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class LoginMsmActivity extends BaseActivity<LoginPresenter> implements ILoginView {
    @BindView(R.id.view_status_bar)
    View mEmptyStatusBar;
    @BindView(R.id.captcha_input_view)
    CaptchaInputView mCaptchaInputView;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    private CountDownHandler countDownHandler;
    private String phoneNumber;

    /**
     * Puts the number under the phoneNumber extra that onCreate reads back; an empty or missing
     * number makes the screen close at once.
     */
    public static void startActivityForResult(Activity activity, String number, int requestCode){
        Intent intent = new Intent(activity,LoginMsmActivity.class);
        intent.putExtra("phoneNumber",number);
        activity.startActivityForResult(intent,requestCode);
    }
    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this,new LoginModel());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_msm;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features have to be requested before the content view is set, so this comes ahead
        // of super.onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        // Without a number there is nothing to send a code to, so the screen closes before
        // requesting anything or creating the handler.
        if (TextUtils.isEmpty(phoneNumber)){
            finish();
            return;
        }
        // The first code is requested right away and the countdown starts with it, so the resend
        // button stays disabled for the first minute.
        mPresenter.getCode(phoneNumber);
        countDownHandler = new CountDownHandler(this);
        countDownHandler.start();
    }
    @Override
    protected void initView(){
        mEmptyStatusBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        mCaptchaInputView.setFocusable(true);
        mCaptchaInputView.setFocusableInTouchMode(true);
        mCaptchaInputView.requestFocus();
        // Stays disabled until the countdown reaches zero and updateCodeStatus enables it.
        tvGetCode.setEnabled(false);
    }

    @OnClick({R.id.tv_get_code,R.id.iv_back})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                mPresenter.getCode(phoneNumber);
                // start() resets the count to 60 and drops any queued tick, so a new request
                // always begins a fresh full countdown.
                countDownHandler.start();
                break;
            default:break;
        }
    }

    @OnTextChanged(R.id.captcha_input_view)
    public void onTextChange(CharSequence sequence){
        // the captcha has six digits; log in once all are entered
        if (sequence.length() == 6){
            // The keyboard is hidden before the login request starts.
            Utils.hideSoftKeyBoard(mCaptchaInputView,self);
            mPresenter.login(phoneNumber,sequence.toString());
        }
    }

    /**
     * 登录成功
     */
    @Override
    public void loginSucceed() {
        // Both events are posted before the result is set and the screen finishes; RESULT_OK tells
        // the activity that started this one that login went through.
        EventBus.getDefault().post(new LoginEvent(true));
        EventBus.getDefault().post(new IsCharing("200"));
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * 设置验证码获取状态
     */
    public void updateCodeStatus(int count){
        // A positive count shows the seconds left and keeps the button disabled; zero or below
        // restores the label and enables it again.
        if (count > 0){
            tvGetCode.setText(count+"秒后重新获取验证码");
            tvGetCode.setEnabled(false);
        }else {
            tvGetCode.setText("获取验证码");
            tvGetCode.setEnabled(true);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is null when onCreate returned early for lack of a number; otherwise its
        // queued ticks are removed so none arrives after the screen is gone.
        if (countDownHandler != null) {
            countDownHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Counts down in seconds through its message queue: each tick lowers time, shows it, and
     * schedules the next tick one second later until time reaches zero.
     */
    private static class CountDownHandler extends Handler {
        private final int MESSAGE_COUNt_DOWN = 100;
        private int time;
        private LoginMsmActivity activity;

        public CountDownHandler(LoginMsmActivity activity) {
            this.activity = new WeakReference<LoginMsmActivity>(activity).get();
        }

        public void start(){
            time = 60;
            // A tick already queued is removed so that restarting does not leave two chains of
            // ticks running.
            if (hasMessages(MESSAGE_COUNt_DOWN)){
                removeMessages(MESSAGE_COUNt_DOWN);
            }
            sendEmptyMessage(MESSAGE_COUNt_DOWN);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_COUNt_DOWN){
                // Example: start sends a tick at once, which shows 59; 59 more ticks one second
                // apart bring it to 0, when the button is enabled and no further tick is sent.
                time --;
                activity.updateCodeStatus(time);
                if (time > 0){
                    sendEmptyMessageDelayed(MESSAGE_COUNt_DOWN,1000);
                }
            }
        }
    }
}
