/*
 * Holds one search form state as an immutable value: destination, dates, guests and extra options,
 * plus a millisecond timestamp of its last update.
 */
package com.calbelor.sdk.model

import com.calbelor.sdk.model.params.AdditionalData
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.GuestsData

data class SearchParams(
    val destinationData: DestinationData,
    val calendarData: CalendarData,
    val guestsData: GuestsData,
    val additionalData: AdditionalData,
    val lastUpdateTimestamp: Long
)
