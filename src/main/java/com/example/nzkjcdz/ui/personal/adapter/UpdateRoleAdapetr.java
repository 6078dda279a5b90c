/*
 * Fills each row of a BGA list adapter with a role label and registers the role text as a
 * clickable child view. Taps on that view therefore reach the item-child click listener set on the
 * adapter.
 */
package com.example.nzkjcdz.ui.personal.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.personal.bean.UpdateRoleInfo;

/**
 * 切换身份弹窗的列表: 每行一个身份, 点行即选中。
 */
public class UpdateRoleAdapetr extends BGAAdapterViewAdapter<UpdateRoleInfo.RoleInfoList> {

    public UpdateRoleAdapetr(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        helper.setItemChildClickListener(R.id.tv_role);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, UpdateRoleInfo.RoleInfoList model) {
        // Fleet members show their team name plus a fleet-member tag; any other role shows the
        // personal-member label and ignores teamName.
        helper.setText(R.id.tv_role, model.izLeaguer ? model.teamName + " (车队成员)" : "个人会员");
    }
}
