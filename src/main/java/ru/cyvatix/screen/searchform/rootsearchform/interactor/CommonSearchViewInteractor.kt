package ru.cyvatix.screen.searchform.rootsearchform.interactor

import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.repositories.searching.SearchParamsStorage
import ru.cyvatix.screen.searchform.rootsearchform.model.PassengersAndTripClassModel
import ru.cyvatix.source.DeviceDataProvider

/**
 * What the search form pages share: the stored passengers and trip class, and the network state.
 */
class CommonSearchViewInteractor(
    private val searchParamsStorage: SearchParamsStorage,
    private val deviceDataProvider: DeviceDataProvider
) {

    val isInternetAvailable: Boolean
        get() = deviceDataProvider.isInternetAvailable

    /**
     * Emits each time search params are stored for a new search.
     */
    fun observeSearchParams() = searchParamsStorage.observeSearchParams()

    fun getPassengersAndTripClassModel() =
        PassengersAndTripClassModel(searchParamsStorage.loadPassengers(), searchParamsStorage.loadTripClass())

    fun savePassengers(passengers: Passengers) = searchParamsStorage.savePassengers(passengers)

    fun saveTripClass(tripClass: String) = searchParamsStorage.saveTripClass(tripClass)
}
