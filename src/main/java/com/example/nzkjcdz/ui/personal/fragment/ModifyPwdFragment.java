/*
 * Changes the login password. The save button checks the new password's length and that the
 * confirmation matches. It then posts the old and new passwords to passWordModify with the token
 * header. The reply's msg is shown every time; code 0 closes the fragment, and any other code
 * keeps the fields for another try.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.view.View;
import android.widget.EditText;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.view.TitleBarLayout;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改登录密码 (passWordModify): 原密码、新密码 (6-16位) 与确认, 成功后回到个人信息页。
 */
public class ModifyPwdFragment extends BaseFragment implements BaseView {
    private EditText et_old_pwd;
    private EditText et_new_pwd;
    private EditText et_confirm_pwd;
    private BasePresenter basePresenter = new BasePresenter(getActivity(), this);

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_modify_pwd;
    }

    @Override
    protected void initData() {
        TitleBarLayout titleBar = (TitleBarLayout) rootView.findViewById(R.id.titleBar);
        titleBar.setTitle("修改密码");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        et_old_pwd = (EditText) rootView.findViewById(R.id.et_old_pwd);
        et_new_pwd = (EditText) rootView.findViewById(R.id.et_new_pwd);
        et_confirm_pwd = (EditText) rootView.findViewById(R.id.et_confirm_pwd);
        rootView.findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishFragment();
                break;
            case R.id.btn_save:
                // The new password is not trimmed, so spaces count toward the 6-16 length; e.g.
                // five letters plus a space make 6 and pass.
                String newPwd = et_new_pwd.getText().toString();
                // Only the length is checked first; the confirmation is then compared exactly,
                // with case and spaces included.
                if (newPwd.length() < 6 || newPwd.length() > 16) {
                    showToast("新密码为6-16位");
                } else if (!newPwd.equals(et_confirm_pwd.getText().toString())) {
                    showToast("两次输入的新密码不一致");
                } else {
                    String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.passWordModify;
                    Map<String, Object> paramMap = new HashMap<>();
                    // The old password is not checked here; even an empty value is sent, and the
                    // server decides.
                    paramMap.put("oldPassword", et_old_pwd.getText().toString());
                    paramMap.put("newPassword", newPwd);
                    basePresenter.postRequesttoHead(getActivity(), url, true, paramMap, "" + App.getInstance().getToken(), 1);
                }
                break;
        }
    }

    /**
     * A reply that is not JSON or has no code is caught and only logged, so the page stays open.
     */
    @Override
    public void resultSucess(int type, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            showToast(jsonObject.optString("msg"));
            if (jsonObject.getInt("code") == 0) {
                finishFragment();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resultFailure(int type, String msg) {
        // A network failure shows a generic message, and the typed passwords stay in place.
        showToast("连接失败,请稍后再试!");
    }
}
