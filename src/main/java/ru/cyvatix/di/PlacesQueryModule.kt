/*
 * Exposes Play services' FusedLocationApi through Dagger as a singleton FusedLocationProviderApi;
 * the provider is open, so a subclass module can replace it.
 */
package ru.cyvatix.di

import com.google.android.gms.location.FusedLocationProviderApi
import com.google.android.gms.location.LocationServices

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
open class PlacesQueryModule {

    @Provides
    @Singleton
    open fun provideFusedLocationProvider(): FusedLocationProviderApi {
        return LocationServices.FusedLocationApi
    }
}
