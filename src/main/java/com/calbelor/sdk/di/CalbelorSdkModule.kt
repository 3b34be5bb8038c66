/*
 * Wires the SDK implementations for Dagger: the currency repository and search preferences are
 * built from host dependencies, the search engine combines the API, schedulers, preferences,
 * currency repository and build info, and the search repository wraps preferences and the engine.
 * No provider has a scope annotation, so Dagger calls the provider again on each request and each
 * request gets a new instance.
 */
package com.calbelor.sdk.di

import android.app.Application

import com.calbelor.api.CalbelorApi
import com.calbelor.sdk.CurrencyRepository
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.engine.SearchEngine
import com.calbelor.sdk.impl.CurrencyRepositoryImpl
import com.calbelor.sdk.impl.SearchRepositoryImpl
import com.calbelor.sdk.preferences.SearchPreferencesImpl
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

import dagger.Module
import dagger.Provides

@Module
internal open class CalbelorSdkModule {

    @Provides
    fun provideCurrencyRepository(
        calbelorApi: CalbelorApi
    ): CurrencyRepository {
        return CurrencyRepositoryImpl(calbelorApi)
    }

    @Provides
    fun provideSearchPreferences(
        application: Application,
        stringProvider: StringProvider
    ): SearchPreferences {
        return SearchPreferencesImpl(application, stringProvider)
    }

    @Provides
    fun provideSearchEngine(
        calbelorApi: CalbelorApi,
        rxSchedulers: RxSchedulers,
        searchPreferences: SearchPreferences,
        currencyRepository: CurrencyRepository,
        buildInfo: BuildInfo
    ): SearchEngine {
        return SearchEngine(calbelorApi, rxSchedulers, searchPreferences, currencyRepository, buildInfo)
    }

    /**
     * Unlike the other providers this one is open, so a subclass passed to init can supply a
     * different search repository.
     */
    @Provides
    open fun provideSearchRepository(
        searchPreferences: SearchPreferences,
        searchEngine: SearchEngine
    ): SearchRepository {
        return SearchRepositoryImpl(searchPreferences, searchEngine)
    }
}
