/*
 * Main menu screen: two buttons set ListMode.currentMode and open either the user-app list
 * (InstallApp) or the system-app list (Availableupdate) for a result with request code 0, and
 * returning from either brings up the dialog built in showRatingDialog. A native content ad is
 * fetched once in onCreate and inflated into fl_adplaceholder. A Facebook interstitial object is
 * rebuilt on every onResume and destroyed in onDestroy. Each menu click launches the next screen
 * first and then calls showInterstitialAd.
 */
package com.cyderel.softwareupdate;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.cyderel.softwareupdate.util.ListMode;

import java.util.List;

public class HomeActivity extends AppCompatActivity {
    LinearLayout systemAppButton, installedAppButton;
    private InterstitialAd interstitialAd;
    Handler handler = new Handler();
    Runnable delayedTask = new HomeDelayRunnable(this);
    ImageView backButton;
    /**
     * Registers each child view with the NativeContentAdView as headline, image, body, call to
     * action, logo and advertiser, then fills those TextViews and ImageViews from the ad object;
     * setNativeAd is called last, after every asset view is registered and filled.
     */
    private void populateNativeAd(NativeContentAd nativeContentAd,
                                  NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.b());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.d());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.f());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.g());
        List<NativeAd.Image> images = nativeContentAd.c();
        // Only the first image is shown; an empty list leaves the image view as inflated.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).a());
        }

        NativeAd.Image logo = nativeContentAd.e();
        // Without a logo the view is hidden but keeps its space (INVISIBLE, not GONE), so the
        // layout does not shift.
        if (logo == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logo.a());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeContentAd);
    }
    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native));

        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                // Each loaded ad inflates a fresh ad_content view and replaces whatever the
                // placeholder held, so repeated loads never stack.
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder);
                NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                        .inflate(R.layout.ad_content, null);
                populateNativeAd(nativeContentAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions adOptions = new VideoOptions.Builder().a(false).a();

        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(adOptions).a());

        // Load failures are received and ignored, and the placeholder keeps the content from its
        // layout.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).a();

        adLoader.loadAd(new AdRequest.Builder().a());
    }

    private void loadInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        // The placement id comes from the fb_interstitial string resource; every listener callback
        // is empty, so load results and errors have no effect on this screen.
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
        // Both checks are needed: the field stays null until the first onResume, and c() is called
        // only when b() returns true.
        if (interstitialAd != null && interstitialAd.b()) {
            interstitialAd.c();
        }
    }


    void showRatingDialog() {
        // Builds an object from the library class com.b.a.b.a, passes 3f and the primary colour
        // resource id, attaches a callback that ignores the String it receives, and shows the
        // result.
        com.b.a.b.a ratingDialog = new com.b.a.b.a(this);
        ratingDialog.a(3f)
                .a(R.color.colorPrimary)
                .a(new com.b.a.b.a.a_2() {
                    @Override
                    public void a(String feedback) {

                    }
                })
                .a()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both menu buttons start their screens with request code 0, so returning from either list
        // brings up the dialog; resultCode is not checked.
        if (requestCode == 0) {
            showRatingDialog();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Set up views and button click listeners
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(new HomeBackClickListener(this));
        // The system_app button opens Availableupdate in update mode, and installed_app opens
        // InstallApp in installed mode.
        systemAppButton = findViewById(R.id.system_app);
        systemAppButton.setOnClickListener(new UpdateClickListener(this));
        installedAppButton = findViewById(R.id.installed_app);
        installedAppButton.setOnClickListener(new InstallAppClickListener(this));
        // The native ad is requested once per creation, not again on resume.
        loadNativeAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new interstitial object is built on every resume. The previous one is destroyed first.
        loadInterstitialAd();

        handler.postDelayed(delayedTask, 4000);
    }

    @Override
    protected void onDestroy() {
        // Releases the last interstitial built in onResume before the activity goes away.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
    class InstallAppClickListener implements View.OnClickListener{
        final HomeActivity activity;

        InstallAppClickListener(HomeActivity _activity){
            this.activity=_activity;
        }
        @Override
        public void onClick(View v) {
            // The mode must be set before the launch because InstalledApkInfoActivity reads it
            // later to pick which activity's static fields to display.
            ListMode.currentMode = ListMode.installedMode;
            Intent installAppIntent = new Intent(getApplicationContext(), InstallApp.class);
            startActivityForResult(installAppIntent, 0);
            // Runs after the next screen has been requested, and shows nothing unless the
            // interstitial check passes.
            showInterstitialAd();

        }
    }
    class UpdateClickListener implements View.OnClickListener{
        final HomeActivity homeActivity;

        UpdateClickListener(HomeActivity _homeActivity){
            this.homeActivity=_homeActivity;
        }
        @Override
        public void onClick(View v) {
            // Update mode makes the detail screen read its selection from the statics in
            // Availableupdate.
            ListMode.currentMode = ListMode.updateMode;
            Intent systemAppIntent = new Intent(getApplicationContext(), Availableupdate.class);
            startActivityForResult(systemAppIntent, 0);
            showInterstitialAd();

        }
    }
    class HomeBackClickListener implements View.OnClickListener{
        final HomeActivity activity;

        HomeBackClickListener(HomeActivity _activity){
            this.activity=_activity;
        }
        @Override
        public void onClick(View v) {
            // Finishes the screen directly, without going through onBackPressed.
            activity.finish();
        }
    }

    class HomeDelayRunnable implements Runnable{
        final HomeActivity activity;

        HomeDelayRunnable(HomeActivity _activity){
            this.activity=_activity;
        }
        @Override
        public void run() {
            // No delayed work.
        }
    }

}
