/*
 * Shows the member's cars, reloaded from the member-info call on every resume, so cars added or
 * edited in AddCarActivity appear on return. Each row offers edit, which passes the car as JSON
 * with modify=true, and delete, which asks for confirmation first. Requests are typed 1 for
 * loading and 2 for deleting. A successful delete shows the server message, posts RefreshMyEvent
 * and reloads the list by calling onResume directly.
 */
package com.example.nzkjcdz.ui.personal.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.ui.home.bean.PersonInfoTwo;
import com.example.nzkjcdz.ui.personal.event.RefreshMyEvent;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的车辆: 会员信息里的车辆 (getMemberInfo), 每辆可编辑 (AddCarActivity, modify=true) 或删除 (delCarInfo)。
 */
public class MyCarListActivity extends BaseActivity implements BaseView {
    private TextView tv_empty;
    /**
     * Backing list shared with CarAdapter; it is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    private final List<PersonInfoTwo.VehiclesBean> cars = new ArrayList<>();
    private final CarAdapter adapter = new CarAdapter();
    private BasePresenter basePresenter = new BasePresenter(this, this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_car_list;
    }

    @Override
    protected View getTitleBar() {
        return findViewById(R.id.titleBar);
    }

    @Override
    protected void initData() {
        TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.titleBar);
        titleBar.setTitle("我的车辆");
        titleBar.setBackOnClick(this);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        ((ListView) findViewById(R.id.lv_car)).setAdapter(adapter);
        findViewById(R.id.btn_add_car).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The load request carries an empty parameter map plus the token.
        basePresenter.postRequesttoHead(this, url(RequestURLTwo.getMemberInfo), false, new HashMap<String, Object>(), "" + App.getInstance().getToken(), 1);
    }

    private static String url(String name) {
        return "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + name;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_add_car:
                // Opens the form in add mode; the new car shows up when this screen resumes.
                startActivity(new Intent(this, AddCarActivity.class).putExtra("modify", false));
                break;
        }
    }

    private void deleteCar(final PersonInfoTwo.VehiclesBean car) {
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.setListener(new DialogUtils.OnDialogClickListener() {
            @Override
            public void onSave() {
                Map<String, Object> paramMap = new HashMap<>();
                // Only the car id is sent; the plate is used just in the confirmation text.
                paramMap.put("id", car.id);
                basePresenter.postRequesttoHead(MyCarListActivity.this, url(RequestURLTwo.delCarInfo), true, paramMap, "" + App.getInstance().getToken(), 2);
            }

            @Override
            public void onCancel() {
            }
        });
        dialogUtils.showDialog(this, "删除车辆", "确定删除 " + car.plateno + " 吗?", "删除", "取消");
    }

    @Override
    public void resultSucess(int type, String json) {
        // Load and delete replies are both parsed as PersonInfoTwo, so a delete reply needs only
        // code and msg. Any non-zero code shows its message and leaves the list unchanged.
        PersonInfoTwo parse = new Gson().fromJson(json, PersonInfoTwo.class);
        if (parse.code != 0) {
            showShortToast(parse.msg);
        } else if (type == 1) {
            cars.clear();
            // A member without vehicles gives a null list, which leaves the list empty and shows
            // the empty hint.
            if (parse.data.vehicles != null) {
                cars.addAll(parse.data.vehicles);
            }
            tv_empty.setVisibility(cars.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            showShortToast(parse.msg);
            EventBus.getDefault().post(new RefreshMyEvent(true));
            // Calling onResume again sends a fresh load request, which removes the deleted car
            // from the list.
            onResume();
        }
    }

    @Override
    public void resultFailure(int type, String msg) {
        showShortToast("连接失败,请稍后再试!");
    }

    private class CarAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return cars.size();
        }

        @Override
        public Object getItem(int position) {
            return cars.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled through convertView, so both click listeners are set again on
            // every bind to point at the car now shown.
            View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.item_my_car, parent, false);
            final PersonInfoTwo.VehiclesBean car = cars.get(position);
            ((TextView) view.findViewById(R.id.tv_plateno)).setText(car.plateno);
            ((TextView) view.findViewById(R.id.tv_car_type)).setText(car.brandName + " " + car.typeName);
            view.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The edit screen gets a JSON copy of the car, so its changes reach this list
                    // only through the reload on resume.
                    startActivity(new Intent(MyCarListActivity.this, AddCarActivity.class).putExtra("modify", true)
                            .putExtra("car", new Gson().toJson(car)));
                }
            });
            view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteCar(car);
                }
            });
            return view;
        }
    }
}
