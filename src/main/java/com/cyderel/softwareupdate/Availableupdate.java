/*
 * Lists the installed packages flagged as system apps and opens a detail screen for the tapped
 * one. setupViews builds the list from getSystemApps and, on a tap, publishes the chosen AppInfo's
 * fields into public static fields, which InstalledApkInfoActivity reads in update mode. The list
 * is built once, in onCreate, on the main thread.
 */
package com.cyderel.softwareupdate;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyderel.softwareupdate.adapter.AppListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Availableupdate extends AppCompatActivity {
    public static String versionName;
    ListView appListView;
    public static Drawable appIcon;
    PackageInfo currentPackage;
    public static double versionCode;
    public static PackageInfo packageInfo;
    public static String appName, packageName;
    ImageView backButton;

    @SuppressLint("SimpleDateFormat")
    public static String formatDate(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        return sdf.format(new Date(time));
    }

    private boolean isSystemApp(PackageInfo packageInfo) {
        // True when the FLAG_SYSTEM bit is set in the application flags, whatever other bits are
        // set.
        return ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }

    private void setupViews() {
        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(new AvailableBackClickListener(this));
        appListView = findViewById(R.id.installed_app_list);
        final List<AppInfo> apps = getSystemApps();
        appListView.setAdapter(new AppListAdapter(this, apps));
        appListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The static fields are assigned after startActivity; this still works because the
                // new activity's onCreate runs only after this click handler returns on the main
                // thread.
                Intent i = new Intent(getApplicationContext(), InstalledApkInfoActivity.class);
                startActivity(i);
                appName = apps.get(position).getName();
                packageName = apps.get(position).getPackageName();
                versionName = apps.get(position).getVersionName();
                appIcon = apps.get(position).getIcon();
                packageInfo = apps.get(position).getPackageInfo();
                versionCode = apps.get(position).getVersionCode();

            }
        });
    }

    private List<AppInfo> getSystemApps() {
        List<AppInfo> apps = new ArrayList<>();
        // Flag 0 requests basic package info only, without extra sections such as permissions or
        // activities.
        List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            currentPackage = packages.get(i);
            if (isSystemApp(currentPackage)) {
            // Label and icon are loaded through the PackageManager for every match, so building
            // the list costs one label and one icon load per system app; the int versionCode is
            // widened to double.
            AppInfo newInfo = new AppInfo(currentPackage.applicationInfo.loadLabel(getPackageManager()).toString(), currentPackage.applicationInfo.loadIcon(getPackageManager()), currentPackage.packageName, currentPackage.versionName, formatDate(currentPackage.firstInstallTime), formatDate(currentPackage.lastUpdateTime), currentPackage,currentPackage.versionCode);
            apps.add(newInfo);
            }
        }
        return apps;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_availableupdate);
        setupViews();
    }

    class AvailableBackClickListener implements View.OnClickListener{
        final Availableupdate activity;

        AvailableBackClickListener(Availableupdate _activity){
            this.activity=_activity;
        }
        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
}
