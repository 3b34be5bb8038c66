/*
 * Checks whether a package is installed by asking PackageManager for its info:
 * NameNotFoundException gives false, a successful lookup gives true.
 */
package com.ixdelia.utils

import android.content.Context
import android.content.pm.PackageManager

object AppsOnDevice {

    @JvmStatic
    fun isInstalled(
        context: Context,
        appPackage: String
    ): Boolean {
        return try {
            context.packageManager
                .getPackageInfo(appPackage, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
