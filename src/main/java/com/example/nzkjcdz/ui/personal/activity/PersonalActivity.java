/*
 * Hosts PersonalFragment in a window with no title. The fragment is added only on first creation,
 * because after recreation the fragment manager restores it and adding it again would stack a
 * second copy.
 */
package com.example.nzkjcdz.ui.personal.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.personal.fragment.PersonalFragment;

/**
 * 个人信息页: 放 PersonalFragment (标题栏由页面自己画), 修改姓名、密码的页面也压进同一个容器 (@id/set)。
 */
public class PersonalActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_personal);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.set, new PersonalFragment()).commit();
        }
    }
}
