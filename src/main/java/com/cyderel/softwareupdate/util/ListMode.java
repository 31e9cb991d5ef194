/*
 * The fields are static and not final, so any screen or test can reassign them, and they are
 * shared process-wide.
 */
package com.cyderel.softwareupdate.util;

/**
 * Which list the details screen reads from. HomeActivity sets currentMode before it opens a list;
 * until then it is neither mode.
 */
public class ListMode {
    public static String installedMode = "installed";
    public static String updateMode = "update";
    public static String currentMode = "";
}
