/*
 * Keeps preferred travel categories and their places in a local database that is refreshed from
 * the discover service. Construction and invalidateCaches start a background fetch, and
 * saveCategories writes its result over the stored tables. Readers then assemble categories with
 * their places from the database alone. Running refreshes are held in one composite, so starting a
 * new refresh cancels the previous one.
 */
package ru.cyvatix.repositories.journeys

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.api.discover.DiscoverService
import ru.cyvatix.api.discover.params.response.PreferredCategory
import ru.cyvatix.core.locale.LocaleUtil
import ru.cyvatix.db.discover.PreferredCategoriesDao
import ru.cyvatix.db.discover.converter.PreferredCategoriesConverter
import ru.cyvatix.db.discover.table.PreferredCategoriesDbObject
import ru.cyvatix.db.discover.table.PreferredPlacesDbObject
import timber.log.Timber

class JourneyCategoriesRepository(
        private val discoveryService: DiscoverService,
        private val categoriesDao: PreferredCategoriesDao) {

    /**
     * Holds the running refresh. clear disposes it but leaves the composite usable for the next
     * one.
     */
    private val disposables = CompositeDisposable()

    init {
        invalidateCaches()
    }

    fun invalidateCaches() {
        disposables.clear()
        loadCategories()
                .subscribeOn(Schedulers.io())
                .subscribeBy(onError = { Timber.e(it) })
                .addTo(disposables)
    }

    /**
     * ignoreElement drops the fetched list after it is saved, so subscribers learn only success or
     * failure. A failed fetch leaves the stored data untouched.
     */
    fun loadCategories(): Completable {
        return discoveryService.getPreferredCategories(LocaleUtil.serverSupportedLocale)
                .doOnSuccess { saveCategories(it) }
                .ignoreElement()
    }

    fun loadCachedCategories(): Single<List<PreferredCategory>> {
        // fromCallable defers the query until subscription, and an empty table yields an empty
        // list.
        return Observable.fromCallable { categoriesDao.getAllAccessibleCategories() }
                .flatMapIterable { it }
                .map { PreferredCategory(it.code, it.name, it.description, emptyList(), it.accessible) }
                .map {
                    // Each category's places come from a separate synchronous query, replacing the
                    // empty place list built in the previous step.
                    var places = loadCitiesForSelectedCategorySync(it.code)
                            .map { place ->
                                PreferredCategory.PreferredPlace(place.iata, place.type)
                            }
                    PreferredCategory(it.code, it.name, it.description, places, it.accessible)
                }
                .toList()
    }

    fun loadCitiesForSelectedCategory(category: String): Single<List<PreferredPlacesDbObject>> {
        return Single.fromCallable { loadCitiesForSelectedCategorySync(category) }
    }

    fun getCategoryName(categoryId: String): String? {
        return categoriesDao.getCategoryByCode(categoryId)?.name
    }

    fun getCategory(categoryId: String): PreferredCategoriesDbObject? {
        return categoriesDao.getCategoryByCode(categoryId)
    }

    fun loadCitiesForSelectedCategorySync(category: String): List<PreferredPlacesDbObject> {
        return categoriesDao.getPlacesByCategorySync(category)
    }

    fun saveCategories(places: List<PreferredCategory>): PreferredCategoriesDao {
        // Conversion runs before any delete, so a conversion error leaves the old categories and
        // places in place. Each pair holds one category row and that category's place rows.
        val converted = places.map { PreferredCategoriesConverter.fromPreferredCategoryApiToDbObjects(it) }
        // Both tables are emptied before inserting, so categories absent from the new list do not
        // survive.
        categoriesDao.removeAllCategories()
        categoriesDao.removeAllPlaces()
        categoriesDao.addAllCategories(converted.map { it.first })
        categoriesDao.addAllPlaces(converted.flatMap { it.second })
        return categoriesDao
    }
}
