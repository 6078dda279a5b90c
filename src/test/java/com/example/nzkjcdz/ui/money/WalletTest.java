/*
 * Tests the wallet screen and the top-up screen along their Alipay and WeChat paths. startPay
 * signs in, gives the app the balance the My tab would have stored, and opens PayActivity; openPay
 * also waits until the pay methods have loaded, shown by ll_pay_zfb turning visible. A payment's
 * outcome reaches the screen in three ways: the Alipay SDK call, which ends in failure unless
 * PaidPayTask shadows it; a poll that finds a WeChat order marked paid in member state; and
 * WXPayEntryActivity receiving WeChat's reply Intent. PayEvents counts PayMoneyEvent posts so
 * tests can check success is reported once with its amount.
 */
package com.example.nzkjcdz.ui.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.jwcd.wxapi.WXPayEntryActivity;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.StandInTest;
import com.example.nzkjcdz.ui.home.bean.PersonInfoTwo;
import com.example.nzkjcdz.ui.money.activity.MoneyActivity;
import com.example.nzkjcdz.ui.money.activity.PayActivity;
import com.example.nzkjcdz.ui.money.event.PayMoneyEvent;
import com.example.nzkjcdz.server.StandInServer;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Wallet (MoneyActivity) and top-up (PayActivity). */
public class WalletTest extends StandInTest {

    /** Test-only Alipay that answers paid; the stand-in itself never does. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
            // Only resultStatus is set; the paid test expects "9000" to lead to the success toast
            // and a finished screen.
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        }
    }

    /** Test-only: any com.tencent.mm package counts as the signed WeChat app (with one installed, a phone with WeChat). */
    @Implements(className = "com.tencent.mm.opensdk.openapi.WXApiImplComm")
    public static class WeChatSigned {
        @Implementation
        protected static boolean validateAppSignature(Context context, Signature[] signatures, boolean check) {
            return true;
        }
    }

    /**
     * Registered on the default EventBus inside a test and unregistered in its finally block, so a
     * failed assertion does not leave it subscribed for later tests.
     */
    public static class PayEvents {
        PayMoneyEvent last;
        /**
         * Counts PayMoneyEvent posts, so a payment reported twice shows as 2.
         */
        int count;

        @Subscribe
        public void on(PayMoneyEvent event) {
            last = event;
            count++;
        }
    }

    /**
     * Set by startPay; tests read its state and balance after the screen acts.
     */
    private StandInServer.Member member;

    private PayActivity startPay() {
        member = signIn("13900000001");
        // as the My tab leaves it after getMemberInfo
        app.setPersonInfoTwo(new Gson().fromJson("{\"code\":0,\"data\":{\"accountBalance\":\"" + member.balance + "\"}}", PersonInfoTwo.class));
        return Robolectric.buildActivity(PayActivity.class).setup().get();
    }

    private PayActivity openPay() {
        PayActivity pay = startPay();
        // ll_pay_zfb turns visible once the pay methods have loaded; tapping before that would
        // find no method to choose.
        waitFor(() -> pay.findViewById(R.id.ll_pay_zfb).getVisibility() == View.VISIBLE);
        return pay;
    }

    private static void click(View view) {
        view.performClick();
        // Idles after each tap so the next tap is not dropped by click debouncing, as KfTest's
        // click does.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Always chooses Alipay before tapping pay, so server.count("alipay") shows whether an order
     * was made.
     */
    private static void pay(PayActivity pay, String amount) {
        ((EditText) pay.findViewById(R.id.et_pay_money)).setText(amount);
        click(pay.findViewById(R.id.ll_pay_zfb));
        click(pay.findViewById(R.id.btn_pay));
    }

    @Test
    public void walletShowsBalanceAndOpensItsScreens() {
        StandInServer.Member m = signIn("13900000002");
        m.balance = 12345;
        MoneyActivity wallet = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        TextView balance = wallet.findViewById(R.id.tv_balance);
        // A balance of 12345 shows as "123.45"; the refund Intent carries both the raw "12345" and
        // that formatted string.
        waitFor(() -> "123.45".equals(balance.getText().toString()));

        wallet.findViewById(R.id.btn_recharge).performClick();
        assertEquals(PayActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        wallet.findViewById(R.id.tv_refund).performClick();
        Intent refund = shadowOf(wallet).getNextStartedActivity();
        assertEquals("12345", refund.getStringExtra("balance"));
        assertEquals("123.45", refund.getStringExtra("balanceStr"));
        assertTrue(refund.getStringExtra("refundInstruction").contains("原路退回"));
    }

    @Test
    public void alipayTopUpMakesTheOrderAndEndsUnpaid() {
        PayActivity pay = openPay();
        // tv_pay_money reads 50.00, matching the member balance of 5000 asserted below.
        assertEquals("50.00", ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().toString());
        pay(pay, "19.99");
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        @SuppressWarnings("unchecked")
        List<Map<String, Object>> orders = (List<Map<String, Object>>) member.state.get("payOrders");
        assertEquals(1, orders.size());
        // 19.99 is sent as 1999 in totalFee; the unpaid order leaves the balance at 5000 and the
        // screen open.
        assertEquals(1999L, ((Number) orders.get(0).get("totalFee")).longValue());
        assertEquals(false, orders.get(0).get("paid"));
        assertEquals(5000, member.balance);
        assertFalse(pay.isFinishing());
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void aPaidAlipayAnswerReportsSuccessAndRefreshesTheBalance() {
        PayEvents events = new PayEvents();
        EventBus.getDefault().register(events);
        try {
            PayActivity pay = openPay();
            // the preset 30 is chosen when the screen opens
            click(pay.findViewById(R.id.ll_pay_zfb));
            click(pay.findViewById(R.id.btn_pay));
            waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
            // The preset amount is reported in the event as the String "30".
            assertEquals("30", events.last.getMoney());
            assertTrue(pay.isFinishing());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void zeroAndEmptyAmountsAreRefusedBeforeAnyOrder() {
        PayActivity pay = openPay();
        pay(pay, "0");
        // Both refusals come before any alipay request; the empty amount is tried after zero on
        // the same screen.
        assertEquals("最小金额不能低于0.01元！", ShadowToast.getTextOfLatestToast());
        pay(pay, "");
        assertEquals("金额不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.count("alipay"));
    }

    @Test
    public void payTappedWhenThePayMethodsFailedToLoadAsksForOne() {
        // With the server stopped, loading the pay methods fails with a toast, so openPay's
        // visibility wait would never pass and startPay is used instead.
        server.stop();
        PayActivity pay = startPay();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        click(pay.findViewById(R.id.btn_pay));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = WeChatSigned.class)
    public void aWeChatTopUpPaidMeanwhileIsFoundByThePollAndReportedOnce() throws Exception {
        PayEvents events = new PayEvents();
        EventBus.getDefault().register(events);
        try {
            PackageInfo weChat = new PackageInfo();
            weChat.packageName = "com.tencent.mm";
            // An installed com.tencent.mm package, together with the WeChatSigned shadow, makes
            // the SDK treat WeChat as present.
            shadowOf(app.getPackageManager()).installPackage(weChat);
            PayActivity pay = openPay();
            // WeChat is chosen first, with the preset 30
            click(pay.findViewById(R.id.btn_pay));
            waitFor(() -> server.count("unifiedOrder") == 1);
            @SuppressWarnings("unchecked")
            Map<String, Object> order = ((List<Map<String, Object>>) member.state.get("payOrders")).get(0);
            order.put("paid", true); // paid in WeChat, whose answer never comes back to the app
            Thread.sleep(9000); // the screen asks every 10 s
            waitFor(() -> "支付成功!".equals(ShadowToast.getTextOfLatestToast()));
            // The poll asked about the same order number that unifiedOrder stored in member state.
            assertEquals(order.get("orderNo"), server.lastCall("orderQuery").str("orderNo"));
            // A count of 1 checks the poll reported the payment only once.
            assertEquals(1, events.count);
            assertEquals("30", events.last.getMoney());
            assertTrue(pay.isFinishing());
            assertFalse(pay.nextExe);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void aLargeTopUpAsksFirstAndWeChatWithoutItsAppMakesNoOrder() {
        PayActivity pay = openPay();
        pay(pay, "1000");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Any amount from 1000 up is expected to ask first; after confirming, the order carries
        // 100000 in totalFee, the amount times 100.
        assertEquals("单笔充值超过1000元,请确认金额无误", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.count("alipay") == 1);
        assertEquals(100000L, server.lastCall("alipay").num("totalFee", 0));

        ((EditText) pay.findViewById(R.id.et_pay_money)).setText("20");
        // No WeChat package is installed in this test, so choosing WeChat and paying shows the
        // install prompt and sends no unifiedOrder.
        click(pay.findViewById(R.id.ll_pay_weixin));
        click(pay.findViewById(R.id.btn_pay));
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.count("unifiedOrder"));
    }

    @Test
    public void weChatsAnswerComesBackThroughTheEntryActivityUnderWeChatsName() throws Exception {
        PayActivity pay = openPay();
        // WeChat's reply goes to a wxapi activity under another package name, declared in the
        // manifest as an alias whose targetActivity is WXPayEntryActivity.
        assertEquals(WXPayEntryActivity.class.getName(), app.getPackageManager().getActivityInfo(
                new ComponentName(app, "com.eebank.wuhanbus.wxapi.WXPayEntryActivity"), 0).targetActivity);
        // what the WeChat app sends back when the user cancels
        PayResp cancelled = new PayResp();
        // errCode -2 is written into the extras by toBundle, the form the SDK reads back on
        // return.
        cancelled.errCode = -2;
        Bundle extras = new Bundle();
        cancelled.toBundle(extras);
        String content = "weixin://sendresp";
        Intent fromWeChat = new Intent().putExtras(extras).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"));
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup().get();
        // The entry activity finishes as soon as it handles the reply; the cancel toast appears
        // only after the looper idles, and the pay screen stays open.
        assertTrue(entry.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("取消支付!", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
    }
}
