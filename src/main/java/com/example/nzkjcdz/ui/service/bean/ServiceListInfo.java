/*
 * Data model for one service-page group, listed by ServiceAdapter, with each entry's name and icon
 * resource id.
 */
package com.example.nzkjcdz.ui.service.bean;

import java.util.ArrayList;

/**
 * 服务页的一组服务 (车辆、保险、便利): 组名和组里的服务。
 */
public class ServiceListInfo {
    public String name;
    public ArrayList<ServiceSubInfo> list;

    public static class ServiceSubInfo {
        public String name;
        /** 图标 (mipmap id) */
        public int icon;
    }
}
