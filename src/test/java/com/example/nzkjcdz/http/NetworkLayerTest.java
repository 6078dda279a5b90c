/*
 * Exercises the app's HTTP path against StandInServer: BasePresenter's form and JSON requests,
 * OkHttpClientManager's header post, and LoginModel's handling of a reply. Each test starts a
 * request, then uses waitFor to run the main looper until a callback has fired. It then checks
 * both what the callback received and what the server recorded, through lastCall. signIn gives a
 * member a token the server knows.
 */
package com.example.nzkjcdz.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.example.nzkjcdz.StandInTest;
import com.example.nzkjcdz.base.mvp.BaseHandlerCallBack;
import com.example.nzkjcdz.base.mvp.ResultJsonBean;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.http.okhttp.OkHttpClientManager;
import com.example.nzkjcdz.mvp.presenter.BasePresenter;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.server.StandInServer;
import com.example.nzkjcdz.ui.home.bean.JsonLogin;
import com.example.nzkjcdz.ui.login.LoginModel;

import org.json.JSONObject;
import org.junit.Test;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

public class NetworkLayerTest extends StandInTest {

    /** Records what BasePresenter hands back, and on which thread. */
    private static class Recorder implements BaseView {
        /**
         * Starts at -1 so a callback that never ran is told apart from any request code used here.
         */
        int code = -1;
        String json;
        String failure;
        /**
         * Set only on success; resultFailure leaves it false.
         */
        boolean onMainThread;

        @Override
        public void resultSucess(int requestCode, String json) {
            code = requestCode;
            this.json = json;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void resultFailure(int requestCode, String msg) {
            code = requestCode;
            failure = msg;
        }
    }

    private static String url(String name) {
        return "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + name;
    }

    @Test
    public void presenterSendsFormAndTokenAndAnswersOnMainThread() throws Exception {
        StandInServer.Member m = signIn("13800000001");
        Recorder view = new Recorder();
        Map<String, Object> params = new HashMap<>();
        params.put("appointStatus", "JinXingZhong");
        // A null value: the server must not receive this key at all.
        params.put("skipped", null);
        // Posts the form with m.token as header and request code 3; the first constructor argument
        // is null here.
        new BasePresenter(null, view).postRequesttoHead(app, url(RequestURLTwo.getAppointBill), false, params, m.token, 3);
        waitFor(() -> view.json != null);

        assertEquals(3, view.code);
        assertTrue(view.onMainThread);
        assertEquals(0, new JSONObject(view.json).getInt("code"));
        StandInServer.Call call = server.lastCall("getAppointBill");
        assertEquals(m.token, call.token);
        assertEquals("JinXingZhong", call.params.get("appointStatus"));
        assertTrue(!call.params.containsKey("skipped"));
    }

    @Test
    public void signedOutTokenGetsCodeTwoThroughResultSucess() throws Exception {
        Recorder view = new Recorder();
        // The literal token "null" matches no member; the server's answer code 2 must still arrive
        // through resultSucess, not resultFailure.
        new BasePresenter(null, view).jsonRequesttoHead(app, url(RequestURLTwo.querMemberStatus), false, "{}", "null", 5);
        waitFor(() -> view.json != null);
        assertEquals(2, new JSONObject(view.json).getInt("code"));
        assertNull(view.failure);
    }

    @Test
    public void unreachableServerReachesResultFailure() throws Exception {
        int deadPort;
        // Binds a free port and closes it at the end of the try, leaving nothing listening there,
        // so the connection is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            deadPort = s.getLocalPort();
        }
        Recorder view = new Recorder();
        // Plain form post with no token and request code 2.
        new BasePresenter(null, view).postRequest(app, "http://127.0.0.1:" + deadPort + "/api/getAppVersion", false, new HashMap<String, Object>(), 2);
        waitFor(() -> view.failure != null);
        assertEquals(2, view.code);
        assertNull(view.json);
    }

    @Test
    public void managerPostsFormWithHeaderAndAnswersOnMainThread() throws Exception {
        StandInServer.Member m = signIn("13800000002");
        final String[] answer = new String[1];
        final Looper[] looper = new Looper[1];
        Map<String, String> params = new HashMap<>();
        params.put("appVersionType", "1");
        // Calls the manager directly; the one-element arrays let the anonymous callback hand its
        // answer and its looper back to the test thread.
        OkHttpClientManager.PostforHeader(url(RequestURLTwo.getAppVersion), m.token, params, new OkHttpClientManager.OkHttpCallBack() {
            @Override
            public void onFailure(IOException e) {
                answer[0] = "failed " + e;
            }

            @Override
            public void onSuccess(String responseData, long time) {
                answer[0] = responseData;
                looper[0] = Looper.myLooper();
            }
        });
        waitFor(() -> answer[0] != null);
        assertSame(Looper.getMainLooper(), looper[0]);
        JSONObject data = new JSONObject(answer[0]).getJSONObject("data");
        assertEquals("1.0.5.5", data.getString("version"));
        assertNotNull(server.lastCall("getAppVersion"));
        assertEquals(m.token, server.lastCall("getAppVersion").token);
        assertEquals("1", server.lastCall("getAppVersion").params.get("appVersionType"));
    }

    @Test
    public void loginAnswerThatIsNoResultReachesOnFailed() throws Exception {
        // Replaces the vcodeLogin answer with plain text that is not JSON, so no result can be
        // parsed from it.
        server.api(RequestURLTwo.vcodeLogin, c -> "系统维护中");
        final String[] outcome = new String[1];
        new LoginModel().login("13800000003", "123456", new BaseHandlerCallBack<JsonLogin.DataBean>() {
            @Override
            protected void onSuccess(ResultJsonBean<JsonLogin.DataBean> resultJsonBean) {
                outcome[0] = "success";
            }

            @Override
            protected void onFailed(String msg) {
                outcome[0] = "failed " + msg;
            }
        });
        waitFor(() -> outcome[0] != null);
        // The outcome is the assertion message, so an unexpected success shows in the report.
        assertTrue(outcome[0], outcome[0].startsWith("failed "));
    }
}
