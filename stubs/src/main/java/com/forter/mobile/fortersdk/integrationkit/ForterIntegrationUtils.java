// Stand-in for the Forter SDK's ForterIntegrationUtils (fraud-prevention service, served by no
// registry): the device id is Android's ANDROID_ID, empty when the device has none.
package com.forter.mobile.fortersdk.integrationkit;

import android.content.Context;
import android.provider.Settings;

public final class ForterIntegrationUtils {

    private ForterIntegrationUtils() {
    }

    public static String getDeviceUID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }
}
