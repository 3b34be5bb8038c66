/*
 * Sealed set of assisted-booking analytics events whose base name must be non-null.
 * AssistedInitiated passes an empty string instead of a display name.
 */
package ru.cyvatix.statistics.event

import ru.cyvatix.statistics.base.StatisticsEvent
import ru.cyvatix.statistics.data.NetworkErrorStatisticsData

sealed class AssistedStatisticsEvent(name: String) : StatisticsEvent(name) {
    object AssistedInitiated : AssistedStatisticsEvent("")
    object ProceedToPayment : AssistedStatisticsEvent("Assisted Booking Proceed to Payment")
    class EmailSuggestion(val applied: Boolean) : AssistedStatisticsEvent("Email Suggestion")
    class Left(val reason: String, val refScreen: String) : AssistedStatisticsEvent("Assisted Booking Left")
    class Error(val networkErrorData: NetworkErrorStatisticsData) : AssistedStatisticsEvent("Assisted Booking Error")
    /**
     * The error code list and the error name list are separately nullable, and nothing here ties
     * them to success or to each other's size.
     */
    class Payment(val success: Boolean, val errorCodes: List<String>?, val errorNames: List<String>?) :
        AssistedStatisticsEvent("Assisted Booking Payment")
}
