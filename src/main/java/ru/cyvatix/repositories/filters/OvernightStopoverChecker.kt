/*
 * Decides whether a proposal contains an overnight connection. It examines every pair of
 * consecutive flights inside each segment. Each layover is rounded to whole hours, and the arrival
 * hour of the earlier flight is tested against a table that narrows the acceptable arrival window
 * as the layover grows.
 */
package ru.cyvatix.repositories.filters

import java.util.concurrent.TimeUnit

import ru.cyvatix.core.search.`object`.Proposal

class OvernightStopoverChecker {

    fun hasOvernightStops(proposal: Proposal): Boolean {
        for (segment in proposal.segments) {
            // Starts at 1 so that each flight is paired with its predecessor; single-flight
            // segments have no connection and are skipped.
            for (flightIndex in 1 until segment.flights.size) {
                val layover = segment.flights[flightIndex].departureInMinutes - segment.flights[flightIndex - 1].arrivalInMinutes
                val arrivalTime = segment.flights[flightIndex - 1].arrivalInHoursFromDayBeginning
                if (isOvernight(layover, arrivalTime)) {
                    return true
                }
            }
        }
        return false
    }

    fun isOvernight(layover: Long, arrivalTime: Long): Boolean {
        // round up to the next hour when more than 30 minutes past a full hour
        var layoverInHours = TimeUnit.MINUTES.toHours(layover)
        if (layover - TimeUnit.HOURS.toMinutes(layoverInHours) > 30) {
            layoverInHours += 1
        }

        for (terms in overnightTermsList) {
            // Any matching row suffices; with 2 hours, an arrival at 23 passes row 1..2 but fails
            // 6..22, so the stop counts as overnight.
            if (layoverInHours in terms.durationRange && arrivalTime !in terms.arrivalRange) {
                return true
            }
        }
        return false
    }

    /**
     * Both ranges are inclusive, so adjacent rows share a boundary hour and a layover can match
     * two rows; a layover rounded to 0 hours matches none and is never overnight.
     */
    private val overnightTermsList = listOf(
            OvernightTerms(1..2, (6..23)),
            OvernightTerms(2..3, (6..22)),
            OvernightTerms(3..4, (6..21)),
            OvernightTerms(4..5, (6..20)),
            OvernightTerms(5..6, (6..19)),
            OvernightTerms(6..7, (6..18)),
            OvernightTerms(7..8, (6..17)),
            OvernightTerms(8..9, (6..16)),
            OvernightTerms(9..10, (6..15)),
            OvernightTerms(10..11, (6..14)),
            OvernightTerms(11..12, (6..13)),
            OvernightTerms(12..13, (6..12)),
            OvernightTerms(13..14, (6..11)),
            OvernightTerms(14..15, (6..10)),
            OvernightTerms(15..16, (6..9)),
            OvernightTerms(16..17, (6..8)),
            OvernightTerms(17..18, (6..7)),
            OvernightTerms(19..Int.MAX_VALUE, (25..26))
    )

    private class OvernightTerms(
            val durationRange: IntRange,
            val arrivalRange: IntRange
    )
}
