/*
 * Form for adding or editing a car: the user picks a brand and a model from lists loaded from the
 * server and types a plate number, which is checked and then posted to carImport or updateCarInfo.
 * Every call goes through one presenter tagged with a type: 1 for brands, 2 for a brand's models
 * and 3 for saving. resultSucess branches on that type. A save answered with code 0 posts
 * RefreshMyEvent and closes the screen.
 */
package com.example.nzkjcdz.ui.personal.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.ui.home.bean.PersonInfoTwo;
import com.example.nzkjcdz.ui.personal.bean.JsonCarBrand;
import com.example.nzkjcdz.ui.personal.event.RefreshMyEvent;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加车辆 (carImport), 或修改一辆 (extra modify=true 与 car, updateCarInfo): 选品牌 (carBrand) 和车型
 * (carBrandType), 填车牌号。
 */
public class AddCarActivity extends BaseActivity implements BaseView {
    private TextView tv_brand;
    private TextView tv_type;
    private EditText et_plateno;
    /**
     * The car being edited; it is null in add mode, which selects carImport and sends a null id on
     * save.
     */
    private PersonInfoTwo.VehiclesBean car;
    private List<JsonCarBrand.DataBean> brands = new ArrayList<>();
    private List<JsonCarBrand.DataBean> types = new ArrayList<>();
    /**
     * Server ids of the current choices; null means not yet chosen, which blocks both picking a
     * model and saving.
     */
    private String carBrandId;
    private String carTypeId;
    private BasePresenter basePresenter = new BasePresenter(this, this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_car;
    }

    @Override
    protected View getTitleBar() {
        return findViewById(R.id.titleBar);
    }

    @Override
    protected void initData() {
        boolean modify = getIntent().getBooleanExtra("modify", false);
        TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.titleBar);
        titleBar.setTitle(modify ? "修改车辆" : "添加车辆");
        titleBar.setBackOnClick(this);
        tv_brand = (TextView) findViewById(R.id.tv_brand);
        tv_type = (TextView) findViewById(R.id.tv_type);
        et_plateno = (EditText) findViewById(R.id.et_plateno);
        tv_brand.setOnClickListener(this);
        tv_type.setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        if (modify) {
            // In edit mode the car arrives as JSON text and its brand and model count as already
            // chosen. That brand's models are fetched at once, so the model can be changed without
            // picking the brand again.
            car = new Gson().fromJson(getIntent().getStringExtra("car"), PersonInfoTwo.VehiclesBean.class);
            carBrandId = car.carBrandId;
            carTypeId = car.carTypeId;
            tv_brand.setText(car.brandName);
            tv_type.setText(car.typeName);
            et_plateno.setText(car.plateno);
            request(RequestURLTwo.carBrandType, "carBrandId", carBrandId, 2);
        }
    }

    @Override
    protected void getNetworkRequest() {
        request(RequestURLTwo.carBrand, "sellerNo", RequestURLTwo.sellerNo, 1);
    }

    /**
     * Builds the API URL from host, port and API path, sends one key-value pair along with the
     * token, and tags the call with type so resultSucess can tell the replies apart.
     */
    private void request(String name, String key, String value, int type) {
        String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + name;
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(key, value);
        basePresenter.postRequesttoHead(this, url, false, paramMap, "" + App.getInstance().getToken(), type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_brand:
                choose("请选择品牌", brands, true);
                break;
            case R.id.tv_type:
                // Models belong to a brand, so the model list is offered only after a brand id
                // exists.
                if (carBrandId == null) {
                    showShortToast("请先选择品牌");
                } else {
                    choose("请选择车型", types, false);
                }
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    private void choose(String title, final List<JsonCarBrand.DataBean> list, final boolean brand) {
        // Items keep list order, so the tapped index maps straight back to the same DataBean; if
        // the list has not loaded yet, the dialog shows a title and no items.
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).name;
        }
        new AlertDialog.Builder(this).setTitle(title).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JsonCarBrand.DataBean item = list.get(which);
                if (brand) {
                    carBrandId = item.id;
                    tv_brand.setText(item.name);
                    // The old model belongs to the previous brand, so it is cleared before the new
                    // brand's models are requested.
                    carTypeId = null;
                    tv_type.setText("");
                    request(RequestURLTwo.carBrandType, "carBrandId", carBrandId, 2);
                } else {
                    carTypeId = item.id;
                    tv_type.setText(item.name);
                }
            }
        }).show();
    }

    private void save() {
        String plateno = et_plateno.getText().toString().trim().toUpperCase();
        if (carBrandId == null) {
            showShortToast("请选择品牌");
        } else if (carTypeId == null) {
            showShortToast("请选择车型");
        } else if (!plateno.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) {
            showShortToast("请输入正确的车牌号");
        } else {
            String url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API
                    + (car == null ? RequestURLTwo.carImport : RequestURLTwo.updateCarInfo);
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("id", car == null ? null : car.id);
            paramMap.put("plateno", plateno);
            paramMap.put("carBrandId", carBrandId);
            paramMap.put("carTypeId", carTypeId);
            basePresenter.postRequesttoHead(this, url, true, paramMap, "" + App.getInstance().getToken(), 3);
        }
    }

    @Override
    public void resultSucess(int type, String json) {
        // A save reply is read as a plain JSON object and its message is always shown. Only code 0
        // refreshes other screens and closes this one; a reply without code throws inside the try
        // and is only logged.
        if (type == 3) {
            try {
                JSONObject result = new JSONObject(json);
                showShortToast(result.optString("msg"));
                if (result.getInt("code") == 0) {
                    EventBus.getDefault().post(new RefreshMyEvent(true));
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        // Brand and model replies share the JsonCarBrand shape. Type 1 replaces brands and any
        // other type replaces types, so the latest reply of each kind wins.
        JsonCarBrand result = new Gson().fromJson(json, JsonCarBrand.class);
        if (result.code != 0) {
            showShortToast(result.msg);
        } else if (type == 1) {
            brands = result.data;
        } else {
            types = result.data;
        }
    }

    @Override
    public void resultFailure(int type, String msg) {
        // A failed request of any type shows the same message and leaves the form unchanged.
        showShortToast("连接失败,请稍后再试!");
    }
}
