/*
 * First login screen. onClick checks the typed number and passes only a well-formed one to the SMS
 * step, which is started for a result under RC_LOGIN_MSM. When that step returns RESULT_OK, this
 * screen reports RESULT_OK to its own caller and closes; any other result keeps the user here.
 */
package com.example.nzkjcdz.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.login.LoginMsmActivity;

/**
 * 登录第一步: 输入手机号, 下一步 (LoginMsmActivity) 发送并校验短信验证码; 登录成功后一起关闭。
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code that onActivityResult matches to recognise the SMS step's reply.
     */
    private static final int RC_LOGIN_MSM = 1;
    private EditText et_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle("登录");
        et_phone = findViewById(R.id.et_phone);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (!phone.matches("1\\d{10}")) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else {
            LoginMsmActivity.startActivityForResult(this, phone, RC_LOGIN_MSM);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_LOGIN_MSM && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
