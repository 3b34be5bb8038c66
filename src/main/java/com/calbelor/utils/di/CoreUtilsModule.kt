/*
 * Tells the dependency graph how to create utilities that need an Application or Resources, both
 * of which come from CoreUtilsDependencies. These provider methods carry no scope annotation, so
 * they run again on each request and each injection gets a new provider or formatter.
 */
package com.calbelor.utils.di

import android.app.Application
import android.content.res.Resources
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.ColorProvider
import com.ixdelia.utils.resources.ResourcesColorProvider
import com.ixdelia.utils.resources.ResourcesStringProvider
import com.ixdelia.utils.resources.ResourcesValueProvider
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.resources.ValueProvider
import com.ixdelia.utils.rx.AppRxSchedulers
import com.ixdelia.utils.rx.RxSchedulers
import dagger.Module
import dagger.Provides

@Module
class CoreUtilsModule {

    @Provides
    fun provideRxSchedulers(): RxSchedulers = AppRxSchedulers

    @Provides
    fun provideDeviceInfo(application: Application) = DeviceInfo(application)

    @Provides
    fun provideColorProvider(resources: Resources): ColorProvider = ResourcesColorProvider(resources)

    @Provides
    fun provideStringProvider(resources: Resources): StringProvider = ResourcesStringProvider(resources)

    @Provides
    fun provideValueProvider(resources: Resources): ValueProvider = ResourcesValueProvider(resources)

    @Provides
    fun provideDistanceFormatter(resources: Resources) = DistanceFormatter(resources)
}
