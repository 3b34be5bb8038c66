/*
 * Builds the value of a client information header by placing the app version, application name,
 * device brand and model, and Android API level into a fixed semicolon-separated template.
 */
package ru.cyvatix.core.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import ru.cyvatix.core.utils.CoreCyvatixUtils;

public class HttpUtils {

    /**
     * Builds a header value like "application/vnd.cyvatix.ru.mobile;v=1.2;os=android;d=Brand
     * Model;app=Name;os-api-level=29;".
     */
    public static String getInfoHeaderValue(Context ctx){

        String appVersion = "";
        try {
            PackageManager pm = ctx.getPackageManager();
            // If the package is not found, the exception is printed and the version stays empty,
            // which leaves "v=;" in the result.
            if (pm!=null&&pm.getPackageInfo(ctx.getPackageName(), 0)!=null) {
                appVersion = pm.getPackageInfo(ctx.getPackageName(), 0).versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String appName = CoreCyvatixUtils.getApplicationName();
        String deviceModel = Build.BRAND + " " + Build.MODEL;
        // Commas and semicolons would split the header parameters, so they become spaces, and the
        // name is then cut to 128 characters.
        deviceModel = deviceModel.replace(",", " ").replace(";", " ");
        if (deviceModel.length() > 128) {
            deviceModel = deviceModel.substring(0, 128);
        }

        String infoPattern = "application/vnd.cyvatix.ru.mobile;v={VERSION};os=android;d={DEVICE};app={APP};os-api-level={API};";
        return infoPattern.replace("{VERSION}", appVersion).replace("{API}", String.valueOf(Build.VERSION.SDK_INT)).
                replace("{APP}", appName).replace("{DEVICE}", deviceModel);
    }
}
