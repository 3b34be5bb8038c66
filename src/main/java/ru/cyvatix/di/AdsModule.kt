/*
 * Supplies an AdvertisementHolder built from the Application and header builder; every call
 * constructs a new one, and @JvmStatic makes it static for Java.
 */
package ru.cyvatix.di

import android.app.Application

import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder

import ru.cyvatix.core.ads.AdvertisementHolder

object AdsModule {

    @JvmStatic
    fun provideAdvertisementHolder(
        application: Application,
        clientDeviceInfoHeaderBuilder: ClientDeviceInfoHeaderBuilder
    ): AdvertisementHolder {
        return AdvertisementHolder(application, clientDeviceInfoHeaderBuilder)
    }
}
