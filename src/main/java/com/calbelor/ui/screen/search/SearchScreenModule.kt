/*
 * Supplies the search screen's starting data from the repository's current search. checkNotNull
 * throws IllegalStateException if the stream holds no value yet.
 */
package com.calbelor.ui.screen.search

import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.SearchInitialData
import com.calbelor.sdk.model.SearchParams

class SearchScreenModule {

    fun searchInitialData(searchRepository: SearchRepository): SearchInitialData {
        return checkNotNull(searchRepository.searchStream.value).initialData
    }

    fun searchParams(searchInitialData: SearchInitialData): SearchParams {
        return searchInitialData.searchParams
    }
}
