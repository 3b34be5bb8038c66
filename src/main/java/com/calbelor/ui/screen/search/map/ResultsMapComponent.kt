/*
 * Exposes the results map screen's ResultsMapPresenter and ValueProvider.
 */
package com.calbelor.ui.screen.search.map

import com.ixdelia.utils.resources.ValueProvider

interface ResultsMapComponent {

    fun presenter(): ResultsMapPresenter
    fun valueProvider() : ValueProvider
}
