/*
 * Renders single rows of four list adapters with no screen around them and checks the text and
 * state each row shows. Two BGA RecyclerView adapters go through row, which loads one bean that
 * Gson parses from a JSON literal. row then creates a holder and binds it at position 0. The
 * ListView and ExpandableListView adapters are asked for their views directly, with null or a
 * reused convertView.
 */
package com.example.nzkjcdz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.bespeak.adapter.BespeakListAdapter;
import com.example.nzkjcdz.ui.bespeak.bean.BespeakInformationDto;
import com.example.nzkjcdz.ui.bespeak.bean.JsonBespeak;
import com.example.nzkjcdz.ui.bespeak.fragment.BespeakTwoListAdapter;
import com.example.nzkjcdz.ui.memberrule.adapter.MemberRuleAdapter;
import com.example.nzkjcdz.ui.memberrule.bean.JsonMemberRule;
import com.example.nzkjcdz.ui.shopping.adapter.ShoppingAdapter;
import com.example.nzkjcdz.ui.shopping.bean.ShoppingInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;

/** The list adapters that no screen of the first commit holds render the rows they are given. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * JUnit makes a new instance per test, so each test inflates rows in a fresh activity.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /**
     * Parses json into type with Gson, whose lenient reader accepts the unquoted names and single
     * quotes used here, and sets it as the only item. It then creates and binds the holder for
     * position 0 by hand, so no layout pass is needed.
     */
    private <M> View row(BGARecyclerViewAdapter<M> adapter, RecyclerView list, String json, Class<M> type) {
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        adapter.setData(java.util.Collections.singletonList(new Gson().fromJson(json, type)));
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        // createViewHolder returns the base ViewHolder type; the BGA adapter binds its own holder
        // class, hence the cast.
        adapter.bindViewHolder((cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewHolder) holder, 0);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void memberRuleRowShowsTheTierAndTheWayToTheNext() {
        RecyclerView list = new RecyclerView(activity);
        View row = row(new MemberRuleAdapter(activity, list, R.layout.item_member_rule), list,
                "{name:'金卡会员',reward:'20',rate:'95',freeCount:2,minPoints:1000,maxPoints:3000,integral:1800,memberName:'金卡会员'}",
                JsonMemberRule.DataBean.ServicePackageDTOSBean.class);
        assertEquals("金卡会员", text(row, R.id.tv_member));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_currentLevel).getVisibility());
        // The points still needed are maxPoints minus integral: 3000 - 1800 = 1200.
        assertEquals("积分值1800距白金会员还需1200积分", text(row, R.id.tv_currentIntegral));
        assertEquals("￥20", text(row, R.id.tv_jlje));
        assertEquals("95%", text(row, R.id.tv_wfyh));
        assertEquals("2次", text(row, R.id.tv_fmcs));
        // The bar's progress is the integral itself, 1800.
        assertEquals(1800, ((ProgressBar) row.findViewById(R.id.progressBar)).getProgress());
    }

    @Test
    public void shoppingRowShowsPriceInYuanAndTheShelfCode() {
        RecyclerView list = new RecyclerView(activity);
        View row = row(new ShoppingAdapter(list, R.layout.item_shopping), list,
                "{productName:'矿泉水',price:'1250',shelf:'2',aisle:'5',isSelect:true,number:3}", ShoppingInfo.ProductList.class);
        assertEquals("矿泉水", text(row, R.id.tv_name));
        // The price string '1250' is shown divided by 100: 12.5.
        assertEquals("￥12.5", text(row, R.id.tv_price));
        // Shelf '2' shows as letter C, followed by aisle '5', after a full-width space.
        assertEquals("　(C5)", text(row, R.id.tv_aisle));
        assertEquals("3", text(row, R.id.tv_number));
        assertTrue(((CheckBox) row.findViewById(R.id.cb_checkBox)).isChecked());
    }

    @Test
    public void bespeakRowShowsItsOwnAppointment() {
        List<JsonBespeak.BespeakInformationDtoBean> days = new Gson().fromJson(
                "[{date:'2024-05-02',appointmentChargeFormDto:[{awaitTime:'2024-05-02 10:15:00'}]},"
                        + "{date:'2024-05-01',appointmentChargeFormDto:[{awaitTime:'2024-05-01 18:30:00'}]}]",
                new TypeToken<List<JsonBespeak.BespeakInformationDtoBean>>() {
                }.getType());
        BespeakTwoListAdapter adapter = new BespeakTwoListAdapter(activity, days);
        ListView list = new ListView(activity);
        // Position 1 must show the second day's own time, not the first day's.
        assertEquals("2024-05-01 18:30:00", text(adapter.getView(1, null, list), R.id.tv_bespeak_time));
    }

    @Test
    public void myReservationsDayWithoutAppointmentsShowsNoneOfAnotherDay() {
        ArrayList<BespeakInformationDto> days = new Gson().fromJson(
                "[{date:'2024-05-02',appointmentChargeFormDto:[{gunNo:'1',pileName:'2号交流桩',awaitTime:'2024-05-02 10:15:00',"
                        + "stopAppointmentResonEnum:'YuYueZhong'}]},{date:'2024-05-01',appointmentChargeFormDto:[]}]",
                new TypeToken<ArrayList<BespeakInformationDto>>() {
                }.getType());
        BespeakListAdapter adapter = new BespeakListAdapter(activity, days, "");
        ExpandableListView list = new ExpandableListView(activity);
        View row = adapter.getChildView(0, 0, false, null, list);
        // gunNo '1' is shown as gun B.
        assertEquals("电桩号:2号交流桩 - B枪", text(row, R.id.btv_name));
        // Reuses the first day's row as convertView, so the check proves a day with no
        // appointments clears the name and hides ll_soc instead of keeping the other day's values.
        View empty = adapter.getChildView(1, 0, true, row, list);
        assertEquals("", text(empty, R.id.btv_name));
        assertEquals(View.GONE, empty.findViewById(R.id.ll_soc).getVisibility());
    }
}
