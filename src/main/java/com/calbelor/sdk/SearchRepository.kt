/*
 * Starts and cancels searches; search state is published on a BehaviorRelay, which replays its
 * latest Search to each new subscriber.
 */
package com.calbelor.sdk

import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchInitialData
import com.jakewharton.rxrelay2.BehaviorRelay

interface SearchRepository {

    val searchStream: BehaviorRelay<Search>

    fun startSearch(initialData: SearchInitialData)
    fun cancelSearch()
}
