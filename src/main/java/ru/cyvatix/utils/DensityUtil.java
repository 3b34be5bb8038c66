/*
 * Maps the screen's density in dpi to an Android density bucket name and, from that name, tells
 * whether the screen counts as low density.
 */
package ru.cyvatix.utils;

import android.content.Context;

public class DensityUtil {

    public static String getDensityName(Context context) {
        // A missing context, resources or display metrics falls back to "hdpi" instead of reading
        // densityDpi.
        if (context == null || context.getResources() == null || context.getResources().getDisplayMetrics() == null) {
            return "hdpi";
        }
        final int density = context.getResources().getDisplayMetrics().densityDpi;
        // Each branch tests the lower bound of a bucket, so 320 dpi gives "xhdpi" and 200 dpi
        // gives "mdpi".
        if (density >= 560) {
            return "xxxhdpi";
        } else if (density >= 360) {
            return "xxhdpi";
        } else if (density >= 280) {
            return "xhdpi";
        } else if (density >= 240) {
            return "hdpi";
        } else {
            return "mdpi";
        }
    }

    public static Boolean isLowDensity(Context context) {
        final String density = getDensityName(context);
        return "mdpi".equals(density) || "hdpi".equals(density);
    }

}
