/*
 * Loads the directions of a journey from the discover service, adds origin and destination cities
 * and the journey's preferred categories to each, and stores the converted list in the shared
 * JourneyInfoCache. Reads go to that cache first. On a miss, getDirections joins a request that
 * preloadJourneyDirections started, if one is still in requestsMap, and otherwise starts a new
 * load. getDirectionByIds reloads the whole journey when the wanted direction is not cached.
 */
package ru.cyvatix.repositories.journeyinfo

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import ru.cyvatix.api.discover.DiscoverService
import ru.cyvatix.api.discover.params.JourneyPlace
import ru.cyvatix.api.discover.params.response.JourneyDirectionResponse
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.db.discover.JourneyDao
import ru.cyvatix.db.discover.PreferredCategoriesDao
import ru.cyvatix.db.discover.converter.JourneyDirectionConverter
import ru.cyvatix.db.discover.table.PreferredCategoriesDbObject
import ru.cyvatix.screen.common.repository.PlacesRepository

/**
 * Journey Directions repository
 */
class JourneyDirectionsRepository(
	private val journeyDao: JourneyDao,
	private val preferredCategoriesDao: PreferredCategoriesDao,
	private val placesRepository: PlacesRepository,
	private val service: DiscoverService
) {

	/**
	 * This points at the object singleton, so cached lists are shared with every repository
	 * instance and with any other user of JourneyInfoCache.
	 */
	private val journeyInfoCache = JourneyInfoCache
	/**
	 * Holds shared preload requests by journey id; an entry lives from creation until its request
	 * emits, fails or is disposed.
	 */
	private val requestsMap = ConcurrentHashMap<String, Observable<List<JourneyDirectionCacheModel>>>()

	/**
	 * Completes once every id that is neither cached nor already requested has loaded; one failed
	 * load fails the whole Completable.
	 */
	fun preloadJourneyDirections(ids: List<String>): Completable {
		return Observable.fromIterable(ids)
			.filter { !(journeyInfoCache.contains(it) || requestsMap.containsKey(it)) }
			.flatMap { createRequestObservable(it) }
			.ignoreElements()
	}

	fun getDirections(journeyId: String): Single<List<JourneyDirectionCacheModel>> {
		return when {
			// With no preload in flight, loadJourneyDirections runs unshared and fills the cache
			// only on success.
			hasCachedDirection(journeyId) -> Single.just(journeyInfoCache.getValue(journeyId))
			else -> requestsMap[journeyId]?.firstOrError() ?: loadJourneyDirections(journeyId)
		}
	}

	fun getDirectionByIds(journeyId: String, directionId: String): Single<JourneyDirectionCacheModel> {
		// Linear search of the cached list; the result is null when either the journey or the
		// direction is not cached.
		val result = journeyInfoCache.getValue(journeyId)?.let {
			for (cacheModel in it) {
				if (cacheModel.directionId == directionId) return@let cacheModel
			}
			return@let null
		}

		return if (result == null) {
			reloadDirectionsFromServer(journeyId, directionId)
		} else {
			Single.just(result)
		}
	}

	fun hasCachedDirection(journeyId: String): Boolean {
		return journeyInfoCache.contains(journeyId)
	}

	/**
	 * Throws IllegalAccessException on a miss; calling hasCachedDirection first avoids it.
	 */
	fun getCachedDirections(journeyId: String): MutableList<JourneyDirectionCacheModel> {
		val directions = journeyInfoCache.getValue(journeyId)
		return directions ?: throw IllegalAccessException("No cached data for journeyId = $journeyId")
	}

	/**
	 * share() lets the preload and getDirections reuse one upstream call. The entry is stored
	 * before anyone subscribes. doOnSuccess in loadJourneyDirections runs upstream of doOnNext, so
	 * the cache is already filled when the entry is removed.
	 */
	private fun createRequestObservable(id: String): Observable<List<JourneyDirectionCacheModel>> {
		val observable = loadJourneyDirections(id)
			.toObservable()
			.doOnNext { requestsMap.remove(id) }
			.doFinally { requestsMap.remove(id) }
			.subscribeOn(Schedulers.io())
			.share()

		requestsMap[id] = observable

		return observable
	}

	/**
	 * Reloads the whole journey, then looks the direction up in the refreshed cache; the Single
	 * fails with NoSuchElementException if the server list lacks that direction.
	 */
	private fun reloadDirectionsFromServer(journeyId: String, directionId: String): Single<JourneyDirectionCacheModel> {
		return loadJourneyDirections(journeyId)
			.map {
				journeyInfoCache.getValue(journeyId)?.let { cacheModels ->
					for (cacheModel in cacheModels) {
						if (cacheModel.directionId == directionId) return@map cacheModel
					}
				}
				throw NoSuchElementException("No such Direction item for journeyId & directionId ")
			}
	}

	/**
	 * Each server direction waits for two city lookups. flatMapSingle merges the results as they
	 * finish, so the list order can differ from the server's. The list is cached only on success
	 * and replaces any earlier list for the journey.
	 */
	private fun loadJourneyDirections(journeyId: String): Single<List<JourneyDirectionCacheModel>> {
		return service.getDirectionsForJourneyId(journeyId)
			.toObservable()
			.flatMapIterable { list -> list }
			.flatMapSingle { response ->
				getJourneyWithPlaces(
					response.origin.code,
					response.destination.code,
					response
				)
			}
			.map { (originPlace, destinationPlace, response: JourneyDirectionResponse) ->
				val preferredCategories = getCategoriesForPlace(response.destination, journeyId)
				JourneyDirectionConverter.fromJourneyDirectionApiToCacheModel(
					response,
					journeyId,
					preferredCategories,
					originPlace,
					destinationPlace
				)
			}
			.toList()
			.doOnSuccess { models ->
				journeyInfoCache.putValue(journeyId, models)
			}
	}

	private fun getCategoriesForPlace(place: JourneyPlace, journeyId: String): List<PreferredCategoriesDbObject> {
		val currentJourney = journeyDao.getByServerId(journeyId)

		return preferredCategoriesDao.getCategoriesForPlace(place.code, place.type)
			.filter {
				// A category passes only if its code is in the journey's preferred set; a missing
				// journey or a null set yields an empty list.
				currentJourney?.preferredCategories?.contains(it.code) == true
			}
	}

	/**
	 * Carries the response beside both cities so the next step can use all three; fails if either
	 * lookup fails.
	 */
	private fun getJourneyWithPlaces(
		originIata: String,
		destinationIata: String,
		response: JourneyDirectionResponse
	): Single<Triple<PlaceAutocompleteItem, PlaceAutocompleteItem, JourneyDirectionResponse>> = Singles.zip(
		placesRepository.getCityForIata(originIata),
		placesRepository.getCityForIata(destinationIata))
		.map { Triple(it.first, it.second, response) }
}
