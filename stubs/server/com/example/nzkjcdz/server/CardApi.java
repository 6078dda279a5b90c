/* Part of the back-end stand-in (see StandInServer): e-cards (from the exchange codes of data.json, each usable once), their details, stations and charging records, and coupons. */
package com.example.nzkjcdz.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * register installs five handlers that share two pieces of in-memory state captured by the
 * lambdas: the set of redeemed codes and the next card id, both common to all members. Redeeming
 * appends a card map to the member's "cards" list, which the package, details and record handlers
 * then find by id. Card types, stations and exchange codes are only read from s.data(). Times are
 * millisecond values compared with s.now(), and expired cards and coupons stay stored but are
 * filtered out when listed.
 */
final class CardApi {
    /**
     * One day in milliseconds (86,400,000), so a type with days 30 ends 30 * DAY after the moment
     * it is redeemed.
     */
    private static final long DAY = 24L * 3600 * 1000;

    private CardApi() {
    }

    @SuppressWarnings("unchecked")
    static void register(final StandInServer s) {
        // Shared by every member: once one member redeems a code, a check or redemption by anyone
        // else gets failReason 2.
        final Set<String> usedCodes = new HashSet<>();
        // A one-element array so the lambdas can increment it. Ids start at 1 and are shared by
        // all members, so card 7 gets number "880000000007" (id padded to eight digits).
        final int[] nextId = {1};
        s.api("electricCardsPackage", c -> {
            List<Object> valid = new ArrayList<>();
            for (Map<String, Object> card : MoneyApi.list(c.member(), "cards")) {
                if (MoneyApi.fen(card.get("endTime")) > s.now()) {
                    valid.add(Json.obj("id", card.get("id"), "cardName", type(s, card).get("name"),
                            "cardNumber", card.get("number"), "balance", card.get("money"), "endTime", date(card.get("endTime"))));
                }
            }
            return StandInServer.ok(Json.obj("virtualCardEffective", valid));
        });
        s.api("electricCardsDetails", c -> {
            // The card is looked up only among the calling member's own cards, so another member's
            // card id answers as not existing.
            Map<String, Object> card = card(c);
            if (card == null) {
                return Json.obj("failReason", 1, "message", "电卡不存在");
            }
            Map<String, Object> type = type(s, card);
            List<Object> stations = new ArrayList<>();
            for (Map<String, Object> st : stations(s, type)) {
                // Coordinates are sent as strings, and the image path joins the server's base URL
                // with the station's first picture.
                stations.add(Json.obj("id", st.get("id"), "name", st.get("name"), "street", st.get("address"),
                        "imagePath", s.baseUrl() + ((List<Object>) st.get("pictures")).get(0),
                        "longitude", String.valueOf(st.get("longitude")), "latitude", String.valueOf(st.get("latitude"))));
            }
            // This handler and the exchange handler build the failReason/message reply by hand
            // instead of using StandInServer.ok.
            return Json.obj("failReason", 0, "message", "成功", "mapData", Json.obj("stations", stations,
                    "exclusiveOffers", type.get("offers"),
                    "virtualCardList", Json.obj("cardName", type.get("name"), "cardNumber", card.get("number"),
                            "balance", card.get("money"), "startTime", date(card.get("startTime")),
                            "endTime", date(card.get("endTime")), "virtualCardConfigDto", Json.obj("desc", type.get("desc")))));
        });
        // iVirtualCardExchangeType 1 checks the code, 2 redeems it into a new card
        s.api("electricCardsExchange", c -> {
            StandInServer.Member m = c.member();
            // Trimmed so a code typed with surrounding spaces still matches a key of
            // exchangeCodes.
            String code = c.str("exchangeCode").trim();
            Object typeId = ((Map<String, Object>) s.data().get("exchangeCodes")).get(code);
            if (typeId == null) {
                return Json.obj("failReason", 1, "message", "兑换码不存在");
            }
            if (usedCodes.contains(code)) {
                return Json.obj("failReason", 2, "message", "该兑换码已被使用");
            }
            // Checks run in this order: unknown code, already used, then only the value "2"
            // redeems; any other value, or none, merely reports the code as usable.
            if (!"2".equals(c.str("iVirtualCardExchangeType"))) {
                return Json.obj("failReason", 0, "message", "兑换码可用");
            }
            // The code is marked used before the card is built, so a second redemption of it is
            // refused.
            usedCodes.add(code);
            Map<String, Object> type = (Map<String, Object>) ((Map<String, Object>) s.data().get("cardTypes")).get(typeId);
            int id = nextId[0]++;
            // The new card holds the type's money and runs from now to now + days * DAY.
            MoneyApi.list(m, "cards").add(Json.obj("id", id, "type", typeId, "number", String.format(Locale.US, "8800%08d", id),
                    "money", MoneyApi.fen(type.get("money")), "startTime", s.now(), "endTime", s.now() + MoneyApi.fen(type.get("days")) * DAY));
            return Json.obj("failReason", 0, "message", "兑换成功," + type.get("name") + "已存入您的电卡");
        });
        // the member's charges at the card's stations within its validity
        s.api("electricCardsChargingRecord", c -> {
            Map<String, Object> card = card(c);
            if (card == null) {
                return StandInServer.fail(1, "电卡不存在");
            }
            Set<String> stationIds = new HashSet<>();
            for (Map<String, Object> st : stations(s, type(s, card))) {
                stationIds.add(String.valueOf(st.get("id")));
            }
            List<Object> records = new ArrayList<>();
            // The bills list is locked while it is walked, the same lock ChargeApi.bill takes.
            synchronized (c.member().bills) {
                for (Map<String, Object> bill : c.member().bills) {
                    long start = MoneyApi.fen(bill.get("startTime"));
                    // A bill counts when its station is one of the card type's stations and it
                    // started in the window from the card's startTime (inclusive) to its endTime
                    // (exclusive).
                    if (stationIds.contains(String.valueOf(bill.get("stationId"))) && start >= MoneyApi.fen(card.get("startTime"))
                            && start < MoneyApi.fen(card.get("endTime"))) {
                        // Inserted at the front, so bills appended later come out first.
                        records.add(0, Json.obj("stationName", bill.get("stationName"), "startTime", MoneyApi.time(start),
                                "power", bill.get("power"), "money", bill.get("money")));
                    }
                }
            }
            return StandInServer.ok(Json.obj("records", records));
        });
        s.api("couponList", c -> {
            List<Object> valid = new ArrayList<>();
            for (Map<String, Object> coupon : coupons(s, c.member())) {
                // As with cards, coupons whose endTime has passed stay stored but are not listed.
                if (MoneyApi.fen(coupon.get("endTime")) > s.now()) {
                    valid.add(Json.obj("name", coupon.get("name"), "money", coupon.get("money"),
                            "condition", coupon.get("condition"), "endTime", date(coupon.get("endTime"))));
                }
            }
            return StandInServer.ok(Json.obj("coupons", valid));
        });
    }

    /** The member's coupons; a new member gets the newMemberCoupons of data.json. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> coupons(StandInServer s, StandInServer.Member m) {
        // The gifts are added only while the member's state has no "coupons" entry.
        if (!m.state.containsKey("coupons")) {
            List<Map<String, Object>> list = MoneyApi.list(m, "coupons");
            for (Map<String, Object> gift : (List<Map<String, Object>>) s.data().get("newMemberCoupons")) {
                // Each gift's end time is counted from the moment it is granted: now + days * DAY.
                list.add(Json.obj("name", gift.get("name"), "money", gift.get("money"), "condition", gift.get("condition"),
                        "endTime", s.now() + MoneyApi.fen(gift.get("days")) * DAY));
            }
        }
        return MoneyApi.list(m, "coupons");
    }

    private static Map<String, Object> card(StandInServer.Call c) {
        for (Map<String, Object> card : MoneyApi.list(c.member(), "cards")) {
            // Compared as strings, because the stored id is a number while cardId arrives as text.
            if (String.valueOf(card.get("id")).equals(c.str("cardId"))) {
                return card;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> type(StandInServer s, Map<String, Object> card) {
        // The card's "type" value is the key into data.json's cardTypes map.
        return (Map<String, Object>) ((Map<String, Object>) s.data().get("cardTypes")).get(card.get("type"));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> stations(StandInServer s, Map<String, Object> type) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Object> ids = (List<Object>) type.get("stations");
        for (Map<String, Object> st : (List<Map<String, Object>>) s.data().get("stations")) {
            // contains uses equals, so an id listed in the type must have the same Java type as
            // the station's id to match (a string "3" does not equal a number 3).
            if (ids.contains(st.get("id"))) {
                list.add(st);
            }
        }
        return list;
    }

    private static String date(Object ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(MoneyApi.fen(ms)));
    }
}
