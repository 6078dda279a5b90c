/* Part of the back-end stand-in (see StandInServer): endpoints of one area of the app. */
package com.example.nzkjcdz.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Orders, bills and invoices. The member's orders are the bills of finished charges (Member.bills,
 * written by ChargeApi) plus the sample orders of data.json ("orders"), given to a member the
 * first time it asks. Each order gets a numeric "id" (the app sends these as billIds). Invoices
 * and invoice titles are kept in Member.state ("invoices", "invoiceTitles").
 */
final class OrderApi {
    private static final int PAGE_SIZE = 10;

    private OrderApi() {
    }

    static void register(StandInServer s) {
        s.api("orderByMember", c -> {
            List<Map<String, Object>> orders = orders(s, c.member());
            int pages = Math.max(1, (orders.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            int page = (int) Math.max(1, c.num("page", 1));
            List<Object> rows = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(orders.size(), page * PAGE_SIZE); i++) {
                rows.add(order(orders.get(i)));
            }
            return StandInServer.ok(Json.obj("info", invoiceInfo(s), "pages", pages, "data", rows));
        });
        s.api("queryBillDetailTwo", c -> {
            Map<String, Object> b = find(orders(s, c.member()), c.str("billNo"), c.str("orderId"));
            if (b == null) {
                return StandInServer.fail(1, "订单不存在");
            }
            long minutes = (num(b, "endTime") - num(b, "startTime")) / 60000;
            return StandInServer.ok(Json.obj("id", b.get("id"), "billNo", b.get("billNo"), "stationName", b.get("stationName"),
                    "pileNo", b.get("pileNo"), "gunNo", b.get("gunNo"), "startTime", time(num(b, "startTime")),
                    "endTime", time(num(b, "endTime")), "duration", minutes / 60 + "小时" + minutes % 60 + "分钟",
                    "power", b.get("power"), "elecMoney", MoneyFormat.yuan(num(b, "elecMoney")),
                    "serviceMoney", MoneyFormat.yuan(num(b, "serviceMoney")), "money", MoneyFormat.yuan(num(b, "money")),
                    "invoice", Boolean.TRUE.equals(b.get("invoiced"))));
        });
        s.api("queryMonthReportTwo", c -> {
            String month = c.str("month").length() >= 7 ? c.str("month").substring(0, 7) : time(s.now()).substring(0, 7);
            List<Object> rows = new ArrayList<>();
            long money = 0;
            long elec = 0;
            double power = 0;
            for (Map<String, Object> b : orders(s, c.member())) {
                if (time(num(b, "endTime")).startsWith(month)) {
                    rows.add(order(b));
                    money += num(b, "money");
                    elec += num(b, "elecMoney");
                    power += ((Number) b.get("power")).doubleValue();
                }
            }
            return StandInServer.ok(Json.obj("month", month, "count", rows.size(), "power", String.format(Locale.US, "%.2f", power),
                    "money", MoneyFormat.yuan(money), "elecMoney", MoneyFormat.yuan(elec),
                    "serviceMoney", MoneyFormat.yuan(money - elec), "data", rows));
        });
        s.api("orderInvoice", c -> {
            StandInServer.Member m = c.member();
            List<Map<String, Object>> orders = orders(s, m);
            List<Map<String, Object>> chosen = new ArrayList<>();
            long sum = 0;
            Object ids = c.params.get("billIds");
            for (Object id : ids instanceof List ? (List<?>) ids : new ArrayList<>()) {
                Map<String, Object> b = find(orders, "", String.valueOf(id));
                if (b == null) {
                    return socketFail(1, "订单" + id + "不存在");
                }
                if (Boolean.TRUE.equals(b.get("invoiced"))) {
                    return socketFail(2, "订单" + b.get("billNo") + "已开过发票");
                }
                chosen.add(b);
                sum += num(b, "money");
            }
            String type = c.num("invoiceRiseTypeEnum", 0) == 2 ? "enterprise" : "personal";
            if (chosen.isEmpty()) {
                return socketFail(3, "请选择要开票的订单");
            } else if (c.num("invoiceMoney", -1) != sum) {
                return socketFail(4, "开票金额与订单金额不符");
            } else if (sum < Long.parseLong((String) invoiceInfo(s).get("minAmount"))) {
                return socketFail(5, "发票总金额不能低于" + MoneyFormat.yuan(Long.parseLong((String) invoiceInfo(s).get("minAmount"))) + "元");
            } else if (c.str("invoiceRise").trim().isEmpty() || c.str("email").trim().isEmpty()
                    || ("enterprise".equals(type) && c.str("dutyParagraph").trim().isEmpty())) {
                return socketFail(6, "发票信息不完整");
            }
            Map<String, Object> title = null;
            for (Map<String, Object> t : list(m, "invoiceTitles")) {
                if (type.equals(t.get("type")) && c.str("invoiceRise").equals(t.get("invoiceRise"))) {
                    title = t;
                }
            }
            if (title == null) {
                title = Json.obj("id", (long) list(m, "invoiceTitles").size() + 1, "type", type, "invoiceRise", c.str("invoiceRise"),
                        "isDefault", list(m, "invoiceTitles").isEmpty());
                list(m, "invoiceTitles").add(title);
            }
            title.put("dutyParagraph", c.str("dutyParagraph"));
            title.put("email", c.str("email"));
            List<Object> billIds = new ArrayList<>();
            for (Map<String, Object> b : chosen) {
                b.put("invoiced", true);
                billIds.add(b.get("id"));
            }
            long id = list(m, "invoices").size() + 1;
            list(m, "invoices").add(0, Json.obj("id", id, "time", s.now(), "invoiceMoney", sum, "billIds", billIds, "titleId", title.get("id")));
            return Json.obj("failReason", 0, "message", "开票申请已提交,电子发票将发送至" + c.str("email"), "invoiceId", id);
        });
        s.api("modifyInvoiceTitle", c -> {
            StandInServer.Member m = c.member();
            Map<String, Object> title = null;
            for (Map<String, Object> t : list(m, "invoiceTitles")) {
                if (String.valueOf(t.get("id")).equals(c.str("id"))) {
                    title = t;
                }
            }
            String type = "1".equals(c.str("invoiceRiseType")) ? "enterprise" : "personal";
            if (title == null) {
                return StandInServer.fail(1, "发票抬头不存在");
            } else if (c.str("invoiceRise").trim().isEmpty() || ("enterprise".equals(type) && c.str("dutyParagraph").trim().isEmpty())) {
                return StandInServer.fail(1, "发票信息不完整");
            }
            if (c.num("isDefault", 0) == 1) {
                for (Map<String, Object> t : list(m, "invoiceTitles")) {
                    t.put("isDefault", false);
                }
            }
            title.put("type", type);
            title.put("invoiceRise", c.str("invoiceRise").trim());
            title.put("dutyParagraph", "enterprise".equals(type) ? c.str("dutyParagraph").trim() : "");
            title.put("email", c.str("email").trim());
            title.put("isDefault", c.num("isDefault", 0) == 1);
            return Json.obj("code", 0, "msg", "修改成功", "data", null);
        });
        s.api("queryInvoiceOrder", c -> {
            StandInServer.Member m = c.member();
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> inv : list(m, "invoices")) {
                Map<String, Object> title = list(m, "invoiceTitles").get((int) num(inv, "titleId") - 1);
                rows.add(Json.obj("id", inv.get("id"), "time", time(num(inv, "time")), "invoiceMoney", MoneyFormat.yuan(num(inv, "invoiceMoney")),
                        "orderCount", ((List<?>) inv.get("billIds")).size(), "state", "已开具", "titleId", title.get("id"),
                        "invoiceRiseType", "enterprise".equals(title.get("type")) ? "1" : "2", "invoiceRise", title.get("invoiceRise"),
                        "dutyParagraph", title.get("dutyParagraph"), "email", title.get("email"), "isDefault", title.get("isDefault")));
            }
            return StandInServer.ok(rows);
        });
    }

    /** The member's orders, newest first; gives sample orders and numeric ids on the way. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> orders(StandInServer s, StandInServer.Member m) {
        ChargeApi.refresh(s, m);
        synchronized (m.bills) {
            if (m.state.putIfAbsent("sampleOrders", true) == null) {
                int at = 0;
                for (Object o : (List<Object>) s.data().get("orders")) {
                    Map<String, Object> sample = (Map<String, Object>) o;
                    Map<String, Object> station = station(s, num(sample, "stationId"));
                    long end = s.now() - num(sample, "daysAgo") * 86400000L;
                    double power = ((Number) sample.get("power")).doubleValue();
                    long elec = Math.round(power * ((Number) station.get("elecPrice")).doubleValue() * 100);
                    long service = Math.round(power * ((Number) station.get("servicePrice")).doubleValue() * 100);
                    String no = "S" + m.id + "0" + at;
                    m.bills.add(at++, Json.obj("billNo", "BL" + no, "orderId", no, "busId", no, "stationId", station.get("id"),
                            "stationName", station.get("name"), "pileNo", sample.get("pileNo"), "gunNo", sample.get("gunNo"),
                            "startTime", end - num(sample, "minutes") * 60000, "endTime", end, "power", power,
                            "money", elec + service, "elecMoney", elec, "serviceMoney", service, "invoiced", false,
                            "paid", !Boolean.TRUE.equals(sample.get("arrears"))));
                }
            }
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Map<String, Object> b : m.bills) {
                if (!b.containsKey("id")) {
                    b.put("id", (long) m.id * 1000 + m.bills.indexOf(b) + 1);
                }
                orders.add(0, b);
            }
            return orders;
        }
    }

    private static Map<String, Object> order(Map<String, Object> b) {
        return Json.obj("id", b.get("id"), "busId", b.get("busId"), "consumeType", 1, "stationName", b.get("stationName"),
                "pileNo", b.get("pileNo"), "gunNo", b.get("gunNo"), "power", b.get("power"), "actualMoney", b.get("money"),
                "invoice", Boolean.TRUE.equals(b.get("invoiced")), "arrears", Boolean.FALSE.equals(b.get("paid")) ? 1 : 0,
                "time", time(num(b, "endTime")));
    }

    private static Map<String, Object> find(List<Map<String, Object>> orders, String busId, String id) {
        for (Map<String, Object> b : orders) {
            if (busId.equals(b.get("busId")) || id.equals(String.valueOf(b.get("id")))) {
                return b;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> invoiceInfo(StandInServer s) {
        return (Map<String, Object>) s.data().get("invoice");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> station(StandInServer s, long id) {
        for (Object st : (List<Object>) s.data().get("stations")) {
            if (num((Map<String, Object>) st, "id") == id) {
                return (Map<String, Object>) st;
            }
        }
        throw new IllegalStateException("data.json: no station " + id);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(StandInServer.Member m, String key) {
        return (List<Map<String, Object>>) m.state.computeIfAbsent(key, k -> new ArrayList<Map<String, Object>>());
    }

    private static Map<String, Object> socketFail(int reason, String message) {
        return Json.obj("failReason", reason, "message", message);
    }

    private static long num(Map<String, Object> map, String key) {
        return ((Number) map.get(key)).longValue();
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(ms));
    }
}
