/*
 * Supplies the filters component with its preferences and repository. The preferences are built
 * from the Application. The repository is built from developer, favourites, profile and
 * remote-config sources plus the schedulers and the search repository.
 */
package com.calbelor.core.filters.di

import android.app.Application
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.FiltersPreferences
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.impl.FiltersPreferencesImpl
import com.calbelor.core.filters.impl.FiltersRepositoryImpl
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.rx.RxSchedulers
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * A concrete class with instance methods, so the component's builder can create one with the
 * no-argument constructor when none is given.
 */
@Module
class CoreFiltersModule {

    @Provides
    @Singleton
    fun provideFiltersPreferences(application: Application): FiltersPreferences = FiltersPreferencesImpl(application)

    /**
     * One repository per component: it follows the search stream from its creation on.
     */
    @Provides
    @Singleton
    fun provideFiltersRepository(
        developerPreferences: DeveloperPreferences,
        favoritesRepository: FavoritesRepository,
        filtersPreferences: FiltersPreferences,
        profilePreferences: ProfilePreferences,
        remoteConfigRepository: HlRemoteConfigRepository,
        rxSchedulers: RxSchedulers,
        searchRepository: SearchRepository
    ): FiltersRepository = FiltersRepositoryImpl(
        developerPreferences,
        favoritesRepository,
        filtersPreferences,
        profilePreferences,
        remoteConfigRepository,
        rxSchedulers,
        searchRepository
    )
}
