/*
 * Keeps one builder of the multi-city form in memory, taken from the storage by loadViewModel, and
 * every edit goes through update, which changes that builder, validates it and stores the built
 * form. Until a load has set the builder, each edit returns null and changes nothing.
 * validateAndSave is the last step shared by loading, editing, validating for search and starting
 * the search, so the stored form always matches the last change made here. startSearch stores the
 * form, then reads the search params back from the storage and hands them to the search manager.
 * validateForSearch and startSearch need a completed load first.
 */
package ru.cyvatix.screen.searchform.openjaw.interactor

import android.content.SharedPreferences
import io.reactivex.Single
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.repositories.searching.SearchParamsStorage
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawSearchFormViewModel
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawViewSegment
import ru.cyvatix.screen.searchform.openjaw.validator.OpenJawSearchParamsValidator
import ru.cyvatix.screen.searchform.simple.validator.ValidationResult
import ru.cyvatix.search.SearchManager

/**
 * Holds the multi-city form, keeps its dates in order and stored, and starts its search.
 */
class OpenJawSearchFormInteractor(
    private val searchParamsStorage: SearchParamsStorage,
    private val searchManager: SearchManager,
    private val validator: OpenJawSearchParamsValidator,
    private val sharedPreferences: SharedPreferences
) {

    /**
     * Null until the map step of loadViewModel runs; while it is null, viewModel is null and every
     * edit returns null.
     */
    private var builder: OpenJawSearchFormViewModel.Builder? = null

    /**
     * Builds a new form from the builder on each read, without validating or storing it.
     */
    val viewModel: OpenJawSearchFormViewModel?
        get() = builder?.build()

    /**
     * Read from the storage rather than from the builder.
     */
    val segmentsCount: Int
        get() = searchParamsStorage.openJawSegmentsCount

    /**
     * Reads the stored form once; later calls return the form as it stands, unless [reload] asks
     * for the stored one again.
     */
    fun loadViewModel(reload: Boolean = false): Single<OpenJawSearchFormViewModel> =
        (builder?.takeUnless { reload }?.let { Single.just(it) } ?: searchParamsStorage.openJawViewModelBuilder)
            .map {
                // The builder chosen here, in memory or from the storage, is the one all later
                // edits change.
                builder = it
                // A form just read is validated and stored back at once, and the built form is
                // what the Single emits.
                validateAndSave()
            }

    /**
     * segmentNumber must be an index of an existing segment, or the list access throws.
     */
    fun setDate(segmentNumber: Int, date: String) = update { segments[segmentNumber].date(date) }

    /**
     * The next segment starts where this one arrives, unless its origin is already chosen.
     */
    fun setArrivalPlace(segmentNumber: Int, place: PlaceAutocompleteItem) = update {
        segments[segmentNumber].arrivalPlace(place)
        // getOrNull gives null for the last segment, so choosing its arrival touches no other
        // segment.
        val next = segments.getOrNull(segmentNumber + 1)
        // With three segments, choosing the arrival of segment 0 also fills the origin of segment
        // 1, but only if that origin is still empty; an origin already chosen stays.
        if (next != null && next.build().departurePlace.isEmpty()) {
            next.departurePlace(place)
        }
    }

    fun setDeparturePlace(segmentNumber: Int, place: PlaceAutocompleteItem) =
        update { segments[segmentNumber].departurePlace(place) }

    fun addSegment() = update {
        val added = OpenJawViewSegment.Builder()
        // The new segment departs where the current last one arrives, and its arrival starts
        // empty; last() needs at least one segment.
        added.departurePlace(segments.last().build().arrivalPlace)
        added.arrivalPlace(PlaceAutocompleteItem.emptyData())
        segments(segments + added)
    }

    /**
     * The presenter calls this only when enableRemoveSegmentButton is true.
     */
    fun removeSegment() = update { segments(segments.dropLast(1)) }

    fun setPassengers(passengers: Passengers) = update { passengers(passengers) }

    fun setTripClass(tripClass: String) = update { tripClass(tripClass) }

    /**
     * Dates already picked on the other segments, shown in the date picker of one segment.
     */
    fun getSelectedDates(): List<String> = viewModel?.segments?.mapNotNull { it.date } ?: emptyList()

    /**
     * Runs the search restrictions on the form just validated and stored.
     */
    fun validateForSearch(): ValidationResult = validator.validateSearchModelForRestrictions(validateAndSave())

    fun startSearch() {
        // Stored first because the search params are then read back from the storage, not from the
        // builder.
        searchParamsStorage.saveOpenJawViewModel(validateAndSave())
        val searchParams = searchParamsStorage.getOpenJawSearchParams(SearchSource.SEARCH_FORM.searchParamsSource)
        searchManager.prepareAndStartSearch(searchParams, SearchSource.SEARCH_FORM)
    }

    private fun update(change: OpenJawSearchFormViewModel.Builder.() -> Unit): OpenJawSearchFormViewModel? {
        val current = builder ?: return null
        // The edit runs on the kept builder itself, so it lasts for later edits.
        current.change()
        return validateAndSave()
    }

    private fun validateAndSave(): OpenJawSearchFormViewModel {
        // Callers reach this only after the builder has been set by a load.
        val current = builder!!
        validator.validateSearchFormViewModel(current)
        return current.build().also { searchParamsStorage.saveOpenJawViewModel(it) }
    }
}
