/*
 * Converts search passengers into hotel guest data, capping adults at 4 and listing children aged
 * 12, then infants aged 2.
 */
package ru.cyvatix.hotels

import com.calbelor.sdk.model.params.GuestsData
import ru.cyvatix.core.search.params.Passengers

fun Passengers.toHotelsGuestData(): GuestsData {
    val adults = Math.min(adults, 4)
    val childrenAges = Array(Math.min(children, 4)) { return@Array 12 }.toList()
    val infantsAges = Array(Math.min(infants, 4)) { return@Array 2 }.toList()
    // At most 4 ages are kept, and infants are cut first: 3 children and 3 infants give 12, 12,
    // 12, 2.
    val children = (childrenAges + infantsAges).take(4)
    return GuestsData(adults, children)
}
