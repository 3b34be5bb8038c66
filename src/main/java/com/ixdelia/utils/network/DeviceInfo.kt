/*
 * Holds fixed device descriptors and the secure Android ID. The model name starts from a
 * synchronous lookup and is replaced when DeviceName's asynchronous request calls back.
 */
package com.ixdelia.utils.network

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.jaredrummler.android.device.DeviceName

class DeviceInfo(context: Context) {
    val deviceType = "mobile"
    var deviceModel: String = DeviceName.getDeviceName()
        private set
    /**
     * May be null when the settings provider has no value.
     */
    @SuppressLint("HardwareIds") val deviceId: String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    val os = "android"
    val osApiLevel = Build.VERSION.SDK_INT.toString()
    val osVersion = Build.VERSION.RELEASE

    init {
        initDeviceModel(context)
    }

    /**
     * The callback writes deviceModel later, so a read made right after construction can still see
     * the initial name.
     */
    fun initDeviceModel(context: Context) {
        DeviceName.with(context).request { deviceInfo, _ ->
            deviceModel = deviceInfo.name
        }
    }
}
