/*
 * Lists the installed packages that lack the system flag and opens the detail screen for the
 * tapped one, publishing its fields through public static fields that InstalledApkInfoActivity
 * reads in installed mode. An AdMob interstitial is created and loaded in onCreate. The listener's
 * callback c() requests a new ad for the same object, and each list tap calls showInterstitialAd.
 */
package com.cyderel.softwareupdate;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.cyderel.softwareupdate.adapter.AppListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InstallApp extends AppCompatActivity {
    public static Drawable appIcon;
    public static double versionCode;
    public static String versionName,appName,packageName;
    PackageInfo currentPackage;
    ListView appListView;
    public static PackageInfo packageInfo;
    Handler handler = new Handler();
    Runnable delayedTask = new InstallAppDelayRunnable(this);
    ImageView backButton;

    @SuppressLint("SimpleDateFormat")
    public static String formatDate(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        return sdf.format(new Date(time));
    }

    private boolean isSystemApp(PackageInfo packageInfo) {
        // The caller negates this, so only packages without FLAG_SYSTEM are kept.
        return ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }

    private void setupViews() {
        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(new InstallAppBackClickListener(this));
        appListView = findViewById(R.id.installed_app_list);
        final List<AppInfo> apps = getUserApps();
        appListView.setAdapter(new AppListAdapter(this, apps));
        appListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // startActivity precedes the static assignments; this works because the detail
                // screen's onCreate runs only after this click handler returns on the main thread.
                Intent i = new Intent(getApplicationContext(), InstalledApkInfoActivity.class);
                startActivity(i);
                appName = apps.get(position).getName();
                packageName = apps.get(position).getPackageName();
                versionName = apps.get(position).getVersionName();
                appIcon = apps.get(position).getIcon();
                packageInfo = apps.get(position).getPackageInfo();
                versionCode = apps.get(position).getVersionCode();
                // Shows the interstitial only when the field is set and a() returns true.
                showInterstitialAd();

            }
        });
    }

    private List<AppInfo> getUserApps() {
        List<AppInfo> apps = new ArrayList<>();
        // Flag 0 asks for basic package info; the loop keeps only entries whose FLAG_SYSTEM bit is
        // clear, the complement of Availableupdate's list.
        List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            currentPackage = packages.get(i);
            if (!isSystemApp(currentPackage)) {
            // Each kept package costs one label and one icon load; the int versionCode is widened
            // to double for AppInfo.
            AppInfo newInfo = new AppInfo(currentPackage.applicationInfo.loadLabel(getPackageManager()).toString(), currentPackage.applicationInfo.loadIcon(getPackageManager()), currentPackage.packageName, currentPackage.versionName, formatDate(currentPackage.firstInstallTime), formatDate(currentPackage.lastUpdateTime), currentPackage,currentPackage.versionCode);
            apps.add(newInfo);
             }
        }
        return apps;

    }

    /**
     * Builds the AdMob interstitial with the interstitial_full_screen unit id; nothing is loaded
     * here, so loadAd must follow.
     */
    private InterstitialAd createInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void a() {
            }

            @Override
            public void b() {
            }

            @Override
            public void c() {
                // Reloads from inside the listener so the same object gets a fresh request; loadAd
                // reads the field, which by then already holds this object.
                loadAd();
            }
        });

        return interstitialAd;
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().a();
        // Reads the field rather than taking a parameter, so it must not run before onCreate
        // assigns the field.
        interstitialAd.loadAd(adRequest);
    }
    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.a()) {
            interstitialAd.b();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    private InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_app);
        // Order matters: the field is assigned before loadAd reads it, and setupViews then
        // installs the tap handler that shows it.
        interstitialAd = createInterstitialAd();
        loadAd();
        setupViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.postDelayed(delayedTask, 4000);
    }
    class InstallAppBackClickListener implements View.OnClickListener{
        final InstallApp installAppActivity;

        InstallAppBackClickListener(InstallApp _installAppActivity){
            this.installAppActivity=_installAppActivity;
        }
        @Override
        public void onClick(View v) {
            // Finishes the screen directly, ending it the same way a back press does.
            installAppActivity.finish();
        }
    }
    class InstallAppDelayRunnable implements Runnable{
        final InstallApp installAppActivity;

        InstallAppDelayRunnable(InstallApp _installAppActivity){
            this.installAppActivity=_installAppActivity;
        }
        @Override
        public void run() {
            // No delayed work.
        }
    }
}
