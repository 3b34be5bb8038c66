package com.calbelor.api.model

import org.threeten.bp.LocalDate
import java.io.Serializable

/**
 * A city's season, such as the beach season, shown when the check-in date falls within it.
 */
data class Season(
    val category: String,
    val startDate: LocalDate,
    val endDate: LocalDate
) : Serializable {

    object Category {
        const val BEACH = "beach"
        const val SKI = "ski"

        val SUPPORTED_CATEGORIES = setOf(BEACH, SKI)

        /**
         * The poi category whose places a season's hotels are measured to.
         */
        val SEASON_TO_POIS = mapOf(
            BEACH to "beach",
            SKI to "ski_lift"
        )
    }
}
