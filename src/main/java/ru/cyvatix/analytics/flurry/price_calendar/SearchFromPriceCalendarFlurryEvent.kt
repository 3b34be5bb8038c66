/*
 * Builds the "Search From Price Calendar" Flurry event. The primary constructor records the scroll
 * flag, the selected-day shift, the departure shift and directness. The secondary constructor
 * first runs the primary one, then adds the return shift, the duration shift and one-way, so a
 * round-trip event has seven parameters and the short form has four.
 */
package ru.cyvatix.analytics.flurry.price_calendar

import ru.cyvatix.analytics.flurry.BaseFlurryEvent

/**
 * A search started from the price calendar: how far the chosen dates moved from the searched
 * ones.
 */
class SearchFromPriceCalendarFlurryEvent(
    scrolled: Boolean,
    selectedDayShift: Int,
    departureShift: Int,
    direct: Boolean?
) : BaseFlurryEvent() {

    init {
        addParam("Scrolled", scrolled.toString())
        addParam("Selected Day Shift", selectedDayShift.toString())
        addParam("Departure Shift", departureShift.toString())
        // A null direct is logged as the text "null", not as an empty value.
        addParam("Direct", direct.toString())
    }

    constructor(
        scrolled: Boolean,
        selectedDayShift: Int,
        departureShift: Int,
        returnShift: Int,
        durationShift: Int,
        direct: Boolean?,
        oneWay: Boolean
    ) : this(scrolled, selectedDayShift, departureShift, direct) {
        addParam("Return Shift", returnShift.toString())
        addParam("Duration Shift", durationShift.toString())
        addParam("One Way", oneWay.toString())
    }

    override fun getId(): String = "Search From Price Calendar"
}
