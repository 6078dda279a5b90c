/*
 * Takes a typed code in place of a camera scan. Depending on the mark extra, it either checks the
 * code as a charging gun or returns it to the caller. With mark "1" the code is posted as gunCode,
 * and a success answer adds TerminalDetailsFragment on the back stack; the input area stays hidden
 * until that entry is popped. Any other mark, including a missing one, finishes at once with the
 * code in the result.
 */
package com.example.nzkjcdz.ui.scan.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.ui.scan.bean.JsonGunDetail;
import com.example.nzkjcdz.ui.site.fragment.TerminalDetailsFragment;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫码。本机没有相机扫描, 用户输入码代替扫描结果, 然后与扫描一样继续:
 * mark "1" 查询该码的充电枪, 在 set 中显示充电枪详情; mark "0" 把码交回调用方 (setResult(1), "result")。
 */
public class ScanActivity extends BaseActivity implements BaseView {
    private TitleBarLayout titleBar;
    private View ll_input;
    private EditText et_code;
    private String mark;
    private BasePresenter basePresenter = new BasePresenter(this, this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected View getTitleBar() {
        return findViewById(R.id.titleBar);
    }

    @Override
    protected void initData() {
        mark = getIntent().getStringExtra("mark");
        titleBar = (TitleBarLayout) findViewById(R.id.titleBar);
        ll_input = findViewById(R.id.ll_input);
        et_code = (EditText) findViewById(R.id.et_code);
        // Only the exact string "1" selects gun mode; null or any other value gets the plain scan
        // title and hint.
        titleBar.setTitle("1".equals(mark) ? "扫码充电" : "扫码");
        titleBar.setBackOnClick(this);
        ((TextView) findViewById(R.id.tv_hint)).setText("1".equals(mark) ? "请输入充电枪上的编码" : "请输入二维码下方的编码");
        findViewById(R.id.bt_ok).setOnClickListener(this);
        // The input panel is visible only while the back stack is empty. It disappears under the
        // gun detail and comes back when the user backs out.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                ll_input.setVisibility(getSupportFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finishActivity();
        } else if (v.getId() == R.id.bt_ok) {
            // The code is trimmed but not checked for emptiness, so an empty code is still sent or
            // returned.
            String code = et_code.getText().toString().trim();
            if ("1".equals(mark)) {
                String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.queryGunDatil;
                Map<String, Object> map = new HashMap<>();
                map.put("gunCode", code);
                basePresenter.postRequesttoHead(this, url, true, map, App.getInstance().getToken() + "", 1);
            } else {
                Intent data = new Intent();
                data.putExtra("result", code);
                // Result code 1 is not RESULT_OK (-1), so the caller must test for 1 before
                // reading "result".
                setResult(1, data);
                finish();
            }
        }
    }

    @Override
    public void resultSucess(int requestCode, String json) {
        JsonGunDetail gunDetail = new Gson().fromJson(json, JsonGunDetail.class);
        if (gunDetail.code == 0) {
            // The code is read from the field again at answer time. The fragment goes on the back
            // stack so Back removes it instead of closing the activity.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.set, TerminalDetailsFragment.newInstance(et_code.getText().toString().trim()))
                    .addToBackStack(null).commit();
        } else {
            showShortToast("" + gunDetail.msg);
        }
    }

    @Override
    public void resultFailure(int requestCode, String msg) {
        showShortToast("网络连接失败,请稍后重试");
    }
}
