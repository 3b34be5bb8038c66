/*
 * Maps the repository's JourneyDbObject records to JourneysListItem.Journey rows and sorts them by
 * creation time, newest first. It also passes removal and directions preloading on to the
 * repositories. It exposes the sign-in and connectivity checks that the presenter reads before
 * loading or preloading.
 */
package ru.cyvatix.screen.journeys

import io.reactivex.Completable
import io.reactivex.Single
import ru.cyvatix.db.discover.table.JourneyDbObject
import ru.cyvatix.repositories.journeyinfo.JourneyDirectionsRepository
import ru.cyvatix.repositories.journeys.JourneysRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.screen.discovery.remoteconfig.RemoteConfigJourneysInteractor
import ru.cyvatix.source.DeviceDataProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The signed-in user's trips, newest first, and the directions of the trips on screen.
 */
class JourneysInteractor(
    private val profileStorage: ProfileStorage,
    private val journeysRepository: JourneysRepository,
    private val journeyDirectionsRepository: JourneyDirectionsRepository,
    private val remoteConfigJourneysInteractor: RemoteConfigJourneysInteractor,
    private val deviceDataProvider: DeviceDataProvider
) {

    val isLoggedIn: Boolean
        get() = profileStorage.isLoggedIn()

    val isInternetAvailable: Boolean
        get() = deviceDataProvider.isInternetAvailable

    fun loadJourneys(): Single<List<JourneysListItem.Journey>> =
        journeysRepository.getJourneys().map { journeys ->
            journeys.map(::toListItem).sortedByDescending { it.createdAt }
        }

    fun removeJourney(journeyId: String): Completable = journeysRepository.removeJourney(journeyId)

    /**
     * Directions of the trips on screen load ahead, so a trip opens at once.
     */
    fun preloadDirections(journeys: List<JourneysListItem.Journey>): Completable =
        journeyDirectionsRepository.preloadJourneyDirections(journeys.filter { it.isActual }.map { it.id })

    private fun toListItem(journey: JourneyDbObject): JourneysListItem.Journey {
        // Only the first period supplies the dates; a trip without periods gets empty start and
        // end strings.
        val period = journey.periods.firstOrNull()
        return JourneysListItem.Journey(
            createdAt = journey.createdAt?.let(::parseDate) ?: Date(0),
            id = journey.serverId,
            type = if (journey.destinations.size > 1) JourneyType.MULTIPLE_DESTINATIONS else JourneyType.SINGLE_DESTINATION,
            name = journey.name,
            startDate = period?.startDate.orEmpty(),
            endDate = period?.endDate.orEmpty(),
            isDirect = journey.isDirect,
            isActual = journey.isActual
        )
    }

    private fun parseDate(date: String): Date? =
        runCatching { SimpleDateFormat(SERVER_DATE_TIME_FORMAT, Locale.US).parse(date) }.getOrNull()

    companion object {
        const val SERVER_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    }
}
