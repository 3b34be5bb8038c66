package ru.cyvatix.repositories.iatasfetcher

import android.annotation.SuppressLint
import android.content.Context

import io.reactivex.schedulers.Schedulers

import ru.cyvatix.BusProvider
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.locale.LocaleUtil
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.otto_events.search.SearchParamsChangedEvent

import timber.log.Timber

/**
 * The city nearest to the user, as the places API finds it from the request: kept for the ads'
 * client info and put into the search form on the first launch.
 */
object IatasFetcherRepository {

    private const val NEAREST_CITY_IATA = "nearest_city_iata"

    /**
     * The last nearest city found, or null before the first answer.
     */
    @JvmStatic
    val nearestCityIata: String?
        get() = CyvatixDependencies.get().sharedPreferences().getString(NEAREST_CITY_IATA, null)

    /**
     * Asks for the nearest city in the background and keeps it.
     */
    @JvmStatic
    @JvmOverloads
    @SuppressLint("CheckResult")
    fun fetchNearestIata(context: Context = CyvatixDependencies.get().application()) {
        fetchNearestCity(context) { code ->
            CyvatixDependencies.get().sharedPreferences().edit().putString(NEAREST_CITY_IATA, code).apply()
        }
    }

    /**
     * Puts the nearest city into the search form as its origin; the destination stays. A form
     * already shown loads it again.
     */
    @JvmStatic
    fun fetchIatasForSearchForm(context: Context) {
        fetchNearestCity(context) { code ->
            val storage = CyvatixDependencies.get().searchParamsStorage()
            val segment = storage.getSimpleSearchParams(SearchSource.SEARCH_FORM.searchParamsSource).segments[0]
            saveIatas(code, segment.destination)
            BusProvider.getInstance().post(SearchParamsChangedEvent())
        }
    }

    @JvmStatic
    fun saveIatas(origin: String, destination: String?) {
        CyvatixDependencies.get().searchParamsStorage().saveIatas(origin, destination)
    }

    @SuppressLint("CheckResult")
    private fun fetchNearestCity(context: Context, onFound: (String) -> Unit) {
        CyvatixDependencies.get().placesService()
            .getNearestPlaces(LocaleUtil.serverSupportedLocale, "city")
            .subscribeOn(Schedulers.io())
            .subscribe({ places ->
                places.firstOrNull()?.code?.let(onFound)
            }, { Timber.tag("IatasFetcher").w(it, "No nearest city for %s", context.packageName) })
    }
}
