/*
 * Lists every permission the app's manifest requests, each with a readable label and whether it is
 * granted now. Tapping any row opens the system's app-details settings. The list is rebuilt in
 * onResume, so changes made in settings appear on return.
 */
package com.example.nzkjcdz.ui.personal.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.nzkjcdz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统权限: 应用申请的每个权限及是否已开启; 点一行打开系统的应用设置。
 */
public class AuthorityActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private ListView lv_authority;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authority);
        setTitle("系统权限");
        lv_authority = findViewById(R.id.lv_authority);
        lv_authority.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<String> rows = new ArrayList<>();
        PackageManager pm = getPackageManager();
        try {
            String[] permissions = pm.getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            // A package that requests no permissions gives null here, and null is treated as an
            // empty list.
            for (String permission : permissions == null ? new String[0] : permissions) {
                CharSequence label;
                try {
                    label = pm.getPermissionInfo(permission, 0).loadLabel(pm);
                } catch (PackageManager.NameNotFoundException e) {
                    // A permission the system does not know falls back to the text after its last
                    // dot, so android.permission.CAMERA becomes CAMERA.
                    label = permission.substring(permission.lastIndexOf('.') + 1);
                }
                boolean granted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
                rows.add(label + "    " + (granted ? "已开启" : "未开启"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        lv_authority.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is ignored, and every row opens the same settings page for this
        // package.
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
    }
}
