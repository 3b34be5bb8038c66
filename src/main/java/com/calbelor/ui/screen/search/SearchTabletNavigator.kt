/*
 * Side-pane navigation for tablets: show a fragment or the filters, or close the pane.
 */
package com.calbelor.ui.screen.search

import androidx.fragment.app.Fragment

interface SearchTabletNavigator {
    fun closeSideDetails()
    fun showSideDetails(fragment: Fragment)
    fun showFiltersDetails()
}
