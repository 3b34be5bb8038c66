/*
 * Date range kept as strings; Gson maps snake_case JSON keys onto it.
 */
package ru.cyvatix.db.discover.table.model

import com.google.gson.annotations.SerializedName

data class PeriodDb(
    @SerializedName("start_date") val startDate: String,
    @SerializedName("end_date") val endDate: String
)
