/* Part of the back-end stand-in (see StandInServer): the wallet (balance, pay methods, top-up orders that stay unpaid, low-balance reminder) and refunds. */
package com.example.nzkjcdz.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MoneyApi {
    private static final int REFUND_PAGE_SIZE = 10;

    private MoneyApi() {
    }

    static void register(final StandInServer s) {
        final int[] nextId = {1};
        s.api("queryAccountTwo", c -> {
            StandInServer.Member m = c.member();
            return StandInServer.ok(Json.obj("accblance", String.valueOf(m.balance),
                    "refundInstruction", s.data().get("refundInstruction")));
        });
        s.api("isExistPayInterface", c -> {
            c.member();
            return StandInServer.ok(s.data().get("payInterface"));
        });
        s.api("getRecommendedRecharge", c -> {
            c.member();
            return StandInServer.ok(s.data().get("recommendedRecharge"));
        });
        // top-up orders: made here, paid only by the payment provider, which never reports back here
        s.api("unifiedOrder", c -> payOrder(s, c, "微信", nextId));
        s.api("yctongOrder", c -> payOrder(s, c, "羊城通", nextId));
        s.api("alipay", c -> payOrder(s, c, "支付宝", nextId));
        s.api("orderQuery", c -> {
            for (Map<String, Object> order : list(c.member(), "payOrders")) {
                if (order.get("orderNo").equals(c.str("orderNo"))) {
                    return Boolean.TRUE.equals(order.get("paid")) ? StandInServer.ok(order) : StandInServer.fail(1, "订单未支付");
                }
            }
            return StandInServer.fail(1, "订单不存在");
        });
        s.api("getNoticeConfigByMemberId", c -> {
            Object config = c.member().state.get("noticeConfig");
            return StandInServer.ok(config != null ? config : Json.obj("id", 0, "inform", 1, "balancealert", 0));
        });
        s.api("addOrUpdateNoticeConfig", c -> {
            StandInServer.Member m = c.member();
            long inform = c.num("inform", -1);
            long alert = c.num("balancealert", -1);
            if ((inform != 0 && inform != 1) || alert < 0) {
                return StandInServer.fail(1, "提醒设置有误");
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> old = (Map<String, Object>) m.state.get("noticeConfig");
            Object id = old != null ? old.get("id") : nextId[0]++;
            m.state.put("noticeConfig", Json.obj("id", id, "inform", inform, "balancealert", alert));
            return Json.obj("code", 0, "msg", "保存成功", "data", null);
        });
        s.api("refundList", c -> {
            StandInServer.Member m = c.member();
            List<Object> refundable = new ArrayList<>();
            List<Object> notRefundable = new ArrayList<>();
            for (Map<String, Object> r : recharges(s, m)) {
                (fen(r.get("canRefund")) > 0 ? refundable : notRefundable).add(r);
            }
            int pages = Math.max(1, (Math.max(refundable.size(), notRefundable.size()) + REFUND_PAGE_SIZE - 1) / REFUND_PAGE_SIZE);
            long page = Math.max(1, c.num("page", 1));
            long canRefund = refundable(s, m);
            return StandInServer.ok(Json.obj("refundableAmount", canRefund, "nonRefundableAmount", m.balance - canRefund,
                    "refundListPageSize", pages,
                    "rechargeLists", page(refundable, page), "notRefundList", page(notRefundable, page)));
        });
        // the refundable money leaves the balance into an application, taken from the recharges in order
        s.api("refundApply", c -> {
            StandInServer.Member m = c.member();
            long amount = c.num("balance", 0);
            if (amount <= 0 || amount != refundable(s, m)) {
                return StandInServer.fail(1, "可退款金额有误,请刷新后再试");
            }
            long left = amount;
            for (Map<String, Object> r : recharges(s, m)) {
                long part = Math.min(left, fen(r.get("canRefund")));
                r.put("canRefund", fen(r.get("canRefund")) - part);
                r.put("refunded", fen(r.get("refunded")) + part);
                left -= part;
            }
            m.balance -= amount;
            list(m, "refunds").add(0, Json.obj("serialNumber", "TK" + s.now() + m.id, "money", amount,
                    "applyTime", time(s.now()), "state", "审核中"));
            return Json.obj("code", 0, "msg", "退款申请已提交", "data", null);
        });
        s.api("refundListHis", c -> StandInServer.ok(Json.obj("refundList", list(c.member(), "refunds"))));
    }

    private static List<Object> page(List<Object> list, long page) {
        int from = (int) Math.min(list.size(), (page - 1) * REFUND_PAGE_SIZE);
        return list.subList(from, Math.min(list.size(), from + REFUND_PAGE_SIZE));
    }

    private static Object payOrder(StandInServer s, StandInServer.Call c, String payType, int[] nextId) {
        StandInServer.Member m = c.member();
        long totalFee = c.num("totalFee", 0);
        if (totalFee <= 0) {
            return StandInServer.fail(1, "充值金额有误");
        }
        String orderNo = "CZ" + s.now() + (nextId[0]++);
        list(m, "payOrders").add(Json.obj("orderNo", orderNo, "totalFee", totalFee, "payType", payType,
                "tradeType", c.str("tradeType"), "paid", false, "createTime", time(s.now())));
        // The sign is only a random hex nonce, so no payment SDK can verify these order strings. A
        // real Alipay or WeChat Pay order instead carries a signature computed over its parameters
        // with the merchant's key.
        String nonce = Long.toHexString(s.random().nextLong());
        if ("支付宝".equals(payType)) {
            return StandInServer.ok(Json.obj("orderNo", orderNo, "signOrderStr", "out_trade_no=" + orderNo
                    + "&total_amount=" + MoneyFormat.yuan(totalFee) + "&subject=账户充值&sign=" + nonce));
        }
        return StandInServer.ok(Json.obj("orderNo", orderNo, "appId", "wx-stand-in", "partnerId", "stand-in",
                "prepayId", orderNo, "nonceStr", nonce, "timeStamp", String.valueOf(s.now() / 1000), "sign", nonce));
    }

    /** Recharges that make up the balance; a new member's opening balance counts as one. */
    private static List<Map<String, Object>> recharges(StandInServer s, StandInServer.Member m) {
        if (!m.state.containsKey("recharges")) {
            List<Map<String, Object>> list = new ArrayList<>();
            long opening = fen(s.data().get("newMemberBalance"));
            if (opening > 0) {
                list.add(Json.obj("serialNumber", "CZ" + m.id + "0001", "accounNumber", m.phone, "balance", opening,
                        "canRefund", opening, "refunded", 0L, "rechargeTypeEnum", "开户", "createTime", time(s.now())));
            }
            m.state.put("recharges", list);
        }
        return list(m, "recharges");
    }

    /** What can go back: the recharges not yet refunded, at most the balance. */
    private static long refundable(StandInServer s, StandInServer.Member m) {
        long sum = 0;
        for (Map<String, Object> r : recharges(s, m)) {
            sum += fen(r.get("canRefund"));
        }
        return Math.max(0, Math.min(sum, m.balance));
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(StandInServer.Member m, String key) {
        Object list = m.state.get(key);
        if (!(list instanceof List)) {
            list = new ArrayList<Map<String, Object>>();
            m.state.put(key, list);
        }
        return (List<Map<String, Object>>) list;
    }

    static long fen(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(ms));
    }
}
