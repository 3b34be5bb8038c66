package com.calbelor.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.telephony.TelephonyManager
import android.view.WindowManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Device, screen and permission facts the hotel screens and their analytics read.
 */
object AndroidUtils {

    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    /**
     * Phone or tablet as the layouts see it: the is_phone resource of the screen's configuration.
     */
    fun isPhone(context: Context): Boolean = context.resources.getBoolean(R.bool.is_phone)

    fun isTablet(context: Context): Boolean = !isPhone(context)

    /**
     * Phone or tablet as the hardware is: a device with a phone radio is a phone.
     */
    fun isDevicePhone(context: Context): Boolean =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).phoneType != TelephonyManager.PHONE_TYPE_NONE

    fun isPortrait(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    fun isLong(context: Context): Boolean =
        context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_LONG_MASK == Configuration.SCREENLAYOUT_LONG_YES

    fun isInMultiWindowMode(activity: Activity?): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity?.isInMultiWindowMode == true

    /**
     * The whole display in pixels, system bars included.
     */
    @Suppress("DEPRECATION")
    fun deviceScreenSize(context: Context): Point =
        Point().also { (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(it) }

    fun hasLocationPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    fun hasNotificationsPermission(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun deviceModel(): String = Build.MODEL

    fun currentLocale(): Locale = Locale.getDefault()

    fun languageCode(): String = Locale.getDefault().language

    /**
     * The activity a view's context belongs to, or null when it belongs to none.
     */
    tailrec fun activityFrom(context: Context): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> activityFrom(context.baseContext)
        else -> null
    }
}
