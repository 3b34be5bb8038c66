/*
 * Converts kid ages to and from comma-separated text, e.g. [3, 10] becomes "3,10", and an empty
 * list becomes "".
 */
package com.calbelor.sdk.format

import timber.log.Timber

object KidsSerializer {

    fun toString(kids: List<Int>): String {
        return kids.joinToString(SEPARATOR)
    }

    fun parse(string: String): List<Int> {
        // Returning early keeps "" from splitting into one empty part, which would fail parsing
        // and log a warning.
        if (string.isEmpty()) return emptyList()
        return try {
            // Any non-number or any age outside 0..17 throws inside map and is caught below, so
            // one bad entry discards the whole list: "3,18" gives an empty list.
            string.split(SEPARATOR).map { part ->
                part.toIntOrNull()
                    ?.takeIf { it in MIN_KID_VALUE..MAX_KID_VALUE }
                    ?: throw IllegalArgumentException()
            }
        } catch (e: IllegalArgumentException) {
            Timber.w("Failed to parse kids from string [$string]")
            emptyList()
        }
    }

    private const val MIN_KID_VALUE = 0
    private const val MAX_KID_VALUE = 17
    private const val SEPARATOR = ","
}
