/*
 * Serves direction variant lists from the shared cache first, then from a pending preload request,
 * and otherwise from the discover service. preloadVariants starts one shared request per direction
 * not yet in the cache. It records each request in requestsMap under a "journeyId:directionId"
 * key, so loadVariants can join it instead of calling the service again. Every successful service
 * result is written to the cache by getApiVariants.
 */
package ru.cyvatix.repositories.journeydirectionvariants

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.ConcurrentHashMap

import ru.cyvatix.api.discover.DiscoverMinPricesService
import ru.cyvatix.api.discover.DiscoverService
import ru.cyvatix.api.discover.params.response.JourneyDirectionVariantResponse

class JourneyDirectionVariantsRepository(
        private val service: DiscoverService,
        private val minPricesService: DiscoverMinPricesService) {

    private val directionsCache = JourneyDirectionVariantsCache
    private val requestsMap = ConcurrentHashMap<String, Observable<List<JourneyDirectionVariantResponse>>>()

    fun loadVariants(journeyId: String, directionId: String): Single<List<JourneyDirectionVariantResponse>> {
        val directionKey = createVariantKey(journeyId, directionId)
        return when {
            // Cached empty lists are not served from the cache
            directionsCache.contains(journeyId, directionId) && !directionsCache.getValue(journeyId, directionId).isNullOrEmpty() ->
                Single.just(directionsCache.getValue(journeyId, directionId)!!)
            // Joins a running preload. firstOrError yields its first list, or an error if the
            // shared stream completes without one.
            requestsMap.containsKey(directionKey) ->
                requestsMap[directionKey]?.firstOrError() ?: Single.error(Throwable("Direction variant request not found"))
            else ->
                getApiVariants(journeyId, directionId)
        }
    }

    /**
     * Skips directions already cached, even ones cached with an empty list. The Completable
     * completes once every started request has finished.
     */
    fun preloadVariants(journeyId: String, directions: List<String>): Completable =
            Observable
                    .fromIterable(directions)
                    .filter { !directionsCache.contains(journeyId, it) }
                    .flatMap { makeObservable(journeyId, it) }
                    .ignoreElements()

    /**
     * The stream is stored in requestsMap before anything subscribes to it. Its entry is removed
     * on the first emission, after doOnSuccess has cached the list. share() lets preload and
     * loadVariants subscribers use one upstream call.
     */
    private fun makeObservable(journeyId: String, directionId: String): Observable<List<JourneyDirectionVariantResponse>> {
        val directionKey = createVariantKey(journeyId, directionId)
        return getApiVariants(journeyId, directionId)
                .toObservable()
                .doOnNext { requestsMap.remove(directionKey) }
                .subscribeOn(Schedulers.io())
                .share()
                .also { requestsMap[directionKey] = it }
    }

    private fun getApiVariants(journeyId: String, directionId: String): Single<List<JourneyDirectionVariantResponse>> =
            service
                    .getVariants(journeyId, directionId)
                    .doOnSuccess { directionsCache.putValue(journeyId, directionId, it) }

    private fun createVariantKey(journeyId: String, directionId: String): String =
            "$journeyId:$directionId"
}
