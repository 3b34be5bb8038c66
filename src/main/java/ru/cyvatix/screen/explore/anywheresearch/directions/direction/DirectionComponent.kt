/*
 * Builds the presenter for a direction screen and picks its data source by a direction type that
 * is fixed when the module is created. DirectionComponent exposes only the finished
 * DirectionPresenter, while DirectionModule holds directionType and offers two provider methods.
 * provideDirectionViewInteractor has to run first, because its result is the interactor argument
 * of providePresenter. The presenter is built the same way whichever interactor implementation it
 * receives.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction

import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.navigation.AppRouter

import ru.cyvatix.api.blog.BlogService
import ru.cyvatix.api.subscriptions.SubscriptionsService
import ru.cyvatix.db.subscriptions_v5.dao.FlexibleSubscriptionsDao
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.journeydirectionvariants.JourneyDirectionVariantsRepository
import ru.cyvatix.repositories.journeyinfo.JourneyDirectionsRepository
import ru.cyvatix.repositories.journeys.JourneysRepository
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.explore.anywheresearch.AnywhereSearchCache
import ru.cyvatix.screen.explore.anywheresearch.AnywhereSearchInteractor
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.offers.AnywhereOffersRepository
import ru.cyvatix.screen.explore.commondirection.DirectionViewInteractor
import ru.cyvatix.screen.explore.statistics.ExploreStatistics
import ru.cyvatix.search.SearchManager
import ru.cyvatix.source.DeviceDataProvider

interface DirectionComponent {

    /**
     * This is the only member the component declares.
     */
    val presenter: DirectionPresenter

    class DirectionModule(@JvmField val directionType: Int) {

        /**
         * Receives every dependency that either implementation might need, though each branch uses
         * only a subset. The subscription sources and featureFlagsRepository reach only the
         * anywhere branch, and blogService, journeysRepository and searchManager reach only the
         * journey branch. The cache, deviceDataProvider and placesRepository go to both.
         */
        fun provideDirectionViewInteractor(
                anywhereOffersRepository: AnywhereOffersRepository,
                anywhereSearchCache: AnywhereSearchCache,
                anywhereSearchInteractor: AnywhereSearchInteractor,
                appPreferences: AppPreferences,
                blogService: BlogService,
                deviceDataProvider: DeviceDataProvider,
                journeyDirectionsRepository: JourneyDirectionsRepository,
                journeyDirectionVariantsRepository: JourneyDirectionVariantsRepository,
                journeysRepository: JourneysRepository,
                placesRepository: PlacesRepository,
                searchManager: SearchManager,
                subscriptionsService: SubscriptionsService,
                flexibleSubscriptionsDao: FlexibleSubscriptionsDao,
                directionSubscriptionsRepository: DirectionSubscriptionsRepository,
                featureFlagsRepository: FeatureFlagsRepository
        ): DirectionViewInteractor {
            // Type 0 is the anywhere search direction, anything else is a journey direction
            return if (directionType == 0) {
                // Built when directionType is 0. It draws on the anywhere search interactor, the
                // offers and subscription sources, and the feature flags.
                AnywhereDirectionInteractor(anywhereSearchInteractor,
                        anywhereOffersRepository,
                        placesRepository,
                        subscriptionsService,
                        deviceDataProvider,
                        anywhereSearchCache,
                        flexibleSubscriptionsDao,
                        directionSubscriptionsRepository,
                        featureFlagsRepository)

            } else {
                // Every nonzero value lands here, negatives included, so both type 1 and type -1
                // produce a JourneyDirectionInteractor.
                JourneyDirectionInteractor(appPreferences,
                        blogService,
                        anywhereSearchCache,
                        deviceDataProvider,
                        journeyDirectionsRepository,
                        journeyDirectionVariantsRepository,
                        journeysRepository,
                        placesRepository,
                        searchManager)
            }
        }

        fun providePresenter(deviceDataProvider: DeviceDataProvider,
                             exploreStatistics: ExploreStatistics,
                             interactor: DirectionViewInteractor,
                             appRouter: AppRouter): DirectionPresenter {
            // The constructor's argument order differs from this method's parameter order:
            // interactor and router come first, and deviceDataProvider comes last.
            return DirectionPresenter(interactor, appRouter, exploreStatistics, deviceDataProvider)
        }

    }

}
