/*
 * Hosts the invoice fragment as the only back-stack entry and closes itself when the stack
 * empties, so popping that entry ends the screen. On first creation it turns the string extras
 * into typed fragment arguments.
 */
package com.example.nzkjcdz.ui.record.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.record.fragment.AskReceiptFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 开具电子发票 (AskReceiptFragment) 的页面。OrderFragment 传入 String extras allprice ("12345.0",
 * 分), billIds ("11-12"), tvInvoiceMoney; 这里转成 AskReceiptFragment 读取的参数 (int allprice,
 * ArrayList billIds)。页面随回退栈清空而关闭 (开票成功或点返回)。
 */
public class AskReceiptActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        final FragmentManager manager = getSupportFragmentManager();
        // Registered before the first commit; pressing back pops the single entry, and this
        // listener then finishes the activity instead of leaving an empty screen.
        manager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (manager.getBackStackEntryCount() == 0) {
                    finish();
                }
            }
        });
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // Parsed as a double, then truncated, e.g. "12345.0" becomes 12345; a missing or
            // non-numeric extra throws here.
            args.putInt("allprice", (int) Double.parseDouble(getIntent().getStringExtra("allprice")));
            // Split on "-", e.g. "11-12" gives ["11", "12"], and a single id gives a one-element
            // list.
            args.putStringArrayList("billIds", new ArrayList<>(Arrays.asList(getIntent().getStringExtra("billIds").split("-"))));
            args.putString("tvInvoiceMoney", getIntent().getStringExtra("tvInvoiceMoney"));
            AskReceiptFragment fragment = new AskReceiptFragment();
            fragment.setArguments(args);
            manager.beginTransaction().add(R.id.set, fragment).addToBackStack(null).commit();
        }
    }
}
