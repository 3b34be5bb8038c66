/*
 * Anywhere-search parameters that are turned into a JSON string with Gson and read back from one.
 */
package ru.cyvatix.screen.explore.anywheresearch.countries.model

import com.google.gson.Gson

data class AnywhereSearchParams(
    val originIata: String,
    val origin: String,
    val departureDate: String?,
    val returnDate: String?,
    val isOneWay: Boolean,
    val duration: Pair<Int, Int>?,
    val months: List<String>?,
    val visaRules: List<String>? = null,
) {

    fun toJson(): String =
        Gson().toJson(this)

    companion object {
        // Gson creates the object without calling the constructor, so a key missing from the JSON
        // leaves that field null, including visaRules.
        fun fromJson(jsonString: String): AnywhereSearchParams =
            Gson().fromJson(jsonString, AnywhereSearchParams::class.java)
    }
}
