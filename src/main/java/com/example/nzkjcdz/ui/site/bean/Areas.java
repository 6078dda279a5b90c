package com.example.nzkjcdz.ui.site.bean;

/**
 * 城市 (assets/city_area.json 的一项): x 为经度, y 为纬度。
 */
public class Areas {
    public String name;
    public String x;
    public String y;
}
