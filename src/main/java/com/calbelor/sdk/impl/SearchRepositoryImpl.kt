/*
 * Runs one search at a time and publishes its states through a relay that replays the latest state
 * to new subscribers. startSearch cancels any running search, saves the parameters, emits an
 * Initial state and then forwards engine results. cancelSearch emits Canceled and disposes the
 * subscription.
 */
package com.calbelor.sdk.impl

import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.engine.SearchEngine
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchInitialData
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

internal class SearchRepositoryImpl(
    private val searchPreferences: SearchPreferences,
    private val searchEngine: SearchEngine
) : SearchRepository {

    override val searchStream = BehaviorRelay.create<Search>()
    /**
     * Starts already disposed, so cancelling before any search has nothing to dispose.
     */
    private var searchDisposable: Disposable = Disposables.disposed()

    override fun startSearch(initialData: SearchInitialData) {
        // Cancelling first keeps results of the previous search from reaching the stream after the
        // new Initial state.
        cancelSearch()
        val searchParams = initialData.searchParams
        searchPreferences.lastSearchSearchParams.set(searchParams)
        searchStream.accept(Search.Initial(initialData))
        searchDisposable = searchEngine.newSearch(initialData)
            .onErrorReturn { Search.Error(initialData, it) }
            .subscribeBy(
                onNext = searchStream::accept,
                onError = { throwable -> Timber.e(throwable) }
            )
    }

    override fun cancelSearch() {
        val currentSearch = searchStream.value
        // The relay has no value until the first search starts.
        if (currentSearch != null) {
            // Skips repeat cancels, so no duplicate Canceled state is emitted.
            if (currentSearch !is Search.Canceled) {
                searchStream.accept(Search.Canceled(currentSearch.initialData))
            }
            if (searchDisposable.isDisposed.not()) {
                searchDisposable.dispose()
            }
        }
    }
}
