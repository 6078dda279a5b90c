/*
 * Offers navigation to a station. It builds a geo: view intent, asks PackageManager which
 * activities can handle it, and shows their labels in a bottom sheet. The labels are built in the
 * same order as the ResolveInfo list, so a tapped list position picks the matching app. That app
 * is then launched explicitly with the same intent, and if no app matches, a toast is shown
 * instead.
 */
package com.example.nzkjcdz.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.example.nzkjcdz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航: 底部列出本机装的地图应用 (能打开 geo: 地址的应用), 选中的应用带着站点位置打开。
 */
public class MapNavigationUtils {

    /** lat、lng 是站点的纬度和经度, name 是站点名。 */
    public static void showNavigationBottomView(final Activity activity, String lat, String lng, String name) {
        // For example, lat "30.5", lng "114.3" and name "A" give geo:30.5,114.3?q=30.5,114.3(A).
        // Only the name is URI-encoded, so spaces or brackets in it cannot break the query, while
        // lat and lng go in as given.
        final Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + Uri.encode(name) + ")"));
        PackageManager pm = activity.getPackageManager();
        // Flag 0 asks for every activity that can handle this intent; the list is empty when there
        // are none.
        final List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);
        if (apps.isEmpty()) {
            Toast.makeText(activity, "您的手机没有安装地图应用", Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> labels = new ArrayList<>();
        for (ResolveInfo app : apps) {
            labels.add(app.loadLabel(pm).toString());
        }
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_map_navigation, null);
        ListView lv = (ListView) view.findViewById(R.id.lv_map_apps);
        lv.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, labels));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The sheet is dismissed before the map app is started, so it is not left open
                // behind it.
                dialog.dismiss();
                ResolveInfo app = apps.get(position);
                // A copy of the geo intent, made explicit with the chosen package and class, so
                // the chosen app opens directly with no system chooser.
                activity.startActivity(new Intent(intent).setClassName(app.activityInfo.packageName, app.activityInfo.name));
            }
        });
        view.findViewById(R.id.tv_map_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }
}
