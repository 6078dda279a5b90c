/*
 * Role-list reply: a failReason status plus one RoleInfoList per role; izLeaguer marks the fleet
 * entries whose teamName the role picker shows.
 */
package com.example.nzkjcdz.ui.personal.bean;

import java.util.ArrayList;

/**
 * 会员的身份列表 (报文接口 updateRoleList, failReason 40799): 个人身份与所在车队的身份。
 */
public class UpdateRoleInfo {
    public int failReason;
    public ArrayList<RoleInfoList> roleInfoList;

    public static class RoleInfoList {
        public String id;
        public boolean izLeaguer;
        public String memberNo;
        public String teamName;
    }
}
