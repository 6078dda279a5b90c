/* Part of the back-end stand-in (see StandInServer): scan to charge (gun detail, start, realtime,
 * stop, the finished bill and its rating). A session belongs to one member and one gun; its energy
 * grows with the stand-in's clock at the pile's power until the battery is full or the balance is
 * spent (then the server ends it), and a stop closes it into a bill that debits the balance.
 * A gun's "state" in data.json is live: "Charging" while a session (or, as listed, someone outside
 * the stand-in) uses it; "memberPhone" names the member whose session runs on it. */
package com.example.nzkjcdz.server;

import java.util.List;
import java.util.Map;

/**
 * register installs six handlers that share three kinds of state: the member's charging map (the
 * running session), the member's bills list, and the gun maps inside s.data(), which starting and
 * closing write. Every handler that reads a session calls refresh first, and refresh may itself
 * close the session, so a finished session is billed and its gun freed before any reply is built.
 * find walks stations, piles and guns to locate a gun; update turns an energy figure into the
 * session's money and state of charge; close moves the session into a bill. Money is held as whole
 * hundredths of the price unit.
 */
final class ChargeApi {
    private ChargeApi() {
    }

    static void register(final StandInServer s) {
        s.api("queryGunDatil", c -> {
            Map<String, Object>[] gun = gun(s, c);
            if (gun == null) {
                // Through gun(), a blank code still finds a gun when pileNo and gunNo are given,
                // so the blank-code message only appears when those fail too.
                return StandInServer.fail(1, c.str("gunCode").trim().isEmpty() ? "请输入充电枪编码" : "未找到该充电枪,请核对编码");
            }
            StandInServer.Member m = c.memberOrNull();
            if (m != null) {
                // The caller is refreshed, and then whoever is on the gun, so a session the clock
                // has already finished has freed the gun before its state is reported.
                refresh(s, m);
            }
            Map<String, Object> station = gun[0];
            Map<String, Object> pile = gun[1];
            Map<String, Object> g = gun[2];
            StandInServer.Member user = g.get("memberPhone") == null ? null : s.memberIfExists((String) g.get("memberPhone"));
            if (user != null) {
                refresh(s, user);
            }
            Map<String, Object> d = Json.obj("gunName", pile.get("name") + " " + g.get("gunNo") + "号枪", "type", pile.get("type"),
                    "ratedPower", pile.get("power"), "state", g.get("state"), "elecPrice", station.get("elecPrice"),
                    "servicePrice", station.get("servicePrice"), "parkingFee", station.get("parkingFee"),
                    "overtimeFee", station.get("overtimeFee"),
                    "minBalance", MoneyFormat.yuan(((Number) s.data().get("minChargeBalance")).longValue()),
                    "balance", m == null ? null : MoneyFormat.yuan(m.balance));
            // Live figures are copied in only while the gun's user has a running session.
            if (user != null && user.charging != null) {
                Map<String, Object> r = realtime(s, user.charging);
                for (String k : new String[] {"soc", "voltage", "current", "outputPower", "seconds"}) {
                    d.put(k, r.get(k));
                }
            }
            return StandInServer.ok(d);
        });
        s.api("startChargeVersionTwo", c -> {
            StandInServer.Member m = c.member();
            refresh(s, m);
            // A member can run only one session at a time.
            if (m.charging != null) {
                return StandInServer.fail(1, "您有正在进行的充电,请先结束");
            }
            Map<String, Object>[] gun = gun(s, c);
            if (gun == null) {
                return StandInServer.fail(1, "未找到该充电枪,请核对编码");
            }
            Map<String, Object> g = gun[2];
            // The current user is refreshed first, so a session that has just run out frees the
            // gun before the Free check below.
            if (g.get("memberPhone") != null) {
                refresh(s, s.member((String) g.get("memberPhone")));
            }
            // A gun listed as Charging with no memberPhone stays busy, because no session exists
            // whose closing would free it.
            if (!"Free".equals(g.get("state"))) {
                return StandInServer.fail(1, "该充电枪正在使用中,请选择其他充电枪");
            }
            StandInServer.Member holder = StationApi.holder(s, String.valueOf(g.get("code")));
            // A reservation by another member blocks the start; the member's own reservation is
            // used up through StationApi.charged once the session exists.
            if (holder != null && holder != m) {
                return StandInServer.fail(1, "该充电枪已被预约,请选择其他充电枪");
            }
            long min = ((Number) s.data().get("minChargeBalance")).longValue();
            if (m.balance < min) {
                return StandInServer.fail(1, "账户余额不足" + MoneyFormat.yuan(min) + "元,请充值后再充电");
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> model = (Map<String, Object>) s.data().get("chargeModel");
            // Ids join the clock value with the member id: clock 1000 and member 5 give busId
            // "B10005" and orderId "D10005".
            String id = s.now() + "" + m.id;
            m.charging = Json.obj("busId", "B" + id, "orderId", "D" + id, "pileNo", gun[1].get("pileNo"), "gunNo", g.get("gunNo"),
                    "gunCode", g.get("code"), "pileName", gun[1].get("name"), "stationId", gun[0].get("id"),
                    "stationName", gun[0].get("name"), "startTime", s.now(), "startSoc", model.get("startSoc"),
                    "batteryKWh", model.get("batteryKWh"), "kw", gun[1].get("power"),
                    "voltage", model.get("DC".equals(gun[1].get("type")) ? "voltageDC" : "voltageAC"),
                    "elecPrice", gun[0].get("elecPrice"), "servicePrice", gun[0].get("servicePrice"));
            // Updating at 0 kWh fills power, money and soc, so realtime has values to return
            // straight away.
            update(m.charging, 0, m.balance);
            g.put("state", "Charging");
            g.put("memberPhone", m.phone);
            if (holder == m) {
                StationApi.charged(s, m);
            }
            return StandInServer.ok(Json.obj("busId", m.charging.get("busId"), "orderId", m.charging.get("orderId"),
                    "pileNo", m.charging.get("pileNo"), "gunNo", m.charging.get("gunNo")));
        });
        s.api("querChargeRealy", c -> {
            StandInServer.Member m = c.member();
            refresh(s, m);
            // An empty busId matches the running session; any other mismatch falls through to the
            // bill lookup, which reports the order as finished.
            if (m.charging != null && (c.str("busId").isEmpty() || c.str("busId").equals(m.charging.get("busId")))) {
                Map<String, Object> d = realtime(s, m.charging);
                d.put("chargeStatus", "Charging");
                return StandInServer.ok(d);
            }
            Map<String, Object> bill = bill(m, c);
            if (bill == null) {
                return StandInServer.fail(1, "未找到该充电订单");
            }
            return StandInServer.ok(Json.obj("chargeStatus", "Finish", "busId", bill.get("busId"), "orderId", bill.get("orderId")));
        });
        s.api("stopChargeVersionTwo", c -> {
            StandInServer.Member m = c.member();
            refresh(s, m);
            if (m.charging != null && (c.str("busId").isEmpty() || c.str("busId").equals(m.charging.get("busId")))) {
                // The session is closed at the present moment, which appends its bill, so the
                // lookup below finds it; stopping an order that has already ended simply returns
                // its bill.
                close(s, m, s.now());
            }
            Map<String, Object> bill = bill(m, c);
            if (bill == null) {
                return StandInServer.fail(1, "没有正在进行的充电");
            }
            return StandInServer.ok(Json.obj("busId", bill.get("busId"), "orderId", bill.get("orderId")));
        });
        s.api("querySuccessChargDatil", c -> {
            StandInServer.Member m = c.member();
            refresh(s, m);
            Map<String, Object> b = bill(m, c);
            if (b == null) {
                return StandInServer.fail(1, "未找到该充电订单");
            }
            return StandInServer.ok(Json.obj("billNo", b.get("billNo"), "orderId", b.get("orderId"),
                    "stationName", b.get("stationName"), "pileNo", b.get("pileNo"), "gunNo", b.get("gunNo"),
                    "startTime", b.get("startTime"), "endTime", b.get("endTime"), "power", b.get("power"),
                    "money", MoneyFormat.yuan((Long) b.get("money")), "couponMoney", MoneyFormat.yuan(0),
                    "commented", b.get("comment") != null));
        });
        s.api("commentTwo", c -> {
            StandInServer.Member m = c.member();
            Map<String, Object> b = bill(m, c);
            if (b == null) {
                return StandInServer.fail(1, "未找到该充电订单");
            }
            if (b.get("comment") != null) {
                return StandInServer.fail(1, "该订单已评价");
            }
            // A missing score reads as 0 and is rejected by the range check.
            long score = c.num("score", 0);
            if (score < 1 || score > 5) {
                return StandInServer.fail(1, "请为本次充电评分");
            }
            Object pics = c.params.get("pics");
            // Only the number of pictures is stored, not the pictures themselves.
            b.put("comment", Json.obj("score", score, "tags", c.str("tags"), "content", c.str("content"),
                    "pics", pics instanceof List ? ((List<?>) pics).size() : 0, "time", s.now()));
            // Built by hand in the code/msg/data shape, with data null.
            return Json.obj("code", 0, "msg", "评价成功,感谢您的反馈", "data", null);
        });
    }

    /**
     * Brings the member's running session up to the stand-in's clock (energy and money grow with
     * the time passed); a session the server ends is closed into a bill. Called before anything
     * reads m.charging. Session keys read elsewhere: busId, pileNo, gunNo.
     */
    static void refresh(StandInServer s, StandInServer.Member m) {
        Map<String, Object> c = m.charging;
        if (c == null) {
            return;
        }
        double kw = num(c, "kw");
        // Energy is power times the hours elapsed: 60 kW for 30 minutes gives 60 * 1,800,000 /
        // 3,600,000 = 30 kWh.
        double kwh = kw * (s.now() - (Long) c.get("startTime")) / 3600000.0;
        // Energy needed to reach 100%: a 60 kWh battery starting at 20% needs 60 * 80 / 100 = 48
        // kWh.
        double full = num(c, "batteryKWh") * (100 - num(c, "startSoc")) / 100;
        // Energy the balance can pay for: a balance of 5000 hundredths (50.00) at 1.0 + 0.5 per
        // kWh buys 33.33 kWh.
        double affordable = m.balance / 100.0 / (num(c, "elecPrice") + num(c, "servicePrice"));
        double end = Math.min(full, affordable);
        // With the numbers above, the session ends at 33.33 kWh: after 30 minutes it is still
        // running, and after 40 minutes (40 kWh) it is closed.
        if (kwh >= end) {
            update(c, end, m.balance);
            // The end time is when the limit was reached, not now: 33.33 / 60 h is 2,000,000 ms
            // (about 33 minutes) after the start.
            close(s, m, (Long) c.get("startTime") + (long) (end / kw * 3600000));
        } else {
            update(c, kwh, m.balance);
        }
    }

    private static void update(Map<String, Object> c, double kwh, long balance) {
        // At 30 kWh with elecPrice 1.0, elec = 3000; servicePrice 0.5 adds 1500, and money =
        // min(5000, 4500) = 4500.
        long elec = Math.round(kwh * num(c, "elecPrice") * 100);
        // The cap at the balance comes off the service share, since serviceMoney is worked out as
        // money minus elec.
        long money = Math.min(balance, elec + Math.round(kwh * num(c, "servicePrice") * 100));
        // Power is rounded to two decimals for display.
        c.put("power", Math.round(kwh * 100) / 100.0);
        c.put("elecMoney", elec);
        c.put("serviceMoney", money - elec);
        c.put("money", money);
        // soc is truncated and held at 100: 20 + 30 * 100 / 60 gives 70.
        c.put("soc", Math.min(100, (long) (num(c, "startSoc") + kwh * 100 / num(c, "batteryKWh"))));
    }

    private static void close(StandInServer s, StandInServer.Member m, long endTime) {
        Map<String, Object> c = m.charging;
        // The session is cleared before the bill is built, so later reads of m.charging see no
        // session even within this call.
        m.charging = null;
        // This debit is the only place charging reduces the balance.
        m.balance -= (Long) c.get("money");
        m.bills.add(Json.obj("billNo", "BL" + c.get("orderId"), "orderId", c.get("orderId"), "busId", c.get("busId"),
                "stationId", c.get("stationId"), "stationName", c.get("stationName"), "pileNo", c.get("pileNo"),
                "gunNo", c.get("gunNo"), "gunCode", c.get("gunCode"), "startTime", c.get("startTime"), "endTime", endTime,
                "power", c.get("power"), "money", c.get("money"), "elecMoney", c.get("elecMoney"),
                "serviceMoney", c.get("serviceMoney"), "invoiced", false, "paid", true));
        // The gun is found again by its stored code, with no pile or gun number.
        Map<String, Object>[] gun = find(s, (String) c.get("gunCode"), "", "");
        gun[2].put("state", "Free");
        gun[2].remove("memberPhone");
    }

    private static Map<String, Object> realtime(StandInServer s, Map<String, Object> c) {
        return Json.obj("busId", c.get("busId"), "orderId", c.get("orderId"), "pileNo", c.get("pileNo"), "gunNo", c.get("gunNo"),
                "stationName", c.get("stationName"), "power", c.get("power"),
                "money", MoneyFormat.yuan((Long) c.get("money")), "soc", c.get("soc"), "voltage", c.get("voltage"),
                "current", Math.round(num(c, "kw") * 1000 / num(c, "voltage")), "outputPower", c.get("kw"), "seconds", (s.now() - (Long) c.get("startTime")) / 1000);
    }

    /** The member's bill named by the call's busId or orderId. */
    private static Map<String, Object> bill(StandInServer.Member m, StandInServer.Call c) {
        synchronized (m.bills) {
            for (Map<String, Object> b : m.bills) {
                // Matches on either id and returns the first such bill in the order bills were
                // added.
                if (c.str("busId").equals(b.get("busId")) || c.str("orderId").equals(b.get("orderId"))) {
                    return b;
                }
            }
        }
        return null;
    }

    private static Map<String, Object>[] gun(StandInServer s, StandInServer.Call c) {
        return find(s, c.str("gunCode").trim(), c.str("pileNo"), c.str("gunNo"));
    }

    /** {station, pile, gun} of the gun with this code (or this pile and gun number), or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object>[] find(StandInServer s, String code, String pileNo, String gunNo) {
        for (Object st : (List<Object>) s.data().get("stations")) {
            for (Object p : (List<Object>) ((Map<String, Object>) st).get("piles")) {
                for (Object g : (List<Object>) ((Map<String, Object>) p).get("guns")) {
                    Map<String, Object> gun = (Map<String, Object>) g;
                    // With a code, only the gun's code is compared; without one, a non-empty
                    // pileNo and the gunNo must both equal the data.json values, compared with
                    // equals, so those values must be strings to match.
                    if (code.isEmpty() ? !pileNo.isEmpty() && pileNo.equals(((Map<String, Object>) p).get("pileNo"))
                            && gunNo.equals(gun.get("gunNo")) : code.equals(gun.get("code"))) {
                        // The result always has three entries: station, pile and gun.
                        return new Map[] {(Map<String, Object>) st, (Map<String, Object>) p, gun};
                    }
                }
            }
        }
        return null;
    }

    private static double num(Map<String, Object> map, String key) {
        // Fails with an exception if the key is missing or its value is not a Number.
        return ((Number) map.get(key)).doubleValue();
    }
}
