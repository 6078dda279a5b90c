/*
 * Tests the order screens against each member's bill list on the server: the order list and the
 * bill an item opens, the month bill, the prompts shown when signed out or when the token has
 * expired, and the reload after a sign-in. It also holds open, orders and text, which
 * AskReceiptTest and InvoiceTest call to start screens, wait for a list and read a row as text.
 * Tests add bills straight into Member.bills before opening a screen and work out expected totals
 * from those maps, in the same fen amounts the server returns.
 */
package com.example.nzkjcdz.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.StandInTest;
import com.example.nzkjcdz.server.Json;
import com.example.nzkjcdz.server.StandInServer;
import com.example.nzkjcdz.ui.home.bean.jsonMyOrder;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.ui.record.activity.MonthlyBillActivity;
import com.example.nzkjcdz.ui.record.activity.OrderActivity;
import com.example.nzkjcdz.ui.record.activity.OrderDetailsActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/** The order list, an order's bill and the month bill. */
public class OrderTest extends StandInTest {

    /**
     * Builds the activity through create, start and resume with the given intent, which may be
     * null. It then runs the main-looper tasks due within the next 400 ms of looper time, so
     * delayed first loads have started.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return activity;
    }

    /**
     * Blocks in waitFor until the adapter holds exactly count rows; a list that settles at any
     * other count never satisfies it.
     */
    static ListView orders(Activity orderActivity, int count) {
        ListView list = orderActivity.findViewById(R.id.lv_order);
        waitFor(() -> list.getAdapter().getCount() == count);
        return list;
    }

    /**
     * Flattens a view to the text of its TextViews, one per line, in child order. Only
     * LinearLayout and RelativeLayout are walked into; any other container, such as a FrameLayout,
     * adds nothing, so assertions only see text under those two layouts.
     */
    static String text(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof LinearLayout || view instanceof android.widget.RelativeLayout) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                sb.append(text(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    @Test
    public void theOrderListShowsTheMembersOrdersAndATapOpensTheBill() {
        StandInServer.Member m = signIn("13700000001");
        // The bill ended ten minutes ago on the server's clock and lasted one hour (3,600,000 ms),
        // which the details must show as 1 hour 0 minutes.
        long end = server.now() - 600000;
        m.bills.add(Json.obj("billNo", "BLD1", "orderId", "D1", "busId", "B1", "stationId", 102L, "stationName", "汉口火车站充电站",
                "pileNo", "1020001", "gunNo", "2", "startTime", end - 3600000, "endTime", end, "power", 12.5,
                "money", 2000L, "elecMoney", 1125L, "serviceMoney", 875L, "invoiced", false, "paid", true));
        Activity orderActivity = open(OrderActivity.class, null);
        // The four rows the member already has plus the added bill; the added bill is expected
        // first, at row 0.
        ListView list = orders(orderActivity, 5);
        View first = list.getAdapter().getView(0, null, list);
        assertTrue(text(first).contains("汉口火车站充电站"));
        // money 2000 fen shows as 20.00 in the row and again as the total in the details;
        // elecMoney 1125 shows as 11.25.
        assertTrue(text(first).contains("￥20.00"));
        assertTrue(text(first).contains("未开票"));

        list.performItemClick(first, 0, 0);
        Intent open = shadowOf(orderActivity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The "billNo" extra carries the bill's busId, not its billNo; the details screen still
        // shows billNo as the order number.
        assertEquals("B1", open.getStringExtra("billNo"));
        Activity details = open(OrderDetailsActivity.class, open);
        LinearLayout rows = details.findViewById(R.id.ll_details);
        // Waits for the detail rows, which the screen adds once its request is answered.
        waitFor(() -> rows.getChildCount() > 0);
        String bill = text(rows);
        assertTrue(bill, bill.contains("订单编号：BLD1"));
        assertTrue(bill, bill.contains("1020001 / 2号枪"));
        assertTrue(bill, bill.contains("充电时长：1小时0分钟"));
        assertTrue(bill, bill.contains("电费：11.25元"));
        assertTrue(bill, bill.contains("合计：20.00元"));
    }

    @Test
    public void theMonthBillAddsUpTheOrdersOfTheMonth() {
        StandInServer.Member m = signIn("13700000002");
        Activity orderActivity = open(OrderActivity.class, null);
        orders(orderActivity, 4);
        orderActivity.findViewById(R.id.ll_monthly_bill).performClick();
        Intent open = shadowOf(orderActivity).getNextStartedActivity();
        // Keeps the first seven characters, year and month in yyyy-MM form, to match bill dates
        // against.
        String month = open.getStringExtra("month").substring(0, 7);
        Activity bill = open(MonthlyBillActivity.class, open);
        TextView total = bill.findViewById(R.id.tv_total);
        waitFor(() -> total.getText().length() > 0);

        ListView list = bill.findViewById(R.id.lv_month);
        long fen = 0;
        // Adds up the fen of every row the month screen lists.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            fen += ((jsonMyOrder.DataBeanX.DataBean) list.getAdapter().getItem(i)).getActualMoney();
        }
        int inMonth = 0;
        long expected = 0;
        for (Map<String, Object> b : m.bills) {
            // A bill counts for the month when its endTime, formatted in the default time zone,
            // has the same year and month.
            if (new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date((Long) b.get("endTime"))).equals(month)) {
                inMonth++;
                expected += (Long) b.get("money");
            }
        }
        assertEquals(month, ((TextView) bill.findViewById(R.id.tv_month)).getText().toString());
        assertEquals(inMonth, list.getAdapter().getCount());
        assertEquals(expected, fen);
        assertTrue(total.getText().toString(), total.getText().toString().contains("共" + inMonth + "笔"));
        // Both sides are in fen, so for example 6000 fen must appear as 合计60.00元.
        assertTrue(total.getText().toString(), total.getText().toString().contains(String.format(Locale.US, "合计%.2f元", fen / 100.0)));
    }

    @Test
    public void signedOutTheListPromptsAndAnExpiredTokenShowsTheServersMessage() {
        Activity signedOut = open(OrderActivity.class, null);
        // With nobody signed in, the prompt shows and no order request is sent.
        assertEquals(View.VISIBLE, signedOut.findViewById(R.id.tv_prompt).getVisibility());
        assertEquals(0, server.count("orderByMember"));

        StandInServer.Member m = signIn("13700000003");
        // The server will refuse this member's token; the screen still sends one request, then
        // shows the prompt over an empty list.
        server.expireToken(m);
        Activity expired = open(OrderActivity.class, null);
        waitFor(() -> server.count("orderByMember") == 1);
        waitFor(() -> expired.findViewById(R.id.tv_prompt).getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) expired.findViewById(R.id.lv_order)).getAdapter().getCount());
    }

    @Test
    public void aSignInAfterLoadingMoreShowsTheFirstPageOnce() {
        StandInServer.Member m = signIn("13700000004");
        // Eight bills on top of the four the member starts with make 12, more than one page.
        for (int i = 0; i < 8; i++) {
            m.bills.add(Json.obj("busId", "B" + i, "stationName", "汉口火车站充电站", "pileNo", "1020001", "gunNo", "2",
                    "power", 12.5, "money", 2000L, "invoiced", false, "paid", true, "endTime", server.now() - 600000));
        }
        Activity orderActivity = open(OrderActivity.class, null);
        // The first page holds 10 rows; autoLoadMore then fetches the last 2.
        orders(orderActivity, 10);
        ((RefreshLayout) orderActivity.findViewById(R.id.refreshLayout)).autoLoadMore();
        ListView list = orders(orderActivity, 12);

        // the code screen posts this once a sign-in succeeds
        EventBus.getDefault().post(new IsCharing("200"));
        // Waits for the sign-in event to change the list, then requires exactly the 10 rows of
        // page 1; page 1 appended to the 12 rows already shown would give 22.
        waitFor(() -> list.getAdapter().getCount() != 12);
        assertEquals(10, list.getAdapter().getCount());
    }
}
