/*
 * Covers SMS sign-in from LoginActivity through LoginMsmActivity against the server. The test
 * registers itself on the default EventBus before each test and unregisters after, keeping the
 * last LoginEvent and IsCharing posted so the success test can check them. openCodeScreen types
 * the number, takes the for-result Intent LoginActivity started and builds the code screen from
 * it, keeping that Intent so the result can be handed back. The other tests check that a wrong
 * code stores nothing and that an empty or malformed number never reaches the server.
 */
package com.example.nzkjcdz.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.StandInTest;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.ui.home.event.LoginEvent;
import com.example.nzkjcdz.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends StandInTest {
    private static final String PHONE = "13800000001";
    /**
     * Null until a LoginEvent is posted; JUnit makes a new instance for each test method, so each
     * test starts with it null.
     */
    private LoginEvent loginEvent;
    private IsCharing isCharing;
    /**
     * Kept from openCodeScreen so the success test can hand LoginActivity the result for the same
     * request.
     */
    private ShadowActivity.IntentForResult codeScreenIntent;

    @Subscribe
    public void onEvent(LoginEvent event) {
        loginEvent = event;
    }

    @Subscribe
    public void onEvent(IsCharing event) {
        isCharing = event;
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /** Types the phone on LoginActivity and opens the code screen it starts, as the app does. */
    private LoginMsmActivity openCodeScreen(LoginActivity login) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        login.findViewById(R.id.btn_login).performClick();
        codeScreenIntent = shadowOf(login).getNextStartedActivityForResult();
        LoginMsmActivity msm = Robolectric.buildActivity(LoginMsmActivity.class, codeScreenIntent.intent).setup().get();
        // Waits both for the server to have issued a code for PHONE and for the latest dialog to
        // close, so the code typed next does not race the send.
        waitFor(() -> server.smsCode(PHONE) != null && !ShadowDialog.getLatestDialog().isShowing());
        return msm;
    }

    @Test
    public void signsInWithTheCodeTheStandInSent() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginMsmActivity msm = openCodeScreen(login);

        ((TextView) msm.findViewById(R.id.captcha_input_view)).setText(server.smsCode(PHONE));
        waitFor(msm::isFinishing);

        String token = server.memberIfExists(PHONE).token;
        assertEquals(token, app.getToken());
        assertEquals(token, SPUtils.getSharedStringData(app, "token"));
        assertEquals(PHONE, SPUtils.getSharedStringData(app, "userName"));
        assertTrue(loginEvent.isLogin());
        assertEquals("200", isCharing.getMsg());
        assertEquals(Activity.RESULT_OK, shadowOf(msm).getResultCode());
        // Robolectric does not pass msm's result back to login, so the test delivers RESULT_OK
        // itself and then expects login to finish.
        shadowOf(login).receiveResult(codeScreenIntent.intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndStoresNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginMsmActivity msm = openCodeScreen(login);
        // Picks whichever of two codes differs from the one sent, so the test never types the
        // right code by chance.
        String wrong = "000000".equals(server.smsCode(PHONE)) ? "111111" : "000000";

        ((TextView) msm.findViewById(R.id.captcha_input_view)).setText(wrong);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(msm.isFinishing());
        assertNull(app.getToken());
        assertEquals("", SPUtils.getSharedStringData(app, "token"));
        // No LoginEvent was posted, and the server holds no member for the number.
        assertNull(loginEvent);
        assertNull(server.memberIfExists(PHONE));
    }

    @Test
    public void emptyOrMalformedNumberIsRefusedWithoutRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_phone)).setText("2380000000");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(0, server.count("idCodeTwo"));
    }
}
