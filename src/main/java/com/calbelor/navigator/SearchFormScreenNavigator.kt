/*
 * Opens the search form through the router, building its fragment from optional search params.
 * clearStack defaults to false.
 */
package com.calbelor.navigator

import com.calbelor.dependencies.searchFormFeatureDependencies
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.searchform.nested.SearchFormFragment
import com.ixdelia.navigation.AppRouter

interface SearchFormScreenNavigator {
    fun openSearchForm(searchParams: SearchParams?, clearStack: Boolean = false)

    class Impl(private val router: AppRouter) : SearchFormScreenNavigator {
        override fun openSearchForm(searchParams: SearchParams?, clearStack: Boolean) {
            // Null params are passed to the dependency builder as they are.
            router.openSearchForm(SearchFormFragment.create(searchFormFeatureDependencies(searchParams)), clearStack)
        }
    }
}
