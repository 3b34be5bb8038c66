package ru.cyvatix.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import ru.cyvatix.core.CyvatixSDK;
import ru.cyvatix.core.ads.api.entity.ClientInfo;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.core.locale.LocaleUtil;

public class CoreCyvatixUtils {

    /**
     * "cyvatix" in the Cyvatix app, "ixdelia" in any other, as CoreDefined names the domain; read
     * from the context the SDK was initialised with.
     */
    public static String getApplicationName() {
        return CoreDefined.INSTANCE.isCyvatix(CyvatixSDK.getInstance().getContext()) ? CoreDefined.APP_CYVATIX : CoreDefined.APP_IXDELIA;
    }

    /**
     * The device and app part of a ClientInfo; callers add currency, places and search data.
     */
    public static ClientInfo.Builder createClientInfoBuilder(Context context) {
        ClientInfo.Builder builder = new ClientInfo.Builder()
                .app(getApplicationName())
                .appVersion(getAppVersionName(context))
                .os(CoreDefined.OS_TYPE)
                .osVersion(Build.VERSION.RELEASE)
                .packageName(context.getPackageName())
                .marker(new UserIdentificationPrefs(context).getMarker())
                .platform(DeviceInfoUtils.INSTANCE.getDeviceTypeName(context))
                .host(CoreDefined.INSTANCE.getHost(context))
                .locale(LocaleUtil.INSTANCE.getServerSupportedLocale())
                .resolution(DeviceInfoUtils.INSTANCE.getResolution(context));
        builder.sdk = CoreDefined.INSTANCE.isSDK(context);
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The network operator is the mobile country code (3 digits) followed by the network code.
        String operator = telephonyManager == null ? null : telephonyManager.getNetworkOperator();
        if (operator != null && operator.length() > 3) {
            builder.mobileCountryCode(operator.substring(0, 3)).mobileNetworkCode(operator.substring(3));
        }
        return builder;
    }

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean isApplicationInstalled(PackageManager packageManager, String packageName) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Milliseconds of the first install; null when the package is unknown.
     */
    public static Long getAppInstallDate(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
