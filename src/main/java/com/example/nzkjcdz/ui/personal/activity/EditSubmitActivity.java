/*
 * Base screen for one-field forms. A subclass passes the title, hint, empty-input message,
 * endpoint and parameter name through its constructor, and the screen posts the trimmed text under
 * that parameter together with the user's token. A reply with code 0 closes the screen; any other
 * code, or a missing code read as -1, only shows the server's message.
 */
package com.example.nzkjcdz.ui.personal.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置里的文字表单: 标题、提示, 一行文字提交到一个接口 (完善个人信息、安全投诉)。
 */
public abstract class EditSubmitActivity extends AppCompatActivity implements BaseView, View.OnClickListener {
    private final String title;
    private final String hint;
    private final String emptyMsg;
    private final String endpoint;
    private final String param;
    private EditText et_content;
    private BasePresenter basePresenter = new BasePresenter(this, this);

    /**
     * Subclasses need a public no-argument constructor that calls this one, because the system
     * creates activities without arguments.
     */
    protected EditSubmitActivity(String title, String hint, String emptyMsg, String endpoint, String param) {
        this.title = title;
        this.hint = hint;
        this.emptyMsg = emptyMsg;
        this.endpoint = endpoint;
        this.param = param;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_submit);
        setTitle(title);
        et_content = findViewById(R.id.et_content);
        et_content.setHint(hint);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String text = et_content.getText().toString().trim();
        // Blank or whitespace-only input stops here with the empty message, and nothing is sent.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, emptyMsg, Toast.LENGTH_SHORT).show();
            return;
        }
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + endpoint;
        Map<String, Object> params = new HashMap<>();
        params.put(param, text);
        // The request code is always 1, since each screen sends only one kind of request.
        basePresenter.postRequesttoHead(this, url, true, params, App.getInstance().getToken() + "", 1);
    }

    @Override
    public void resultSucess(int requestCode, String json) {
        try {
            JSONObject result = new JSONObject(json);
            Toast.makeText(this, result.optString("msg"), Toast.LENGTH_SHORT).show();
            if (result.optInt("code", -1) == 0) {
                finish();
            }
        } catch (JSONException e) {
            // A reply that is not JSON is only logged, and the screen stays open.
            e.printStackTrace();
        }
    }

    @Override
    public void resultFailure(int requestCode, String msg) {
        Toast.makeText(this, "网络异常,请稍后再试", Toast.LENGTH_SHORT).show();
    }
}
