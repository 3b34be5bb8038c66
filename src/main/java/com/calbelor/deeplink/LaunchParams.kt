package com.calbelor.deeplink

import android.net.Uri
import com.calbelor.sdk.format.KidsSerializer
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeParseException

/**
 * What a hotels link asks for, read from its query, e.g.
 * https://hotels.travel.example/hotels/?hotelId=42&checkIn=2021-05-01&checkOut=2021-05-03&adults=2&children=3,10
 * A value that is absent or can't be read stays null.
 */
data class LaunchParams(
    val hotelId: Int? = null,
    val locationId: Int? = null,
    val destination: String? = null,
    val checkIn: LocalDate? = null,
    val checkOut: LocalDate? = null,
    val adults: Int? = null,
    val children: List<Int>? = null,
    val selection: List<Int>? = null,
    val startSearch: Boolean = false,
    val instantApp: Boolean = false,
    val marker: String? = null,
    val hls: String? = null,
    val utmDetails: String? = null
) {

    companion object {

        private val UTM_KEYS = listOf("utm_source", "utm_medium", "utm_campaign")

        fun fromUri(uri: Uri): LaunchParams {
            // An opaque Uri such as mailto:x has no query to read.
            if (!uri.isHierarchical) return LaunchParams()
            fun param(key: String) = uri.getQueryParameter(key)?.takeIf(String::isNotBlank)
            return LaunchParams(
                hotelId = param("hotelId")?.toIntOrNull(),
                locationId = param("locationId")?.toIntOrNull(),
                destination = param("destination"),
                checkIn = param("checkIn")?.toLocalDate(),
                checkOut = param("checkOut")?.toLocalDate(),
                adults = param("adults")?.toIntOrNull(),
                children = param("children")?.let(KidsSerializer::parse),
                selection = param("selection")?.split(",")?.mapNotNull { it.trim().toIntOrNull() },
                startSearch = param("startSearch").equals("true", ignoreCase = true),
                instantApp = param("instantApp").equals("true", ignoreCase = true),
                marker = param("marker"),
                hls = param("hls"),
                // The utm parameters travel on together, e.g. "utm_source=app&utm_campaign=share".
                utmDetails = UTM_KEYS.mapNotNull { key -> param(key)?.let { "$key=$it" } }
                    .takeIf { it.isNotEmpty() }
                    ?.joinToString("&")
            )
        }

        /**
         * Dates come as the server writes them, e.g. 2021-05-01.
         */
        private fun String.toLocalDate(): LocalDate? = try {
            LocalDate.parse(this)
        } catch (e: DateTimeParseException) {
            null
        }
    }
}
