package com.calbelor.sdk.model

import com.calbelor.sdk.flags.RequestFlags

/**
 * What a search starts from. With liveSearchEnabled, results are shown before every gate has
 * answered.
 */
data class SearchInitialData(
    val searchParams: SearchParams,
    val requestFlags: RequestFlags,
    val liveSearchEnabled: Boolean
)
