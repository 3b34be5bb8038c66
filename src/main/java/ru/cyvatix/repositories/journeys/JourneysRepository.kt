package ru.cyvatix.repositories.journeys

import io.reactivex.Completable
import io.reactivex.Single

import ru.cyvatix.api.discover.DiscoverService
import ru.cyvatix.db.discover.JourneyDao
import ru.cyvatix.db.discover.table.JourneyDbObject
import ru.cyvatix.source.DeviceDataProvider

/**
 * The user's journeys, stored as the discover service last sent them. Marked dirty, for example
 * after a log-out, they are loaded again before use.
 */
class JourneysRepository(
    private val journeyDao: JourneyDao,
    private val discoverService: DiscoverService,
    private val deviceDataProvider: DeviceDataProvider
) {

    @Volatile
    private var isDirty = true

    @Volatile
    private var cachedJourney: JourneyDbObject? = null

    fun markDataAsDirty() {
        isDirty = true
        cachedJourney = null
    }

    /**
     * Loads the journeys from the server and stores them in place of the old ones.
     */
    fun fetchData(): Single<List<JourneyDbObject>> =
        discoverService.getJourneys()
            .map { responses -> responses.map(JourneyApiToDbConverter::convert) }
            .doOnSuccess { journeys ->
                journeyDao.removeAll()
                journeys.forEach(journeyDao::add)
                isDirty = false
            }

    private fun journeys(): Single<List<JourneyDbObject>> =
        if (isDirty && deviceDataProvider.isInternetAvailable) fetchData() else Single.fromCallable { journeyDao.getAll() }

    /**
     * The newest journey; fails with EmptyJourneysException when there is none.
     */
    fun getSingleJourney(): Single<JourneyDbObject> =
        journeys().map { journeys ->
            journeys.maxByOrNull { it.createdAt.orEmpty() }?.also { cachedJourney = it } ?: throw EmptyJourneysException()
        }

    /**
     * All the user's journeys, loaded again first when marked dirty and online.
     */
    fun getJourneys(): Single<List<JourneyDbObject>> = journeys()

    /**
     * Deletes the journey on the server, then here.
     */
    fun removeJourney(journeyId: String): Completable =
        discoverService.deleteJourney(journeyId).ignoreElement()
            .andThen(Completable.fromAction {
                journeyDao.removeJourneyByServerId(journeyId)
                if (cachedJourney?.serverId == journeyId) cachedJourney = null
            })

    fun hasCachedJourney(journeyId: String): Boolean = journeyDao.getByServerId(journeyId) != null

    /**
     * Fails with NoSuchElementException when the user has no journey with this id.
     */
    fun getJourney(journeyId: String): Single<JourneyDbObject> =
        Single.fromCallable { journeyDao.getByServerId(journeyId) ?: throw NoSuchElementException(journeyId) }
            .onErrorResumeNext { fetchData().map { journeyDao.getByServerId(journeyId) ?: throw NoSuchElementException(journeyId) } }
            .doOnSuccess { cachedJourney = it }

    /**
     * The journey getJourney or getSingleJourney gave last.
     */
    fun getCachedJourney(): JourneyDbObject = checkNotNull(cachedJourney) { "No journey loaded" }

    /**
     * Turns the journey's notifications on or off on the server, then locally.
     */
    fun toggleNotificationRequired(journeyId: String): Completable =
        discoverService.toggleNotificationRequired(journeyId)
            .andThen(Completable.fromAction {
                journeyDao.getByServerId(journeyId)?.let { journey ->
                    journey.notificationRequired = !journey.notificationRequired
                    journeyDao.update(journey)
                    if (cachedJourney?.serverId == journeyId) {
                        cachedJourney = journey
                    }
                }
            })

    /**
     * Deletes every journey of the user but the newest one, on the server and here.
     */
    fun clearAllJourneysExceptLast(): Completable =
        fetchData().flatMapCompletable { journeys ->
            val last = journeys.maxByOrNull { it.createdAt.orEmpty() }
            Completable.concat(journeys.filter { it !== last }.map { journey ->
                discoverService.deleteJourney(journey.serverId).ignoreElement()
                    .andThen(Completable.fromAction { journeyDao.removeJourneyByServerId(journey.serverId) })
            })
        }
}
