/*
 * Contract for the search screen. Callers push progress, search params, the progress, list or map
 * state, empty results, errors and filter status into the view. The view reports user input as a
 * stream of ViewAction values.
 */
package com.calbelor.ui.screen.search

import com.calbelor.sdk.model.SearchParams
import com.ixdelia.mvp.MvpView

import io.reactivex.Observable

interface SearchScreenView : MvpView {

    fun bindProgress(progress: Float)
    fun bindSearchParams(searchParams: SearchParams)
    fun bindState(state: State, isReleaseState: Boolean)
    fun bindEmptyResults()
    fun bindError(error: Throwable)
    fun applyFiltersState(hasChanges: Boolean, searchApplied: Boolean)
    fun showIncompleteSearchMapMessage()
    fun showIncompleteSearchFiltersMessage()
    fun showIncompleteSearchSortMessage()

    fun observeViewActions(): Observable<ViewAction>

    /**
     * The screen is either in progress or showing results, and results are either the list or the
     * map.
     */
    sealed class State {
        object Progress : State()

        sealed class Results : State() {
            object List : Results()
            object Map : Results()
        }
    }

    sealed class ViewAction {
        /**
         * fromBack marks a request raised by a back action; dismissal defaults it to false.
         */
        data class OnSearchFormRequested(val fromBack: Boolean) : ViewAction()
        data class OnDismissSearch(val fromBack: Boolean = false) : ViewAction()
        object OnStateSwitchClicked : ViewAction()
        object OnFiltersClicked : ViewAction()
        object OnSortClicked : ViewAction()
        object OnBackPressed : ViewAction()
    }
}
