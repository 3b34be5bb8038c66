/*
 * Supplies the build, device and Application objects that NetworkKeysModule needs to compute the
 * token and host.
 */
package com.calbelor.api.di

import android.app.Application
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo

interface NetworkKeysDependencies {

    fun buildInfo(): BuildInfo

    fun deviceInfo(): DeviceInfo

    fun application(): Application
}
