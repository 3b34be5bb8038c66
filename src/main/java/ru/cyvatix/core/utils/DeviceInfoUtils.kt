/*
 * Reports device facts. Whether the device is a tablet comes from the is_tablet boolean resource,
 * and the screen size comes from the default display's metrics.
 */
package ru.cyvatix.core.utils

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

import ru.cyvatix.core.ads.api.entity.Resolution
import ru.cyvatix.lib.R

object DeviceInfoUtils {
    fun isTablet(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.is_tablet)
    }

    fun getDeviceTypeName(context: Context) =
        if (isTablet(context)) "tablet" else "phone"

    /**
     * Width and height are in pixels, taken from the default display's metrics.
     */
    fun getResolution(context: Context): Resolution {
        val displayMetrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay
            .getMetrics(displayMetrics)
        return Resolution(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }
}
