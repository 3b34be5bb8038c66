/*
 * Groups Gson-mapped value types for journey parameters under one abstract holder that declares no
 * members of its own.
 */
package ru.cyvatix.api.discover.params

import com.google.gson.annotations.SerializedName

abstract class BaseJourney {

    /**
     * Carries only an upper price bound, which may be null, alongside its currency.
     */
    data class PricesRange(
        @SerializedName("upper_value") val upperValue: Long?,
        val currency: String
    )

    data class Period(
        @SerializedName("start_date") val startDate: String,
        @SerializedName("end_date") val endDate: String
    )

    data class DurationsRange(
        @SerializedName("min_days") val minDays: Int,
        @SerializedName("max_days") val maxDays: Int
    )

    data class VisaRule(val code: String)

    data class PreferredCategoryCode(val code: String)

    data class DepartureWeekday(val code: String)

}
