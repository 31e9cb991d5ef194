/*
 * Robolectric tests of the two app-list screens and the details screen they lead to. Before each
 * test, three packages are registered with the shadow package manager: a system app, an updated
 * system app and a user app. All three share one version, label pattern, target SDK, install time
 * and update time. The tests read each list through its adapter and tap rows with
 * performItemClick. They take the intent each tap started and build the details screen from it,
 * setting ListMode.currentMode before every tap. The last two tests drive the open and update
 * buttons.
 */
package com.cyderel.softwareupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyderel.softwareupdate.util.ListMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppListsTest {
    /**
     * Epoch milliseconds used as every package's first install and last update times. The two
     * values differ, so the row test can tell the two date labels apart.
     */
    private static final long INSTALLED = 1_600_000_000_000L, UPDATED = 1_700_000_000_000L;

    /**
     * Robolectric's shadow of the application's package manager, used to register the fake
     * packages, activities and intent resolutions.
     */
    private final ShadowPackageManager packageManager =
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager());

    private void install(String name, int flags) {
        // Every package gets version 2.1, the shared times, target SDK 27 and an apk path built
        // from its name; only the flags decide which list shows it.
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionName = "2.1";
        info.firstInstallTime = INSTALLED;
        info.lastUpdateTime = UPDATED;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.flags = flags;
        // A nonLocalizedLabel is returned as the label directly, so no string resource is needed.
        info.applicationInfo.nonLocalizedLabel = "Label of " + name;
        info.applicationInfo.targetSdkVersion = 27;
        info.applicationInfo.sourceDir = "/data/app/" + name + ".apk";
        packageManager.installPackage(info);
    }

    @Before
    public void installPackages() {
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM);
        // This app also carries FLAG_SYSTEM, so it must show in the system list and stay out of
        // the installed list.
        install("com.example.updated", ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
        // Flags 0 make this a plain user app, the only one the installed list should show.
        install("com.example.user", 0);
    }

    private static ListView list(Activity activity) {
        // Both list screens use this same view id for their ListView.
        return activity.findViewById(R.id.installed_app_list);
    }

    private static List<String> packagesListed(Activity activity) {
        List<String> names = new ArrayList<>();
        // Reading through the adapter gives the order the screen built, not the package manager's
        // order.
        for (int i = 0; i < list(activity).getAdapter().getCount(); i++) {
            names.add(((AppInfo) list(activity).getAdapter().getItem(i)).getPackageName());
        }
        return names;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the row of packageName and opens the details screen that the tap starts. */
    private static InstalledApkInfoActivity tap(Activity list, String packageName) {
        int position = packagesListed(list).indexOf(packageName);
        // Position and id are passed as the same value, matching the adapter's getItemId. The
        // clicked view is null, so this works only while the screen's click handler uses the
        // position alone.
        list(list).performItemClick(null, position, position);
        // Takes the intent the tap started; a tap that starts nothing gives null here and fails on
        // the next line.
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(InstalledApkInfoActivity.class.getName(), started.getComponent().getClassName());
        // Builds the details screen from that very intent, so whatever the intent carries reaches
        // the new activity.
        return Robolectric.buildActivity(InstalledApkInfoActivity.class, started).setup().get();
    }

    @Test
    public void systemListShowsOnlySystemAppsWithTheirDetails() {
        Availableupdate activity = Robolectric.buildActivity(Availableupdate.class).setup().get();
        List<String> listed = packagesListed(activity);
        assertTrue(listed.contains("com.example.system"));
        assertTrue(listed.contains("com.example.updated"));
        assertFalse(listed.contains("com.example.user"));

        int position = listed.indexOf("com.example.system");
        // A null convertView makes the adapter inflate and bind a fresh row.
        View row = list(activity).getAdapter().getView(position, null, list(activity));
        // Uses the same pattern and the default zone, so the expected date text matches whatever
        // time zone the machine runs in.
        DateTimeFormatter format = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm").withZone(ZoneId.systemDefault());
        assertNotNull(((ImageView) row.findViewById(R.id.app_icon)).getDrawable());
        assertEquals("Label of com.example.system", text(row, R.id.app_name));
        assertEquals("com.example.system", text(row, R.id.app_package));
        assertEquals("Version:2.1", text(row, R.id.app_version));
        assertEquals("Installed: " + format.format(Instant.ofEpochMilli(INSTALLED)), text(row, R.id.app_install_date));
        assertEquals("Updated: " + format.format(Instant.ofEpochMilli(UPDATED)), text(row, R.id.app_update_date));

        // The back arrow must finish the screen.
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void installedListShowsOnlyAppsWithoutTheSystemFlag() {
        InstallApp activity = Robolectric.buildActivity(InstallApp.class).setup().get();
        List<String> listed = packagesListed(activity);
        assertTrue(listed.contains("com.example.user"));
        assertFalse(listed.contains("com.example.system"));
        assertFalse(listed.contains("com.example.updated"));
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void detailsShowTheTappedAppOfTheListThatCurrentModeNames() {
        // Both list screens exist before either tap, and each tap is preceded by setting the mode
        // that names its list.
        Availableupdate systemList = Robolectric.buildActivity(Availableupdate.class).setup().get();
        InstallApp installedList = Robolectric.buildActivity(InstallApp.class).setup().get();

        // Set before the tap, so the details screen reads the system list.
        ListMode.currentMode = ListMode.updateMode;
        InstalledApkInfoActivity details = tap(systemList, "com.example.system");
        View screen = details.getWindow().getDecorView();
        assertNotNull(((ImageView) details.findViewById(R.id.icon_iv)).getDrawable());
        assertEquals("Label of com.example.system", text(screen, R.id.appname_tv));
        assertEquals("Version:2.1", text(screen, R.id.version_tv));
        // The value 27 comes from install()'s targetSdkVersion, and the path comes from its
        // sourceDir.
        assertEquals("Target Sdk Version: 27", text(screen, R.id.targetsdk_tv));
        assertEquals("Path: /data/app/com.example.system.apk", text(screen, R.id.path_tv));

        ListMode.currentMode = ListMode.installedMode;
        screen = tap(installedList, "com.example.user").getWindow().getDecorView();
        assertEquals("Label of com.example.user", text(screen, R.id.appname_tv));
        assertEquals("Path: /data/app/com.example.user.apk", text(screen, R.id.path_tv));
    }

    /**
     * Sets the installed mode first, then opens the user app's details from a freshly built
     * installed list.
     */
    private InstalledApkInfoActivity detailsOfUserApp() {
        ListMode.currentMode = ListMode.installedMode;
        return tap(Robolectric.buildActivity(InstallApp.class).setup().get(), "com.example.user");
    }

    @Test
    public void openStartsTheLaunchIntentAndNothingWithoutALauncherEntry() {
        InstalledApkInfoActivity details = detailsOfUserApp();
        // No launcher activity is registered yet, so the open button must start nothing.
        details.findViewById(R.id.open_rel).performClick();
        assertNull(shadowOf(details).getNextStartedActivity());

        ComponentName main = new ComponentName("com.example.user", "com.example.user.Main");
        // Adds a MAIN/LAUNCHER activity, so the package manager now has a launch intent for the
        // app.
        packageManager.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(main, launcher);
        details.findViewById(R.id.open_rel).performClick();
        assertEquals(main, shadowOf(details).getNextStartedActivity().getComponent());
    }

    @Test
    public void updateOpensTheStorePageOrTheWebPageWhenNothingHandlesMarket() {
        InstalledApkInfoActivity details = detailsOfUserApp();
        // Robolectric does not check by default that a started intent resolves, so the market
        // intent starts although nothing handles it.
        details.findViewById(R.id.update_rel).performClick();
        assertEquals(Uri.parse("market://details?id=com.example.user"), shadowOf(details).getNextStartedActivity().getData());

        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.example.user");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Only the web page gets a handler; market links still resolve to nothing.
        packageManager.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // With checks on, starting an unresolvable intent throws ActivityNotFoundException. The
        // market start therefore fails, and the screen must fall back to the web page, which the
        // browser entry resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        details.findViewById(R.id.update_rel).performClick();
        assertEquals(web, shadowOf(details).getNextStartedActivity().getData());
    }
}
