/*
 * Provides the ResultsListPresenter instance for the results list.
 */
package com.calbelor.ui.screen.search.list

interface ResultsListComponent {

    fun presenter(): ResultsListPresenter
}
