/*
 * Gives callers the search feature's results list and map subcomponents, its presenter and its
 * router.
 */
package com.calbelor.ui.screen.search

import com.calbelor.ui.screen.search.list.ResultsListComponent
import com.calbelor.ui.screen.search.map.ResultsMapComponent

interface SearchFeatureComponent {
    fun resultsListComponent(): ResultsListComponent
    fun resultsMapComponent(): ResultsMapComponent
    fun presenter(): SearchPresenter
    fun router(): SearchRouter
}
