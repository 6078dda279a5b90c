/*
 * Checks the customer-service screen: a FAQ row opens the answer screen with its question and
 * answer text, and the hotline row asks for confirmation and then starts an ACTION_CALL. Both
 * tests take the Intent KfActivity started, and the FAQ test builds the answer activity from it by
 * hand.
 */
package com.example.nzkjcdz.ui.kf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.StandInTest;
import com.example.nzkjcdz.ui.kf.activity.CustomServiceAnswerActivity;
import com.example.nzkjcdz.ui.kf.activity.KfActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class KfTest extends StandInTest {

    /** Clicks and lets the click debouncer re-enable clicks, as the main looper does between taps. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void faqRowOpensItsAnswer() {
        KfActivity kf = Robolectric.buildActivity(KfActivity.class).setup().get();
        // Waits until the server has seen one sellerBaseConfigResult request before any row is
        // tapped.
        waitFor(() -> server.count("sellerBaseConfigResult") == 1);

        click(kf.findViewById(R.id.rl_five));
        Intent intent = shadowOf(kf).getNextStartedActivity();
        CustomServiceAnswerActivity answer = Robolectric.buildActivity(CustomServiceAnswerActivity.class, intent).setup().get();

        assertEquals("找不到桩？", ((TextView) answer.findViewById(R.id.tv_question)).getText().toString());
        assertEquals("答：您好，您可以通过APP中“找桩”充电地图中查找桩的位置，或者在搜索栏搜索具体站点名称。",
                ((TextView) answer.findViewById(R.id.tv_answer)).getText().toString());
    }

    @Test
    public void hotlineRowConfirmsThenDials() {
        // CALL_PHONE is granted before the screen opens, so the dial path runs without a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        KfActivity kf = Robolectric.buildActivity(KfActivity.class).setup().get();

        click(kf.findViewById(R.id.ll_kf_call));
        // The latest dialog is the confirmation the hotline tap opened; its ok_btn is what leads
        // to the call Intent.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.ok_btn));

        Intent call = shadowOf(kf).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:00000000000", call.getDataString());
    }
}
