/*
 * Holds the current search parameters for the search form and emits each change to observers. The
 * state starts from the given params, or from the stored ones when none are given. In the second
 * case, destination, calendar and guest edits are also written to preferences. After
 * observePreferencesIfNeeded, stored params and the profile currency are followed too, until
 * reset. With explicit params, edits stay in memory only.
 */
package com.calbelor.ui.screen.searchform.nested.interactor

import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.AdditionalData
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.GuestsData
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class SearchFormDataInteractor(
    private val searchPreferences: SearchPreferences,
    private val profilePreferences: ProfilePreferences,
    params: SearchParams?
) {
    /**
     * A PublishRelay keeps no value and never terminates, so observeData prepends the current one.
     */
    private val dataRelay = PublishRelay.create<SearchParams>()

    // Changes are persisted to preferences only when no explicit params were given
    private val shouldSaveAllChanges = params == null

    private var searchParams = params ?: searchPreferences.searchParams.get()

    private val disposables = CompositeDisposable()

    fun observeData(): Observable<SearchParams> {
        // The start value is taken when observeData is called, not when it is subscribed to.
        return dataRelay.startWith(searchParams)
    }

    val latestData: SearchParams
        get() = searchParams

    fun observePreferencesIfNeeded() {
        // With explicit params nothing is followed, so stored values never replace them.
        if (!shouldSaveAllChanges) return
        // Stored params arrive through updateData(SearchParams), which neither stamps the time nor
        // writes back to preferences.
        searchPreferences.searchParams.asObservable()
            .subscribeBy(onError = Timber::e, onNext = ::updateData)
            .addTo(disposables)
        profilePreferences.currency.asObservable()
            .map { searchParams.additionalData.copy(currency = it) }
            .subscribeBy(onError = Timber::e, onNext = ::updateData)
            .addTo(disposables)
    }

    fun reset() {
        // clear() disposes the subscriptions but leaves the container usable, so
        // observePreferencesIfNeeded can be called again.
        disposables.clear()
    }

    fun updateData(searchParams: SearchParams) {
        this.searchParams = searchParams
        dataRelay.accept(this.searchParams)
    }

    fun updateData(data: AdditionalData) {
        // Additional data, including the currency, gets a new timestamp but is never persisted
        // here, unlike destination, calendar and guests.
        searchParams = searchParams.copy(
            additionalData = data,
            lastUpdateTimestamp = System.currentTimeMillis()
        )
        dataRelay.accept(searchParams)
    }

    fun updateData(data: DestinationData) {
        searchParams = searchParams.copy(destinationData = data, lastUpdateTimestamp = System.currentTimeMillis())
        // State is updated before it is saved and emitted, so preferences and observers see the
        // same value.
        if (shouldSaveAllChanges) {
            searchPreferences.searchParams.set(searchParams)
        }
        dataRelay.accept(searchParams)
    }

    fun updateData(data: CalendarData) {
        searchParams = searchParams.copy(calendarData = data, lastUpdateTimestamp = System.currentTimeMillis())
        if (shouldSaveAllChanges) {
            searchPreferences.searchParams.set(searchParams)
        }
        dataRelay.accept(searchParams)
    }

    fun updateData(data: GuestsData) {
        searchParams = searchParams.copy(guestsData = data, lastUpdateTimestamp = System.currentTimeMillis())
        if (shouldSaveAllChanges) {
            searchPreferences.searchParams.set(searchParams)
        }
        dataRelay.accept(searchParams)
    }
}
