/*
 * Tests the invoice history screen and the title editor it opens. invoiceTwoOrders first files an
 * invoice through the server's HTTP API with the signed-in member's token, so the history has one
 * row. The test then opens MyInvoiceHistoryActivity, reads that row, taps it, and drives
 * EditinvoiceActivity with the intent the tap produced. A saved title is checked through the
 * server's call counts and through the history row showing the new text.
 */
package com.example.nzkjcdz.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.StandInTest;
import com.example.nzkjcdz.ui.home.bean.jsonMyOrder;
import com.example.nzkjcdz.ui.invoicebillhistory.activity.MyInvoiceHistoryActivity;
import com.example.nzkjcdz.ui.record.activity.EditinvoiceActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The invoice history and editing the invoice title it shows. */
public class InvoiceTest extends StandInTest {

    /**
     * Posts a JSON body to /api/<name> with the app's token in the "token" header and returns the
     * raw response text. The call is synchronous, so it runs on the test thread.
     */
    private String post(String name, String json) throws IOException {
        Request request = new Request.Builder().url(server.baseUrl() + "/api/" + name).header("token", app.getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /** Asks the stand-in for an invoice of the member's two newest orders, as the invoice screen does. */
    private void invoiceTwoOrders(String title) throws IOException {
        // Fetches page 1 of the member's orders and takes its first two entries.
        jsonMyOrder orders = new Gson().fromJson(post("orderByMember", "{\"page\":1}"), jsonMyOrder.class);
        jsonMyOrder.DataBeanX.DataBean a = orders.getData().getData().get(0);
        jsonMyOrder.DataBeanX.DataBean b = orders.getData().getData().get(1);
        // The amount is the two orders' actualMoney added together in fen, and billIds goes as a
        // JSON array of the two ids.
        String answer = post("orderInvoice", "{\"invoiceRiseTypeEnum\":1,\"invoiceRise\":\"" + title + "\",\"email\":\"a@example.com\","
                + "\"invoiceMoney\":" + (a.getActualMoney() + b.getActualMoney()) + ",\"billIds\":[" + a.getId() + "," + b.getId() + "]}");
        // Uses the server's answer as the failure message, so a refused request shows its text.
        assertTrue(answer, answer.contains("\"failReason\":0"));
    }

    @Test
    public void editingTheInvoiceTitleSavesItAndTheHistoryListsIt() throws IOException {
        signIn("13700000011");
        invoiceTwoOrders("张三");
        Activity history = OrderTest.open(MyInvoiceHistoryActivity.class, null);
        ListView invoices = history.findViewById(R.id.lv_invoice);
        // Waits until the one filed invoice is listed.
        waitFor(() -> invoices.getAdapter().getCount() == 1);
        String row = OrderTest.text(invoices.getAdapter().getView(0, null, invoices));
        // The row must show the title, an order count of 2 and the issued status.
        assertTrue(row, row.contains("张三") && row.contains("2笔订单") && row.contains("已开具"));

        invoices.performItemClick(null, 0, 0);
        Intent edit = shadowOf(history).getNextStartedActivity();
        assertEquals(EditinvoiceActivity.class.getName(), edit.getComponent().getClassName());
        // The tap starts the editor with the invoice's title type as a string extra.
        assertEquals("2", edit.getStringExtra("InvoiceRiseType"));
        Activity editor = OrderTest.open(EditinvoiceActivity.class, edit);
        EditText rise = editor.findViewById(R.id.et_invoiceRise);
        assertEquals("张三", rise.getText().toString());
        // An empty title is refused on the screen with a toast.
        rise.setText("");
        editor.findViewById(R.id.bt_ok).performClick();
        assertEquals("发票抬头不能为空，请重新填写", ShadowToast.getTextOfLatestToast());

        // Lets the first click's main-looper work finish before the second attempt.
        shadowOf(Looper.getMainLooper()).idle();
        rise.setText("李四");
        editor.findViewById(R.id.bt_ok).performClick();
        waitFor(editor::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Exactly one save reached the server, which shows that the empty attempt sent none.
        assertEquals(1, server.count("modifyInvoiceTitle"));
        // Two queries are expected: the history's first load and a reload after the edit, which is
        // what makes the row show the new title.
        waitFor(() -> server.count("queryInvoiceOrder") == 2);
        waitFor(() -> OrderTest.text(invoices.getAdapter().getView(0, null, invoices)).contains("李四"));
    }
}
