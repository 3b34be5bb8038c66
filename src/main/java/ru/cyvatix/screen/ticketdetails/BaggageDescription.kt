/*
 * Holds display-ready baggage and handbag texts, dimensions and types produced by
 * BaggageInfoComposer. The defaults describe the case with no baggage data: every text is null and
 * both types are NO_BAGGAGE_INFO.
 */
package ru.cyvatix.screen.ticketdetails

import ru.cyvatix.core.search.`object`.BaggageInfo

data class BaggageDescription(
        val baggageInfo: String? = null,
        val baggageDimensions: String? = null,
        val baggageType: BaggageInfo.Type = BaggageInfo.Type.NO_BAGGAGE_INFO,
        val handbagsInfo: String? = null,
        val handbagsDimensions: String? = null,
        val handbagsType: BaggageInfo.Type = BaggageInfo.Type.NO_BAGGAGE_INFO,
        val hideUnknownBaggage: Boolean = true,
        val isRelative: Boolean = false
)
