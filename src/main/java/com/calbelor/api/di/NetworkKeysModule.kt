/*
 * Produces the token and host strings, letting values passed in at construction override the
 * computed ones; both are @PerApp, so each is worked out once per component.
 */
package com.calbelor.api.di

import android.app.Application
import com.calbelor.api.utils.HostManager
import com.calbelor.api.utils.TokenManager
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import dagger.Module
import dagger.Provides

@Module
internal class NetworkKeysModule(
    private val token: String?,
    private val hostPostfix: String?
) {

    @Provides
    @PerApp
    fun provideToken(app: Application): String {
        // Any non-null token passed to the constructor is used as is; only null makes TokenManager
        // read one from the Application.
        return token ?: TokenManager(app).getToken()
    }

    @Provides
    @PerApp
    fun provideHost(deviceInfo: DeviceInfo, buildInfo: BuildInfo): String {
        // A null hostPostfix becomes an empty postfix for HostManager.
        return HostManager(
            deviceInfo = deviceInfo,
            buildInfo = buildInfo,
            appNamePostfix = hostPostfix.orEmpty()
        ).host
    }
}
