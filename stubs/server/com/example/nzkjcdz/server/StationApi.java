/* Part of the back-end stand-in (see StandInServer): station detail, piles, prices, collections and reservations. */
package com.example.nzkjcdz.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

final class StationApi {
    private StationApi() {
    }

    /** Per server: the reservation holding each gun (by gun code) and the next reservation id. */
    private static final class Held {
        final Map<String, StandInServer.Member> byGun = new HashMap<>();
        int nextId = 1;
    }

    private static final Map<StandInServer, Held> HELD = Collections.synchronizedMap(new WeakHashMap<StandInServer, Held>());

    private static Held held(StandInServer s) {
        synchronized (HELD) {
            Held h = HELD.get(s);
            if (h == null) {
                h = new Held();
                HELD.put(s, h);
            }
            return h;
        }
    }

    static void register(final StandInServer s) {
        for (Map<String, Object> st : list(s.data(), "stations")) {
            final int color = 0x3080C0 + 0x204000 * ((Number) st.get("id")).intValue() % 0xFFFFFF;
            for (Object p : (List<?>) st.get("pictures")) {
                s.page(String.valueOf(p), q -> picture(color));
            }
        }
        s.api("queryStationDatil", c -> {
            Map<String, Object> st = station(s, c.str("stationId"));
            if (st == null) {
                return StandInServer.fail(1, "电站不存在");
            }
            StandInServer.Member m = c.memberOrNull();
            int[] counts = new int[4];
            for (Map<String, Object> pile : list(st, "piles")) {
                boolean fast = "DC".equals(pile.get("type"));
                for (Map<String, Object> gun : list(pile, "guns")) {
                    counts[fast ? 0 : 2]++;
                    if ("Free".equals(gunState(s, gun))) {
                        counts[fast ? 1 : 3]++;
                    }
                }
            }
            List<Object> images = new ArrayList<>();
            for (Object p : (List<?>) st.get("pictures")) {
                images.add(s.baseUrl() + p);
            }
            Map<String, Object> rules = rules(s);
            Object firstCost = list(rules, "ruleTwo").isEmpty() ? 0L : list(rules, "ruleTwo").get(0).get("cost");
            return StandInServer.ok(Json.obj("id", String.valueOf(st.get("id")), "name", st.get("name"),
                    "x", String.valueOf(st.get("latitude")), "y", String.valueOf(st.get("longitude")),
                    "stationAddress", st.get("address"), "city", st.get("city"),
                    "isCollected", m != null && collections(m).contains(String.valueOf(st.get("id"))) ? "0" : "1",
                    "stationRunType", st.get("runType"), "stationAppointStatus", !"4".equals(st.get("runType")) && counts[1] + counts[3] > 0,
                    "fastTotalCount", String.valueOf(counts[0]), "fastFreeCount", String.valueOf(counts[1]),
                    "slowTotalCount", String.valueOf(counts[2]), "slowFreeCount", String.valueOf(counts[3]),
                    "score", "", "stationImages", images,
                    "electricityPrice", price(st.get("elecPrice")), "servicePrice", price(st.get("servicePrice")),
                    "appointPrice", MoneyFormat.yuan(((Number) firstCost).longValue()), "parkingPrice", st.get("parkingFee"),
                    "outstripPrice", price(st.get("overtimeFee")), "subsidy", st.get("subsidy"), "discount", st.get("discount"),
                    "company", st.get("company"), "phone", st.get("phone"), "openTime", st.get("openTime")));
        });
        s.api("queryElectPriceDatil", c -> {
            Map<String, Object> st = station(s, c.str("stationId"));
            if (st == null) {
                return StandInServer.fail(1, "电站不存在");
            }
            double elec = ((Number) st.get("elecPrice")).doubleValue();
            double service = ((Number) st.get("servicePrice")).doubleValue();
            List<Object> periods = new ArrayList<>();
            periods.add(Json.obj("time", st.get("openTime"), "elecPrice", price(elec), "servicePrice", price(service),
                    "price", price(elec + service)));
            return StandInServer.ok(periods);
        });
        s.api("queryStationPileDatil", c -> {
            Map<String, Object> st = station(s, c.str("stationId"));
            if (st == null) {
                return StandInServer.fail(1, "电站不存在");
            }
            List<Object> piles = new ArrayList<>();
            for (Map<String, Object> pile : list(st, "piles")) {
                List<Object> guns = new ArrayList<>();
                for (Map<String, Object> gun : list(pile, "guns")) {
                    guns.add(Json.obj("gunNo", gun.get("gunNo"), "gunCode", gun.get("code"), "state", gunState(s, gun)));
                }
                piles.add(Json.obj("pileNo", pile.get("pileNo"), "pileName", pile.get("name"), "type", pile.get("type"),
                        "power", pile.get("power"), "guns", guns));
            }
            return StandInServer.ok(piles);
        });
        s.api("collectTwo", c -> {
            StandInServer.Member m = c.member();
            if (station(s, c.str("stationId")) == null) {
                return StandInServer.fail(1, "电站不存在");
            }
            if (!collections(m).contains(c.str("stationId"))) {
                collections(m).add(c.str("stationId"));
            }
            return StandInServer.ok(null);
        });
        s.api("cancelCollectTwo", c -> {
            StandInServer.Member m = c.member();
            if (!collections(m).remove(c.str("stationId"))) {
                return StandInServer.fail(1, "未收藏该电站");
            }
            return StandInServer.ok(null);
        });
        s.api("appointTime", c -> StandInServer.ok(rules(s)));
        s.api("addAppointBill", c -> {
            StandInServer.Member m = c.member();
            refreshReservation(s, m);
            if (m.reservation != null) {
                return StandInServer.fail(1, "您已有进行中的预约");
            }
            Map<String, Object> rule = null;
            for (Map<String, Object> r : list(rules(s), "ruleTwo")) {
                if (String.valueOf(r.get("time")).equals(c.str("appointTime"))) {
                    rule = r;
                }
            }
            if (rule == null) {
                return StandInServer.fail(1, "预约时长无效");
            }
            long cost = ((Number) rule.get("cost")).longValue();
            if (m.balance < cost) {
                return StandInServer.fail(1, "余额不足,请先充值");
            }
            Map<String, Object> station = null;
            Map<String, Object> pile = null;
            Map<String, Object> gun = null;
            for (Map<String, Object> st : list(s.data(), "stations")) {
                for (Map<String, Object> p : list(st, "piles")) {
                    for (Map<String, Object> g : list(p, "guns")) {
                        boolean wanted = c.str("stationId").isEmpty()
                                ? String.valueOf(p.get("pileNo")).equals(c.str("pileId")) && String.valueOf(g.get("gunNo")).equals(c.str("gunNo"))
                                : String.valueOf(st.get("id")).equals(c.str("stationId")) && "Free".equals(gunState(s, g));
                        if (wanted && gun == null) {
                            station = st;
                            pile = p;
                            gun = g;
                        }
                    }
                }
            }
            if (gun == null) {
                return StandInServer.fail(1, c.str("stationId").isEmpty() ? "电桩不存在" : "该电站暂无空闲电枪");
            }
            if (!"Free".equals(gunState(s, gun))) {
                return StandInServer.fail(1, "该电枪当前不可预约");
            }
            Held h = held(s);
            long now = s.now();
            Map<String, Object> r = Json.obj("id", h.nextId++, "endTime", now + ((Number) rule.get("time")).longValue() * 60000,
                    "appointStatus", "JinXingZhong", "reason", "YuYueZhong", "startTime", now,
                    "appointTime", rule.get("time"), "waitCost", cost, "stationId", String.valueOf(station.get("id")),
                    "stationName", station.get("name"), "address", station.get("address"),
                    "latitude", String.valueOf(station.get("latitude")), "longitude", String.valueOf(station.get("longitude")),
                    "pileNo", pile.get("pileNo"), "pileName", pile.get("name"), "gunNo", gun.get("gunNo"), "gunCode", gun.get("code"));
            m.balance -= cost;
            m.reservation = r;
            history(m).add(r);
            h.byGun.put(String.valueOf(gun.get("code")), m);
            return StandInServer.ok(Json.obj("id", r.get("id"), "appointStatus", r.get("appointStatus")));
        });
        s.api("cancelBespeakList", c -> {
            StandInServer.Member m = c.member();
            refreshReservation(s, m);
            if (m.reservation == null || !String.valueOf(m.reservation.get("id")).equals(c.str("appointBillId"))) {
                return StandInServer.fail(1, "该预约已结束");
            }
            end(s, m, "QuXiao");
            return StandInServer.ok(null);
        });
        s.api("bespeakList", c -> {
            StandInServer.Member m = c.member();
            refreshReservation(s, m);
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Map<String, List<Object>> byDate = new LinkedHashMap<>();
            List<Map<String, Object>> all = new ArrayList<>(history(m));
            Collections.reverse(all);
            for (Map<String, Object> r : all) {
                long start = ((Number) r.get("startTime")).longValue();
                long end = ((Number) r.get("endTime")).longValue();
                String date = day.format(new Date(start));
                if (!byDate.containsKey(date)) {
                    byDate.put(date, new ArrayList<Object>());
                }
                byDate.get(date).add(Json.obj("id", String.valueOf(r.get("id")), "gunNo", r.get("gunNo"), "gunCode", r.get("gunCode"),
                        "pileNo", r.get("pileNo"), "pileName", r.get("pileName"), "stationId", r.get("stationId"),
                        "stationName", r.get("stationName"), "address", r.get("address"),
                        "latitude", r.get("latitude"), "longitude", r.get("longitude"),
                        "appointmentTime", time.format(new Date(start)), "awaitTime", time.format(new Date(end)),
                        "stopAppointmentResonEnum", r.get("reason"), "appointTime", r.get("appointTime"),
                        "appointDuration", r == m.reservation ? Math.max(0, (end - s.now()) / 1000) : 0, "waitCost", r.get("waitCost")));
            }
            List<Object> groups = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : byDate.entrySet()) {
                groups.add(Json.obj("date", e.getKey(), "appointmentChargeFormDto", e.getValue()));
            }
            return Json.obj("code", 0, "msg", "成功", "bespeakInformationDto", groups);
        });
    }

    /**
     * Ends the member's reservation when its time has run out (m.reservation becomes null).
     * Reservation keys read elsewhere: id, endTime (ms, stand-in clock), appointStatus.
     */
    static void refreshReservation(StandInServer s, StandInServer.Member m) {
        if (m.reservation != null && s.now() >= ((Number) m.reservation.get("endTime")).longValue()) {
            end(s, m, "ChaoShi");
        }
    }

    /** The member whose running reservation holds the gun with this code, or null. */
    static StandInServer.Member holder(StandInServer s, String gunCode) {
        StandInServer.Member m = held(s).byGun.get(gunCode);
        if (m != null) {
            refreshReservation(s, m);
        }
        return held(s).byGun.get(gunCode);
    }

    /** The member started charging on the reserved gun: the reservation ends as used. */
    static void charged(StandInServer s, StandInServer.Member m) {
        end(s, m, "QiDong");
    }

    private static void end(StandInServer s, StandInServer.Member m, String reason) {
        Map<String, Object> r = m.reservation;
        r.put("reason", reason);
        r.put("appointStatus", "YiJieShu");
        r.put("endTime", Math.min(s.now(), ((Number) r.get("endTime")).longValue()));
        held(s).byGun.remove(String.valueOf(r.get("gunCode")));
        m.reservation = null;
    }

    /** Free, Charging, Reserved (held by a reservation) or the state data.json gives the gun. */
    private static String gunState(StandInServer s, Map<String, Object> gun) {
        if (holder(s, String.valueOf(gun.get("code"))) != null) {
            return "Reserved";
        }
        return String.valueOf(gun.get("state"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> rules(StandInServer s) {
        return (Map<String, Object>) s.data().get("appointRules");
    }

    private static Map<String, Object> station(StandInServer s, String id) {
        for (Map<String, Object> st : list(s.data(), "stations")) {
            if (String.valueOf(st.get("id")).equals(id)) {
                return st;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> map, String key) {
        Object v = map.get(key);
        return v == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) v;
    }

    @SuppressWarnings("unchecked")
    private static List<String> collections(StandInServer.Member m) {
        m.state.putIfAbsent("collections", Collections.synchronizedList(new ArrayList<String>()));
        return (List<String>) m.state.get("collections");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> history(StandInServer.Member m) {
        m.state.putIfAbsent("reservations", Collections.synchronizedList(new ArrayList<Map<String, Object>>()));
        return (List<Map<String, Object>>) m.state.get("reservations");
    }

    /** A station picture: a small PNG of one colour. */
    private static byte[] picture(int rgb) throws java.io.IOException {
        int w = 64;
        int h = 48;
        byte[] raw = new byte[h * (w * 3 + 1)];
        for (int i = 0; i < raw.length; i++) {
            int x = i % (w * 3 + 1);
            raw[i] = x == 0 ? 0 : (byte) (rgb >> (16 - 8 * ((x - 1) % 3)));
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] {8, 2, 0, 0, 0}).array());
        java.io.ByteArrayOutputStream idat = new java.io.ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream z = new java.util.zip.DeflaterOutputStream(idat)) {
            z.write(raw);
        }
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(java.io.ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(type.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        out.write(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static String price(Object yuan) {
        return String.format(Locale.US, "%.2f", ((Number) yuan).doubleValue());
    }
}
