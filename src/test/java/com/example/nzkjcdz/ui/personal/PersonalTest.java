/*
 * Exercises PersonalActivity, the profile screen reached from the My tab's name row: renaming,
 * changing the password, switching to a fleet identity, and answers that carry no result. Forms
 * open as fragments pushed onto the activity's back stack under a tag. pushed finds a form by tag
 * and waits for its view, and a form that saves pops itself, which the tests detect as an empty
 * back stack. Most tests reach the screen through personal, which waits for the profile the tab
 * loads before tapping the name row.
 */
package com.example.nzkjcdz.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.server.Json;
import com.example.nzkjcdz.server.StandInServer;
import com.example.nzkjcdz.ui.personal.activity.PersonalActivity;
import com.example.nzkjcdz.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PersonalTest extends MyScreensTest {

    /** The personal screen as the My tab's name row opens it, once the tab has loaded. */
    private PersonalActivity personal(View tab) {
        // The tab's load stores the profile on the app; only then is the name row tapped.
        waitFor(() -> app.getPersonInfoTwo() != null);
        click(tab.findViewById(R.id.tv_suerName));
        // Starts the screen from the intent the tab fired, so it carries the same extras.
        return start(PersonalActivity.class, shadowOf(app).getNextStartedActivity());
    }

    private static View pushed(PersonalActivity screen, String tag) {
        // The fragment is added on a later looper turn and gets its view after that, hence two
        // separate waits.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        Fragment fragment = screen.getSupportFragmentManager().findFragmentByTag(tag);
        waitFor(() -> fragment.getView() != null);
        return fragment.getView();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void nameChangeShowsOnReturn() {
        StandInServer.Member m = signIn("13800000301");
        m.name = "张三";
        PersonalActivity screen = personal(myTab());
        View info = screen.findViewById(R.id.rl_set_name).getRootView();
        assertEquals("张三", text(info, R.id.tv_name));
        assertEquals("13800000301", text(info, R.id.tv_phone));
        // An ordinary member has no identity switch row.
        assertEquals(View.GONE, info.findViewById(R.id.rl_set_switch).getVisibility());
        click(screen.findViewById(R.id.rl_set_name));
        View form = pushed(screen, "ModifyNameFragment");
        // A name of only a space is refused with a toast; the single updateMemberInfo call counted
        // below proves it never reached the server.
        type(form, R.id.et_name, " ");
        click(form.findViewById(R.id.btn_save));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_name, "李四");
        click(form.findViewById(R.id.btn_save));
        // Saving pops the form and refreshes the name row; both must hold before the server state
        // is checked.
        waitFor(() -> "李四".equals(text(screen.findViewById(R.id.rl_set_name), R.id.tv_name))
                && screen.getSupportFragmentManager().getBackStackEntryCount() == 0);
        assertEquals("李四", m.name);
        assertEquals(1, server.count("updateMemberInfo"));
    }

    @Test
    public void passwordChangeChecksTheFormAndTheOldPassword() {
        StandInServer.Member m = signIn("13800000302");
        PersonalActivity screen = personal(myTab());
        click(screen.findViewById(R.id.rl_set_pwd));
        View form = pushed(screen, "ModifyPwdFragment");
        // Five characters is refused before any request is sent.
        type(form, R.id.et_new_pwd, "12345");
        click(form.findViewById(R.id.btn_save));
        assertEquals("新密码为6-16位", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_new_pwd, "abc123");
        type(form, R.id.et_confirm_pwd, "abc124");
        click(form.findViewById(R.id.btn_save));
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        // Neither refusal sent a password request.
        assertEquals(0, server.count("passWordModify"));
        // With matching new passwords, and the old-password field left empty, the save goes
        // through, the form pops and the stored password becomes abc123.
        type(form, R.id.et_confirm_pwd, "abc123");
        click(form.findViewById(R.id.btn_save));
        waitFor(() -> screen.getSupportFragmentManager().getBackStackEntryCount() == 0);
        assertEquals("abc123", m.state.get("password"));

        click(screen.findViewById(R.id.rl_set_pwd));
        View again = pushed(screen, "ModifyPwdFragment");
        // A wrong old password passes the form, but the server refuses it, so the stored password
        // stays abc123.
        type(again, R.id.et_old_pwd, "wrong1");
        type(again, R.id.et_new_pwd, "xyz789");
        type(again, R.id.et_confirm_pwd, "xyz789");
        click(again.findViewById(R.id.btn_save));
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("abc123", m.state.get("password"));
    }

    @Test
    public void switchingIdentityStoresTheNewTokenAndTheTabReloads() {
        // This number has two roles; entry 1 of the role popup is its fleet membership.
        StandInServer.Member m = signIn("13900000009");
        View tab = myTab();
        PersonalActivity screen = personal(tab);
        String old = m.token;
        click(screen.findViewById(R.id.rl_set_switch));
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView roles = (ListView) popup.getContentView().findViewById(R.id.listView);
        assertEquals(2, roles.getAdapter().getCount());
        View fleet = roles.getAdapter().getView(1, null, roles);
        assertEquals("江城物流车队 (车队成员)", text(fleet, R.id.tv_role));
        // Choosing the fleet role signs in as it: the screen finishes, a new token replaces the
        // old one in the app and in preferences, and the tab reloads as a fleet member with the
        // electric card row hidden.
        click(fleet.findViewById(R.id.tv_role));
        waitFor(screen::isFinishing);
        assertNotEquals(old, m.token);
        assertEquals(m.token, app.getToken());
        assertEquals(m.token, SPUtils.getSharedStringData(app, "token"));
        // The role change is requested with the member number FL0001.
        assertEquals("FL0001", server.lastCall("roleList").params.get("memberNo"));
        waitFor(() -> tab.findViewById(R.id.ll_Electric_card).getVisibility() == View.GONE);
        assertTrue(app.getPersonInfoTwo().data.izLeaguer);
    }

    @Test
    public void rowsOpenTheirFormsBeforeTheProfileHasLoaded() {
        signIn("13800000303");
        // Opened directly, without the tab, so the profile may not have loaded yet; both rows must
        // still push their forms.
        PersonalActivity screen = start(PersonalActivity.class, new Intent(app, PersonalActivity.class));
        click(screen.findViewById(R.id.rl_set_pwd));
        pushed(screen, "ModifyPwdFragment");
        // Pops the password form so the name row is tapped on the bare screen.
        screen.getSupportFragmentManager().popBackStackImmediate();
        click(screen.findViewById(R.id.rl_set_name));
        pushed(screen, "ModifyNameFragment");
    }

    @Test
    public void answersWithoutAResultAreReportedAsFailures() {
        signIn("13900000009");
        PersonalActivity screen = personal(myTab());
        // roleList now answers with only a message; picking a role must show the failure toast and
        // leave the screen open.
        server.api("roleList", c -> Json.obj("message", "服务繁忙"));
        click(screen.findViewById(R.id.rl_set_switch));
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
        ListView roles = (ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        click(roles.getAdapter().getView(1, null, roles).findViewById(R.id.tv_role));
        waitFor(() -> "登录失败,请稍后再试!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        // With updateRoleList answering the same way, the tap on the switch row itself ends in a
        // different failure toast.
        server.api("updateRoleList", c -> Json.obj("message", "服务繁忙"));
        click(screen.findViewById(R.id.rl_set_switch));
        waitFor(() -> "请求失败,请稍后再试!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
