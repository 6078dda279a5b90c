/* Part of the back-end stand-in (see StandInServer): sign-in by SMS code (send-code and code-login). */
package com.example.nzkjcdz.server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class LoginApi {
    /** An SMS code works for five minutes. */
    static final long CODE_LIFE = 5 * 60 * 1000L;

    private LoginApi() {
    }

    static void register(final StandInServer s) {
        final Map<String, Long> issuedAt = new ConcurrentHashMap<>();
        s.api("idCodeTwo", c -> {
            String phone = c.str("phoneNo");
            if (!phone.matches("1\\d{10}")) {
                return answer(1, "手机号格式不正确", null);
            }
            s.issueSmsCode(phone);
            issuedAt.put(phone, s.now());
            return answer(0, "验证码已发送", null);
        });
        s.api("vcodeLogin", c -> {
            String phone = c.str("phoneNo");
            String code = c.str("vcode");
            if (!code.equals(s.smsCode(phone))) {
                return answer(1, "验证码错误", null);
            }
            s.useSmsCode(phone, code);
            Long at = issuedAt.remove(phone);
            if (at != null && s.now() - at > CODE_LIFE) {
                return answer(1, "验证码已过期,请重新获取", null);
            }
            StandInServer.Member m = s.member(phone);
            return answer(0, "登录成功", Json.obj("token", s.newToken(m), "memberId", m.id, "phoneNo", phone));
        });
    }

    /** The login envelope: {code, msg, success, fail, data}. */
    private static Map<String, Object> answer(int code, String msg, Object data) {
        return Json.obj("code", code, "msg", msg, "success", code == 0, "fail", code != 0, "data", data);
    }
}
