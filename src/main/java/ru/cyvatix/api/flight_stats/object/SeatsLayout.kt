/*
 * Splits a row layout such as "3-3-3" into column counts [3, 3, 3]; null gives an empty list.
 */
package ru.cyvatix.api.flight_stats.`object`

import com.google.gson.annotations.SerializedName

data class SeatsLayout(@SerializedName("row_layout") private val rowLayout: String?) {
    val rowColumnsCount: List<Int>
        get() {
            return rowLayout?.split("-")?.map(String::toInt) ?: emptyList()
        }
}
