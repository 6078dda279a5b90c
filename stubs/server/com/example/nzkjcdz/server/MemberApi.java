/* Part of the back-end stand-in (see StandInServer): the member's data and password (ServiceApi changes the name), identities (own and fleet) and cars. */
package com.example.nzkjcdz.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MemberApi {
    private MemberApi() {
    }

    @SuppressWarnings("unchecked")
    static void register(final StandInServer s) {
        // members who listed their identities, by id (roleList carries the id, not the token)
        final Map<String, StandInServer.Member> byId = new HashMap<>();
        final int[] nextCarId = {1};
        s.api("getMemberInfo", c -> {
            StandInServer.Member m = c.member();
            Map<String, Object> team = (Map<String, Object>) m.state.get("team");
            List<Object> vehicles = new ArrayList<>();
            for (Map<String, Object> car : cars(m)) {
                Map<String, Object> v = new HashMap<>(car);
                v.put("member", m.name);
                vehicles.add(v);
            }
            boolean hasInvoice = false;
            synchronized (m.bills) {
                for (Map<String, Object> bill : m.bills) {
                    hasInvoice |= Boolean.TRUE.equals(bill.get("invoiced"));
                }
            }
            long cardsMoney = 0;
            int cards = 0;
            for (Map<String, Object> card : MoneyApi.list(m, "cards")) {
                if (MoneyApi.fen(card.get("endTime")) > s.now()) {
                    cardsMoney += MoneyApi.fen(card.get("money"));
                    cards++;
                }
            }
            int coupons = 0;
            for (Map<String, Object> coupon : CardApi.coupons(s, m)) {
                coupons += MoneyApi.fen(coupon.get("endTime")) > s.now() ? 1 : 0;
            }
            return StandInServer.ok(Json.obj("memberType", team == null ? 0 : 1, "izLeaguer", team != null,
                    "electricCardsMoney", String.valueOf(cardsMoney), "electricCardsNumber", cards,
                    "couponList", coupons, "accountBalance", String.valueOf(m.balance),
                    "vehicles", vehicles.isEmpty() ? null : vehicles, "hasInvoice", hasInvoice,
                    "name", m.name, "telephone", m.phone,
                    "leaguerName", team == null ? "" : team.get("teamName") + " " + m.name, "leaguerPhone", m.phone,
                    "icon", "", "memberCount", roles(s, m).size()));
        });
        s.api("passWordModify", c -> {
            StandInServer.Member m = c.member();
            Object old = m.state.get("password");
            if (old != null && !old.equals(c.str("oldPassword"))) {
                return StandInServer.fail(1, "原密码错误");
            }
            if (c.str("newPassword").length() < 6) {
                return StandInServer.fail(1, "新密码至少6位");
            }
            m.state.put("password", c.str("newPassword"));
            return Json.obj("code", 0, "msg", "密码修改成功", "data", null);
        });
        // identities of the signed-in member (socket: failReason 40799 means the list follows)
        s.api("updateRoleList", c -> {
            StandInServer.Member m = c.member();
            byId.put(String.valueOf(m.id), m);
            List<Map<String, Object>> roles = roles(s, m);
            return c.socket ? Json.obj("failReason", 40799, "roleInfoList", roles) : StandInServer.ok(roles);
        });
        // signs in as one of the identities: a new token
        s.api("roleList", c -> {
            StandInServer.Member m = byId.get(c.str("id"));
            if (m == null) {
                return Json.obj("failReason", 40702, "message", "该账号不存在");
            }
            Map<String, Object> team = null;
            for (Map<String, Object> role : roles(s, m)) {
                if (Boolean.TRUE.equals(role.get("izLeaguer")) && role.get("memberNo").equals(c.str("memberNo"))) {
                    team = role;
                }
            }
            if ("true".equals(c.str("izLeaguer")) && team == null) {
                return Json.obj("failReason", 40742, "message", "该车队身份不存在");
            }
            if ("true".equals(c.str("izLeaguer"))) {
                m.state.put("team", team);
            } else {
                m.state.remove("team");
            }
            return Json.obj("failReason", 0, "token", s.newToken(m), "accbalance", String.valueOf(m.balance),
                    "memberId", m.id, "phone", m.phone);
        });
        s.api("carBrand", c -> {
            List<Object> brands = new ArrayList<>();
            for (Map<String, Object> b : (List<Map<String, Object>>) s.data().get("carBrands")) {
                brands.add(Json.obj("id", b.get("id"), "name", b.get("name")));
            }
            return StandInServer.ok(brands);
        });
        s.api("carBrandType", c -> {
            Map<String, Object> brand = brand(s, c.str("carBrandId"));
            return brand == null ? StandInServer.fail(1, "品牌不存在") : StandInServer.ok(brand.get("types"));
        });
        s.api("carImport", c -> {
            StandInServer.Member m = c.member();
            Map<String, Object> car = new HashMap<>();
            String error = fillCar(s, m, car, c);
            if (error != null) {
                return StandInServer.fail(1, error);
            }
            car.put("id", String.valueOf(nextCarId[0]++));
            car.put("defaultVehicle", cars(m).isEmpty() ? 1 : 0);
            cars(m).add(car);
            return Json.obj("code", 0, "msg", "添加成功", "data", car);
        });
        s.api("updateCarInfo", c -> {
            StandInServer.Member m = c.member();
            Map<String, Object> car = car(m, c.str("id"));
            if (car == null) {
                return StandInServer.fail(1, "车辆不存在");
            }
            String error = fillCar(s, m, car, c);
            return error != null ? StandInServer.fail(1, error) : Json.obj("code", 0, "msg", "修改成功", "data", car);
        });
        s.api("delCarInfo", c -> {
            StandInServer.Member m = c.member();
            Map<String, Object> car = car(m, c.str("id"));
            if (car == null) {
                return StandInServer.fail(1, "车辆不存在");
            }
            cars(m).remove(car);
            if (!cars(m).isEmpty() && Integer.valueOf(1).equals(car.get("defaultVehicle"))) {
                cars(m).get(0).put("defaultVehicle", 1);
            }
            return Json.obj("code", 0, "msg", "删除成功", "data", null);
        });
    }

    /** The member's own identity and one per fleet of data.json that lists the member's phone. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> roles(StandInServer s, StandInServer.Member m) {
        List<Map<String, Object>> roles = new ArrayList<>();
        roles.add(Json.obj("id", String.valueOf(m.id), "izLeaguer", false, "memberNo", m.phone, "teamName", ""));
        for (Map<String, Object> fleet : (List<Map<String, Object>>) s.data().get("fleets")) {
            if (((List<Object>) fleet.get("phones")).contains(m.phone)) {
                roles.add(Json.obj("id", String.valueOf(m.id), "izLeaguer", true, "memberNo", fleet.get("memberNo"),
                        "teamName", fleet.get("teamName")));
            }
        }
        return roles;
    }

    /** Checks the plate, brand and type of the request and writes them into car; the error, or null. */
    @SuppressWarnings("unchecked")
    private static String fillCar(StandInServer s, StandInServer.Member m, Map<String, Object> car, StandInServer.Call c) {
        String plate = c.str("plateno").trim().toUpperCase();
        if (!plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) {
            return "车牌号格式不正确";
        }
        for (Map<String, Object> other : cars(m)) {
            if (other != car && plate.equals(other.get("plateno"))) {
                return "该车辆已添加";
            }
        }
        Map<String, Object> brand = brand(s, c.str("carBrandId"));
        Map<String, Object> type = null;
        for (Map<String, Object> t : brand == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) brand.get("types")) {
            if (String.valueOf(t.get("id")).equals(c.str("carTypeId"))) {
                type = t;
            }
        }
        if (type == null) {
            return "请选择品牌和车型";
        }
        car.put("plateno", plate);
        car.put("carBrandId", String.valueOf(brand.get("id")));
        car.put("brandName", brand.get("name"));
        car.put("carTypeId", String.valueOf(type.get("id")));
        car.put("typeName", type.get("name"));
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> brand(StandInServer s, String id) {
        for (Map<String, Object> b : (List<Map<String, Object>>) s.data().get("carBrands")) {
            if (String.valueOf(b.get("id")).equals(id)) {
                return b;
            }
        }
        return null;
    }

    private static Map<String, Object> car(StandInServer.Member m, String id) {
        for (Map<String, Object> car : cars(m)) {
            if (car.get("id").equals(id)) {
                return car;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> cars(StandInServer.Member m) {
        return MoneyApi.list(m, "cars");
    }
}
