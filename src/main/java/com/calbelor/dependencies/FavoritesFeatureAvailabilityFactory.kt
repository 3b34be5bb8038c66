/*
 * Builds favorites feature availability from the application's build info, fetching it anew on
 * each create call.
 */
package com.calbelor.dependencies

import com.calbelor.app.di.ApplicationComponent
import com.calbelor.feature.favorites.di.FavoritesFeatureAvailability

object FavoritesFeatureAvailabilityFactory {

    fun create(): FavoritesFeatureAvailability {
        return FavoritesFeatureAvailability(
            buildInfo = ApplicationComponent.get().buildInfo()
        )
    }
}
