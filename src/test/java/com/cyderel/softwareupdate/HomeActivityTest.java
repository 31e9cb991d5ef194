/*
 * Robolectric tests of the home screen. They cover its two entries and back arrow, the list each
 * entry opens with the mode it sets, and the dialog shown on return. They also cover how a native
 * content ad fills the ad placeholder. JUnit makes a new test instance per method, so each test
 * gets its own freshly built HomeActivity. Ads come only from the AdLoader stub, whose loads
 * always fail. Its deliverContentAd hands a test-made ad to the loader that last called loadAd.
 */
package com.cyderel.softwareupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyderel.softwareupdate.util.ListMode;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

    /**
     * Each entry is a container whose first child is its caption TextView.
     */
    private static String word(Activity activity, int id) {
        return ((TextView) ((ViewGroup) activity.findViewById(id)).getChildAt(0)).getText().toString();
    }

    @Test
    public void showsBothEntriesAndBackFinishes() {
        assertEquals("System Apps", word(home, R.id.system_app));
        assertEquals("Installed Apps", word(home, R.id.installed_app));
        home.findViewById(R.id.ivBack).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void eachEntryOpensItsListForResultWithItsMode() {
        home.findViewById(R.id.system_app).performClick();
        ShadowActivity.IntentForResult system = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Availableupdate.class.getName(), system.intent.getComponent().getClassName());
        // Both entries use request code 0, so a returning result cannot be told apart by its code.
        assertEquals(0, system.requestCode);
        // The click also leaves ListMode.currentMode at that list's mode.
        assertEquals(ListMode.updateMode, ListMode.currentMode);

        home.findViewById(R.id.installed_app).performClick();
        ShadowActivity.IntentForResult installed = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(InstallApp.class.getName(), installed.intent.getComponent().getClassName());
        assertEquals(0, installed.requestCode);
        assertEquals(ListMode.installedMode, ListMode.currentMode);
    }

    @Test
    public void comingBackFromAListShowsTheRatingDialog() {
        home.findViewById(R.id.installed_app).performClick();
        // No dialog exists before a result comes back, so the dialog is tied to the return and not
        // to the click.
        assertNull(ShadowDialog.getLatestDialog());
        // Delivers a cancelled result for the very intent that was started, as a list finishing
        // without setting a result would.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    /**
     * Wraps a fixed drawable as an ad image whose a() returns it.
     */
    private static NativeAd.Image image(final Drawable drawable) {
        return new NativeAd.Image() {
            @Override
            public Drawable a() {
                return drawable;
            }
        };
    }

    /**
     * Builds a content ad with fixed texts, so each text can be found in its view.
     */
    private static NativeContentAd contentAd(final List<NativeAd.Image> images, final NativeAd.Image logo) {
        return new NativeContentAd() {
            public CharSequence b() { return "Headline"; }
            public List<NativeAd.Image> c() { return images; }
            public CharSequence d() { return "Body"; }
            public NativeAd.Image e() { return logo; }
            public CharSequence f() { return "Install"; }
            public CharSequence g() { return "Advertiser"; }
        };
    }

    private NativeContentAdView shownAdView() {
        FrameLayout placeholder = home.findViewById(R.id.fl_adplaceholder);
        // Exactly one child is allowed: the placeholder must hold only the latest ad view.
        assertEquals(1, placeholder.getChildCount());
        return (NativeContentAdView) placeholder.getChildAt(0);
    }

    @Test
    public void deliveredContentAdFillsTheAdViewAloneInThePlaceholder() {
        // Two distinct drawables, so assertSame can tell the picture from the logo.
        Drawable picture = new ColorDrawable(1), logo = new ColorDrawable(2);
        AdLoader.deliverContentAd(contentAd(Collections.singletonList(image(picture)), image(logo)));
        // Delivering twice checks that the second ad view replaces the first instead of being
        // added beside it.
        AdLoader.deliverContentAd(contentAd(Collections.singletonList(image(picture)), image(logo)));
        NativeContentAdView adView = shownAdView();
        assertEquals("Headline", ((TextView) adView.findViewById(R.id.contentad_headline)).getText().toString());
        assertEquals("Body", ((TextView) adView.findViewById(R.id.contentad_body)).getText().toString());
        assertEquals("Install", ((TextView) adView.findViewById(R.id.contentad_call_to_action)).getText().toString());
        assertEquals("Advertiser", ((TextView) adView.findViewById(R.id.contentad_advertiser)).getText().toString());
        // assertSame requires the ad's own drawable instance to be shown, not a copy.
        assertSame(picture, ((ImageView) adView.findViewById(R.id.contentad_image)).getDrawable());
        ImageView logoView = adView.findViewById(R.id.contentad_logo);
        assertSame(logo, logoView.getDrawable());
        assertEquals(View.VISIBLE, logoView.getVisibility());
    }

    @Test
    public void contentAdWithoutImagesOrLogoHidesTheLogoButKeepsItsSpace() {
        // An empty image list and a null logo must leave the image view empty. The logo must be
        // INVISIBLE rather than GONE, so the layout keeps its space.
        AdLoader.deliverContentAd(contentAd(Collections.<NativeAd.Image>emptyList(), null));
        NativeContentAdView adView = shownAdView();
        assertNull(((ImageView) adView.findViewById(R.id.contentad_image)).getDrawable());
        assertEquals(View.INVISIBLE, adView.findViewById(R.id.contentad_logo).getVisibility());
    }
}
