/*
 * Shows the installed version name, read through Utils.getVersionName, under a fixed "already up
 * to date" message; it does no version check of its own.
 */
package com.example.nzkjcdz.ui.personal.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.utils.Utils;

/**
 * 已是最新版本: 显示安装的版本号。
 */
public class VersionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version);
        setTitle("版本信息");
        ((TextView) findViewById(R.id.tv_version)).setText("当前已是最新版本\nv" + Utils.getVersionName(this));
    }
}
