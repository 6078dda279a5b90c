/*
 * Shows the service screen as a vertical list of three sections (vehicle, insurance, convenience),
 * built from string and icon resources, with a radio group kept in step with the list. initData
 * builds the section data, wires the adapter and layout manager, and installs a scroll listener
 * that checks the radio button of the topmost section. onClick works the other way and scrolls the
 * chosen section to the top. The fragment registers with EventBus in initData and unregisters in
 * onDestroyView; while registered, any ServiceSubEvent opens UnrealizedActivity.
 */
package com.example.nzkjcdz.ui.service.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.ui.UnrealizedActivity;
import com.example.nzkjcdz.ui.service.adapter.ServiceAdapter;
import com.example.nzkjcdz.ui.service.bean.ServiceListInfo;
import com.example.nzkjcdz.ui.service.event.ServiceSubEvent;
import com.example.nzkjcdz.view.TitleBarLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceFragment extends BaseFragment {

    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.rg_comment)
    RadioGroup mRgComment;

    /**
     * Section rows handed to the adapter; indexes 0, 1 and 2 are vehicle, insurance and
     * convenience, matching the three radio buttons.
     */
    private ArrayList<ServiceListInfo> list = new ArrayList<>();

    private ServiceAdapter mAdapter;
    /**
     * Kept as a field because both the scroll listener and onClick need it, one to read the first
     * visible position and the other to set it.
     */
    private LinearLayoutManager mLayoutManager;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_service;
    }

    @Override
    protected void initData() {
        // The matching unregister is in onDestroyView, so each view creation pairs one register
        // with one unregister.
        EventBus.getDefault().register(this);

        titleBar.setTitle("服务");
        // init() must run before setData below, or the adapter would receive an empty list.
        init();

        mAdapter = new ServiceAdapter(recyclerView, R.layout.item_service);
        mLayoutManager = new LinearLayoutManager(App.getInstance());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setData(list);

        // Drives the radio group from the list, so whichever section sits at the top becomes the
        // checked button.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only prints the scroll state; nothing else reads it.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        System.out.println("recyclerview已经停止滚动");
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        System.out.println("recyclerview正在被拖拽");
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        System.out.println("recyclerview正在依靠惯性滚动");
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This is the topmost item with any part on screen. For example, once the vehicle
                // section has scrolled fully off, it returns 1 and rb_insurance is checked. Values
                // above 2, or -1 when nothing is shown, leave the current check unchanged.
                int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItem == 0) {
                    mRgComment.check(R.id.rb_vehicle);
                } else if (firstVisibleItem == 1) {
                    mRgComment.check(R.id.rb_insurance);
                } else if (firstVisibleItem == 2) {
                    mRgComment.check(R.id.rb_facilitate);
                }
            }
        });
    }

    /**
     * 各种功能的数据
     */
    private void init() {
        ArrayList<ServiceListInfo.ServiceSubInfo> vehicle = new ArrayList<>();
        ArrayList<ServiceListInfo.ServiceSubInfo> insurance = new ArrayList<>();
        ArrayList<ServiceListInfo.ServiceSubInfo> facilitate = new ArrayList<>();
        String[] vehicleString = getResources().getStringArray(R.array.vehicle);
        String[] insuranceString = getResources().getStringArray(R.array.insurance);
        String[] facilitateString = getResources().getStringArray(R.array.facilitate);
        // Each name is paired with the icon at the same index. Every string array must therefore
        // be no longer than its icon array (6, 3 and 4 entries), or these loops throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < vehicleString.length; i++) {
            ServiceListInfo.ServiceSubInfo info = new ServiceListInfo.ServiceSubInfo();
            info.name = vehicleString[i];
            info.icon = vehicleInt[i];
            vehicle.add(info);
        }
        for (int i = 0; i < insuranceString.length; i++) {
            ServiceListInfo.ServiceSubInfo info = new ServiceListInfo.ServiceSubInfo();
            info.name = insuranceString[i];
            info.icon = insuranceInt[i];
            insurance.add(info);
        }
        for (int i = 0; i < facilitateString.length; i++) {
            ServiceListInfo.ServiceSubInfo info = new ServiceListInfo.ServiceSubInfo();
            info.name = facilitateString[i];
            info.icon = facilitateInt[i];
            facilitate.add(info);
        }
        ServiceListInfo listInfo1 = new ServiceListInfo();
        listInfo1.name = "车辆";
        listInfo1.list = vehicle;

        ServiceListInfo listInfo2 = new ServiceListInfo();
        listInfo2.name = "保险";
        listInfo2.list = insurance;

        ServiceListInfo listInfo3 = new ServiceListInfo();
        listInfo3.name = "便利";
        listInfo3.list = facilitate;
        // The order of these adds gives the positions used by the scroll listener and the radio
        // buttons. A recreated view runs init() again on the same list, so it starts empty.
        list.clear();
        list.add(listInfo1);
        list.add(listInfo2);
        list.add(listInfo3);
    }

    /**
     * Field initializers run when the fragment is constructed, so these arrays are filled before
     * initData calls init().
     */
    private int[] vehicleInt = {R.mipmap.service_car_icon1, R.mipmap.service_car_icon2, R.mipmap.service_car_icon3,
            R.mipmap.service_car_icon4, R.mipmap.service_car_icon5, R.mipmap.service_car_icon6};

    private int[] insuranceInt = {R.mipmap.service_safe_icon1, R.mipmap.service_safe_icon2, R.mipmap.service_safe_icon3};

    private int[] facilitateInt = {R.mipmap.service_quick_icon1, R.mipmap.service_quick_icon2, R.mipmap.service_quick_icon3, R.mipmap.service_quick_icon4};

    @Override
    @OnClick({R.id.rb_vehicle, R.id.rb_insurance, R.id.rb_facilitate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_vehicle:
                // Offset 0 puts the chosen section's top edge at the top of the list; positions 0,
                // 1 and 2 follow the order built in init().
                mLayoutManager.scrollToPositionWithOffset(0, 0);
                break;
            case R.id.rb_insurance:
                mLayoutManager.scrollToPositionWithOffset(1, 0);
                break;
            case R.id.rb_facilitate:
                mLayoutManager.scrollToPositionWithOffset(2, 0);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceSubEvent(ServiceSubEvent event) {
        // The event's content is not read, so every ServiceSubEvent opens the same screen,
        // delivered on the main thread as the annotation requests.
        Intent intent = new Intent(getActivity(), UnrealizedActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super so no event reaches the fragment after its views are gone;
        // initData registers again if the view is recreated.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
