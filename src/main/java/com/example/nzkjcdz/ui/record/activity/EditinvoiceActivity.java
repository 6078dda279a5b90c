/*
 * Host with no title bar that adds the edit-title fragment once; that fragment reads its values
 * straight from this activity's intent, so no arguments are passed here.
 */
package com.example.nzkjcdz.ui.record.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.record.fragment.EditinvoiceFragment;

/**
 * 修改发票抬头 (EditinvoiceFragment) 的页面; extras InvoiceRiseType, id, IsDefault, InvoiceRise,
 * DutyParagraph, Email 由 EditinvoiceFragment 读取。
 */
public class EditinvoiceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        // Skipped on recreation, where the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.set, new EditinvoiceFragment()).commit();
        }
    }
}
