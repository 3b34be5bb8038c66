/*
 * Turns stored search data into a Firebase parameter Bundle by reading the check-in and check-out
 * dates, the adult and kid counts and the Latin city name, formatting the dates with the tracker's
 * format, and adding the nights between them.
 */
package com.calbelor.analytics.search

import android.os.Bundle

import androidx.core.os.bundleOf

import com.calbelor.analytics.network.FirebaseTracker
import com.ixdelia.utils.kotlin.DateUtils

object SearchAnalyticsUtils {

    fun mapSearchDataToFirebaseParams(searchAnalyticsData: SearchAnalyticsData): Bundle {
        val checkIn = searchAnalyticsData.searchCheckIn.get()
        val checkOut = searchAnalyticsData.searchCheckOut.get()
        // Passengers sum adults and kids, so 2 adults and 1 kid give 3.
        val passengersNumber = searchAnalyticsData.searchAdultsCount.get() + searchAnalyticsData.searchKidsCount.get()

        return bundleOf(
            "content_type" to "Hotel",
            "start_date" to checkIn.format(FirebaseTracker.FIREBASE_DATE_FORMAT),
            "end_date" to checkOut.format(FirebaseTracker.FIREBASE_DATE_FORMAT),
            "City" to searchAnalyticsData.searchLatinCityName.get(),
            "number_of_passengers" to passengersNumber,
            "number_of_nights" to DateUtils.daysBetween(checkIn, checkOut)
        )
    }
}
