/*
 * Hosts SetFragment in a window with no title. The savedInstanceState check adds the fragment only
 * on first start, because after recreation the fragment manager brings it back on its own.
 */
package com.example.nzkjcdz.ui.personal.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.personal.fragment.SetFragment;

/**
 * 设置 (SetFragment)的宿主: 页面放在 R.id.set 里, 标题栏由页面自己画。
 */
public class SetActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_set);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.set, new SetFragment()).commit();
        }
    }
}
