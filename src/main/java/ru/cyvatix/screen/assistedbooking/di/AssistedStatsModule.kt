/*
 * Dagger module that builds AssistedStatistics from the application, both analytics trackers and
 * the referring-screen repository. The provider has no scope annotation, so Dagger calls it for
 * every request and each injection gets a new instance.
 */
package ru.cyvatix.screen.assistedbooking.di

import android.app.Application
import dagger.Module
import dagger.Provides
import ru.cyvatix.analytics.FirebaseTracker
import ru.cyvatix.screen.assistedbooking.statistics.AssistedStatistics
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface
import ru.cyvatix.statistics.network.AmplitudeTracker

@Module
open class AssistedStatsModule {

    @Provides
    fun provideAssistedStatistics(
        application: Application,
        amplitudeTracker: AmplitudeTracker,
        firebaseTracker: FirebaseTracker,
        referringScreenRepository: ReferringScreenRepositoryInterface
    ): AssistedStatistics =
        AssistedStatistics(application, amplitudeTracker, firebaseTracker, referringScreenRepository)
}
