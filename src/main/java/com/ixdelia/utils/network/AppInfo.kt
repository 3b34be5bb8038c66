/*
 * Reads the app's package id, display label, version code and version name once at construction,
 * using the given context's package manager.
 */
package com.ixdelia.utils.network

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

class AppInfo(context: Context) {
    val appId: String = context.packageName
    val appName: String = context.packageManager.getApplicationLabel(context.applicationInfo).toString()
    val appVersionCode: Long = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
    /**
     * A package with no versionName gets an empty string instead of null.
     */
    val appVersionName: String = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
