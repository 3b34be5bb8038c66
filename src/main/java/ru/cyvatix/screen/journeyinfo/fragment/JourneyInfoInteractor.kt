/*
 * Builds the journey info screen model either asynchronously, by zipping two repository Singles,
 * or synchronously from cached data, with haveCachedDirection telling whether the cached path can
 * be used. Both paths end in buildViewModel, which resolves the origin city and combines a
 * settings row with the filtered, sorted directions. Other methods hand calls straight to the
 * repositories.
 */
package ru.cyvatix.screen.journeyinfo.fragment

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import ru.cyvatix.db.discover.table.JourneyDbObject
import ru.cyvatix.repositories.journeydirectionvariants.JourneyDirectionVariantsRepository
import ru.cyvatix.repositories.journeyinfo.JourneyDirectionCacheModel
import ru.cyvatix.repositories.journeyinfo.JourneyDirectionsRepository
import ru.cyvatix.repositories.journeys.JourneysRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.journeyinfo.fragment.model.JourneyDirectionViewModel
import ru.cyvatix.screen.journeyinfo.fragment.model.JourneyInfoViewModel
import ru.cyvatix.screen.journeyinfo.fragment.model.JourneyOriginViewModel
import ru.cyvatix.screen.journeyinfo.list.adapter.JourneyInfoListItem
import ru.cyvatix.screen.journeyinfo.list.adapter.JourneyInfoSettingsViewModel

class JourneyInfoInteractor(
    val journeyDirectionsRepository: JourneyDirectionsRepository,
    val journeysRepository: JourneysRepository,
    val placesRepository: PlacesRepository,
    val variantsRepository: JourneyDirectionVariantsRepository
) {

    companion object {
        /**
         * Used as the joinToString limit in getCategoriesString and subtracted in
         * getTruncatedStringEnding, so both stay in step through this one value.
         */
        private const val MAX_VISIBLE_CATEGORIES_COUNT = 3
    }

    fun haveCachedDirection(journeyId: String): Boolean {
        // True only when both the journey and its directions are cached, since getViewModelSync
        // reads from both caches.
        return journeysRepository.hasCachedJourney(journeyId) && journeyDirectionsRepository.hasCachedDirection(journeyId)
    }

    fun observeViewModel(journeyId: String): Single<JourneyInfoViewModel> {
        // Builds the model only after both Singles succeed; an error from either one fails the
        // result.
        return Single.zip(journeysRepository.getJourney(journeyId),
            journeyDirectionsRepository.getDirections(journeyId),
            BiFunction(::buildViewModel))
    }

    /**
     * Synchronous counterpart of observeViewModel that reads only from the caches, so it suits the
     * case where haveCachedDirection returned true.
     */
    fun getViewModelSync(journeyId: String): JourneyInfoViewModel {
        val journey = journeysRepository.getCachedJourney()
        val directions = journeyDirectionsRepository.getCachedDirections(journeyId)
        return buildViewModel(journey, directions)
    }

    fun preloadDirectionVariants(journey: String, directions: List<String>): Completable {
        return variantsRepository.preloadVariants(journey, directions)
    }

    fun toggleNotifications(journeyId: String) = journeysRepository.toggleNotificationRequired(journeyId)

    fun getJourneyDirection(journeyId: String, directionId: String) =
        journeyDirectionsRepository.getDirectionByIds(journeyId, directionId)

    fun buildViewModel(journey: JourneyDbObject, directions: List<JourneyDirectionCacheModel>): JourneyInfoViewModel {
        val origin = placesRepository.getCityForIataSync(journey.origin.code)
        // Any one of the three limitation codes is enough to flag warnings on the settings row.
        val hasWarnings = "visa_limitation" in journey.warnings
            || "price_limitation" in journey.warnings
            || "direct_flights_limitation" in journey.warnings

        // The settings row is always the first item, followed by the sorted directions.
        return JourneyInfoViewModel(
            journeyName = journey.name,
            origin = JourneyOriginViewModel(origin.coordinates?.latitude, origin.coordinates?.longitude),
            items = listOf<JourneyInfoListItem>(JourneyInfoSettingsViewModel(journey.notificationRequired, hasWarnings),
                *mapToDirectionsViewModels(directions).toTypedArray())
        )
    }

    fun mapToDirectionsViewModels(directions: List<JourneyDirectionCacheModel>): List<JourneyDirectionViewModel> {
        // A null minPrice counts as 0 and is dropped, so every kept direction has a positive
        // minPrice and the Int.MAX_VALUE fallback matters only for averageMinPrice. Example:
        // prices 300, 100 and 100, with averages null and 150 on the two 100s, sort as 100/150,
        // then 100/null, then 300.
        return directions
            .asSequence()
            .filter { (it.minPrice ?: 0) > 0 }
            .map { JourneyDirectionViewModel(
                id = it.directionId,
                journeyId = it.journeyId,
                name = "${it.destination.name}, ${it.destination.countryName}",
                categories = getCategoriesString(it.destinationCategories),
                latitude = it.destination.coordinates?.latitude ?: 0.0,
                longitude = it.destination.coordinates?.longitude ?: 0.0,
                cityIata = it.destination.code ?: "",
                averageMinPrice = it.averageMinPrice,
                minPrice = it.minPrice
            ) }
            .sortedWith(compareBy(
                { it.minPrice ?: Int.MAX_VALUE },
                { it.averageMinPrice ?: Int.MAX_VALUE })
            )
            .toList()
    }

    // Shows at most MAX_VISIBLE_CATEGORIES_COUNT categories, the rest as " +N"
    fun getCategoriesString(categories: List<JourneyDirectionCacheModel.JourneyDirectionCategory>): String {
        // joinToString appends the truncated ending only when there are more categories than the
        // limit, so a zero or negative count from getTruncatedStringEnding is never shown. With
        // five categories the first three names are kept and " +2" is added.
        return categories.joinToString(
            limit = MAX_VISIBLE_CATEGORIES_COUNT,
            truncated = getTruncatedStringEnding(categories.size)
        ) { it.name.capitalize() }
    }

    fun getTruncatedStringEnding(count: Int): String {
        return " +" + (count - MAX_VISIBLE_CATEGORIES_COUNT)
    }
}
