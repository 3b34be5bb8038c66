/*
 * Keeps one editable form builder in memory, filled from SearchParamsStorage by the first
 * loadViewModel. Each setter edits that builder through update, which lets the validator adjust
 * the dates and then writes the built form back to storage, so memory and storage match after
 * every edit. Until a load has set the builder, the setters and switchDirections return null and
 * change nothing. A search runs validateForSearch first and then startSearch, which stores the
 * form and reads the search parameters back from storage for SearchManager.
 */
package ru.cyvatix.screen.searchform.simple.interactor

import android.content.SharedPreferences
import io.reactivex.Single
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.repositories.searching.SearchParamsStorage
import ru.cyvatix.repositories.searching.models.simple.SimpleSearchFormViewModel
import ru.cyvatix.screen.searchform.simple.validator.SimpleSearchParamsValidator
import ru.cyvatix.screen.searchform.simple.validator.ValidationResult
import ru.cyvatix.search.SearchManager
import ru.cyvatix.source.DeviceDataProvider

/**
 * Holds the one-way and round-trip form, keeps its dates valid and stored, and starts its search.
 */
class SimpleSearchFormInteractor(
    private val searchParamsStorage: SearchParamsStorage,
    private val searchManager: SearchManager,
    private val deviceDataProvider: DeviceDataProvider,
    private val validator: SimpleSearchParamsValidator,
    private val sharedPreferences: SharedPreferences
) {

    /**
     * Null until loadViewModel's map step runs; while it is null, update returns null and
     * validateAndSave would throw.
     */
    private var builder: SimpleSearchFormViewModel.Builder? = null

    /**
     * Builds a new model from the builder on each read, without validating or saving it.
     */
    val viewModel: SimpleSearchFormViewModel?
        get() = builder?.build()

    /**
     * Reads the stored form once; later calls return the form as it stands, unless [reload] asks
     * for the stored one again.
     */
    fun loadViewModel(reload: Boolean = false): Single<SimpleSearchFormViewModel> =
        (builder?.takeUnless { reload }?.let { Single.just(it) } ?: searchParamsStorage.getSimpleSearchViewModelBuilder())
            .map {
                // The builder is replaced only when the Single is subscribed and succeeds, and the
                // loaded form is then adjusted and stored again at once.
                builder = it
                validateAndSave()
            }

    fun setDepartDate(date: String) = update { departDate(date) }

    /**
     * Picking a return date also turns the return on, so a one-way form becomes a round trip.
     */
    fun setReturnDate(date: String) = update {
        returnDate(date)
        returnEnabled(true)
    }

    /**
     * Only the flag changes; the old return date stays in the builder, and the validator skips
     * return checks while the flag is off.
     */
    fun removeReturnDate() = update { returnEnabled(false) }

    fun setDeparturePlace(place: PlaceAutocompleteItem) = update { departurePlace(place) }

    fun setArrivalPlace(place: PlaceAutocompleteItem) = update { arrivalPlace(place) }

    fun setPassengers(passengers: Passengers) = update { passengers(passengers) }

    fun setTripClass(tripClass: String) = update { tripClass(tripClass) }

    /**
     * The places are read from a snapshot built before the change, so both assignments use the old
     * values; reading from the builder after departurePlace is set would copy the new departure
     * into the arrival.
     */
    fun switchDirections(): SimpleSearchFormViewModel? {
        val current = viewModel ?: return null
        return update {
            departurePlace(current.arrivalPlace)
            arrivalPlace(current.departurePlace)
        }
    }

    /**
     * The form is adjusted and saved first, so the restriction checks see the same dates that
     * storage holds; this throws if no form was loaded.
     */
    fun validateForSearch(): ValidationResult = validator.validateSearchModelForRestrictions(validateAndSave())

    val isInternetAvailable: Boolean
        get() = deviceDataProvider.isInternetAvailable

    /**
     * The stored form is what the search reads, so it is saved before the search starts.
     */
    fun startSearch() {
        searchParamsStorage.saveSimpleSearchViewModel(validateAndSave())
        // The parameters come from what storage now holds, tagged with the search form's source.
        val searchParams = searchParamsStorage.getSimpleSearchParams(SearchSource.SEARCH_FORM.searchParamsSource)
        searchManager.prepareAndStartSearch(searchParams, SearchSource.SEARCH_FORM)
    }

    /**
     * Applies the change to the live builder, then validates and saves; before any load it returns
     * null.
     */
    private fun update(change: SimpleSearchFormViewModel.Builder.() -> Unit): SimpleSearchFormViewModel? {
        val current = builder ?: return null
        current.change()
        return validateAndSave()
    }

    /**
     * Needs a loaded builder and throws otherwise. The validator edits the builder in place before
     * it is built, so a departure date that has passed is stored as today.
     */
    private fun validateAndSave(): SimpleSearchFormViewModel {
        val current = builder!!
        validator.validateSearchFormViewModel(current)
        return current.build().also { searchParamsStorage.saveSimpleSearchViewModel(it) }
    }
}
