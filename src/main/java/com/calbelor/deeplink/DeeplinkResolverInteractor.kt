/*
 * Turns an incoming deep link into a state for the search form and publishes it through a relay.
 * onNewData expands short links with the decoder and builds LaunchParams; onNewLaunchParams then
 * emits Loading and resolves the destination through one lookup chosen by findDestinations. It
 * adds the dates and guests to build LaunchSearchFormData. Failures are published as the Error
 * state rather than thrown, and onLaunchParamsHandled resets the relay to Idle.
 */
package com.calbelor.deeplink

import android.net.Uri

import com.calbelor.api.DeeplinkDecoder
import com.calbelor.api.CalbelorApi
import com.calbelor.api.model.AutocompleteResponse
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.GuestsData
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import org.threeten.bp.LocalDate

import timber.log.Timber

class DeeplinkResolverInteractor(
    private val api: CalbelorApi,
    private val buildInfo: BuildInfo,
    private val deeplinkDecoder: DeeplinkDecoder,
    private val rxSchedulers: RxSchedulers,
    private val searchPreferences: SearchPreferences
) {

    /**
     * Keeps only the latest state and replays it to each new subscriber; a relay cannot terminate,
     * so failures travel as the Error state.
     */
    val deeplinkResolverViewModel: BehaviorRelay<DeeplinkResolverViewModel> = BehaviorRelay.create()
    private val disposables = CompositeDisposable()


    /**
     * After this reset, a view that resubscribes gets Idle replayed instead of the same result
     * again.
     */
    fun onLaunchParamsHandled() {
        deeplinkResolverViewModel.accept(DeeplinkResolverViewModel.Idle)
    }

    fun onNewLaunchParams(launchParams: LaunchParams) {
        // There is no observeOn in this chain, so the final state is accepted on whichever thread
        // the Single finishes.
        deeplinkResolverViewModel.accept(DeeplinkResolverViewModel.Loading)
        convertToLaunchSearchFormData(launchParams)
            .onErrorReturnItem(DeeplinkResolverViewModel.Error)
            .subscribeBy(
                onError = Timber::w,
                onSuccess = deeplinkResolverViewModel::accept
            )
            .addTo(disposables)
    }

    fun onNewData(data: Uri) {
        // A null host is not in the set and goes to the else branch. For an htl.io link, the
        // decoded string is parsed and passed on without its host being checked again.
        if (SHORT_URL_HOSTS.contains(data.host)) {
            deeplinkResolverViewModel.accept(DeeplinkResolverViewModel.Loading)
            deeplinkDecoder.decode(data.toString())
                .subscribeOn(rxSchedulers.io())
                .subscribeBy(
                    onError = {
                        Timber.w(it)
                        deeplinkResolverViewModel.accept(DeeplinkResolverViewModel.Error)
                    },
                    onSuccess = {
                        val uri = Uri.parse(it)
                        onNewLaunchParams(LaunchParams.fromUri(uri))
                    }
                )
                .addTo(disposables)
        } else {
            onNewLaunchParams(LaunchParams.fromUri(data))
        }
    }

    fun convertToLaunchSearchFormData(launchParams: LaunchParams): Single<DeeplinkResolverViewModel> {
        return findDestinations(launchParams)
            .subscribeOn(rxSchedulers.io())
            .map {
                DeeplinkResolverViewModel.LaunchSearchFormData(
                    destinationData = it,
                    calendarData = prepareCalendarData(launchParams.checkIn, launchParams.checkOut),
                    guestsData = prepareGuestsData(launchParams.adults, launchParams.children),
                    hotelSelection = launchParams.selection,
                    startSearch = launchParams.startSearch
                )
            }
    }

    /**
     * Picks exactly one source in priority order: hotelId, then locationId, then destination text,
     * then the saved search for instant apps only. For example, params with both hotelId and
     * locationId trigger only the hotel lookup.
     */
    fun findDestinations(params: LaunchParams): Single<DestinationData> {
        var destinationsSingle: Single<DestinationData>? = null

        if (params.hotelId != null) {
            // Each lookup gets a 45-second timeout on the io scheduler; the resulting
            // TimeoutException ends up as the Error state.
            destinationsSingle = api.hotelInfo(params.hotelId)
                .timeout(45, TimeUnit.SECONDS, rxSchedulers.io())
                .map(DestinationData::Hotel)
        }

        if (destinationsSingle == null && params.locationId != null) {
            destinationsSingle = api.cityInfo(params.locationId, buildInfo.hotelsSearchMode.engine)
                .timeout(45, TimeUnit.SECONDS, rxSchedulers.io())
                .map(DestinationData::City)
        }

        if (destinationsSingle == null && params.destination != null) {
            destinationsSingle = api.autocomplete(params.destination, buildInfo.hotelsSearchMode.engine)
                .timeout(45, TimeUnit.SECONDS, rxSchedulers.io())
                .map { it.toDestinationData(params.destination) }
        }

        if (destinationsSingle == null) {
            destinationsSingle = if (params.instantApp) {
                // Single.just reads the saved search parameters when findDestinations is called,
                // not at subscription.
                Single.just(searchPreferences.searchParams.get().destinationData)
            } else {
                Single.error(IllegalArgumentException("Invalid launch params destination data"))
            }
        }
        return destinationsSingle
    }

    /**
     * Both dates are required; a check-in without a check-out yields null.
     */
    fun prepareCalendarData(checkIn: LocalDate?, checkOut: LocalDate?): CalendarData? {
        return if (checkIn != null && checkOut != null) {
            return CalendarData(checkIn, checkOut)
        } else {
            null
        }
    }

    /**
     * Returns null only when both inputs are absent; otherwise it fills the missing part, so
     * adults null with children [5] gives 2 adults and kids [5].
     */
    fun prepareGuestsData(adults: Int?, children: List<Int>?): GuestsData? {
        return if (adults == null && children == null) {
            null
        } else {
            GuestsData(
                adults = adults ?: 2,
                kids = children ?: emptyList()
            )
        }
    }

    // Prefers a city whose IATA code matches the query, then the first city, then the first hotel
    fun AutocompleteResponse.toDestinationData(destination: String): DestinationData {
        // Each IATA code gets a case-sensitive substring test. The exception thrown when nothing
        // matches surfaces through map as the Error state.
        return cities.firstOrNull { it.iatas.any { it.contains(destination) } }?.let(DestinationData::City)
            ?: cities.firstOrNull()?.let(DestinationData::City)
            ?: hotels.firstOrNull()?.let(DestinationData::Hotel)
            ?: throw IllegalArgumentException("Invalid destination data $destination")
    }

    /**
     * One resolution goes from Loading to either LaunchSearchFormData or Error; only
     * onLaunchParamsHandled sets Idle.
     */
    sealed class DeeplinkResolverViewModel {
        object Idle : DeeplinkResolverViewModel()
        object Loading : DeeplinkResolverViewModel()
        object Error : DeeplinkResolverViewModel()
        data class LaunchSearchFormData(
            val destinationData: DestinationData,
            val calendarData: CalendarData?,
            val guestsData: GuestsData?,
            val hotelSelection: List<Int>?,
            val startSearch: Boolean
        ) : DeeplinkResolverViewModel()
    }

    private companion object {
        // Links on these hosts are expanded by the decoder before being parsed
        private val SHORT_URL_HOSTS = setOf("htl.io")
    }
}
