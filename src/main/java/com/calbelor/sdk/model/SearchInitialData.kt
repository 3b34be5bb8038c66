package com.calbelor.sdk.model

import com.calbelor.sdk.flags.RequestFlags

/**
 * What a search starts from. With liveSearchEnabled, results are shown before every gate has
 * answered. previousSearchParams are those of the search before, if any.
 */
data class SearchInitialData(
    val searchParams: SearchParams,
    val requestFlags: RequestFlags,
    val liveSearchEnabled: Boolean,
    val previousSearchParams: SearchParams? = null
) {
    /**
     * A search for the same destination as the one before.
     */
    fun isRepeatedSearch(): Boolean = previousSearchParams?.destinationData == searchParams.destinationData
}
