/*
 * Returns the SearchParams passed at construction as they are, so null stays null.
 */
package com.calbelor.dependencies.impl

import com.calbelor.sdk.model.SearchParams

class SearchFormFeatureModule(val params: SearchParams?) {

    fun provideInitialSearchParams(): SearchParams? {
        return params
    }
}
