/*
 * Holds one installed package's label, icon, package name, version name, formatted install and
 * update dates, its PackageInfo and a version code; the list screens fill all of it once through
 * the constructor and then read it back.
 */
package com.cyderel.softwareupdate;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

public class AppInfo {
    private String name;
    Drawable icon;
    private String versionName;
    private String packageName;
    /**
     * The two date strings are public fields with no getters, so callers read them directly.
     */
    public String installDate,updateDate;
    PackageInfo packageInfo;
    private Double versionCode;

    public AppInfo( String name, Drawable icon, String packageName, String versionName, String installDate,  String updateDate,PackageInfo packageInfo, double versionCode) {
        this.name = name;
        this.icon = icon;
        this.packageName = packageName;
        this.versionName = versionName;
        this.installDate = installDate;
        this.updateDate = updateDate;
        this.packageInfo = packageInfo;
        // The version code is stored boxed as a Double, widened from the caller's number, e.g. an
        // int 42 becomes 42.0.
        this.versionCode = versionCode;
    }
    public double getVersionCode() {
        return versionCode;
    }

    public PackageInfo getPackageInfo() { return packageInfo; }

    public String getName() {return name;}

    public Drawable getIcon() {return icon;}

    public String getPackageName() {return packageName;}

    public String getVersionName() {return versionName;}
}
