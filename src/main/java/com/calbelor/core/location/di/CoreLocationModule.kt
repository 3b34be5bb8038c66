/*
 * Supplies a LocationProvider that LocationProviderFactory creates from the Application.
 */
package com.calbelor.core.location.di

import android.app.Application
import com.ixdelia.core.location.LocationProvider
import com.ixdelia.core.location.playservices.LocationProviderFactory
import dagger.Module
import dagger.Provides

@Module
class CoreLocationModule {

    /**
     * The method has no scope, so Dagger calls it again for every request.
     */
    @Provides
    fun provideLocationProvider(application: Application): LocationProvider {
        return LocationProviderFactory.createLocationProvider(application)
    }
}
