/*
 * Tests asking for an e-invoice from the order list. invoiceMode puts OrderActivity into its
 * selection mode, and the tests then tick orders or use select all. The order button starts a
 * screen whose intent carries the chosen ids as "billIds", joined by "-". ask opens
 * AskReceiptActivity with that intent, fills in the form and submits it. The tests then check the
 * amount shown, the toast and the invoices the server recorded for the member.
 */
package com.example.nzkjcdz.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.StandInTest;
import com.example.nzkjcdz.server.StandInServer;
import com.example.nzkjcdz.ui.home.bean.jsonMyOrder;
import com.example.nzkjcdz.ui.record.activity.AskReceiptActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Asking for an e-invoice of chosen orders. */
public class AskReceiptTest extends StandInTest {

    /**
     * Reads the bean behind row i straight from the adapter, so expected ids and amounts come from
     * what the list actually holds.
     */
    private static jsonMyOrder.DataBeanX.DataBean order(ListView list, int i) {
        return (jsonMyOrder.DataBeanX.DataBean) list.getAdapter().getItem(i);
    }

    /** Opens the order list in invoice mode. */
    private static Activity invoiceMode() {
        Activity orders = OrderTest.open(com.example.nzkjcdz.ui.record.activity.OrderActivity.class, null);
        // Waits until the list holds 4 orders before switching mode, so the click acts on a loaded
        // list.
        OrderTest.orders(orders, 4);
        orders.findViewById(R.id.showbill).performClick();
        // Runs the main-looper work posted by the click, so the row checkboxes are in place when
        // the caller builds rows.
        shadowOf(Looper.getMainLooper()).idle();
        return orders;
    }

    private static Activity ask(Intent intent, String title) {
        Activity ask = OrderTest.open(AskReceiptActivity.class, intent);
        ask.findViewById(R.id.rb_myself).performClick();
        ((EditText) ask.findViewById(R.id.et_invoiceRise)).setText(title);
        ((EditText) ask.findViewById(R.id.et_email)).setText("zhang@example.com");
        // Lets posted UI work from the choice and the typing run before submitting.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns right after the click; callers wait for the activity to finish or for a server
        // count themselves.
        ask.findViewById(R.id.btn_askbill).performClick();
        return ask;
    }

    @Test
    public void anInvoiceForTwoChosenOrdersIsRecordedAndItsOutcomeShown() {
        StandInServer.Member m = signIn("13700000021");
        Activity orders = invoiceMode();
        ListView list = orders.findViewById(R.id.lv_order);
        for (int i = 0; i < 2; i++) {
            // Clicks the checkbox on a freshly built view of rows 0 and 1; the intent checked
            // below shows that the choice reached the activity.
            list.getAdapter().getView(i, null, list).findViewById(R.id.cb_check).performClick();
        }
        orders.findViewById(R.id.btn_order).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        // Amounts are in fen, so orders of 2000 and 1500 give 3500, which the screen must show as
        // "35.00".
        long sum = order(list, 0).getActualMoney() + order(list, 1).getActualMoney();
        assertEquals(order(list, 0).getId() + "-" + order(list, 1).getId(), intent.getStringExtra("billIds"));

        Activity ask = ask(intent, "张三");
        assertEquals(String.format("%.2f", sum / 100.0), ((TextView) ask.findViewById(R.id.tv_invoiceMoney)).getText().toString());
        // Waits for the activity to finish, which happens only after the server has answered the
        // request.
        waitFor(ask::isFinishing);
        assertEquals("开票申请已提交,电子发票将发送至zhang@example.com", ShadowToast.getTextOfLatestToast());
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> invoices = (List<Map<String, Object>>) m.state.get("invoices");
        assertEquals(1, invoices.size());
        assertEquals(sum, ((Number) invoices.get(0).get("invoiceMoney")).longValue());

        // A second request for the same two orders: the server refuses it, the screen stays open
        // and the member still has one invoice.
        Activity again = ask(intent, "张三");
        waitFor(() -> server.count("orderInvoice") == 2 && ShadowToast.getTextOfLatestToast().contains("已开过发票"));
        assertFalse(again.isFinishing());
        assertEquals(1, invoices.size());
    }

    @Test
    public void selectAllTakesTheIdsOfTheOrdersThatCanBeInvoiced() {
        signIn("13700000022");
        Activity orders = invoiceMode();
        ListView list = orders.findViewById(R.id.lv_order);
        orders.findViewById(R.id.check_box).performClick();
        orders.findViewById(R.id.btn_order).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Select all is expected to skip orders with arrears, so only rows whose arrears is 0
            // add their ids, in list order.
            if (order(list, i).arrears == 0) {
                ids.append(ids.length() == 0 ? "" : "-").append(order(list, i).getId());
            }
        }
        assertEquals(ids.toString(), intent.getStringExtra("billIds"));
        // Neither select all nor the order button may raise a toast.
        assertTrue(ShadowToast.getTextOfLatestToast() == null);
    }
}
