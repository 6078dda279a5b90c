/*
 * Reply holder with a status code, a message and id/name entries, shared by the brand list and the
 * model list.
 */
package com.example.nzkjcdz.ui.personal.bean;

import java.util.List;

/**
 * 车辆品牌 (carBrand) 或某品牌的车型 (carBrandType) 列表。
 */
public class JsonCarBrand {
    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String name;
    }
}
