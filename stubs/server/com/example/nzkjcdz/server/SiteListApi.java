/*
 * Part of the back-end stand-in (see StandInServer): the stations' list (paged, nearest first or
 * cheapest first, filtered), the map points, a station's summary and the search. Everything is
 * computed from data.json's stations, the guns' current states, the position the app sends and
 * the stand-in's clock.
 */
package com.example.nzkjcdz.server;

import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class SiteListApi {
    private SiteListApi() {
    }

    static void register(final StandInServer s) {
        s.api("stationList", call -> {
            List<Map<String, Object>> found = new ArrayList<>();
            String city = call.str("cityName");
            double radius = call.dbl("radius", 0);
            for (Map<String, Object> station : stations(s)) {
                Map<String, Object> item = item(s, station, call);
                if ((city.isEmpty() || city.equals(station.get("city")))
                        && (radius <= 0 || (double) item.get("distance") <= radius)
                        && (!"true".equals(call.str("free")) || (int) item.get("fastFreeGunCount") + (int) item.get("slowFreeGunCount") > 0)
                        && (!"true".equals(call.str("appointment")) || (boolean) item.get("appointment"))
                        && (!"true".equals(call.str("allDay")) || "全天开放".equals(item.get("openTime")))
                        && (!"true".equals(call.str("onBusiness")) || (boolean) item.get("onBusiness"))
                        && (!"true".equals(call.str("parking")) || (boolean) item.get("parking"))) {
                    found.add(item);
                }
            }
            String key = "price".equals(call.str("sort")) ? "price" : "distance";
            found.sort(Comparator.comparingDouble(item -> ((Number) item.get(key)).doubleValue()));
            return page(found, call);
        });
        s.api("queryGlobalSearch", call -> {
            String keyword = call.str("keyword").trim();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> station : stations(s)) {
                if (!keyword.isEmpty() && (String.valueOf(station.get("name")).contains(keyword)
                        || String.valueOf(station.get("address")).contains(keyword))) {
                    found.add(item(s, station, call));
                }
            }
            found.sort(Comparator.comparingDouble(item -> (double) item.get("distance")));
            return page(found, call);
        });
        s.api("stationOnMap", call -> {
            List<Map<String, Object>> points = new ArrayList<>();
            for (Map<String, Object> station : stations(s)) {
                points.add(Json.obj("id", String.valueOf(station.get("id")),
                        "latitude", String.valueOf(station.get("latitude")),
                        "longitude", String.valueOf(station.get("longitude")),
                        "izHaveVendingMachine", false,
                        "stationRunType", station.get("runType")));
            }
            return StandInServer.ok(points);
        });
        s.api("stationSummary", call -> {
            call.member();
            return summary(s, call);
        });
        s.api("stationSummaryWithoutLogin", call -> summary(s, call));
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> stations(StandInServer s) {
        return (List<Map<String, Object>>) s.data().get("stations");
    }

    private static Map<String, Object> summary(StandInServer s, StandInServer.Call call) {
        for (Map<String, Object> station : stations(s)) {
            if (String.valueOf(station.get("id")).equals(call.str("stationId"))) {
                return StandInServer.ok(item(s, station, call));
            }
        }
        return StandInServer.fail(1, "站点不存在");
    }

    private static Map<String, Object> page(List<Map<String, Object>> found, StandInServer.Call call) {
        int pageNo = (int) Math.max(1, call.num("pageNo", 1));
        int pageSize = (int) Math.max(1, call.num("pageSize", 10));
        int from = Math.min(found.size(), (pageNo - 1) * pageSize);
        List<Map<String, Object>> rows = new ArrayList<>(found.subList(from, Math.min(found.size(), from + pageSize)));
        return StandInServer.ok(Json.obj("pageNo", pageNo, "pageSize", pageSize, "total", found.size(), "data", rows));
    }

    /** One station as the app's list and summary read it, seen from the position in the request. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> item(StandInServer s, Map<String, Object> st, StandInServer.Call call) {
        double lat = ((Number) st.get("latitude")).doubleValue();
        double lng = ((Number) st.get("longitude")).doubleValue();
        double distance = 0;
        if (call.params.containsKey("latitude") && call.params.containsKey("longitude")) {
            distance = Math.round(km(call.dbl("latitude", lat), call.dbl("longitude", lng), lat, lng) * 100) / 100.0;
        }
        int fast = 0, fastFree = 0, slow = 0, slowFree = 0;
        for (Map<String, Object> pile : (List<Map<String, Object>>) st.get("piles")) {
            boolean dc = "DC".equals(pile.get("type"));
            for (Map<String, Object> gun : (List<Map<String, Object>>) pile.get("guns")) {
                boolean free = "Free".equals(gun.get("state")) && StationApi.holder(s, String.valueOf(gun.get("code"))) == null;
                if (dc) {
                    fast++;
                    fastFree += free ? 1 : 0;
                } else {
                    slow++;
                    slowFree += free ? 1 : 0;
                }
            }
        }
        String open = String.valueOf(st.get("openTime"));
        boolean allDay = "00:00-24:00".equals(open);
        boolean onBusiness = allDay;
        if (!allDay) {
            LocalTime now = Instant.ofEpochMilli(s.now()).atZone(ZoneId.of("Asia/Shanghai")).toLocalTime();
            onBusiness = !now.isBefore(LocalTime.parse(open.substring(0, 5))) && now.isBefore(LocalTime.parse(open.substring(6)));
        }
        boolean freeParking = Boolean.TRUE.equals(st.get("free"));
        String discount = String.valueOf(st.get("discount"));
        String runType = String.valueOf(st.get("runType"));
        List<String> pictures = (List<String>) st.get("pictures");
        double price = ((Number) st.get("elecPrice")).doubleValue() + ((Number) st.get("servicePrice")).doubleValue();
        return Json.obj("id", String.valueOf(st.get("id")), "name", st.get("name"), "address", st.get("address"),
                "latitude", String.valueOf(lat), "longitude", String.valueOf(lng),
                "distance", distance, "arrivalTime", (int) Math.max(1, Math.round(distance * 2)), "score", 5.0,
                "tag1", freeParking ? "免费停车" : "", "tag2", allDay ? "24小时" : "",
                "fastFreeGunCount", fastFree, "fastGunCount", fast, "slowFreeGunCount", slowFree, "slowGunCount", slow,
                "fastSlow", "", "openTime", allDay ? "全天开放" : open, "onBusiness", onBusiness,
                "pic", pictures.isEmpty() ? "" : s.baseUrl() + pictures.get(0),
                // runType "4": a station of another operator, reached through the interconnection platform
                "runType", "4".equals(runType) ? "HuLianHuTong" : "ZiYing", "stationRunType", runType,
                "izHaveVendingMachine", false, "parking", freeParking,
                "discount", !discount.isEmpty(), "discountTime", discount, "priceDiff", 0,
                "price", Math.round(price * 10000), "appointment", !"4".equals(runType));
    }

    /** Great-circle distance in km. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
