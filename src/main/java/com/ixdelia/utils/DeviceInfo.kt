/*
 * Caches phone, tablet and right-to-left flags read from boolean resources, with isTablet always
 * the negation of isPhone. Call onConfigurationChanged with the current context to refresh them.
 */
package com.ixdelia.utils

import android.content.Context

class DeviceInfo(context: Context) {
    var isPhone = context.resources.getBoolean(R.bool.is_phone)
    var isTablet = !context.resources.getBoolean(R.bool.is_phone)
    var isRtl = context.resources.getBoolean(R.bool.is_rtl)

    fun onConfigurationChanged(context: Context) {
        isPhone = context.resources.getBoolean(R.bool.is_phone)
        isTablet = !context.resources.getBoolean(R.bool.is_phone)
        isRtl = context.resources.getBoolean(R.bool.is_rtl)
    }
}
