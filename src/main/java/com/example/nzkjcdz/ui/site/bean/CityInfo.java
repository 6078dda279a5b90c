/*
 * Gson model of the bundled city list, wrapping the Areas entries under data.maplist.
 */
package com.example.nzkjcdz.ui.site.bean;

import java.util.List;

/**
 * assets/city_area.json: {"data":{"maplist":[Areas...]}}
 */
public class CityInfo {
    public DataBean data;

    public static class DataBean {
        public List<Areas> maplist;
    }
}
