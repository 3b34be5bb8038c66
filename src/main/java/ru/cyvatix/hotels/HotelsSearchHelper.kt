/*
 * Turns an arrival city or airport code, stay dates and passengers into hotel SearchParams and
 * starts a hotel search with them. Both search paths look the code up with the autocomplete call
 * on the io scheduler, take the first city or airport from the response, and build params with the
 * profile currency. The result then moves to the main thread, where the params are stored in
 * search preferences before the city search starts. An empty city or airport list makes first()
 * throw inside map, so the Single or Completable fails instead of starting a search.
 */
package ru.cyvatix.hotels

import com.calbelor.api.di.NetworkComponent
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.common.search.startCitySearch
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.AdditionalData
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.threeten.bp.LocalDate

import ru.cyvatix.core.search.params.Passengers

/**
 * Starts a hotel search from a flight: the hotels of the city or airport a ticket arrives at, for
 * the stay dates and the ticket's passengers.
 */
class HotelsSearchHelper {

    /**
     * The hotel search params for the city with this code; fails when hotels know no such city.
     */
    fun requestHotelSearchParams(
        iata: String,
        checkIn: LocalDate,
        checkOut: LocalDate,
        passengers: Passengers
    ): Single<SearchParams> =
        NetworkComponent.get().calbelorApi()
            .autocomplete(iata, ApplicationComponent.get().buildInfo().hotelsSearchMode.engine, 1)
            .map { response -> createSearchParams(DestinationData.City(response.cities.first()), checkIn, checkOut, passengers) }
            .subscribeOn(Schedulers.io())

    /**
     * Reuses the city lookup and switches to the main thread before startSearch, so the preference
     * write and the search start both run there.
     */
    fun startHotelsCitySearch(iata: String, checkIn: LocalDate, checkOut: LocalDate, passengers: Passengers): Completable =
        requestHotelSearchParams(iata, checkIn, checkOut, passengers)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { startSearch(it) }

    /**
     * Hotels around the airport with this code; fails when hotels know no such airport.
     */
    fun startHotelsAirportSearch(destIata: String, checkIn: LocalDate, checkOut: LocalDate, passengers: Passengers): Completable =
        NetworkComponent.get().calbelorApi()
            .autocomplete(destIata, ApplicationComponent.get().buildInfo().hotelsSearchMode.engine, 1)
            .map { response ->
                val airport = response.airports.first()
                // Only the airport's coordinates are used, as a map point instead of a City
                // destination.
                createSearchParams(DestinationData.MapPoint(DestinationType.MAP_POINT, airport.coordinates), checkIn, checkOut, passengers)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { startSearch(it) }

    private fun startSearch(params: SearchParams): Completable = Completable.fromAction {
        // startCitySearch takes no params, so they must be set in preferences before it is called.
        CalbelorSdkComponent.get().searchPreferences().searchParams.set(params)
        CalbelorSdkComponent.get().searchRepository().startCitySearch()
    }

    private fun createSearchParams(
        destination: DestinationData,
        checkIn: LocalDate,
        checkOut: LocalDate,
        passengers: Passengers
    ): SearchParams {
        // The currency is read when the params are built, on the io thread, so a currency change
        // after that does not reach this search; the timestamp below is taken at the same moment.
        val currency = CoreProfileComponent.get().profilePreferences().currency.get()
        return SearchParams(
            destination,
            CalendarData(checkIn, checkOut),
            passengers.toHotelsGuestData(),
            AdditionalData(currency),
            System.currentTimeMillis()
        )
    }
}
