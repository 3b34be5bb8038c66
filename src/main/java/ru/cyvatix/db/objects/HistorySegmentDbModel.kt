/*
 * Gson-mapped history segment with required strings; the origin_type and destination_type JSON
 * keys bind to the camelCase properties.
 */
package ru.cyvatix.db.objects

import com.google.gson.annotations.SerializedName

data class HistorySegmentDbModel (
    val origin: String,
    val destination: String,
    val date: String,
    @SerializedName("origin_type")
    val originType: String,
    @SerializedName("destination_type")
    val destinationType: String
)
