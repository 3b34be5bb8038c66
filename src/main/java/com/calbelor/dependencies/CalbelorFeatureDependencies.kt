/*
 * Builds the dependency object for each feature screen: every call creates a new Dagger-generated
 * component and feeds it the shared API components returned by their get() accessors. Each
 * function passes only the APIs its feature's component declares. If a feature gains a dependency,
 * the matching builder call must be added here, or Dagger's build() throws IllegalStateException
 * for the missing component dependency. Three functions also take caller data: the location
 * picker's start point and result emitter, the rate-us config and the optional search params.
 * Nothing is cached, so repeated calls return separate component instances.
 */
package com.calbelor.dependencies

import com.calbelor.analytics.app.di.AppAnalyticsComponent
import com.calbelor.analytics.di.BaseAnalyticsComponent
import com.calbelor.analytics.favorites.di.FavoritesAnalyticsComponent
import com.calbelor.analytics.filters.di.FiltersAnalyticsComponent
import com.calbelor.analytics.search.di.SearchAnalyticsComponent
import com.calbelor.api.di.NetworkComponent
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.account.sync.di.CoreAccountDataSyncComponent
import com.calbelor.core.auth.di.CoreAuthComponent
import com.calbelor.core.db.di.CoreDatabaseComponent
import com.calbelor.core.developer.di.CoreDeveloperComponent
import com.calbelor.core.email.di.CoreFeedbackEmailComponent
import com.calbelor.core.favorites.di.CoreFavoritesComponent
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.location.di.CoreLocationComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.core.rateus.config.RateUsConfig
import com.calbelor.core.rateus.di.CoreRateUsComponent
import com.calbelor.core.search.di.CoreSearchComponent
import com.calbelor.dependencies.impl.DaggerHotelFeatureDependenciesComponent
import com.calbelor.dependencies.impl.DaggerLocationPickerFeatureDependenciesComponent
import com.calbelor.dependencies.impl.DaggerProfileFeatureDependenciesComponent
import com.calbelor.dependencies.impl.DaggerRateUsFeatureDependenciesComponent
import com.calbelor.dependencies.impl.DaggerRootSearchFormFeatureDependenciesComponent
import com.calbelor.dependencies.impl.DaggerSearchFeatureDependenciesComponent
import com.calbelor.dependencies.impl.DaggerSearchFormFeatureDependenciesComponent
import com.calbelor.dependencies.impl.RateUsFeatureModule
import com.calbelor.dependencies.impl.SearchFormFeatureModule
import com.calbelor.dependencies.navigator.FeatureNavigatorComponent
import com.calbelor.feature.locationpicker.LocationPickerFeatureDependencies
import com.calbelor.feature.locationpicker.LocationPickerInitialData
import com.calbelor.feature.profile.di.ProfileFeatureDependencies
import com.calbelor.rateus.RateUsFeatureDependencies
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.hotel.di.HotelFeatureDependencies
import com.calbelor.ui.screen.search.SearchFeatureDependencies
import com.calbelor.ui.screen.searchform.nested.SearchFormFeatureDependencies
import com.calbelor.ui.screen.searchform.root.RootSearchFormFeatureDependencies
import com.calbelor.utils.di.CoreUtilsComponent
import com.ixdelia.maps.model.LatLng

import io.reactivex.SingleEmitter

/**
 * Wires sixteen shared APIs for the search screen, including the rate-us, favorites-analytics and
 * filters-analytics APIs that the hotel graph below does not receive.
 */
fun searchFeatureDependencies(
): SearchFeatureDependencies = DaggerSearchFeatureDependenciesComponent.builder()
    .appAnalyticsApi(AppAnalyticsComponent.get())
    .applicationApi(ApplicationComponent.get())
    .coreDeveloperApi(CoreDeveloperComponent.get())
    .coreFavoritesApi(CoreFavoritesComponent.get())
    .coreFiltersApi(CoreFiltersComponent.get())
    .coreLocationApi(CoreLocationComponent.get())
    .coreProfileApi(CoreProfileComponent.get())
    .coreRateUsApi(CoreRateUsComponent.get())
    .coreSearchApi(CoreSearchComponent.get())
    .coreUtilsApi(CoreUtilsComponent.get())
    .favoritesAnalyticsApi(FavoritesAnalyticsComponent.get())
    .featureNavigatorApi(FeatureNavigatorComponent.get())
    .filtersAnalyticsApi(FiltersAnalyticsComponent.get())
    .calbelorSdkApi(CalbelorSdkComponent.get())
    .networkApi(NetworkComponent.get())
    .searchAnalyticsApi(SearchAnalyticsComponent.get())
    .build()

/**
 * Takes only the application API from the shared graph; everything else comes from the caller. The
 * start point is wrapped in LocationPickerInitialData before binding. The emitter belongs to the
 * caller's Single, so whatever the feature emits on it reaches that Single's subscriber as the
 * picked LatLng.
 */
fun locationPickerFeatureDependencies(
    initialLocation: LatLng,
    emitter: SingleEmitter<LatLng>
): LocationPickerFeatureDependencies = DaggerLocationPickerFeatureDependenciesComponent.builder()
    .bindInitialData(LocationPickerInitialData(initialLocation))
    .bindResultEmitter(emitter)
    .applicationApi(ApplicationComponent.get())
    .build()

/**
 * Uses the smallest shared set in this file, three APIs, and takes no navigator and no caller
 * data.
 */
fun rootSearchFormFeatureDependencies(
): RootSearchFormFeatureDependencies = DaggerRootSearchFormFeatureDependenciesComponent.builder()
    .appAnalyticsApi(AppAnalyticsComponent.get())
    .applicationApi(ApplicationComponent.get())
    .calbelorSdkApi(CalbelorSdkComponent.get())
    .build()

/**
 * Also passes sixteen APIs. It adds base analytics, account data sync and feedback email, and
 * leaves out rate-us, favorites analytics and filters analytics compared with the search graph.
 */
fun hotelFeatureDependencies(
): HotelFeatureDependencies = DaggerHotelFeatureDependenciesComponent.builder()
    .appAnalyticsApi(AppAnalyticsComponent.get())
    .applicationApi(ApplicationComponent.get())
    .baseAnalyticsApi(BaseAnalyticsComponent.get())
    .coreAccountDataSyncApi(CoreAccountDataSyncComponent.get())
    .coreDeveloperApi(CoreDeveloperComponent.get())
    .coreFavoritesApi(CoreFavoritesComponent.get())
    .coreFeedbackEmailApi(CoreFeedbackEmailComponent.get())
    .coreFiltersApi(CoreFiltersComponent.get())
    .coreLocationApi(CoreLocationComponent.get())
    .coreProfileApi(CoreProfileComponent.get())
    .coreSearchApi(CoreSearchComponent.get())
    .coreUtilsApi(CoreUtilsComponent.get())
    .featureNavigatorApi(FeatureNavigatorComponent.get())
    .calbelorSdkApi(CalbelorSdkComponent.get())
    .networkApi(NetworkComponent.get())
    .searchAnalyticsApi(SearchAnalyticsComponent.get())
    .build()

/**
 * This is the only graph in this file that receives the auth API. It also shares account data sync
 * and feedback email with the hotel graph.
 */
fun profileFeatureDependencies(
): ProfileFeatureDependencies = DaggerProfileFeatureDependenciesComponent.builder()
    .appAnalyticsApi(AppAnalyticsComponent.get())
    .applicationApi(ApplicationComponent.get())
    .baseAnalyticsApi(BaseAnalyticsComponent.get())
    .coreAccountDataSyncApi(CoreAccountDataSyncComponent.get())
    .coreAuthApi(CoreAuthComponent.get())
    .coreDeveloperApi(CoreDeveloperComponent.get())
    .coreFeedbackEmailApi(CoreFeedbackEmailComponent.get())
    .coreProfileApi(CoreProfileComponent.get())
    .coreRateUsApi(CoreRateUsComponent.get())
    .coreUtilsApi(CoreUtilsComponent.get())
    .featureNavigatorApi(FeatureNavigatorComponent.get())
    .calbelorSdkApi(CalbelorSdkComponent.get())
    .networkApi(NetworkComponent.get())
    .build()

/**
 * The config reaches the graph through a RateUsFeatureModule instance. A module with a constructor
 * argument cannot be created by Dagger itself, so the builder must be handed this instance before
 * build().
 */
fun rateUsFeatureDependencies(
    config: RateUsConfig
): RateUsFeatureDependencies = DaggerRateUsFeatureDependenciesComponent.builder()
    .applicationApi(ApplicationComponent.get())
    .baseAnalyticsApi(BaseAnalyticsComponent.get())
    .coreFeedbackEmailApi(CoreFeedbackEmailComponent.get())
    .coreRateUsApi(CoreRateUsComponent.get())
    .coreUtilsApi(CoreUtilsComponent.get())
    .rateUsFeatureModule(RateUsFeatureModule(config))
    .build()

/**
 * searchParams may be null and is handed unchanged to SearchFormFeatureModule, which decides how a
 * missing value is provided. This is the only graph in this file that gets the database API.
 */
fun searchFormFeatureDependencies(
    searchParams: SearchParams?
): SearchFormFeatureDependencies = DaggerSearchFormFeatureDependenciesComponent.builder()
    .appAnalyticsApi(AppAnalyticsComponent.get())
    .applicationApi(ApplicationComponent.get())
    .coreDatabaseApi(CoreDatabaseComponent.get())
    .coreLocationApi(CoreLocationComponent.get())
    .coreProfileApi(CoreProfileComponent.get())
    .coreUtilsApi(CoreUtilsComponent.get())
    .featureNavigatorApi(FeatureNavigatorComponent.get())
    .calbelorSdkApi(CalbelorSdkComponent.get())
    .networkApi(NetworkComponent.get())
    .searchFormFeatureModule(SearchFormFeatureModule(searchParams))
    .build()
