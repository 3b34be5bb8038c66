/*
 * Defines the two kinds of row in the journeys list: an OutdatedButton row carrying a mutable
 * expanded flag, and a serializable journey record with its dates and flags.
 */
package ru.cyvatix.screen.journeys

import java.io.Serializable
import java.util.Date

interface JourneysListItem {

    class OutdatedButton(
        var isExpanded: Boolean = false
    ) : JourneysListItem

    data class Journey(
        val createdAt: Date,
        val id: String,
        val type: JourneyType,
        val name: String,
        val startDate: String,
        val endDate: String,
        val isDirect: Boolean,
        val isActual: Boolean,
    ) : JourneysListItem, Serializable
}
