/*
 * Public-field holder for a driving route answer: a status string and a route whose paths each
 * carry distance and duration as strings.
 */
package com.example.nzkjcdz.ui.reservation.bean;

import java.util.List;

/**
 * 驾车路线规划的应答 (status "1" 为成功; distance 米, duration 秒)。
 */
public class JsonRoute {
    public String status;
    public RouteBean route;

    public static class RouteBean {
        public List<PathsBean> paths;
    }

    public static class PathsBean {
        public String distance;
        public String duration;
    }
}
