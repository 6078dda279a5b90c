/*
 * Binds one RecyclerView row per service group: the group name on top and a grid that is rebuilt
 * with one icon-and-name item per service on every bind. Tapping any item posts a ServiceSubEvent
 * on the default EventBus for whoever subscribes to it.
 */
package com.example.nzkjcdz.ui.service.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.service.bean.ServiceListInfo;
import com.example.nzkjcdz.ui.service.event.ServiceSubEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 服务页: 每组一行, 组名下是组里服务的图标和名字; 点一项服务发出 ServiceSubEvent。
 */
public class ServiceAdapter extends BGARecyclerViewAdapter<ServiceListInfo> {

    public ServiceAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ServiceListInfo model) {
        helper.setText(R.id.tv_title, model.name);
        GridLayout gl_service = helper.getView(R.id.gl_service);
        // Recycled rows keep the previous group's items, so the grid is emptied before refilling;
        // without it items would pile up on each bind.
        gl_service.removeAllViews();
        for (ServiceListInfo.ServiceSubInfo info : model.list) {
            TextView item = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_service_sub, gl_service, false);
            item.setText(info.name);
            // The icon id goes in the top slot, drawn above the name.
            item.setCompoundDrawablesWithIntrinsicBounds(0, info.icon, 0, 0);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event has no fields, so it signals only that some service was tapped,
                    // not which one.
                    EventBus.getDefault().post(new ServiceSubEvent());
                }
            });
            gl_service.addView(item);
        }
    }
}
