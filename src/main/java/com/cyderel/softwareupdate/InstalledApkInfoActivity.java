/*
 * Shows details for the package picked in one of the two list screens and offers buttons to launch
 * it or open its store page. onCreate copies the selection from the static fields of InstallApp or
 * Availableupdate, chosen by ListMode.currentMode. Then bindViews fills in icon, name and version,
 * and populateDetails adds target SDK, source path and click handlers. A Facebook interstitial is
 * rebuilt on each resume, destroyed on exit, and shown after each button launch if ready.
 */
package com.cyderel.softwareupdate;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.cyderel.softwareupdate.util.ListMode;

public class InstalledApkInfoActivity extends AppCompatActivity {
    String packageName, appName;
    ImageView iconView;
    TextView appNameView, versionView, targetSdkView, pathView;
    RelativeLayout openButton, updateButton;
    Drawable icon;
    PackageInfo packageInfo;
    Double versionCode;
    private InterstitialAd interstitialAd;

    /**
     * Bind all views
     */
    private void bindViews() {
        iconView = findViewById(R.id.icon_iv);
        iconView.setImageDrawable(icon);
        appNameView = findViewById(R.id.appname_tv);
        appNameView.setText(appName);
        versionView = findViewById(R.id.version_tv);
        // The version text is read again from the source activity's statics rather than a local
        // field; update mode picks Availableupdate, and any other mode picks InstallApp.
        versionView.setText("Version:" + (ListMode.currentMode.equals(ListMode.updateMode)
                ? Availableupdate.versionName : InstallApp.versionName));
        targetSdkView = findViewById(R.id.targetsdk_tv);
        pathView = findViewById(R.id.path_tv);
        openButton = findViewById(R.id.open_rel);
        updateButton = findViewById(R.id.update_rel);
    }

    /**
     * Shows the target SDK version and source path, and sets up the open and update buttons.
     */
    @SuppressLint("NewApi")
    private void populateDetails() {
        // targetSdkVersion and sourceDir come from the ApplicationInfo inside the stored
        // PackageInfo, so packageInfo must be set before this runs.
        targetSdkView.setText("Target Sdk Version: " + Integer.toString(packageInfo.applicationInfo.targetSdkVersion));
        pathView.setText("Path: " + packageInfo.applicationInfo.sourceDir);
        openButton.setOnClickListener(new OpenAppClickListener(this));
        updateButton.setOnClickListener(new MarketClickListener(this));
    }

    private void loadInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        // All listener callbacks are empty, so load success and errors are ignored.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void a(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void b(Ad ad) {

            }

            @Override
            public void c(Ad ad) {

            }

            @Override
            public void d(Ad ad) {

            }

            @Override
            public void e(Ad ad) {

            }
        });
        interstitialAd.a();
    }

    private void showInterstitialAd() {
        // Shows only when the object exists and b() returns true.
        if (interstitialAd != null && interstitialAd.b()) {
            interstitialAd.c();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installed_apk_info);

        // Picks the source screen by the mode HomeActivity set; the fields are copied once, so
        // this page keeps its selection even if those statics change later.
        if (ListMode.currentMode.equals(ListMode.installedMode)) {
            packageName = InstallApp.packageName;
            packageInfo = InstallApp.packageInfo;
            versionCode = InstallApp.versionCode;
            icon = InstallApp.appIcon;
            appName = InstallApp.appName;
        } else if (ListMode.currentMode.equals(ListMode.updateMode)) {
            packageInfo = Availableupdate.packageInfo;
            packageName = Availableupdate.packageName;
            versionCode = Availableupdate.versionCode;
            icon = Availableupdate.appIcon;
            appName = Availableupdate.appName;
        }
        // bindViews must run first, because populateDetails writes into views that bindViews looks
        // up.
        bindViews();
        populateDetails();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new interstitial object is built on every resume. The previous one is destroyed first.
        loadInterstitialAd();
    }

    @Override
    protected void onDestroy() {
        // Releases the interstitial built by the last onResume.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    class MarketClickListener implements View.OnClickListener{
        final InstalledApkInfoActivity activity;

        MarketClickListener( InstalledApkInfoActivity _activity){
        this.activity=_activity;
        }
        @Override
        public void onClick(View v) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.packageName)));
                showInterstitialAd();
            } catch (android.content.ActivityNotFoundException anfe) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id="
                         + activity.packageName)));
                // The interstitial is asked to show on both paths, after the launch.
                showInterstitialAd();
            }
        }
    }
    class OpenAppClickListener implements View.OnClickListener{
        final InstalledApkInfoActivity activity;

        OpenAppClickListener(InstalledApkInfoActivity _activity){
            this.activity=_activity;
        }
        @Override
        public void onClick(View v) {
            try {
                // The broad catch logs any failure, such as a package that has no launch intent,
                // and the button then has no effect; showInterstitialAd runs only after a
                // successful start.
                activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(activity.packageName));
                showInterstitialAd();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
