/*
 * Opens a marked place in an external map, either through Baidu Maps or AMap with package-bound
 * intents, or through the AMap marker web page in a browser. Callers check which app is installed
 * with the isInstall methods and then pick the matching open method. Each method takes longitude
 * before latitude, but the URIs order them differently.
 */
package com.galdabex.policyuser.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Shows a place in an installed map app (Baidu or AMap) or, with neither installed, on the AMap
 * web page. Coordinates are AMap's (GCJ-02).
 */
public class AMapUtils {

    /**
     * Used both to test for the app and to bind the intent to it.
     */
    private static final String PKG_BAIDU = "com.baidu.BaiduMap";
    private static final String PKG_GAODE = "com.autonavi.minimap";

    public static boolean isInstallBaidu(Context context) {
        return isInstalled(context, PKG_BAIDU);
    }

    public static boolean isInstallGaode(Context context) {
        return isInstalled(context, PKG_GAODE);
    }

    public static boolean isNoInstallMap(Context context) {
        return !isInstallBaidu(context) && !isInstallGaode(context);
    }

    /**
     * Baidu's location takes latitude first: lng 116.39, lat 39.9 gives location=39.9,116.39;
     * coord_type=gcj02 tells Baidu the point is in GCJ-02.
     */
    public static void openBaiduMarkerMap(Context context, double lng, double lat, String name, String address) {
        Uri uri = Uri.parse("baidumap://map/marker?location=" + lat + "," + lng
                + "&title=" + Uri.encode(name) + "&content=" + Uri.encode(address)
                + "&coord_type=gcj02&src=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(PKG_BAIDU);
        context.startActivity(intent);
    }

    /**
     * Takes lat and lon as separate parameters; address is not used.
     */
    public static void openGaodeMarkerMap(Context context, double lng, double lat, String name, String address) {
        Uri uri = Uri.parse("androidamap://viewMap?sourceApplication=" + context.getPackageName()
                + "&poiname=" + Uri.encode(name) + "&lat=" + lat + "&lon=" + lng + "&dev=0");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(PKG_GAODE);
        context.startActivity(intent);
    }

    /**
     * The web page takes longitude first (position=116.39,39.9); callnative=0 keeps it in the
     * browser instead of handing off to the app; address is not used.
     */
    public static void openBrosserMarkerMap(Context context, double lng, double lat, String name, String address, String appName) {
        Uri uri = Uri.parse("https://uri.amap.com/marker?position=" + lng + "," + lat
                + "&name=" + Uri.encode(name) + "&src=" + Uri.encode(appName)
                + "&coordinate=gaode&callnative=0");
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package it cannot find, which is read as
     * not installed.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
