/*
 * Serves continent lists from a local database cache that is filled from the discover service.
 * Construction starts a background refresh that replaces the stored continents. loadContinents
 * falls back to the network when the table is empty, pages the result, and records the total count
 * the first time a list arrives. Code lookups and text queries read only the database, so a code
 * that is not stored yields an item with a null name.
 */
package ru.cyvatix.repositories.journeys

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.api.discover.DiscoverService
import ru.cyvatix.api.discover.params.response.Continent
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.core.locale.LocaleUtil
import ru.cyvatix.db.discover.ContinentsDao
import ru.cyvatix.db.discover.converter.ContinentsConverter
import timber.log.Timber

class ContinentsRepository(
        private val discoverService: DiscoverService,
        private val continentsDao: ContinentsDao) {

    /**
     * Total number of continents from the first successful load. It is -1 until then, and later
     * refreshes never change it.
     */
    var totalContinentsCount: Int = 0
        private set

    private var disposable: Disposable? = null

    init {
        invalidateCaches()
        // Assigned after the refresh is started, so the -1 "unknown" marker is in place before any
        // loadContinents call. The background refresh itself never writes this field.
        totalContinentsCount = -1
    }

    fun invalidateCaches() {
        disposable?.dispose()
        // Disposing the previous subscription first cancels a refresh that is still running, so
        // only the newest one continues. Failures are only logged.
        disposable = updateContinents().subscribeOn(Schedulers.io()).subscribeBy(onError = {
            Timber.e(it)
        })
    }

    fun loadContinents(continentsOffset: Int, placesToLoadCount: Int): Single<List<Continent>> {
        // The database is read when this method is called, not when the Single is subscribed, so
        // the query runs on the caller's thread.
        val continentsDb = continentsDao.getAll()
        val single = if (continentsDb.isEmpty()) {
            discoverService.getContinents(LocaleUtil.serverSupportedLocale).doOnSuccess {
                continentsDao.addAll(ContinentsConverter.fromContinentsApiToDb(it))
            }
        } else {
            Single.just(ContinentsConverter.fromContinentsDbToApi(continentsDb))
        }
        // Paging example: with 7 continents, offset 5 and count 4, the slice is subList(5, 7),
        // which is two items. The offset must not exceed the list size.
        return single.doOnSuccess { continents ->
            if (totalContinentsCount < 0) {
                totalContinentsCount = continents.size
            }
        }.map { v: List<Continent> ->
            v.subList(continentsOffset, Math.min(placesToLoadCount + continentsOffset, v.size))
        }
    }

    fun loadContinents(query: String): Single<List<Continent>> {
        return Single.just(ContinentsConverter.fromContinentsDbToApi(continentsDao.getContinentsByQuery(query).orEmpty()))
    }

    fun getContinentForCodeSync(code: String): PlaceAutocompleteItem {
        return PlaceAutocompleteItem.Builder()
                .code(code)
                .name(continentsDao.getContinentByCode(code)?.name)
                .type("continent")
                .build()
    }

    fun getContinentForCode(code: String): Single<PlaceAutocompleteItem> {
        return Single.fromCallable { getContinentForCodeSync(code) }
    }

    /**
     * On success the stored table is cleared and refilled with the fresh list. On error the old
     * rows stay, because the delete runs only inside doOnSuccess.
     */
    fun updateContinents(): Completable {
        return discoverService.getContinents(LocaleUtil.serverSupportedLocale)
                .doOnSuccess {
                    continentsDao.removeAll()
                    continentsDao.addAll(ContinentsConverter.fromContinentsApiToDb(it))
                }
                .toCompletable()
    }
}
