/* Part of the back-end stand-in (see StandInServer): what Home asks by itself (version, token refresh, charging ball, reservation countdown, unpaid bills). */
package com.example.nzkjcdz.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class HomeApi {
    private HomeApi() {
    }

    @SuppressWarnings("unchecked")
    static void register(final StandInServer s) {
        s.api("getAppVersion", c -> {
            Map<String, Object> v = (Map<String, Object>) s.data().get("appVersion");
            return StandInServer.ok(Json.obj("version", v.get("version"), "toupdate", v.get("toupdate"),
                    "depict", v.get("depict"), "url", s.baseUrl() + v.get("apk")));
        });
        s.api("getToken", c -> {
            StandInServer.Member m = s.memberIfExists(c.str("phoneNo"));
            if (m == null) {
                return StandInServer.fail(1, "该账号不存在,请重新登录");
            }
            return StandInServer.ok(s.newToken(m));
        });
        s.api("querMemberStatus", c -> {
            StandInServer.Member m = c.member();
            ChargeApi.refresh(s, m);
            List<Object> billList = new ArrayList<>();
            if (m.charging != null) {
                billList.add(Json.obj("busId", m.charging.get("busId"), "pileNo", m.charging.get("pileNo"),
                        "gunNo", m.charging.get("gunNo")));
            }
            return StandInServer.ok(Json.obj("chargeStatus", m.charging != null ? "Charging" : "Free", "billList", billList));
        });
        s.api("getAppointBill", c -> {
            StandInServer.Member m = c.member();
            StationApi.refreshReservation(s, m);
            Map<String, Object> r = m.reservation;
            if (r == null) {
                return StandInServer.ok(Json.obj("dataPresence", false, "appointBillDto", Json.obj()));
            }
            long left = Math.max(0, (((Number) r.get("endTime")).longValue() - s.now()) / 1000);
            return StandInServer.ok(Json.obj("dataPresence", true, "appointBillDto",
                    Json.obj("id", r.get("id"), "appointDuration", left, "appointStatus", r.get("appointStatus"))));
        });
        s.api("getMemberBalanceBill", c -> {
            StandInServer.Member m = c.member();
            List<Object> unpaid = new ArrayList<>();
            synchronized (m.bills) {
                for (Map<String, Object> bill : m.bills) {
                    if (Boolean.FALSE.equals(bill.get("paid"))) {
                        unpaid.add(bill);
                    }
                }
            }
            return StandInServer.ok(Json.obj("bills", unpaid, "accountBalance", String.valueOf(m.balance)));
        });
    }
}
