/* Part of the back-end stand-in (see StandInServer): customer service, agreements and settings
 * (seller configuration, logout, account cancellation, member info corrections, complaints, the
 * agreement pages and the update download, whose bytes are not a signed APK). */
package com.example.nzkjcdz.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ServiceApi {
    private ServiceApi() {
    }

    @SuppressWarnings("unchecked")
    static void register(final StandInServer s) {
        s.api("sellerBaseConfigResult", c -> {
            Map<String, Object> kf = (Map<String, Object>) s.data().get("kf");
            return StandInServer.ok(Json.obj(
                    "sellerBaseConfigDto", Json.obj("publicWxContact", kf.get("publicWxContact"), "appHotline", kf.get("appHotline")),
                    "questionAndAnswerTechnical", kf.get("questionAndAnswerTechnical"),
                    "questionAndAnswerAdvice", kf.get("questionAndAnswerAdvice")));
        });
        s.api("logoutTwo", c -> {
            s.expireToken(c.member());
            return Json.obj("code", 0, "msg", "已退出登录", "data", null);
        });
        s.api("cancellationTwo", c -> {
            s.removeMember(c.member());
            return Json.obj("code", 0, "msg", "账号已注销", "data", null);
        });
        s.api("updateMemberInfo", c -> {
            StandInServer.Member m = c.member();
            String name = c.str("name").trim();
            if (name.isEmpty()) {
                return StandInServer.fail(1, "请填写姓名");
            }
            m.name = name;
            return Json.obj("code", 0, "msg", "修改成功", "data", null);
        });
        s.api("addFeedback", c -> {
            StandInServer.Member m = c.member();
            String content = c.str("content").trim();
            if (content.isEmpty()) {
                return StandInServer.fail(1, "请填写投诉内容");
            }
            List<Object> feedback = (List<Object>) m.state.computeIfAbsent("feedback", k -> new ArrayList<Object>());
            feedback.add(Json.obj("content", content, "time", s.now()));
            return Json.obj("code", 0, "msg", "提交成功", "data", null);
        });
        s.page("/userAgreement.html", q -> html("用户协议", "欢迎使用本充电平台。注册即表示您同意按平台规则使用充电服务并按价格支付费用。"));
        s.page("/privacyPolicy.html", q -> html("隐私协议", "我们仅为提供充电服务收集您的手机号、位置与充电记录, 不会向第三方出售。"));
        s.page((String) ((Map<String, Object>) s.data().get("appVersion")).get("apk"), q -> {
            byte[] bytes = new byte[64 * 1024];
            byte[] text = "stand-in download: not a signed APK".getBytes(StandardCharsets.UTF_8);
            System.arraycopy(text, 0, bytes, 0, text.length);
            return bytes;
        });
    }

    private static byte[] html(String title, String text) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
