/*
 * Edits the member's name. initData fills the box from the cached PersonInfoTwo. The save button
 * checks the trimmed text and posts it to updateMemberInfo with the token header, and resultSucess
 * handles the reply. On code 0 it updates the cached profile in place, posts a RefreshMyEvent so
 * the My page redraws, and closes the fragment; other codes only show the server message.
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
import com.example.nzkjcdz.ui.home.bean.PersonInfoTwo;
import com.example.nzkjcdz.ui.personal.event.RefreshMyEvent;
import com.example.nzkjcdz.view.TitleBarLayout;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改姓名 (updateMemberInfo): 成功后个人信息页和"我的"页显示新姓名, 回到个人信息页。
 */
public class ModifyNameFragment extends BaseFragment implements BaseView {
    private EditText et_name;
    /**
     * Keeps the name that was last sent, so resultSucess stores exactly that value even if the box
     * has changed since.
     */
    private String name;
    private BasePresenter basePresenter = new BasePresenter(getActivity(), this);

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_modify_name;
    }

    @Override
    protected void initData() {
        TitleBarLayout titleBar = (TitleBarLayout) rootView.findViewById(R.id.titleBar);
        titleBar.setTitle("修改姓名");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        et_name = (EditText) rootView.findViewById(R.id.et_name);
        rootView.findViewById(R.id.btn_save).setOnClickListener(this);
        PersonInfoTwo personInfo = App.getInstance().getPersonInfoTwo();
        // With no cached profile the box starts empty, and saving still works.
        if (personInfo != null) {
            et_name.setText(personInfo.data.name);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishFragment();
                break;
            case R.id.btn_save:
                // The text is trimmed first, so a name of only spaces counts as empty. Length is
                // counted in UTF-16 chars, so 16 Chinese characters pass and 17 fail.
                name = et_name.getText().toString().trim();
                if (name.isEmpty()) {
                    showToast("请输入姓名");
                } else if (name.length() > 16) {
                    showToast("姓名不能超过16个字");
                } else {
                    String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + RequestURLTwo.updateMemberInfo;
                    Map<String, Object> paramMap = new HashMap<>();
                    paramMap.put("name", name);
                    // Request code 1 comes back in resultSucess; it is ignored here because this
                    // fragment sends only one kind of request.
                    basePresenter.postRequesttoHead(getActivity(), url, true, paramMap, "" + App.getInstance().getToken(), 1);
                }
                break;
        }
    }

    @Override
    public void resultSucess(int type, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            showToast(jsonObject.optString("msg"));
            // getInt throws when code is missing; that lands in the catch and leaves the page
            // open.
            if (jsonObject.getInt("code") == 0) {
                PersonInfoTwo personInfo = App.getInstance().getPersonInfoTwo();
                // Writes into the shared cached object, so other screens that read App's
                // PersonInfoTwo see the new name without reloading.
                if (personInfo != null) {
                    personInfo.data.name = name;
                }
                EventBus.getDefault().post(new RefreshMyEvent(true));
                finishFragment();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resultFailure(int type, String msg) {
        showToast("连接失败,请稍后再试!");
    }
}
