package com.example.nzkjcdz.ui.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.StandInTest;
import com.example.nzkjcdz.ui.site.activity.SearchActivity;
import com.example.nzkjcdz.ui.site.activity.SiteDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StationsTest extends StandInTest {

    @Test
    public void searchFindsAStationByPartOfItsName() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("江滩");
        activity.findViewById(R.id.tv_search).performClick();
        final ListView list = activity.findViewById(R.id.lv_search);
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(String.valueOf(list.getAdapter().getItem(0)).startsWith("武昌江滩充电站"));

        shadowOf(list).performItemClick(0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SiteDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("103", intent.getStringExtra("siteId"));
    }

    @Test
    public void searchWithNoMatchSaysSo() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("上海");
        activity.findViewById(R.id.tv_search).performClick();
        final TextView empty = activity.findViewById(R.id.tv_search_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) activity.findViewById(R.id.lv_search)).getAdapter().getCount());
    }
}
