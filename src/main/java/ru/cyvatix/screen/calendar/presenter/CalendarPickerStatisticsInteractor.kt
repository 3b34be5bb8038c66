/*
 * Records which source opened the price calendar by writing the given string into the shared
 * results statistics data.
 */
package ru.cyvatix.screen.calendar.presenter

import ru.cyvatix.statistics.data.ResultsStatsPersistentData

class CalendarPickerStatisticsInteractor(
    val resultsStatsPersistentData: ResultsStatsPersistentData
) {

    fun setPriceCalendarSource(source: String) {
        resultsStatsPersistentData.priceCalendarSource = source
    }
}
