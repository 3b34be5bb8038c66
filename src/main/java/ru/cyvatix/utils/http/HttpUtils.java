/*
 * Static helpers for request metadata: a marker read from user identification prefs, a URL-safe,
 * unpadded, single-line base64 form of a URL, and an info header value built from the app version,
 * device brand and model, and API level.
 */
package ru.cyvatix.utils.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;

import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.utils.Log;

public class HttpUtils {

    public static String getMarkerWithSource(Context context, String campaignId) {
        return new UserIdentificationPrefs(context.getApplicationContext()).getMarkerWithSource(campaignId);
    }

    public static String getUrlSafe(String url) {
        return Base64.encodeToString(url.getBytes(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    public static String getInfoHeaderValue(Context context) {
        String version = "";
        // If the package lookup fails, version stays empty and the header gets an empty v= field.
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("OLOLO", e.toString());
        }
        String device = Build.BRAND + " " + Build.MODEL;
        // Commas and semicolons become spaces because semicolons separate header fields. The name
        // is then capped at 128 characters.
        device = device.replace(",", " ").replace(";", " ");
        if (device.length() > 128) {
            device = device.substring(0, 128);
        }

        String INFO_PATTERN = "application/vnd.cyvatix.ru.mobile;v={VERSION};os=android;d={DEVICE};app=cyvatix;os-api-level={API};";
        return INFO_PATTERN
                .replace("{VERSION}", version)
                .replace("{API}", String.valueOf(Build.VERSION.SDK_INT))
                .replace("{DEVICE}", device);
    }
}
