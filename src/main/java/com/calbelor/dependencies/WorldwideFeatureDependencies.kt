package com.calbelor.dependencies

import com.calbelor.analytics.app.di.AppAnalyticsComponent
import com.calbelor.analytics.di.BaseAnalyticsComponent
import com.calbelor.analytics.favorites.di.FavoritesAnalyticsComponent
import com.calbelor.api.di.NetworkComponent
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.core.favorites.di.CoreFavoritesComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.dependencies.impl.DaggerAuthFeatureDependenciesComponent
import com.calbelor.dependencies.impl.DaggerFavoritesFeatureDependenciesComponent
import com.calbelor.feature.auth.di.AuthFeatureDependencies
import com.calbelor.feature.favorites.di.FavoritesFeatureDependencies
import com.calbelor.navigator.ScreenNavigatorComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.utils.di.CoreUtilsComponent

/**
 * Builds the auth and favorites feature dependencies in the same way as the other feature
 * factories. Each call creates a new Dagger component and passes it the shared APIs obtained from
 * their get() accessors. Unlike the graphs in the other file, favorites uses the screen navigator
 * API rather than the feature navigator API. Auth takes a processor from the caller and falls back
 * to a stub when none is given. This function binds the given processor alongside four shared
 * APIs; the default AuthProcessor.Stub() lets callers without their own processor still get a
 * buildable component.
 */
fun authFeatureDependencies(
    authProcessor: AuthProcessor = AuthProcessor.Stub()
): AuthFeatureDependencies = DaggerAuthFeatureDependenciesComponent.builder()
    .bindAuthProcessor(authProcessor)
    .applicationApi(ApplicationComponent.get())
    .baseAnalyticsApi(BaseAnalyticsComponent.get())
    .coreUtilsApi(CoreUtilsComponent.get())
    .networkApi(NetworkComponent.get())
    .build()

/**
 * Takes its navigation from ScreenNavigatorComponent, not FeatureNavigatorComponent, and uses
 * favorites analytics together with app analytics.
 */
fun favoritesFeatureDependencies(
): FavoritesFeatureDependencies = DaggerFavoritesFeatureDependenciesComponent.builder()
    .appAnalyticsApi(AppAnalyticsComponent.get())
    .applicationApi(ApplicationComponent.get())
    .coreFavoritesApi(CoreFavoritesComponent.get())
    .coreProfileApi(CoreProfileComponent.get())
    .coreUtilsApi(CoreUtilsComponent.get())
    .favoritesAnalyticsApi(FavoritesAnalyticsComponent.get())
    .calbelorSdkApi(CalbelorSdkComponent.get())
    .screenNavigatorApi(ScreenNavigatorComponent.get())
    .build()
